// Stand-in for Baidu location SDK's LocationClientOption. Only the scan span and the GPS switch
// change what the stand-in LocationClient does; the other settings have no Android counterpart.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy }

    /** Milliseconds between fixes; below 1000 one fix is given per start. */
    int scanSpan;
    boolean openGps;

    public void setLocationMode(LocationMode mode) {
    }

    /** Fixes are reported in Android's WGS84 coordinates whatever type is named. */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setWifiCacheTimeOut(int timeOut) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }
}
