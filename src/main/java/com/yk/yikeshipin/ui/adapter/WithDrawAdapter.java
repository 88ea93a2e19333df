/*
 * Shows withdrawal options as cards. An unusable option always gets the disabled background, even
 * at the selected position; otherwise the row at selectedPosition uses the selected background.
 * Options of type 1 also show a tag label.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.WithDrawConfigBean;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawConfigBean.ListBean, BaseViewHolder> {

    /**
     * Starts at 1999, so no row appears selected until setSelectedPosition is called, unless the
     * list reaches that many rows.
     */
    private int selectedPosition = 1999;

    public WithDrawAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithDrawConfigBean.ListBean item) {
        int position = helper.getLayoutPosition();
        // Unusable is checked first, so selecting an unusable row does not change its look.
        if(!item.isUsable()){
            helper.setBackgroundRes(R.id.iv_bg, R.drawable.common_reward_disable);
        } else if (selectedPosition == position) {
            helper.setBackgroundRes(R.id.iv_bg, R.drawable.common_reward_selected);
        } else {
            helper.setBackgroundRes(R.id.iv_bg, R.drawable.common_reward_unselected);
        }
        if(item.getType() == 1){
            helper.setVisible(R.id.tv_tag, true);
        }else {
            helper.setVisible(R.id.tv_tag, false);
        }
        // An rmbStr of "0.3" with 3000 coins shows "0.3元" and "售价3000金币".
        helper.setText(R.id.tv_price, item.getRmbStr() +"元");
        helper.setText(R.id.tv_goldNum, "售价"+ item.getCoinNumber()+"金币");
    }

    /**
     * Redraws all rows so the old selection returns to the unselected background.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
