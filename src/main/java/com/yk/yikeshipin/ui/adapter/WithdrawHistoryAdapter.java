/*
 * Lists withdrawal records in a RecyclerView, each row showing the coin amount as a deduction, a
 * status label and a time. isNewDate and getDate let a caller find where the date changes between
 * neighbouring records, which only works when the list is ordered so that equal dates sit
 * together. setData swaps the whole list and redraws every row.
 */
package com.yk.yikeshipin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.MineWithDrawHistoryBean;

import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<WithdrawHistoryAdapter.WithdrawHistoryViewHolder> {

    // 数据集合，每个对象表示一次提现记录
    private List<MineWithDrawHistoryBean> withdrawals;

    // 构造函数，初始化列表
    private Context context ;
    public WithdrawHistoryAdapter(Context context,List<MineWithDrawHistoryBean> withdrawals) {
        this.context = context ;
        this.withdrawals = withdrawals;
    }

    public String getDate(int position){
       return withdrawals.get(position).getDate() ;
    }

    // 判断是否是日期头部
    public boolean isNewDate(int position) {
        // For dates [A, A, B], positions 0, 1 and 2 give true, false and true.
        if (position == 0) {
            // 第一个是日期头部
            return true;
        } else {
            // 如果当前项的日期不同于上一项的日期，则是日期头部
            return !withdrawals.get(position - 1).getDate().equals(withdrawals.get(position).getDate());
        }
    }


    @NonNull
    @Override
    public WithdrawHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdrawal, parent, false);
        return new WithdrawHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawHistoryViewHolder holder, int position) {
        // The coin amount is shown with a leading minus, e.g. 500 becomes "-500".
        holder.coinView.setText("-"+withdrawals.get(position).getCoinNumber());
        // Status 1 means in progress, 2 failed and 3 succeeded; other values set no text.
        if (withdrawals.get(position).getWithdrawalStatus() == 1){
            holder.statusView.setText("提现中");
        }else if (withdrawals.get(position).getWithdrawalStatus() == 2){
            holder.statusView.setText("提现失败");
        }else if (withdrawals.get(position).getWithdrawalStatus() == 3){
            holder.statusView.setText("提现成功");
        }
        holder.timeView.setText(withdrawals.get(position).getTime());

    }

    /**
     * The new list replaces the old reference rather than being merged, and notifyDataSetChanged
     * rebinds every row.
     */
    public void setData(List<MineWithDrawHistoryBean> list){
        withdrawals = list ;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return withdrawals == null ? 0 : withdrawals.size();
    }

    // ViewHolder类，保存布局中的视图组件
    class WithdrawHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView coinView;
        TextView timeView;
        TextView statusView;

        public WithdrawHistoryViewHolder(View itemView) {
            super(itemView);
            coinView = itemView.findViewById(R.id.coinView);
            timeView = itemView.findViewById(R.id.time);
            statusView = itemView.findViewById(R.id.statusView);
        }
    }
}
