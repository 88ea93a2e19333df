/*
 * Hosts a full-screen small-video fragment and hides its start-up behind a loading dialog and a
 * cover image. initView builds the dialog and reads the intent extras. initData shows the dialog,
 * adds a NewFullScreenSmallVideoDetailFragment built from those extras to view_containr, and
 * registers this activity as its page-switch listener. When the fragment reports a page switch,
 * the cover is hidden and the dialog is dismissed.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.NewFullScreenSmallVideoDetailFragment;
import com.yk.yikeshipin.view.LoadingDialog;

public class FuScreenSmallVideoActivity extends MBaseActivity implements NewFullScreenSmallVideoDetailFragment.PageSwitchListener{

    private LoadingDialog loadingDialog;
    private Bundle extras;
    @BindView(R.id.view_containr)
    FrameLayout mViewContainr;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fuscreensmallvideo;
    }

    @Override
    public void initData() {
        // Depends on initView having built loadingDialog and read extras; if it runs first, this
        // line throws on a null dialog.
        loadingDialog.show();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The whole intent extras bundle is passed through to the fragment.
        NewFullScreenSmallVideoDetailFragment fragment = NewFullScreenSmallVideoDetailFragment.newInstance(extras);
        fragment.setPageSwitchListener(this);
        transaction.add(R.id.view_containr, fragment);
        transaction.commit();
    }

    @Override
    public void initView() {
        loadingDialog=new LoadingDialog(this);
        loadingDialog.setLoadingText("加载中...");
        extras = getIntent().getExtras();
    }

    /**
     * There is no presenter; this screen only hosts the fragment.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @BindView(R.id.iv_image_cover)
    ImageView mIvImageCover;

    @Override
    public void onPageSwitch() {
        // The null checks let the callback arrive before setup or after the fields are cleared
        // without failing. The cover is hidden only while it is still visible.
        if (mIvImageCover != null && mIvImageCover.getVisibility() == View.VISIBLE) {
            mIvImageCover.setVisibility(View.GONE);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }


    }
}
