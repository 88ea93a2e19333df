/*
 * Binds each video list entry to one row: a rounded cover loaded through ImageLoader, the
 * formatted duration, the title, the uploader nickname, the category label and the play count.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.TimeUtils;

public class CommonVideoAdapter2 extends BaseQuickAdapter<CommonVideoListBean.ListBean, BaseViewHolder> {


    public CommonVideoAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonVideoListBean.ListBean item) {

        ImageLoader.getInstance().loadRoundedCorners(mContext, item.getCoverImg(), helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_duration, TimeUtils.formatDuration(item.getVideoTime()));
        helper.setText(R.id.video_title, item.getTitle());
        // item.getCustomer() is read with no null check, so each entry must carry a customer
        // object or binding throws a NullPointerException.
        helper.setText(R.id.tv_user_name, item.getCustomer().getCustomerNickname());
        // The label gets a " / #" prefix, so a category "music" shows as " / #music", and a null
        // label shows as " / #null" by string concatenation.
        helper.setText(R.id.tv_time, " / #" + item.getCatLabel());
        helper.setText(R.id.play_num, item.getPlayCount() + "次播放");

    }


}
