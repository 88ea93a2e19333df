/*
 * Fills placeholder markers in an ad template string with runtime values; each method returns the
 * template, changed or not, so calls can be chained.
 */
package com.altavel.adsdk.util;

import android.text.TextUtils;

import core.sdk.log.Logger;

public class AdTemplate {

    private static String closeTimePlaceholder = "{_CLOSE-TIME_}";
    private static String adLogoPlaceholder = "{_AD-LOGO_}";

    /**
     * Only the exact assignments, spaces and quotes included, are rewritten; isbtn 1 gives isbtn =
     * "1". Errors such as a null template are logged and the input is returned.
     */
    public static String fillTemplateFlags(String template, int isbtn) {
        try {
            if (template.contains("nsdk = \"_NEWSDK_\"")) {
                template = template.replace("nsdk = \"_NEWSDK_\"", "nsdk = \"yes\"");
            }
            if (template.contains("isbtn = \"_ISBTN_\"")) {
                template = template.replace("isbtn = \"_ISBTN_\"", "isbtn = \"" + isbtn + "\"");
            }
        } catch (Throwable t) {
            Logger.error(t.toString());
        }
        return template;
    }

    /**
     * 替换关闭时间
     */
    public static String replaceCloseTime(int closeTime, String template) {
        String result;
        // Values of zero or below keep the marker; closeTime 5 turns {_CLOSE-TIME_} into 5.
        if (closeTime != -1 && closeTime > 0 && template.contains(closeTimePlaceholder)) {
            result = template.replace(closeTimePlaceholder, closeTime + "");
        } else {
            result = template;
        }
        return result;
    }

    /**
     * 替换ICON链接
     */
    public static String replaceAdLogo(String icon, String template) {
        String result;
        // A null or empty icon keeps the marker in place.
        if (!TextUtils.isEmpty(icon) && template.contains(adLogoPlaceholder)) {
            result = template.replace(adLogoPlaceholder, icon);
        } else {
            result = template;
        }
        return result;
    }
}
