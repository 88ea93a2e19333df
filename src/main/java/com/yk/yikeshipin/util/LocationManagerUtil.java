/*
 * Wraps the Baidu location client as a process-wide singleton that fetches a position and stores
 * it in the user settings. The constructor registers LocationCallback and sets the client options
 * once, and startLocation starts the client. The callback saves latitude and longitude as strings
 * through UserSettings and stops the client after the first non-null result. The Activity given to
 * the first getInstance call is kept and used for every later save and permission check.
 */
package com.yk.yikeshipin.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class LocationManagerUtil {

    /**
     * Held for the singleton's lifetime; activities passed to later getInstance calls are ignored.
     */
    private Activity activity;
    private static LocationManagerUtil instance;
    public  com.baidu.location.LocationClient  locationClient = null;

    /**
     * A field initializer, so the listener exists before the constructor registers it.
     */
    private LocationCallback locationListener = new LocationCallback();
    public class LocationCallback extends com.baidu.location.BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(com.baidu.location.BDLocation location) {
            // A null result is only logged and the client keeps running at the scan interval.
            if (location != null) {
                double lat = location.getLatitude();
                double lng = location.getLongitude();

                UserSettings.saveLatitude(activity, lat + "");
                UserSettings.saveLongitude(activity, lng + "");
                LogUtils.log("LocationManagerUtil", "lat-------" + lat);
                LogUtils.log("LocationManagerUtil", "lng-------" + lng);
                // Stopping after the first fix makes each startLocation call store one position
                // despite the 1 s scan span.
                locationClient.stop();
            } else {
                LogUtils.log("LocationManagerUtil", "location==null");
            }
        }
    }

    private LocationManagerUtil(Activity activity) {
        this.activity = activity;
        locationClient = new com.baidu.location.LocationClient(activity);
        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        // Options are set once here and apply to every later start of this client.
        com.baidu.location.LocationClientOption mOption = new com.baidu.location.LocationClientOption();
        //设置定位模式：高精度
        mOption.setLocationMode(com.baidu.location.LocationClientOption.LocationMode.Hight_Accuracy);

        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        mOption.setCoorType("bd09ll");

        //设置发起定位请求的间隔，单位ms
        mOption.setScanSpan(1000);

        //设置是否使用gps
        mOption.setOpenGps(true);

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mOption.setLocationNotify(true);

        //设置是否在stop的时候杀死定位服务进程
        mOption.setIgnoreKillProcess(false);

        mOption.SetIgnoreCacheException(false);

        //设置WiFi缓存的有效期，单位ms
        mOption.setWifiCacheTimeOut(5 * 60 * 1000);

        //设置是否需要过滤GPS仿真结果
        mOption.setEnableSimulateGps(false);

        mOption.setNeedNewVersionRgc(true);

        //设置定位参数
        locationClient.setLocOption(mOption);
    }

    public static LocationManagerUtil getInstance(Activity activity) {
        if(instance == null) {
            synchronized (LocationManagerUtil.class) {
                if(instance == null) {
                    instance = new LocationManagerUtil(activity);
                }
            }
        }
        return instance;
    }

    public void startLocation() {
        // The client is started before the permission check; the check below only decides whether
        // the start is logged.
        locationClient.start();
        //检查定位权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LogUtils.log("LocationManagerUtil", "开始定位-------" );
    }
}
