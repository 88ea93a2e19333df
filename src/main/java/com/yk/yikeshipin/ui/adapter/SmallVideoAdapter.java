/*
 * Shows a grid of short-video covers with a formatted like count. Rows alternate between two
 * like-badge views by position parity.
 */
package com.yk.yikeshipin.ui.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.StringUtils;

public class SmallVideoAdapter extends BaseQuickAdapter<SmallVideoListBean.ListBean, BaseViewHolder> {


    public SmallVideoAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallVideoListBean.ListBean item) {
        ImageLoader.getInstance().loadImage(mContext,item.getCoverImg(), helper.getView(R.id.iv_cover));
        // The count goes through StringUtils.formatCount before display, not the raw number.
        helper.setText(R.id.tv_like_num, StringUtils.formatCount(item.getLikeNum()));

        // Even layout positions show the right-hand badge and odd ones the left-hand badge:
        // position 0 uses ll_like_bg_right and position 1 uses ll_like_bg.
        if(helper.getLayoutPosition() % 2 == 0){
            helper.setVisible(R.id.ll_like_bg, false);
            helper.setVisible(R.id.ll_like_bg_right, true);
        }else {
            helper.setVisible(R.id.ll_like_bg, true);
            helper.setVisible(R.id.ll_like_bg_right, false);
        }
    }
}
