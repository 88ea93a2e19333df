/*
 * Draws the daily sign-in strip, one cell per day, from each entry's flags. The checks run in a
 * fixed order: can sign, then can double, then already signed, and otherwise a day not yet
 * reached. Each branch sets the description badge, the coin view's text and background, and the
 * day caption. The coin view is registered as a child click target in every state.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.SignDayListBean;

public class SignDayAdapter extends BaseQuickAdapter<SignDayListBean, BaseViewHolder> {



    public SignDayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignDayListBean item) {
        int position = helper.getLayoutPosition();

        TextView mGoldDescription = helper.getView(R.id.gold_description);
        TextView mGoldCount = helper.getView(R.id.gold_count);
        TextView day = helper.getView(R.id.tv_day);
        helper.addOnClickListener(R.id.gold_count);
        // Order matters: an entry with both canSign and canDouble true is drawn as signable,
        // because the else-if chain stops at the first true flag.
        if (item.isCanSign()) {
            mGoldDescription.setVisibility(View.INVISIBLE);

            mGoldCount.setText(item.getCoinNumber() + "");
            mGoldCount.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_signed_gold_corner_in));
            day.setText("待签");
        } else if (item.isCanDouble()) {

            // The doubling state shows the reward as a badge over an empty coin image, e.g. a coin
            // number of 30 shows "+30".
            mGoldDescription.setVisibility(View.VISIBLE);
            // Each branch that shows the badge sets its own text size (11 here, 7 for the mystery
            // badge), since a recycled cell keeps the size from its last bind.
            mGoldDescription.setTextSize(11);
            mGoldDescription.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_signed_extra_corner));
            mGoldDescription.setText("+" + item.getCoinNumber());
            mGoldCount.setText("");
            mGoldCount.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_signed));
            day.setText("可翻倍");

        } else if (item.isStatus()) {
            // A signed day shows no badge and no amount, only the plain streak image and a status
            // caption.
            mGoldDescription.setVisibility(View.INVISIBLE);
            mGoldCount.setText("");
            mGoldCount.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_normal));
            day.setText("已签");
        } else {

            // Position 6 is the seventh cell, so that day, if not yet reached, shows the mystery
            // badge and gift image in place of its coin count.
            if (position == 6) {
                mGoldDescription.setVisibility(View.VISIBLE);
                mGoldDescription.setText("神秘奖励");
                mGoldDescription.setTextSize(7);
                mGoldDescription.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_mystery_corner));
                mGoldCount.setText("");
                mGoldCount.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_gift));
            } else {
                mGoldDescription.setVisibility(View.INVISIBLE);
                mGoldCount.setText(item.getCoinNumber() + "");
                mGoldCount.setBackground(mContext.getResources().getDrawable(R.drawable.ic_streak_signed_gold_corner_in));

            }

            // The caption is 1-based, e.g. position 2 shows "3天"; only this branch numbers the
            // day, while the others show a status word.
            day.setText((position + 1) + "天");
        }

    }

}
