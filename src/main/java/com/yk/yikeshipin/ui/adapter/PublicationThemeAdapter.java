/*
 * A single-choice list of publication themes: every row shows a selection icon, and only the row
 * at selectedPosition uses the selected drawable.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.PublicationThemeBean;
import com.yk.yikeshipin.image.ImageLoader;

public class PublicationThemeAdapter extends BaseQuickAdapter<PublicationThemeBean.ListBean, BaseViewHolder> {
    /**
     * Left at Java's default of 0, so the first theme appears selected before any call to
     * setSelectedPosition.
     */
    private int selectedPosition ;

    public PublicationThemeAdapter(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicationThemeBean.ListBean item) {
        int position = helper.getLayoutPosition();
        ImageView checkIcon = helper.getView(R.id.iv_select);

        checkIcon.setVisibility(View.VISIBLE);


        // The choice is stored as a position, not an item, so it points at a different theme if
        // the list is reordered or replaced.
        if (selectedPosition == position) {
            checkIcon.setBackground(mContext.getDrawable(R.drawable.mine_delete_video));
        } else {
            checkIcon.setBackground(mContext.getDrawable(R.drawable.mine_no_delete_video));
        }

        ImageLoader.getInstance().loadCircle(mContext, item.getImageUrl() , helper.getView(R.id.iv_theme));
        helper.setText(R.id.tv_name, item.getName());
    }


    /**
     * Redraws all rows so the previously selected row returns to the unselected icon.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
