/*
 * Binds each of the user's published videos: a rounded cover, title, duration, play and comment
 * counts, and an audit badge for status 1. Every row also has a selection control whose visibility
 * comes from one flag shared by all rows. setVisible changes that flag but does not refresh the
 * list.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.TimeUtils;

public class MyPublicationAdapter extends BaseQuickAdapter<MyPublicationBean.ListBean, BaseViewHolder> {


    public MyPublicationAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Starts true, so the selection control shows on each row until setVisible(false) is called
     * and the rows are bound again.
     */
    private   boolean visible=true;


    @Override
    protected void convert(BaseViewHolder helper, MyPublicationBean.ListBean item) {
        helper.addOnClickListener(R.id.selected);
        helper.setVisible(R.id.selected,visible);
        ImageLoader.getInstance().loadRoundedCorners(mContext, item.getCoverImg(), helper.getView(R.id.iv_cover));
        helper.setText(R.id.video_title, item.getTitle());
        helper.setText(R.id.tv_duration, TimeUtils.formatDuration(item.getVideoTime()));
        helper.setText(R.id.play_num, item.getPlayCount() + "播放");
        helper.setText(R.id.play_statue, item.getCommentNum() + "评论");

        // Status 1 shows audit_in; any other status calls setGone with false, which sets the badge
        // to GONE so it takes no space.
        if (item.getVideoStatus() == 1) {
            helper.setVisible(R.id.audit_in, true);
        } else {
            helper.setGone(R.id.audit_in, false);
        }
    }
    public   void setVisible(boolean v){
         visible=v;
    }


}
