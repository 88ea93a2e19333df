/*
 * A bottom bar for editing a video list, with a select-all checkbox and a confirm button whose
 * events go to one listener. hide() and reset() change its visibility through EventBusHelper.
 */
package com.yk.yikeshipin.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.util.EventBusHelper;

public class EditVideoListBottomView extends FrameLayout {
    Context context;
    private CheckBox checkBox;

    public EditVideoListBottomView(Context context) {
        super(context);
        initView(context);
    }

    public EditVideoListBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public EditVideoListBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        typedArray.recycle();
    }

    public void hide() {
        EventBusHelper.hide(this);
    }

    public void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit_video_list_bottom, this, true);
        checkBox = view.findViewById(R.id.check_box);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no listener set, the checkbox and confirm events are dropped.
                if (listener != null) {
                    listener.onSelectAll(isChecked);
                }
            }
        });
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Unchecks the box and makes the bar visible again; it pairs with hide(). Call it before
     * reusing the bar.
     */
    public void reset() {
        // CompoundButton calls its listener only when the state changes, so if the box was checked
        // this also sends onSelectAll(false).
        checkBox.setChecked(false);
        EventBusHelper.show(this);
    }

    /**
     * Holds a single listener, and each setOnViewClickListener call replaces the previous one.
     */
    private BottomActionListener listener;

    public void setOnViewClickListener(BottomActionListener listener) {
        this.listener = listener;
    }

    /**
     * onSelectAll gets the new checkbox state, and onConfirm fires on each tap of the confirm
     * text.
     */
    public interface BottomActionListener {
        void onSelectAll(boolean selectAll);

        void onConfirm();
    }
}
