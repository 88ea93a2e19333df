/*
 * Binds each recommended video to a row with a rounded cover and the uploader's circular avatar
 * and nickname. It also shows the title, category topic, play count and formatted duration, using
 * the same bean type as GuessLikeAdapter.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.GuessYouLkeBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.TimeUtils;

public class RecommendVideoAdapter extends BaseQuickAdapter<GuessYouLkeBean.ListBean, BaseViewHolder> {


    public RecommendVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuessYouLkeBean.ListBean item) {

        ImageLoader.getInstance().loadRoundedCorners(mContext, item.getCoverImg(), helper.getView(R.id.iv_cover));
        // The avatar and nickname both read item.getCustomer(), so each entry must have a customer
        // object or binding throws a NullPointerException.
        ImageLoader.getInstance().loadCircle(mContext, item.getCustomer().getHeaderImg(), helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_nickname, item.getCustomer().getCustomerNickname());
        helper.setText(R.id.tv_topic, " / #" + item.getCatLabel());
        helper.setText(R.id.tv_play_num, item.getPlayCount() + "次播放");
        helper.setText(R.id.tv_video_duration, TimeUtils.formatDuration(item.getVideoTime()));

    }


}
