/*
 * Reports connectivity through one shared instance created lazily on first request. It keeps the
 * application context rather than the caller's, so holding it does not retain an Activity.
 */
package com.altavel.adsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
    private static NetworkHelper instance = null;
    private ConnectivityManager connectivityManager;
    private Context context;

    private NetworkHelper(Context context) {
        this.context = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取网络管理类实例
     */
    public static NetworkHelper getInstance(Context context) {
        // The first caller's context builds the instance, and contexts passed later are ignored.
        if(instance == null) {
            instance = new NetworkHelper(context);
        }

        return instance;
    }

    public boolean isNetworkConnected() {
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            // No active network gives a null info and so false.
            if (info != null) {
                return info.isConnected();
            }
        }

        return false;
    }

    /**
     * Checks the cellular network alone, whether or not it is the active one.
     */
    public boolean isMobileConnected() {
        if (connectivityManager != null) {
            NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // 无移动网络的设备返回null
            return info != null && info.isConnected();
        }

        return false;
    }
}
