/*
 * Builds the outer gold-history list, one row per date. Each bind creates a nested RecyclerView
 * with a fresh GoldDetailAdapter and fills it with that date's entries. The row's layout position
 * then decides which timeline connector lines show and sets the nested adapter's selected flag.
 */
package com.yk.yikeshipin.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.MyGoldDetailDateBean;

public class GoldDetailDateAdapter extends BaseQuickAdapter<MyGoldDetailDateBean.ListBeanX, BaseViewHolder> {


    public GoldDetailDateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoldDetailDateBean.ListBeanX item) {

        RecyclerView mRecyclerView = helper.getView(R.id.rv_gold_detail);
        // A new layout manager and adapter are made on every bind, so a recycled row drops its
        // previous nested adapter instead of reusing it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the inner list moves with the outer one instead of taking
        // scroll gestures.
        mRecyclerView.setNestedScrollingEnabled(false);
        GoldDetailAdapter adapter = new GoldDetailAdapter(R.layout.item_my_gold_detail);
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(item.getList());

        // Example with 3 dates: position 0 hides the upper line, position 1 shows both lines, and
        // position 2 hides the lower line and clears the nested selected flag.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setVisible(R.id.vertical_line, false);
        } else {
            helper.setVisible(R.id.vertical_line, true);
        }

        if (position == getItemCount() - 1) {
            helper.setVisible(R.id.vertical_line_after, false);
            adapter.setSelected(false);
        } else {
            helper.setVisible(R.id.vertical_line_after, true);
            adapter.setSelected(true);

        }

        helper.setText(R.id.tv_date, item.getDate());


    }

}
