/*
 * Shows a single-choice list of report reasons, with a checked checkbox on the row at
 * selectedPosition and a normal one on every other row.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.ReportReasonBean;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportReasonBean.ListBean, BaseViewHolder> {


    /**
     * Defaults to 0, so the first reason shows as chosen before the user taps anything; it is
     * compared with the layout position.
     */
    private int selectedPosition = 0;

    public ReportReasonAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportReasonBean.ListBean item) {

        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setImageDrawable(R.id.iv_cover_check, mContext.getResources().getDrawable(R.drawable.ic_default_theme_checkbox_checked));
        } else {
            helper.setImageDrawable(R.id.iv_cover_check, mContext.getResources().getDrawable(R.drawable.ic_default_theme_checkbox_normal));
        }
        helper.setText(R.id.report_reason, item.getTitle());
    }

    public void setSelectedPosition(int position) {
        // Every row is rebound so the old choice is redrawn unchecked as well as the new one
        // checked.
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
