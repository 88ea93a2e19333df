/*
 * Hides or shows the soft keyboard through InputMethodManager.
 */
package com.yk.yikeshipin.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity){
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = activity.getCurrentFocus();
        // Hiding needs the window token of the focused view; with no focused view nothing happens.
        if (focusView == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    public static void showKeyboard(final EditText editText) {
        // Making the field focusable in touch mode lets requestFocus succeed on touch devices.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus and show run 200 ms later on the view's queue rather than at once; requestFocus
        // comes first because showSoftInput acts only on the view that has focus.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(null != inputManager) {
                    editText.requestFocus();
                    inputManager.showSoftInput(editText, 0);
                }
            }
        }, 200);
    }


}
