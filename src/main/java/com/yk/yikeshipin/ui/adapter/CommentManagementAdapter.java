/*
 * Binds one row in a list of the user's comments, drawn from the same comment bean as the comment
 * list. The date comes from updatedAt rather than the comment date, and a rounded video cover is
 * added. Taps on the video title, delete, answer and like-count views are registered as child
 * clicks, and the owning screen acts on them.
 */
package com.yk.yikeshipin.ui.adapter;

import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.image.ImageLoader;

public class CommentManagementAdapter extends BaseQuickAdapter<CommentManagementBean.ListBean, BaseViewHolder> {


    public CommentManagementAdapter(@LayoutRes int layoutId ) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentManagementBean.ListBean item) {
        // Only these four ids reach the owner's child-click callback; taps on the avatar or
        // comment text are not forwarded.
        helper.addOnClickListener(R.id.tv_video_title);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_answer);
        helper.addOnClickListener(R.id.tv_up_num);

        ImageLoader.getInstance().loadCircle(mContext, item.getCustomerInfo().getHeaderImg() , helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_nickname, item.getCustomerInfo().getCustomerNickname());
        helper.setText(R.id.tv_comment, item.getContent());
        helper.setText(R.id.tv_date, item.getUpdatedAt());

        ImageLoader.getInstance().loadRoundedCorners(mContext, item.getImgUrl() , helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_up_num, ""+item.getUpTime());

        TextView textView = helper.getView(R.id.tv_up_num);
        // Same rule as the comment list: an upDown of 0 shows the unliked icon and any other value
        // shows the liked one, drawn to the left of the count.
        if(item.getUpDown() == 0){
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.video_un_like), null, null, null);
        }else {
            textView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.video_liked), null, null, null);
        }

    }

}
