package com.altavel.adsdk.device;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host app: its package (U-Pkg header, manifest checks) and the "app" object of the ad
 * request (pkg, name, ver). Filled by DeviceInfo.collect.
 */
public class AppInfo {
    public static String packageName;
    public static JSONObject appJson = new JSONObject();

    static void collect(Context context) throws JSONException {
        packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        appJson.put("pkg", packageName);
        appJson.put("name", String.valueOf(context.getApplicationInfo().loadLabel(pm)));
        try {
            appJson.put("ver", pm.getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
