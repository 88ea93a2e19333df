/*
 * Binds each recommended entry to a tile with its cover, loaded unrounded through
 * ImageLoader.loadImage, and its title; the adapter holds no state and registers no click targets.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.image.ImageLoader;

public class GuessLikeAdapter extends BaseQuickAdapter<GuessYouLkeBean.ListBean, BaseViewHolder> {
    public GuessLikeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessYouLkeBean.ListBean item) {
        ImageLoader.getInstance().loadImage(mContext, item.getCoverImg(), helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_guess_title, item.getTitle());
    }

}
