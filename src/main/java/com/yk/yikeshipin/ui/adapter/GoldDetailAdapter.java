/*
 * Renders the coin entries for one day of the gold history. Each row shows the coin gain, with its
 * "+N" part in the primary color, then the task label and the time string. A single selected flag,
 * set by the parent date adapter, toggles the round_corner view on every row.
 */
package com.yk.yikeshipin.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.MyGoldDetailDateBean;
import com.yk.yikeshipin.util.StringUtils;

public class GoldDetailAdapter extends BaseQuickAdapter<MyGoldDetailDateBean.ListBeanX.ListBean, BaseViewHolder> {


    public GoldDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * One flag for all rows of this adapter, not per item; it is read at bind time and setSelected
     * does not refresh, so only rows bound afterwards pick up a change.
     */
    boolean selected;

    @Override
    protected void convert(BaseViewHolder helper, MyGoldDetailDateBean.ListBeanX.ListBean item) {

        helper.setVisible(R.id.round_corner, selected);
        String descriptionStr = "+" + item.getCoinNumber() + " 金币";
        TextView mGoldCount = helper.getView(R.id.tv_gold_number);
        // The highlighted text is the prefix of descriptionStr, e.g. a coin number of 20 gives
        // "+20 金币" with "+20" colored.
        StringUtils.highlightTextWithColor(mContext, mGoldCount, descriptionStr, "+" + item.getCoinNumber(), mContext.getResources().getColor(R.color.colorPrimary));

        helper.setText(R.id.task_title, item.getTaskLabel());
        helper.setText(R.id.tv_duration, item.getTimeStr());

    }

    public void setSelected(boolean s) {
        selected = s;
    }
}
