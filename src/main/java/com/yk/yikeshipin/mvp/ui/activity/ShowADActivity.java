/*
 * Shows a splash ad from one of two ad managers and closes itself when the ad is dismissed, fails,
 * times out or is skipped. initData picks the manager from the string returned by
 * UserSettings.pollSplashAd, and values other than the listed ones close the screen at once. The
 * GdtAdManager path depends on the permission result. On Android M and later, initView requests
 * permissions, and showAdWithSkip defers itself through adWithSkipWaiting until that request
 * completes. All exits go through finishSplash, which finishes the top entry of ActivityStack.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.StringConstants;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 展示广告
 */

public class ShowADActivity extends MBaseActivity  {

    @BindView(R.id.ll_ad)
    FrameLayout mLlAd;

    @BindView(R.id.skipView)
    TextView skip_view;
    @BindView(R.id.skipViewClick)
    TextView skip_view_click;

    /**
     * Starts true and is cleared when any single permission is denied, so one refusal out of three
     * skips the GdtAdManager ad.
     */
    private boolean permissionGranted = true;
    /**
     * Below Android M there is no runtime permission request, so the result counts as known from
     * the start.
     */
    private boolean permissionResolved = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    /**
     * Records that showAdWithSkip was called before the permission result arrived, so the
     * completion handler can call it again.
     */
    private boolean adWithSkipWaiting = false;

    @Override
    public void initData() {
        // An empty type falls back to the configured ad platform, "1" forces the TtAdManager ad,
        // and "2" or "3" force the GdtAdManager ad. Any other value closes the screen.
        String type=UserSettings.pollSplashAd(this);
        switch (type){
            case "":
                if(UserSettings.getAdPlatform(this).equals(StringConstants.ttAdPlatform)){
                    showSplashAd();
                }else{
                    showAdWithSkip();
                }
                break;
            case "1":
                showSplashAd();
                break;
            case "2":
            case "3":
                showAdWithSkip();
                break;
            default:
                finishSplash();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_show_ad;
    }


    @Override
    public void initView() {
        // Translucent status lets the ad container draw beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestPermissions();
        skip_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the countdown text closes the screen whatever state the ad is in.
                finishSplash();
            }
        });
    }
    private void showAdWithSkip() {
        // Called before permissions resolve, it only sets the waiting flag; the doOnComplete
        // handler re-enters once all results are in.
        if (!permissionResolved) {
            adWithSkipWaiting = true;
            return;
        }
        if (permissionGranted){
            // The clickable skip view is shown and handed to GdtAdManager along with the
            // container.
            skip_view_click.setVisibility(View.VISIBLE);
            GdtAdManager.getInstance().showSplashAd(this, mLlAd,skip_view_click,0, new GdtAdManager.SplashCallback() {
                @Override
                public void onAdDismissed() {
                   finishSplash();
                }

                @Override
                public void onSplashFailed() {
                   finishSplash();
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    skip_view.setVisibility(View.VISIBLE);
                    // The remaining time is rounded to whole seconds: 2400 ms gives 2.4f, shown as
                    // "2", and 2600 ms gives "3".
                    skip_view.setText(Math.round(millisUntilFinished / 1000f) + "");
                }
            });
        }else{
            finishSplash();
        }
    }
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestEach emits one Permission per name and then completes, so doOnComplete runs
            // only after all three results have reached accept.
            new RxPermissions(this)
                    .requestEach(Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            permissionResolved = true;
                            if (adWithSkipWaiting) {
                                showAdWithSkip();
                            }
                        }
                    })
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Only denials change the flag, so grants cannot undo an earlier
                            // denial.
                            if (!permission.granted) {//拒绝权限
                                permissionGranted = false;
                            }
                        }
                    });
        }
    }

    private void finishSplash() {
        // Several callbacks can fire for one ad, such as a skip followed by a timeout, and this
        // check stops a second finishTop once the screen is already finishing.
        if (isFinishing()){
            return;
        }
        ActivityStack.getInstance().finishTop();
    }
    private void showSplashAd() {
        // The ad area is the screen height minus 180 dp. If 180 dp converts to 540 px on a 1920 px
        // screen, the ad gets 1380 px.
        int height = ScreenUtil.getScreenHeight(this) - ScreenUtil.dpToPx(this, 180);
        int width = ScreenUtil.getScreenWidth(this);
        TtAdManager.getInstance().loadSplashAd(this, width, height, 1800, new TtAdManager.TtSplashCallback() {
            @Override
            public void onSplashError(int what, String msg) {
                finishSplash();
            }

            @Override
            public void onAdSkip() {
                finishSplash();
            }

            @Override
            public void onAdTimeOver() {
                finishSplash();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                View view = ad.getSplashView();
                // The ad can arrive after the screen has started finishing or lost its container,
                // and in that case the screen closes instead of showing it.
                if (view != null && mLlAd != null && !isFinishing()){
                    // Clearing first keeps exactly one ad view in the container.
                    mLlAd.removeAllViews();
                    mLlAd.addView(view);
                }else{
                    finishSplash();
                }
            }
        });
    }

}
