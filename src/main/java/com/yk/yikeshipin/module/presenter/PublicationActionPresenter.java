package com.yk.yikeshipin.module.presenter;

import android.content.Context;

import com.yk.yikeshipin.presenter.PublishVideoPresenter;

/**
 * The publish screen's presenter under the name that screen uses; the work is PublishVideoPresenter's.
 */
public class PublicationActionPresenter extends PublishVideoPresenter {

    public PublicationActionPresenter(Context context) {
        super(context);
    }
}
