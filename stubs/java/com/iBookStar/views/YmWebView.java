package com.iBookStar.views;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the iBookStar book-store widget: a plain view that says it is the stand-in book store.
 */
public class YmWebView extends TextView {

    public YmWebView(Context context) {
        super(context);
    }

    /** The plain view has no pages to swipe, so there is no swipe to turn off. */
    public void disableSwiperTouch() {
    }

    public void openBookStore() {
        setText("iBookStar book store (stand-in)");
    }
}
