/*
 * Binds user rows for follow/fan lists. Each row shows an avatar, a nickname and a follow button
 * whose label and colour reflect whether the user is followed. The button is hidden on the row of
 * the signed-in user. Taps on the button and on the avatar reach the adapter's child-click
 * listener.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.FollowFansBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.UserSettings;

public class FollowFansAdapter extends BaseQuickAdapter<FollowFansBean.ListBean, BaseViewHolder> {
    public FollowFansAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowFansBean.ListBean item) {

        ImageLoader.getInstance().loadCircle(mContext,
                item.getHeader_img(), helper.getView(R.id.circleImageView));
        helper.addOnClickListener(R.id.tv_follow);
        helper.addOnClickListener(R.id.circleImageView);
        helper.setText(R.id.tv_userName,item.getCustomer_nickname());
        TextView followButton = helper.getView(R.id.tv_follow);
        // Followed users get the "followed" label in the normal colour. Others get the "follow"
        // label in the selected colour.
        if (item.getIsFollow()) {
            followButton.setText("已关注");
            followButton.setTextColor(mContext.getResources().getColor(R.color.follow_btn_normal));
        } else {
            followButton.setText("关注");
            followButton.setTextColor(mContext.getResources().getColor(R.color.follow_btn_selected));
        }

        // The row's id is compared with the stored user id so that the signed-in user is never
        // offered a button to follow themselves. Both branches set visibility explicitly because
        // holders are recycled between rows.
        if (item.getId() == UserSettings.getUserId(mContext)){
            followButton.setVisibility(View.GONE);
        }else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    public void onFollowChanged(int customerId,String type){

    }
}
