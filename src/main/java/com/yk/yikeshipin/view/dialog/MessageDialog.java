/*
 * Wraps a platform Dialog that shows a message with a cancel button and a confirm button, all
 * built once in the constructor from one inflated layout. Callers set the text with setMessage,
 * may hide the button row with setButtonsVisible, then call show. Both show and dismiss check
 * isShowing first, so repeated calls do nothing extra. The stored ConfirmCallback is read both
 * when confirm is tapped and whenever the dialog is dismissed.
 */
package com.yk.yikeshipin.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yk.yikeshipin.R;

public class MessageDialog {
    private Activity activity;
    private final Dialog dialog;
    private ConfirmCallback callback;
    private final TextView messageView;
    private final View bottomBar;
    private final TextView cancelButton;

    public MessageDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        // Every dismissal, including the one from the cancel button, calls onConfirm when a
        // callback is set, so the callback runs on cancel as well as on confirm.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_message, null);
        dialog.setContentView(contentView);
        messageView = contentView.findViewById(R.id.tv_message);
        cancelButton = contentView.findViewById(R.id.tv_left_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dismiss(), so the dismiss listener above runs for this button too.
                dismiss();

            }
        });
        TextView confirmButton = contentView.findViewById(R.id.tv_right_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, confirm only closes the dialog. With one, it calls onConfirm
                // and leaves the dialog open, and a later dismissal calls onConfirm again through
                // the dismiss listener.
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onConfirm();
                }

            }
        });
        bottomBar = contentView.findViewById(R.id.ll_bottom_bar);
    }

    public void dismiss() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }


    }

    public void setMessage(String message) {
        messageView.setText(message);
    }


    /**
     * Changes only the bar view and the cancel button, always together; the confirm button's own
     * visibility is not set here.
     */
    public void setButtonsVisible(boolean show) {

        if (!show) {

            bottomBar.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog.show();

    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
