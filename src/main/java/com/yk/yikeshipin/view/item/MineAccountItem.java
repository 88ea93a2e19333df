package com.yk.yikeshipin.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yk.yikeshipin.R;

/**
 * A settings row showing an icon and a title, both read from XML attributes when the view is
 * inflated from a layout.
 */
public class MineAccountItem extends FrameLayout {
    Context context;
    TextView titleView;
    ImageView iconView;

    String title;
    int iconResId;

    public MineAccountItem(Context context) {
        // This constructor skips readAttributes, so title stays null and iconResId stays 0, and
        // the default icon is not applied.
        super(context);
        initView(context);
    }

    public MineAccountItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public MineAccountItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Reads index 0 as the title and index 1 as the icon resource, falling back to
        // ic_mine_item when no icon is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        title = typedArray.getString(0);
        iconResId = typedArray.getResourceId(1, R.drawable.ic_mine_item);
        typedArray.recycle();
    }

    /**
     * Runs after readAttributes in the attribute constructors, so the values it applies are
     * already read.
     */
    public void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_mine_account_item, this, true);
        iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(iconResId);
        titleView = view.findViewById(R.id.tv_item);
        titleView.setText(title);
    }
}
