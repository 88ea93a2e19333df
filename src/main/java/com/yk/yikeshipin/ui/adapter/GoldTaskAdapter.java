/*
 * Binds each gold task row: a circular icon, the intro, the coin reward, the title with optional
 * progress, and a right-hand button. The button's text, background and clickability come from the
 * pair of task status and customer status. Two task IDs from IntCodes then override the button and
 * hide the reward amount. Button taps reach the host through the child-click listener only when a
 * clickable status branch ran.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.GoldTaskListBean;
import com.yk.yikeshipin.image.ImageLoader;

public class GoldTaskAdapter extends BaseQuickAdapter<GoldTaskListBean.ListBean, BaseViewHolder> {


    public GoldTaskAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldTaskListBean.ListBean item) {

        ImageLoader.getInstance().loadCircle(mContext, item.getImg(), helper.getView(R.id.iv_task_icon));
        helper.setText(R.id.tv_description, item.getIntro());
        helper.setText(R.id.tv_amount, "+" + item.getCoinCount());

        TextView tvRight = helper.getView(R.id.tv_go_finish);
        TextView tvAmount = helper.getView(R.id.tv_amount);

        // Statuses 0 and 1 each give a clickable button. Status 2 needs customerStatus 1 for a
        // clickable button, or customerStatus 2 for the filled "完成" state with no click listener
        // added.
        int status = item.getTaskStatus();
        int customerStatus = item.getCustomerTaskStatus();
        // These are separate ifs, not else-if. A status and customerStatus pair matching none of
        // them leaves the button blank, as the layout inflates it.
        tvRight.setText("");
        tvRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_btn));
        if (status == 0) {
            tvRight.setText("去完成>");
            helper.addOnClickListener(R.id.tv_go_finish);
            tvRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_btn));
        }
        if (status == 1) {
            tvRight.setText("去领取>");
            helper.addOnClickListener(R.id.tv_go_finish);
            tvRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_btn));

        }
        if (status == 2 && customerStatus == 1) {
            tvRight.setText("去完成>");
            helper.addOnClickListener(R.id.tv_go_finish);
            tvRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_btn));

        }
        if (status == 2 && customerStatus == 2) {
            tvRight.setText("完成");
            tvRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_btn_full));
        }

        // This runs after the status checks, so for these two IDs the text and background always
        // end as set here. Clickability stays whatever the status branches added.
        if (item.getID() == IntCodes.typeEighteen || item.getID() == IntCodes.typeNineteen) {
            tvAmount.setVisibility(View.GONE);
            tvRight.setText("赚现金>");
            tvRight.setBackground(mContext.getResources().getDrawable(R.drawable.bg_round_btn));
        } else {
            tvAmount.setVisibility(View.VISIBLE);
        }

         // A max time of 0 or 1 shows the bare title; otherwise progress is appended, e.g. finish
         // count 2 and max time 5 gives "Title(2/5)".
         if (item.getMaxTime() == 1 || item.getMaxTime() == 0) {
            helper.setText(R.id.tv_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_title, item.getTitle() + "(" + item.getFinishCount() + "/" + item.getMaxTime() + ")");
        }
    }


}
