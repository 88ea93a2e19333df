/*
 * Shows the user's own videos, with an edit mode that reveals a selection icon on every row. Each
 * item stores its own check state through setCheck and isCheck, so a row shows the right state
 * after it is recycled. setAllChecked and setEditMode change state and then redraw the whole list.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.TimeUtils;

public class MineVideoAdapter extends BaseQuickAdapter<AboutMineListVideoListBean.ListBean, BaseViewHolder> {
    /**
     * When false, the selection icon is GONE on every row. It is toggled only through setEditMode.
     */
    boolean editMode = false;

    public MineVideoAdapter(@LayoutRes int layoutId ) {
        super(layoutId);
    }


    /**
     * Marks every loaded item and redraws; with an empty list it only triggers a redraw.
     */
    public void setAllChecked(boolean checked) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setCheck(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AboutMineListVideoListBean.ListBean item) {
        int position = helper.getLayoutPosition();
        ImageView checkIcon = helper.getView(R.id.iv_select);

        if (editMode) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.GONE);
        }

        // The icon's background follows the item's check state even while the icon is hidden, so
        // entering edit mode shows states that were set earlier.
        if (item.isCheck()) {
            checkIcon.setBackground(mContext.getDrawable(R.drawable.mine_delete_video));
        } else {
            checkIcon.setBackground(mContext.getDrawable(R.drawable.mine_no_delete_video));
        }

        helper.addOnClickListener(R.id.tv_label);
        ImageLoader.getInstance().loadRoundedCorners(mContext, item.getCoverImg() , helper.getView(R.id.iv_cover));
        // Video length is formatted by TimeUtils.formatDuration and shown in the tv_date view.
        helper.setText(R.id.tv_date, TimeUtils.formatDuration(item.getVideoTime()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_anthor, item.getCustomerNickname());
        // A category label of "comedy" shows as " / #comedy", placed after the author name.
        helper.setText(R.id.tv_video_type, " / #" + item.getCatLabel());
        helper.setText(R.id.tv_play_num, item.getPlayCount() + "次播放");
    }

    public void setEditMode(boolean editmode) {
        this.editMode = editmode;
        notifyDataSetChanged();
    }

}
