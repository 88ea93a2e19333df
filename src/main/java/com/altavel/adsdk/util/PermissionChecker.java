/*
 * Tells whether the app currently holds a runtime permission, returning true only for
 * PERMISSION_GRANTED and false when it is denied.
 */
package com.altavel.adsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    public static boolean hasPermission(Context context, String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

}
