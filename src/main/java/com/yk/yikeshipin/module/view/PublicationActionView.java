package com.yk.yikeshipin.module.view;

import com.yk.yikeshipin.mvp.view.UploadView;

/**
 * The publish screen's view contract under the name that screen uses; it is UploadView.
 */
public interface PublicationActionView extends UploadView {
}
