package com.yk.yikeshipin.module.ui.adapter;

import android.content.Context;

import com.yk.yikeshipin.bean.MineWithDrawHistoryBean;
import com.yk.yikeshipin.ui.adapter.WithdrawHistoryAdapter;

import java.util.List;

/**
 * The withdraw history list under the name its screen uses; it is WithdrawHistoryAdapter, whose
 * date headers GroupHeaderDecoration draws.
 */
public class WithDrawHistoryAdapter extends WithdrawHistoryAdapter {

    public WithDrawHistoryAdapter(Context context, List<MineWithDrawHistoryBean> withdrawals) {
        super(context, withdrawals);
    }
}
