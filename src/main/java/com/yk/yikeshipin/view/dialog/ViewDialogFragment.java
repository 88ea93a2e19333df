/*
 * Shows any layout as a frameless dialog fragment sized to its content. The caller passes a layout
 * resource and a callback that receives the inflated view for binding. The layout id survives
 * recreation through the saved state. The callback lives only in a field set by the two-argument
 * constructor, so after recreation the view is inflated without being passed to a callback.
 */
package com.yk.yikeshipin.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.yk.yikeshipin.R;

/**
 * 万能加载弹窗
 *
 */
public class ViewDialogFragment extends DialogFragment {

    private ChildViewCallback callback;
    /**
     * Set by the constructor, and read back from the saved state when the system recreates the
     * dialog.
     */
    private int layoutId = -1;

    /**
     * Used when the system recreates the fragment; layoutId is then read from the saved state in
     * onCreateView.
     */
    public ViewDialogFragment() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogCommon);
    }

    /**
     * @param layoutId 布局id
     */
    public ViewDialogFragment(int layoutId, ChildViewCallback callback) {
        this.callback = callback;
        this.layoutId = layoutId;
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogCommon);
    }

    public void showFragment(FragmentManager fragmentManager, String tag){
        show(fragmentManager,tag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // The window is sized to fit the inflated layout in both directions.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // On recreation the saved id replaces the field; on first creation the constructor's value
        // is used. Passing the container with attachToRoot false keeps the layout's root
        // parameters without attaching it twice.
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt("layoutId");
        }
        View inflaterView = inflater.inflate(layoutId, container, false);
        if(callback != null)
            callback.ChildView(inflaterView);
        return inflaterView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can inflate the same layout after recreation.
        outState.putInt("layoutId", layoutId);
    }

    public interface ChildViewCallback{
        void ChildView(View dialogView);
    }
}
