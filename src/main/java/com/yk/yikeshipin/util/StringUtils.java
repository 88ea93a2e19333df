/*
 * Text helpers for the UI: they mask phone numbers, colour a substring, make the agreement titles
 * in a TextView clickable, copy to the clipboard and shorten play counts. The span helpers wrap
 * the full string in a SpannableStringBuilder, add their spans and set the result on the given
 * TextView. setAgreementLinks also sets LinkMovementMethod so its spans receive taps, and each tap
 * opens UserAgreementActivity through ActivityStack with a url extra read from UserSettings.
 */
package com.yk.yikeshipin.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.mvp.ui.activity.setting.UserAgreementActivity;

import java.text.DecimalFormat;

public class StringUtils {


    /**
     * 手机号打码
     * 规则：中间四位显示为星号，其它显示真实字符
     */
    public static String maskPhone(String phone) {
        // Only 11-character input is masked; any other length yields an empty string and a null
        // phone throws. Example: 12345678901 becomes 123****8901, keeping the first three and last
        // four characters.
        if (phone.length() != 11) {
            return "";
        }
        String s1 = phone.substring(0, 3);
        String s2 = phone.substring(7, phone.length());
        return s1 + "****" + s2;
    }



    public static void highlightText(Context context, TextView destTextView, String origin, String findString) {
        // Only the first match is coloured.
        int start = origin.indexOf(findString);
        int end = findString.length() + start;
        // Returns without touching the TextView when findString is absent (start -1) or empty
        // (start 0, so end 0).
        if (end == 0 || start == -1) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(origin);
        // Uses the R.color.black resource; EXCLUSIVE_INCLUSIVE means text inserted right after the
        // span also takes the colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), start
                , end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        destTextView.setText(spannableStringBuilder);
    }


    /**
     * Same as highlightText, but colorutil is a resolved colour int rather than a resource id.
     */
    public static void highlightTextWithColor(Context context, TextView destTextView, String origin, String findString, int colorutil) {
        int start = origin.indexOf(findString);
        int end = findString.length() + start;
        if (end == 0 || start == -1) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(origin);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorutil), start
                , end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        destTextView.setText(spannableStringBuilder);
    }

    /**
     * 隐私协议加链接
     */
    public static void setAgreementLinks(final Context context, String agreementTitle, TextView tvProtocol, String link1, String link2, int color) {
        // Each link covers six characters from a 《, brackets included. Example: in
        // 同意《用户协议》和《隐私政策》, span1 covers indices 2 to 8 and span2 covers 9 to 15. A title with no 《
        // gives index -1, and setSpan throws.
        int linkIndex1 = agreementTitle.indexOf("《");
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        ssb.append(agreementTitle);
        // The first title opens the customer protocol URL.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", UserSettings.getCustomerProtocolUrl(context));
                ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, bundle, "UserAgreementActivity");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the passed colour without the default underline.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(span1, linkIndex1, linkIndex1 + 6, 0);

        // lastIndexOf finds the second title; with a single 《 both spans cover the same text.
        final int linkIndex2 = agreementTitle.lastIndexOf("《");
        // The second title opens the private protocol URL.
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", UserSettings.getPrivateProtocolUrl(context));
                ActivityStack.getInstance().startActivityWithExtras(UserAgreementActivity.class, bundle, "UserAgreementActivity");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(span2, linkIndex2, linkIndex2+6, 0);

        tvProtocol.setText(ssb);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void copyToClipboard(String webExt, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip with no label, replacing whatever the clipboard held.
        ClipData clipData = ClipData.newPlainText(null, webExt);
        clipboardManager.setPrimaryClip(clipData);
    }



    public static String formatCount(int playCount) {
        // Counts up to 9999 are printed as they are, negatives included.
        if (playCount <= 9999) {
            return playCount + "";
        } else if (playCount > 9999 && playCount <= 999999) {
            // Divides by 10000 and keeps one decimal with the default half-even rounding, so 12345
            // gives 1.2w+, while 10000 gives 1w+ because ##.# drops a zero fraction.
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            float wan = playCount / 10000f;
            String formatWan = decimalFormat.format(wan);
            return formatWan + "w+";
        } else if (playCount > 999999 && playCount <= 99999999) {
            // Integer division truncates, so 1234567 gives 123w+.
            return playCount / 10000 + "w+";
        } else if (playCount > 99999999) {
            // Divides by 10^8 with one decimal, so 150000000 gives 1.5亿.
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            float yi = playCount / 100000000f;
            String formatYi = decimalFormat.format(yi);
            return formatYi + "亿";
        } else {
            return "" + playCount;
        }
    }
}
