/*
 * A DialogFragment that shows one message with a confirm button and an optional cancel button,
 * using the same message layout as the plain message dialog. The constructors and setShowCancel
 * only fill fields, and onCreateView reads those fields when it builds the views. They must
 * therefore be set before the fragment creates its view. Confirm either passes submitText to the
 * SubmitCallback or, with no callback, dismisses. onActivityCreated then makes the dialog
 * non-cancellable and sizes its window to the content.
 */
package com.yk.yikeshipin.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yk.yikeshipin.R;

public class TipDialogFragment extends DialogFragment{

    private SubmitCallback callback;
    private String title;
    private TextView messageView;
    private TextView cancelButton;
    private View divider;
    /**
     * False unless a constructor or setShowCancel sets it, so by default onCreateView hides the
     * cancel button and the bottom bar.
     */
    private boolean showCancel;
    /**
     * Passed unchanged to onSubmit. Only the constructor that takes a String submitText replaces
     * this initial value.
     */
    private String submitText = "";
    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * This form leaves callback and title null. Confirm then only dismisses, and the message view
     * is given a null title.
     */
    public TipDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }

    public TipDialogFragment(SubmitCallback callback, String title) {
        this.callback = callback;
        this.title = title;
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }

    public TipDialogFragment(SubmitCallback callback, String title, boolean showCancel) {
        this.callback = callback;
        this.title = title;
        this.showCancel = showCancel;
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }

    public TipDialogFragment(SubmitCallback callback, String title, String submitText) {
        this.callback = callback;
        this.title = title;
        this.submitText = submitText;
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_fragment);
    }

    /**
     * Thin wrapper over DialogFragment.show with the caller's tag.
     */
    public void showDialog(FragmentManager manager, String tag) {
        this.show(manager, tag);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside touches cannot close it; only the buttons or code can.
        setCancelable(false);

        Window window = getDialog().getWindow();

        // Runs after the view is attached to the dialog, so the window wraps the inflated layout
        // in both width and height.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflated against the container without attaching; the DialogFragment adds the returned
        // view to its dialog.
        View contentView = inflater.inflate(R.layout.dialog_message, container, false);
        messageView = contentView.findViewById(R.id.tv_message);
        cancelButton = contentView.findViewById(R.id.tv_left_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        TextView confirmButton = contentView.findViewById(R.id.tv_right_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback, confirm hands over submitText and leaves the dialog open, so
                // closing is up to the callback.
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onSubmit(submitText);
                }

            }
        });
        messageView.setText(title);
        // The field named divider holds the whole bottom bar view. It is hidden together with the
        // cancel button, and nothing here makes them visible again, so changing showCancel after
        // this runs has no effect on the view.
        divider = contentView.findViewById(R.id.ll_bottom_bar);
        if (!showCancel) {
            divider.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }


        return contentView;
    }

    public interface SubmitCallback {
        void onSubmit(String point);
    }
}
