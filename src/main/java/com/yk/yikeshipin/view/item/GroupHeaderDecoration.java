/*
 * Draws date group headers for a list whose adapter is a WithdrawHistoryAdapter, and does nothing
 * for any other adapter. getItemOffsets leaves a header-high gap above each item that starts a new
 * date and a 1 px gap above the others. onDraw fills those gaps with a coloured bar showing the
 * date or with a gray divider. onDrawOver paints a sticky header for the first visible item and
 * slides it upward as the next date's item arrives, which needs a LinearLayoutManager.
 */
package com.yk.yikeshipin.view.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.ui.adapter.WithdrawHistoryAdapter;

public class GroupHeaderDecoration extends RecyclerView.ItemDecoration {
    private int headerHeight;
    private int textPaddingLeft;
    private Paint headerPaint;
    private Paint textPaint;
    private Paint dividerPaint;
    private Rect textBounds;

    public GroupHeaderDecoration(Context context) {
        // 设置标题栏高度和内边距
        headerHeight = dpToPx(context, 42);
        textPaddingLeft = dpToPx(context, 20);

        // 初始化文本边界矩形
        textBounds = new Rect();

        // 初始化画笔
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(context.getResources().getColor(R.color.mine_blue));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setTextSize(dpToPx(context, 12));
        textPaint.setColor(context.getResources().getColor(R.color.white));

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.GRAY);
    }

    /**
     * Rounds to the nearest pixel; for example 42 dp at density 2.75 gives 115.5 + 0.5, which
     * truncates to 116.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof WithdrawHistoryAdapter)) {
            return;
        }
        WithdrawHistoryAdapter adapter = (WithdrawHistoryAdapter) (parent.getAdapter());
        int position = parent.getChildLayoutPosition(view);
        if (adapter.isNewDate(position)) {
            outRect.top = headerHeight;
        } else {
            // This 1 px gap is where onDraw paints the gray divider.
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof WithdrawHistoryAdapter)) {
            return;
        }
        WithdrawHistoryAdapter adapter = (WithdrawHistoryAdapter) (parent.getAdapter());

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildLayoutPosition(child);
            boolean isNewDate = adapter.isNewDate(position);

            // Headers and dividers span the list width inside its horizontal padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // The baseline is the header top plus half the header height plus half the text
            // height, which centres the text; with a 126 px header and 30 px text it sits 78 px
            // below the header top.
            if (isNewDate) {
                // 绘制标题栏背景
                c.drawRect(left, child.getTop() - headerHeight, right, child.getTop(), headerPaint);
                // 计算文本高度
                textPaint.getTextBounds(adapter.getDate(position), 0, adapter.getDate(position).length(), textBounds);
                // 绘制文本
                c.drawText(adapter.getDate(position), left + textPaddingLeft, child.getTop() - headerHeight + headerHeight / 2 + textBounds.height() / 2, textPaint);
            } else {
                // 绘制分隔线
                c.drawRect(left, child.getTop() - 1, right, child.getTop(), dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // 检查适配器类型是否为WithdrawHistoryAdapter
        if (!(parent.getAdapter() instanceof WithdrawHistoryAdapter)) {
            // 如果不是，直接返回，不进行绘制
            return;
        }

        WithdrawHistoryAdapter adapter = (WithdrawHistoryAdapter) parent.getAdapter();
        // 如果适配器中的项目数量小于等于1，则不绘制标题栏
        if (adapter.getItemCount() <= 1) {
            return;
        }

        // 获取第一个可见项的位置
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // 获取第一个可见项的视图
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(pos);
        // No holder means the first visible position has no laid-out view, so nothing is drawn.
        if (holder == null) {
            return;
        }
        View child = holder.itemView;
        // 检查下一个项目是否是新的日期
        boolean isNewDate = adapter.isNewDate(pos + 1);
        // 获取内边距和内容区域的边界
        int top = parent.getPaddingTop();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Example: with a 126 px header and the first item's bottom at 80, bottom becomes 80 and
        // the text moves up 46 px, so the next group's header pushes this one off the top.
        if (isNewDate) {
            // 如果下一个项目是新的日期，计算标题栏的绘制位置
            int bottom = Math.min(headerHeight, child.getBottom());
            c.drawRect(left, top + child.getTop() - headerHeight, right, top + bottom, headerPaint);

            // 计算文本的边界，并绘制文本
            textPaint.getTextBounds(adapter.getDate(pos), 0, adapter.getDate(pos).length(), textBounds);
            c.drawText(adapter.getDate(pos), left + textPaddingLeft, top + headerHeight / 2 + textBounds.height() / 2 - (headerHeight - bottom), textPaint);
        } else {
            // 如果下一个项目不是新的日期，绘制固定高度的标题栏
            c.drawRect(left, top, right, top + headerHeight, headerPaint);
            // 计算文本的边界，并绘制文本
            textPaint.getTextBounds(adapter.getDate(pos), 0, adapter.getDate(pos).length(), textBounds);
            c.drawText(adapter.getDate(pos), left + textPaddingLeft, top + headerHeight / 2 + textBounds.height() / 2, textPaint);
        }
        // 保存当前的画布状态
        c.save();
    }
}
