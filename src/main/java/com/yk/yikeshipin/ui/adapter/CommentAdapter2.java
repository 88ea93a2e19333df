/*
 * Binds comment rows for a comment-management list. Each row gets the commenter's avatar,
 * nickname, text, date, a like count and a like icon, plus a selection checkbox whose visibility
 * is driven by one adapter-wide flag. Taps on the like count and on the checkbox are reported
 * through the adapter's child-click listener.
 */
package com.yk.yikeshipin.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.image.ImageLoader;

public class CommentAdapter2 extends BaseQuickAdapter<CommentManagementBean.ListBean, BaseViewHolder> {

    /**
     * One flag shared by all rows; convert reads it on every bind.
     */
    private boolean checked = true ;
    public CommentAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentManagementBean.ListBean item) {
        ImageLoader.getInstance().loadCircle(mContext,
                item.getCustomerInfo().getHeaderImg(), helper.getView(R.id.circleImageView));

        // checked is passed straight to setGone for the selection box. Rows already on screen only
        // change after they are rebound, for example after notifyDataSetChanged following
        // setChecked.
        helper.setGone(R.id.selectCb, checked) ;
        helper.setText(R.id.nickName,item.getCustomerInfo().getCustomerNickname());
        helper.setText(R.id.commentContent,item.getContent());
        TextView likeNumView = helper.getView(R.id.likeNum);
        // An upDown of 0 shows the empty icon; any other value, including negative ones, shows the
        // filled icon.
        if (item.getUpDown() == 0) {
            likeNumView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.comment_unlike), null, null, null);
        } else {
            likeNumView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.comment_like), null, null, null);
        }
        // The empty-string concatenation turns the numeric like count into text, e.g. 12 becomes
        // "12".
        helper.setText(R.id.likeNum,""+item.getUpTime());
        helper.setText(R.id.time,item.getCommentDate());
        helper.addOnClickListener(R.id.likeNum);
        helper.addOnClickListener(R.id.selectCb);
    }

    public void setChecked(boolean checked){
        this.checked = checked ;
    }
}
