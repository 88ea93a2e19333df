/*
 * Binds one comment row per item: circular avatar, nickname, comment text, comment date, like
 * count with a liked or unliked icon, and reply count. The avatar, like count, reply and
 * reply-count views are registered as child-click targets, so the screen that owns the adapter
 * handles those taps through the adapter's item-child click listener.
 */
package com.yk.yikeshipin.ui.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.image.ImageLoader;

public class CommentAdapter extends BaseQuickAdapter<CommentManagementBean.ListBean, BaseViewHolder> {


    public CommentAdapter(@LayoutRes int layoutId ) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentManagementBean.ListBean item) {
        ImageLoader.getInstance().loadCircle(mContext, item.getCustomerInfo().getHeaderImg() , helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname, item.getCustomerInfo().getCustomerNickname());
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_date, item.getCommentDate());
        helper.setText(R.id.tv_up_num, ""+item.getUpTime());

        TextView textView = helper.getView(R.id.tv_up_num);
        // An upDown of 0 shows the unliked icon, and any other value shows the liked one; the
        // drawable goes in the left slot, so it sits before the count.
        if(item.getUpDown() == 0){
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.video_un_like), null, null, null);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.video_liked), null, null, null);
        }

        // The reply count is followed by a fixed suffix, so a count of 3 shows as "3条回复>".
        helper.setText(R.id.tv_reply_num, item.getCommentCount()+"条回复>");
        // These ids are the views whose taps reach the owner's child-click callback; the adapter
        // itself does nothing on tap.
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.tv_up_num);
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.tv_reply_num);

    }

}
