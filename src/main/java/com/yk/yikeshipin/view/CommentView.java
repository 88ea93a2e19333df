package com.yk.yikeshipin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yk.yikeshipin.util.ScreenUtil;

/**
 * Reply bar: a text field and a send button. A tap on send hands the typed text (if any) to the
 * listener.
 */
public class CommentView extends LinearLayout {

    public interface OnSendCommentClickListener {
        void onSend(String text);
    }

    final EditText editText;
    private OnSendCommentClickListener listener;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtil.dpToPx(context, 10);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(Color.WHITE);
        editText = new EditText(context);
        editText.setHint("说点什么吧...");
        editText.setTextSize(14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(15);
        send.setPadding(padding, padding, 0, padding);
        send.setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (!text.isEmpty()) {
                send(text);
            }
        });
        addView(send);
    }

    /** Hands non-empty typed text to the listener. */
    void send(String text) {
        if (listener != null) {
            listener.onSend(text);
        }
    }

    public void setOnSendCommentClick(OnSendCommentClickListener listener) {
        this.listener = listener;
    }

    /** Empties the field and closes the keyboard after a reply went out. */
    public void clearInput() {
        editText.setText("");
        editText.clearFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
