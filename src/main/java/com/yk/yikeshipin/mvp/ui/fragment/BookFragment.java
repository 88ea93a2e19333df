/*
 * Embeds a bookstore web widget in a fragment that has no presenter. initView builds the widget,
 * adds it to the bound frame container, disables its swipe touch handling and opens the store,
 * while initData does nothing.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.iBookStar.views.YmWebView;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;

public class BookFragment extends MBaseFragment {
    public static BookFragment newInstance(int id) {
        return new BookFragment();
    }

    @BindView(R.id.ll_book)
    FrameLayout mLlBook;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_book;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        YmWebView bookstoreWidget = new YmWebView(context);
        // mLlBook must already be bound at this point, because the widget is added as its child.
        mLlBook.addView(bookstoreWidget);
        bookstoreWidget.disableSwiperTouch();
        bookstoreWidget.openBookStore();
    }
}
