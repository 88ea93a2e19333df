/*
 * Binds each interaction message, a comment or a like, to a row with a circular avatar and a
 * description whose nickname is highlighted in the primary color. The row also shows the message
 * text, the bracketed video title and the rounded video cover. The avatar and tv_official_label
 * are registered as child click targets for the host.
 */
package com.yk.yikeshipin.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.MessageInteractiveBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.StringUtils;

public class MessageInteractiveAdapter extends BaseQuickAdapter<MessageInteractiveBean.ListBean, BaseViewHolder> {


    public MessageInteractiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInteractiveBean.ListBean item) {
        ImageLoader.getInstance().loadCircle(mContext, item.getHeaderImg(), helper.getView(R.id.iv_avatar));
        // Only message types 1 and 2 build a description; any other type keeps the empty string.
        String descriptionStr = "";
        if (item.getMessageType() == 1) {//评论
            descriptionStr = item.getCustomerNickname() + " 评论了你";
        } else if (item.getMessageType() == 2) { //点赞
            descriptionStr = item.getCustomerNickname() + " 点赞了你";
        }
        TextView mDescription= helper.getView(R.id.message_description);
        // The nickname leads descriptionStr, e.g. nickname "Ann" with type 1 gives "Ann 评论了你" with
        // "Ann" highlighted.
        StringUtils.highlightTextWithColor(mContext, mDescription, descriptionStr, item.getCustomerNickname(), mContext.getResources().getColor(R.color.colorPrimary));
        helper.setText(R.id.tv_content, item.getMessage());
        helper.setText(R.id.tv_my_video_title, "我的视频：【" + item.getVideoTitle() + "】");
        ImageLoader.getInstance().loadRoundedCorners(mContext, item.getCoverImg(), helper.getView(R.id.iv_my_video_cover));
        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.tv_official_label);
    }
}
