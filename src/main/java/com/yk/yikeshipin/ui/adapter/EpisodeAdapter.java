/*
 * Shows episode numbers and colors one of them, at the position set through setSelectedPosition,
 * in the primary color; all others use the grey color.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.VideoDetailBean;

public class EpisodeAdapter extends BaseQuickAdapter<VideoDetailBean.EpisodeListBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until a different position is set.
     */
    private int selectedPosition = 0;

    public EpisodeAdapter(int layout) {
        super(layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDetailBean.EpisodeListBean item) {
        // Compares against the holder's layout position, so any header rows the base class adds
        // would shift which item is highlighted.
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.common_primary));
        } else {
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.common_8c988b));
        }
        helper.setText(R.id.tv_number, String.valueOf(item.getEpisode()));

    }

    /**
     * Redraws every row, not just the two that changed, so the previous highlight is cleared as
     * well.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
