/*
 * Stores one ad type string, null until setAdType assigns it.
 */
package com.yk.yikeshipin.bean;

public class AdConfigBean {
    private String AdType;

    public String getAdType(){
        return AdType;
    }

    public void setAdType(String AdType){
        this.AdType = AdType;
    }
}
