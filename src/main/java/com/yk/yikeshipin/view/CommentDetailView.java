package com.yk.yikeshipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.yk.yikeshipin.util.KeyboardUtils;

/**
 * Comment input panel, hidden until show(type, id) opens it for a target (a video or a comment to
 * reply to). Send hands that type and id back to the listener with the typed text.
 */
public class CommentDetailView extends CommentView {

    public interface OnSendClickListener {
        void onSend(String type, int id, String content);
    }

    private OnSendClickListener listener;
    private String type;
    private int id;

    public CommentDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText.setHint("留下你的精彩评论吧");
        setVisibility(GONE);
    }

    @Override
    void send(String content) {
        if (listener != null) {
            listener.onSend(type, id, content);
        }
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
        clearInput();
        setVisibility(GONE);
    }
}
