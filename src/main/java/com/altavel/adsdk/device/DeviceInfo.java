package com.altavel.adsdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.altavel.adsdk.util.SdkPrefs;

import java.util.UUID;

import org.json.JSONObject;

import core.helper.log.Logger;

/**
 * The "device" object of the ad request (ime, mdl, brd, ov, net, opt) and the user agent of the
 * SDK's requests. collect also fills AppInfo and LocationInfo.
 */
public class DeviceInfo {
    public static JSONObject deviceJson = new JSONObject();
    public static String userAgent = System.getProperty("http.agent", "");

    public static void collect(Context context) {
        try {
            // ime is the SDK's own device id, a random UUID kept in SdkPrefs
            SdkPrefs prefs = SdkPrefs.getInstance(context);
            if (prefs.getAltavelDid() == null) {
                prefs.setAltavelDid(UUID.randomUUID().toString());
            }
            deviceJson.put("ime", prefs.getAltavelDid());
            deviceJson.put("mdl", Build.MODEL);
            deviceJson.put("brd", Build.BRAND);
            deviceJson.put("ov", Build.VERSION.RELEASE);
            deviceJson.put("net", getNetworkType(context));
            deviceJson.put("opt", getOperatorName(context));
            AppInfo.collect(context);
            LocationInfo.collect(context);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    /**
     * "wifi", the mobile subtype name (such as "LTE"), or "none" without a connection.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }

    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }
}
