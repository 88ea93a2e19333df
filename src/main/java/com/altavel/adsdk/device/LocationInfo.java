package com.altavel.adsdk.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.altavel.adsdk.util.PermissionChecker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "geo" object of the ad request: ltd and lgd of the last known network location, "0" while
 * none is known or permitted. Filled by DeviceInfo.collect.
 */
public class LocationInfo {
    public static JSONObject locationJson = new JSONObject();

    @SuppressLint("MissingPermission")
    static void collect(Context context) throws JSONException {
        Location location = null;
        if (PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        locationJson.put("ltd", location == null ? "0" : String.valueOf(location.getLatitude()));
        locationJson.put("lgd", location == null ? "0" : String.valueOf(location.getLongitude()));
    }
}
