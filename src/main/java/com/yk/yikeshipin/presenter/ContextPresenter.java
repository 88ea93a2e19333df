/*
 * Keeps the Context handed to it at construction for a presenter attached to the base view type;
 * it sends no requests of its own.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IBaseView;

public class ContextPresenter extends BasePresenter<IBaseView> {
    private Context context;

    public ContextPresenter(Context context) {
        this.context = context;
    }
}
