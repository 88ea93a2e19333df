/*
 * Base for the app's activities. onCreate wraps the subclass layout inside the shared
 * activity_base shell, takes the presenter from an application-wide cache keyed by a per-instance
 * UUID, binds views, and then calls initView and initData. The UUID goes into the saved state and
 * is read back on recreation, so a presenter outlives configuration changes and leaves the cache
 * only when the activity is finishing. Subscriptions go to the presenter when there is one,
 * otherwise to the activity's own container, and onDestroy releases both. The title bar is
 * inflated lazily by setPageTitle.
 */
package com.yk.yikeshipin.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.NavigationBarHelper;
import com.yk.yikeshipin.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MBaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    /*绑定ButterKnife*/
    private Unbinder unbinder;

    private LinearLayout ll_back;
    private TextView tv_title_common;
    protected TextView mTv_right_text_base;
    ViewStub mBaseTitle;
    private boolean isInflated;
    protected P mPresenter;
    public static String GAME_STATE_KEY = "UUID";
    /**
     * Cache key for this activity's presenter. It is new on a fresh start and restored from the
     * Bundle after recreation.
     */
    private String mUUID;
    /*订阅管理*/
    private CompositeDisposable mCompositeDisposable;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The restored key lets a recreated activity reuse the presenter that its previous
        // instance left in the cache.
        if (savedInstanceState != null) {
            mUUID = savedInstanceState.getString(GAME_STATE_KEY);
        } else {
            mUUID = UUID.randomUUID().toString();
        }
        super.onCreate(savedInstanceState);

        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_base);

        //Activity被系统回收,再从最近任务列表中打开时会重新启动该Activity
        Intent intent = getIntent();
        if (!isTaskRoot() && intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            // Returning here skips presenter setup, view binding, initView and initData entirely.
            return;
        }
        //设置页面
        setBaseContentView(getLayoutResId());
        /*P层绑定*/
        if (createPresenter() != null) {
            // createPresenter is called again here, so it must be safe to call repeatedly. The
            // instance from the null check is discarded, and when the cache already holds one
            // (after recreation) the new one is not stored.
            if (MApplication.getPresenter(mUUID) == null) {
                MApplication.putPresenter(mUUID, createPresenter());
            }
            // The presenter is always read back from the cache, so a recreated activity gets its
            // earlier presenter attached to the new view.
            mPresenter = MApplication.getPresenter(mUUID);
            mPresenter.attchView(this);
        } else {
            // Without a presenter the activity keeps its own container. With one, this field stays
            // null and addSubscription returns without adding.
            mCompositeDisposable = new CompositeDisposable();
        }
        //                  透明底部导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            NavigationBarHelper.attach(findViewById(android.R.id.content), this);
        }
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(true).init();
        // Bound after setBaseContentView so views annotated in the subclass layout can be found.
        unbinder = ButterKnife.bind(this);
        mBaseTitle = findViewById(R.id.base_title);
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }

        PushAgent.getInstance(this).onAppStart();
        /*初始化View*/
        initView();
        /*初始化Data*/
        initData();
    }

    /*绑定布局*/
    public abstract int getLayoutResId();

    public abstract P createPresenter();

    protected boolean isRegisteredEventBus() {
        return false;
    }

    /**
     * base_title标题右边的文字点击事件
     */
    protected void onBaseTitleRightTextClick(String rightText) {
    }


    /*初始化View*/
    public abstract void initView();

    /*初始化Data*/
    public abstract void initData();

    public void addSubscription(Disposable subscription) {
        if (mCompositeDisposable == null) {
            return;
        }
        mCompositeDisposable.add(subscription);
    }

    /*布局绑定赋值*/
    public void setBaseContentView(int layoutResId) {
        // The layout is inflated without a parent and added to ll_base_content at match-parent
        // size. It is focusable in touch mode, so the content root itself can hold focus.
        View view = View.inflate(this, layoutResId, null);
        LinearLayout ll_content = findViewById(R.id.ll_base_content);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        ll_content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    }

    protected void receiveEvent(BaseEventBean baseEventBean) {
    }

    protected void receiveStickyEvent(BaseEventBean baseEventBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BaseEventBean baseEventBean) {
        // Null events are ignored. These handlers fire only if isRegisteredEventBus returned true
        // at onCreate, and they run on the main thread.
        if (baseEventBean != null) {
            receiveEvent(baseEventBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(BaseEventBean baseEventBean) {
        // Because this handler is sticky, an event posted before registration is delivered right
        // after the register call in onCreate.
        if (baseEventBean != null) {
            receiveStickyEvent(baseEventBean);
        }
    }

    public void setPageTitle(String title) {
        // A ViewStub can inflate only once, so repeat calls skip inflation, re-find the views and
        // reset the title.
        if (!isInflated) {
            mBaseTitle.inflate();
        }
        isInflated = true;
        tv_title_common = findViewById(R.id.tv_title_common);
        ll_back = findViewById(R.id.ll_back);
        LinearLayout ll_setting = findViewById(R.id.ll_title_right);
        // Placeholder listener; the two-argument overload replaces it with one that calls
        // onBaseTitleRightTextClick.
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through ActivityStack rather than calling finish() on this instance.
                ActivityStack.getInstance().finishTop();
            }
        });
        tv_title_common.setText(title);
    }

    public void setPageTitle(String title, final String rightText) {
        setPageTitle(title);
        // These views exist only after the inflation done by setPageTitle above. rightText is
        // final so the listener can pass it on.
        LinearLayout ll_title_right = findViewById(R.id.ll_title_right);
        TextView rightTextView = findViewById(R.id.tv_right_text_base);
        this.mTv_right_text_base = rightTextView;
        rightTextView.setText(rightText);
        ll_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBaseTitleRightTextClick(rightText);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back in onCreate, so the recreated activity finds its presenter in the cache.
        outState.putString(GAME_STATE_KEY, mUUID);
        super.onSaveInstanceState(outState);
    }

    @Override
    public Resources getResources() {
        // Each call resets the resources' configuration to defaults (font scale 1, among others),
        // so the system font-size setting does not rescale this activity's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        // On a configuration change isFinishing is false, so the presenter stays cached for the
        // instance restored with the same mUUID.
        if (isFinishing()) {
            MApplication.removePresenter(mUUID);
        }
        ActivityStack.getInstance().remove(this);
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        if (mPresenter != null) {
            // Clears the presenter's view reference and disposes its subscriptions. The presenter
            // object may still live in the cache.
            mPresenter.detachView();
        }
        this.mPresenter = null;
        super.onDestroy();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(MBaseActivity.this, message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            isShouldHideKeyboard(view, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 触摸点是否在当前获得焦点的EditText之外
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Uses strict bounds in window coordinates. For an EditText at left 100, top 200, 300 wide
        // and 80 high, a touch at (250, 240) is inside (false), while x = 100 exactly counts as
        // outside (true). A null or non-EditText focus gives false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {

                return true;
            }
        }
        return false;
    }

    public LinearLayout getBackButton() {
        // Null until setPageTitle has run.
        return ll_back;
    }
}
