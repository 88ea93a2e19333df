/*
 * Shows a full-screen, dimmed sheet of options for one comment. show stores the comment id, lowers
 * the activity window alpha to 0.3 and places the sheet at the bottom, lifted by the height hidden
 * below the visible frame; onDismiss restores alpha to 1. The dislike row and the report icon both
 * pass the stored id to the listener given at construction and then close; cancel only closes.
 */
package com.yk.yikeshipin.view.comment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yk.yikeshipin.R;

public class CommentOptionPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private Activity activity;
    private View contentView;
    private OnOptionSelectedListener listener;
    private int commentId;

    public interface OnOptionSelectedListener {
        void onOptionSelected(int commentId);
    }

    public CommentOptionPopupWindow(Activity activity, OnOptionSelectedListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        initView(activity);
    }

    private void initView(Activity activity) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_comment_option, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full height, so the root covers the screen and the touch listener can catch taps above
        // the panel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.DrawerAnimation);
        setOnDismissListener(this);

        // Every touch on the root view is consumed. A release above the top of the option panel
        // closes the sheet.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Climbs to the root's direct child that holds the dislike row, so its top is in
                // the root's coordinates, the same ones event.getY uses; e.g. with top 1500, a
                // release at y 800 closes the sheet.
                View panel = contentView.findViewById(R.id.tv_dislike);
                while (panel.getParent() != contentView) panel = (View) panel.getParent();
                int height = panel.getTop();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y < height){
                        dismiss();
                    }
                }
                return true;
            }
        });
        TextView dislikeText = contentView.findViewById(R.id.tv_dislike);
        dislikeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the sheet stays open.
                if(listener == null) return;
                listener.onOptionSelected(commentId);
                dismiss();
            }
        });
        ImageView reportImage = contentView.findViewById(R.id.iv_report);
        // Sends the same callback and id as dislike, so the listener cannot tell which one was
        // tapped.
        reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener == null) return;
                listener.onOptionSelected(commentId);
                dismiss();
            }
        });
        TextView cancelText = contentView.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(int commentId){
        if (activity == null) {
            return;
        }
        // Stored before showing so both option handlers report this comment.
        this.commentId = commentId;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = activity.getWindow().getDecorView().getHeight();
        int popHeight = statusBarHeight - rect.bottom;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0, popHeight);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
