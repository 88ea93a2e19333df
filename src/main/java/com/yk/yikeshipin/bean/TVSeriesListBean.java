package com.yk.yikeshipin.bean;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.a.a.e.a_2;

import java.util.List;

/**
 * List entry that carries a group of TTNativeExpressAd objects, with its item type reported
 * through a_2.
 */
public class TVSeriesListBean implements a_2 {

    private View view;

    private List<TTNativeExpressAd> ads;
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private int itemType;

    public List<TTNativeExpressAd> getAds() {
        return ads;
    }

    public void setAds(List<TTNativeExpressAd> ads) {
        this.ads = ads;
    }
}
