/*
 * Lists users found by a search: circular avatar, nickname, and a follow button whose text and
 * color reflect the follow state. The follow button is hidden on the row for the signed-in user,
 * matched by id. Taps on the follow button and the avatar go to the owner's child-click callback.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.SearchUserListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.UserSettings;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserListBean.ListBean, BaseViewHolder> {


    public SearchUserAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserListBean.ListBean item) {
        ImageLoader.getInstance().loadCircle(mContext, item.getHeader_img() , helper.getView(R.id.iv_head));
        helper.addOnClickListener(R.id.tv_attention);
        helper.setText(R.id.tv_user_name,item.getCustomer_nickname());
        TextView textView = helper.getView(R.id.tv_attention);
        // The row's id is compared with the user id from UserSettings, so the current user cannot
        // follow themselves from this list.
        if(item.getId() == UserSettings.getUserId(mContext)){
            textView.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.VISIBLE);
        }
        // Followed users get "已关注" in the common_f43 color, and everyone else gets "关注" in the
        // primary color. This is set even when the button is hidden.
        if(item.getIs_follow()){
            textView.setText("已关注");
            textView.setTextColor(mContext.getResources().getColor(R.color.common_f43));
        }else {
            textView.setText("关注");
            textView.setTextColor(mContext.getResources().getColor(R.color.common_primary));
        }
        helper.addOnClickListener(R.id.tv_attention);
        // An avatar tap is passed to the owner, who can open that user's page.
        helper.addOnClickListener(R.id.iv_head);

    }
}
