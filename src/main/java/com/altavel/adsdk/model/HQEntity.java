/*
 * Holds a result code and two API strings, hvApi and hxApi, with plain accessors; ret is public
 * and can also be set through setRet, and toString prints all three.
 */
package com.altavel.adsdk.model;

public class HQEntity {
    public int ret = -1;// -1请求失败，0失败、1成功
    private String hvApi;
    private String hxApi;

    public String getHvApi() {
        return hvApi;
    }

    public String getHxApi() {
        return hxApi;
    }

    public void setHvApi(String hvapi) {
        this.hvApi = hvapi;
    }

    public void setHxApi(String hxapi) {
        this.hxApi = hxapi;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "HQEntity{" +
                "ret=" + ret +
                ", hvapi='" + hvApi + '\'' +
                ", hxapi='" + hxApi + '\'' +
                '}';
    }
}
