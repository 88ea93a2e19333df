package com.yk.yikeshipin.bean;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * List entry that carries a group of TTNativeExpressAd objects, with its item type reported
 * through MultiItemEntity.
 */
public class TVSeriesListBean implements MultiItemEntity {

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
