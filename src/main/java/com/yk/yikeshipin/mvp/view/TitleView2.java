package com.yk.yikeshipin.mvp.view;

/**
 * The phone-login view contract under the name its users know; it is VideoCoverView.
 */
public interface TitleView2 extends VideoCoverView {
}
