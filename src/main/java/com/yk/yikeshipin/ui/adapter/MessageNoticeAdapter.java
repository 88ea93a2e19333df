/*
 * Binds each notice message to a row with its title, body, creation time and circular avatar. It
 * reuses the interaction message bean and registers layout_notice as the only child click target.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.MessageInteractiveBean;
import com.yk.yikeshipin.image.ImageLoader;

public class MessageNoticeAdapter extends BaseQuickAdapter<MessageInteractiveBean.ListBean, BaseViewHolder> {

    public MessageNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInteractiveBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_description, item.getMessage());
        helper.setText(R.id.tv_duration, item.getCreatedAt());

        ImageLoader.getInstance().loadCircle(mContext, item.getHeaderImg(), helper.getView(R.id.iv_avatar));
        // Taps on layout_notice reach the host's item-child-click listener, which gets this view
        // id to tell the target apart.
        helper.addOnClickListener(R.id.layout_notice);

    }

}
