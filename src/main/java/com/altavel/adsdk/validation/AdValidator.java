/*
 * Screens an ad card before display and checks the host app's setup. validate first applies the
 * drop-flag rule in shouldBlockAd, then the package rules in isPackageAllowed, and reports the
 * outcome through the callback. checkManifest tests the manifest requirements in a fixed order and
 * returns the first failing code, or an empty string. isFrequencyAllowed reads and resets per-slot
 * counters and timestamps kept in SdkPrefs for each ad type. The class is used through one shared
 * instance created when the class loads.
 */
package com.altavel.adsdk.validation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.altavel.adsdk.AdSdkConfig;
import com.altavel.adsdk.model.AdEntity;
import com.altavel.adsdk.device.AppInfo;
import com.altavel.adsdk.file.FilePaths;
import com.altavel.adsdk.request.ErrorCode;
import com.altavel.adsdk.util.AdUtils;
import com.altavel.adsdk.util.PackageUtils;
import com.altavel.adsdk.util.PermissionHelper;
import com.altavel.adsdk.util.SdkPrefs;
import com.altavel.adsdk.track.TrackingCallback;
import common.helper.log.SdkLog;

import java.io.File;
import java.util.ArrayList;

public class AdValidator {
    /**
     * Created during class loading and private, so getInstance always returns this same object
     * without any locking.
     */
    private static AdValidator instance = new AdValidator();
    /**
     * These four names appear only in checkManifest's error strings here; the manifest lookups
     * themselves happen in PackageUtils.
     */
    public static String altavelFileProvider = "altavel.fileprovider";
    public static String joomobFileProvider = "joomob.fileprovider";
    public static String downloadServiceClass = "com.altavel.adsdk.DownloadService";
    public static String gdServiceClass = "com.altavel.adsdk.gdService";
    public static String[] activityClasses = {"com.altavel.adsdk.AdActivity", "com.altavel.adsdk.NetworkChangeActivity"};

    public static AdValidator getInstance() {
        return instance;
    }

    /**
     * Only cards with isDrop set can be blocked. Such a card passes only when its landing page has
     * an http or https scheme and AdUtils.canHandleIntent accepts an ACTION_VIEW intent for its
     * deeplink. For example, an https landing page with no deeplink is still blocked.
     */
    private boolean shouldBlockAd(Context ctx, AdEntity card) {
        if (!card.isDrop) {
            return false;
        }
        boolean hasValidLandingPage = false;
        try {
            if (!AdUtils.isNullOrEmpty(card.landingPage)) {
                // A URI without a scheme makes getScheme return null, so toLowerCase throws. The
                // catch then leaves the flag false, and the page counts as invalid.
                Uri lpUri = Uri.parse(card.landingPage);
                String scheme = lpUri.getScheme().toLowerCase();
                hasValidLandingPage = scheme.equals("http") || scheme.equals("https");
            }
        } catch (Throwable ignore) {
        }
        boolean deeplinkAvailable = false;
        // Any failure while building or testing the intent likewise leaves deeplinkAvailable
        // false.
        try {
            if (!AdUtils.isNullOrEmpty(card.deeplink)) {
                Uri deeplinkUri = Uri.parse(card.deeplink);
                Intent intent = new Intent(Intent.ACTION_VIEW, deeplinkUri);
                deeplinkAvailable = AdUtils.canHandleIntent(ctx, intent);
            }
        } catch (Throwable ignore) {
        }
        if (deeplinkAvailable && hasValidLandingPage) {
            return false;
        }
        // isDrop is known to be true at this point, so this returns true and the card is blocked.
        return card.isDrop;
    }

    /**
     * Reports one outcome: MATERIAL_ERR for a blocked drop card, PKG_RULE_LIMIT when the package
     * rules reject the card, and otherwise onFailure. With a null callback no check runs at all.
     */
    public void validate(Context ctx, AdEntity card, TrackingCallback callback) {
        if (callback == null) return;
        if (shouldBlockAd(ctx, card)) {
            callback.onResponse(ErrorCode.MATERIAL_ERR);
            return;
        }
        String denyPackages = card.denyPkg;
        String havePackages = card.havePkg;
        ArrayList<String> ruleUrls = card.ruleUrls;
        if (!isPackageAllowed(ctx, denyPackages, havePackages, ruleUrls)) {
            callback.onResponse(ErrorCode.PKG_RULE_LIMIT);
            return;
        }
        callback.onFailure();
    }

