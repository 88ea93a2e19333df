package com.yk.yikeshipin.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text folded to three lines with a "展开" link; expanded, it ends with a "收起" link.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;
    private static final String EXPAND = "...展开";
    private static final String COLLAPSE = " 收起";

    private CharSequence fullText;
    private boolean expanded;
    private boolean folding;
    private int foldedWidth;

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!folding) {
            fullText = text;
            foldedWidth = 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (fullText != null && width > 0 && width != foldedWidth) {
            foldedWidth = width;
            fold(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fold(int width) {
        Layout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        SpannableStringBuilder text;
        if (layout.getLineCount() <= FOLD_LINES) {
            text = new SpannableStringBuilder(fullText);
        } else if (expanded) {
            text = new SpannableStringBuilder(fullText).append(link(COLLAPSE));
        } else {
            int end = Math.max(0, layout.getLineEnd(FOLD_LINES - 1) - EXPAND.length() - 1);
            text = new SpannableStringBuilder(fullText, 0, end).append(link(EXPAND));
        }
        folding = true;
        setText(text);
        folding = false;
    }

    private CharSequence link(String label) {
        SpannableStringBuilder link = new SpannableStringBuilder(label);
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                foldedWidth = 0;
                requestLayout();
            }
        }, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }
}
