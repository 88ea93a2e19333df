package com.yk.yikeshipin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yk.yikeshipin.util.KeyboardUtils;
import com.yk.yikeshipin.util.ScreenUtil;

/**
 * Comment input panel, hidden until show(type, id) opens it for a target (a video or a comment to
 * reply to). Send hands that type and id back to the listener with the typed text.
 */
public class CommentDetailView extends LinearLayout {

    public interface OnSendClickListener {
        void onSend(String type, int id, String content);
    }

    private final EditText editText;
    private OnSendClickListener listener;
    private String type;
    private int id;

    public CommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = ScreenUtil.dpToPx(context, 10);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(Color.WHITE);
        editText = new EditText(context);
        editText.setHint("留下你的精彩评论吧");
        editText.setTextSize(14);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextSize(15);
        send.setPadding(padding, padding, 0, padding);
        send.setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            if (listener != null && !content.isEmpty()) {
                listener.onSend(type, id, content);
            }
        });
        addView(send);
        setVisibility(GONE);
    }

    public EditText getEditTextView() {
        return editText;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    /** Opens the panel with the keyboard for a new comment on type/id. */
    public void show(String type, int id) {
        this.type = type;
        this.id = id;
        setVisibility(VISIBLE);
        KeyboardUtils.showKeyboard(editText);
    }

    /** Empties the field, closes the keyboard and hides the panel. */
    public void clearAndHide() {
        editText.setText("");
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
        setVisibility(GONE);
    }
}