    /**
     * Checks, in order, that the app id is set, that a file provider authority exists, that a
     * download service exists, and that every listed activity is present. The first miss returns
     * its ErrorCode code, followed by a colon and the expected names. The permission checks after
     * these only log, so passing all four checks returns an empty string.
     */
    public String checkManifest(Context context, String appId, String[] activities) {
        if (AdUtils.isNullOrEmpty(appId)) {
            return ErrorCode.MANIFESTS_ID_ERR.getCode();
        }
        String fpa = PackageUtils.findProviderAuthority(context, AppInfo.packageName);
        if (AdUtils.isNullOrEmpty(fpa)) {
            return ErrorCode.MANIFESTS_FP_ERR.getCode() + ":" + joomobFileProvider + " or " + altavelFileProvider;
        }
        String service = PackageUtils.findServiceName(context, AppInfo.packageName);
        if (AdUtils.isNullOrEmpty(service)) {
            return ErrorCode.MANIFESTS_DS_ERR.getCode() + ":" + downloadServiceClass + " or " + gdServiceClass;
        }

        String missingCls = PackageUtils.findMissingActivity(context, AppInfo.packageName, activities);
        if (!AdUtils.isNullOrEmpty(missingCls)) {
            return ErrorCode.MANIFESTS_A_ERR.getCode() + ":" + missingCls;
        }
        try {
            // Runs only when SdkPrefs reports an SD card. Any exception in this block is swallowed
            // and leaves the empty result unchanged.
            if (SdkPrefs.getInstance(context).hasSdCard()) {
                // A missing permission is logged here and is never returned as an error.
                if (!PermissionHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    SdkLog.log(ErrorCode.PERMISSION_PHONE_STATE.getCode()+":"+ErrorCode.PERMISSION_PHONE_STATE.getMessage());
                }
                if (!PermissionHelper.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    try{

                        // Without write permission, both storage paths are pointed at the
                        // app-specific external files directory. getExternalFilesDir can return
                        // null when storage is unavailable; the resulting exception is only
                        // logged, and the old paths stay.
                        FilePaths.storageDir = context.getExternalFilesDir(null).getPath() + File.separator;
                        AdSdkConfig.storageDir = context.getExternalFilesDir(null).getPath() + File.separator;
                    }catch (Exception e){
                        SdkLog.log(e.toString());
                    }
                    SdkLog.log(ErrorCode.PERMISSION_WRITE_STORAGE.getCode()+":"+ErrorCode.PERMISSION_WRITE_STORAGE.getMessage());
                }
                if (!PermissionHelper.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    SdkLog.log(ErrorCode.PERMISSION_READ_STORAGE.getCode()+":"+ErrorCode.PERMISSION_READ_STORAGE.getMessage());
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * True means an ad may show: count below maxCount, the wait window expired, an unknown type, or any
     * error. False only while the count has reached maxCount and the window is within time hours. Counts
     * are read and reset here, never incremented.
     */
    public boolean isFrequencyAllowed(Context ctx, final String adType, String slotId) {
        try {
            SdkPrefs prefs = SdkPrefs.getInstance(ctx);
            int maxCount = prefs.getNoAdNum(adType);
            int time = prefs.getNoAdWait(adType);
            // Each branch below repeats this pattern per slot, with its own count and time keys;
            // only the SdkPrefs accessors differ.
            if (adType.equals("splash")) {
                int count = prefs.getSplashCount(slotId);
                String splashTime = prefs.getSplashTime(slotId);
                // Example: maxCount=3, time=2, count 3. The first call stamps now and returns false.
                // Later calls return false until the stamp is over 2 hours old. Then count and
                // stamp reset and true is returned.
                if (count < maxCount) {
                    return true;
                }
                // The stamp is written only the first time the cap is found reached. The window
                // therefore runs from that moment, not from each later call.
                if (splashTime.isEmpty()) {
                    prefs.setSplashTime(slotId, AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"));
                }
                // The time is read back from prefs instead of using splashTime, so a stamp written
                // just above takes part in the comparison. Both sides use the same date format.
                if (AdUtils.isWithinHours(prefs.getSplashTime(slotId), AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"), time)) {

                    return false;
                } else {
                    // Clearing both the count and the stamp restarts the cap for this slot.
                    prefs.setSplashCount(slotId, 0);
                    prefs.setSplashTime(slotId, "");
                    return true;
                }

            } else if (adType.equals("banner")) {
                // Banner slots follow the splash pattern, using the banner count and time keys.
                int bannerCount = prefs.getBannerCount(slotId);
                String bannerTime = prefs.getBannerTime(slotId);
                if (bannerCount < maxCount) {
                    return true;
                }
                if (bannerTime.isEmpty()) {
                    prefs.setBannerTime(slotId, AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"));
                }
                if (AdUtils.isWithinHours(prefs.getBannerTime(slotId), AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"), time)) {

                    return false;
                } else {
                    prefs.setBannerCount(slotId, 0);
                    prefs.setBannerTime(slotId, "");
                    return true;
                }

            } else if (adType.equals("interst")) {
                // The type key here is the exact string "interst", with interstitial count and
                // time keys.
                int interstitialCount = prefs.getInterstitialCount(slotId);
                String interstitialTime = prefs.getInterstitialTime(slotId);
                if (interstitialCount < maxCount) {
                    return true;
                }
                if (interstitialTime.isEmpty()) {
                    prefs.setInterstitialTime(slotId, AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"));
                }
                if (AdUtils.isWithinHours(prefs.getInterstitialTime(slotId), AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"), time)) {
                    return false;
                } else {
                    prefs.setInterstitialCount(slotId, 0);
                    prefs.setInterstitialTime(slotId, "");
                    return true;
                }

            } else if (adType.equals("video")) {
                // Video slots follow the same pattern, using the video keys.
                int videoCount = prefs.getVideoCount(slotId);
                String videoTime = prefs.getVideoTime(slotId);
                if (videoCount < maxCount) {
                    return true;
                }
                if (videoTime.isEmpty()) {
                    prefs.setVideoTime(slotId, AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"));
                }
                if (AdUtils.isWithinHours(prefs.getVideoTime(slotId), AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"), time)) {

                    return false;
                } else {
                    prefs.setVideoCount(slotId, 0);
                    prefs.setVideoTime(slotId, "");
                    return true;
                }
            } else if (adType.equals("cvideo")) {
                // "cvideo" is tracked under the cover count and time keys.
                int videoCount = prefs.getCoverCount(slotId);
                String videoTime = prefs.getCoverTime(slotId);
                if (videoCount < maxCount) {
                    return true;
                }
                if (videoTime.isEmpty()) {
                    prefs.setCoverTime(slotId, AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"));
                }
                if (AdUtils.isWithinHours(prefs.getCoverTime(slotId), AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"), time)) {

                    return false;
                } else {
                    prefs.setCoverCount(slotId, 0);
                    prefs.setCoverTime(slotId, "");
                    return true;
                }
            } else if (adType.equals("feed")) {
                // "feed" is tracked under the native count and time keys.
                int videoCount = prefs.getNativeCount(slotId);
                String videoTime = prefs.getNativeTime(slotId);
                if (videoCount < maxCount) {
                    return true;
                }
                if (videoTime.isEmpty()) {
                    prefs.setNativeTime(slotId, AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"));
                }
                if (AdUtils.isWithinHours(prefs.getNativeTime(slotId), AdUtils.formatCurrentDate("yyyy-M-d HH:mm:ss"), time)) {

                    return false;
                } else {
                    prefs.setNativeCount(slotId, 0);
                    prefs.setNativeTime(slotId, "");
                    return true;
                }
            }
            // Any other adType string is not limited; the string match is case-sensitive.
            return true;
        } catch (Throwable th) {
        }
        return true;
    }

    /**
     * The deny list takes precedence. When denyPackages is set, the result is just whether
     * PackageUtils.isPackageInstalled reports it absent, and havePackages is ignored. Otherwise a
     * set havePackages must be reported installed. When both are empty, every card passes.
     * Example: denyPackages "a" and havePackages "b" with neither installed gives true.
     */
    public boolean isPackageAllowed(Context ctx, String denyPackages, String havePackages, ArrayList<String> ruleUrls) {
        if (AdUtils.isNullOrEmpty(denyPackages) &&
                AdUtils.isNullOrEmpty(havePackages)
                ) {
            return true;
        }

        if (!AdUtils.isNullOrEmpty(denyPackages)) {
            return !PackageUtils.isPackageInstalled(ctx, denyPackages);
        }

        if (!AdUtils.isNullOrEmpty(havePackages)) {
            return PackageUtils.isPackageInstalled(ctx, havePackages);
        }

        return false;
    }
}
