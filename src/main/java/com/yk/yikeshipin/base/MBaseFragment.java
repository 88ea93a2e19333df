/*
 * Base for the app's fragments, mirroring the activity base. onCreateView inflates the layout,
 * takes the presenter from the application cache under a per-instance UUID, binds views and
 * registers for events, and onViewCreated then runs initView and initData. onDestroyView undoes
 * each of these, keeping the presenter cached only when state has been saved. onSaveInstanceState
 * stores the UUID and the hidden flag that onCreate restores.
 */
package com.yk.yikeshipin.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.yk.yikeshipin.MApplication;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: fragment的基类，所有fragment都继承这个类，里面写通用的fragment操作
 */
//注意：如果使用kotlin创建fragment，fragment必须要public类和public的无参构造函数（至少也需要有一个默认构造函数），不能使用构造函数带参数的写法
public abstract class MBaseFragment<P extends IPresenter> extends Fragment implements IBaseView {
    protected FragmentActivity activity;
    protected Context context;
    private View parentView;
    protected P mPresenter;
    private CompositeDisposable mCompositeDisposable;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    public static String GAME_STATE_KEY_FRAGMENT = "UUIDF";
    /**
     * Presenter cache key, set in onCreate. onCreate runs once per fragment instance, while
     * onCreateView can run many times.
     */
    private String mUUID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mUUID = savedInstanceState.getString(GAME_STATE_KEY_FRAGMENT);
            // Re-applies the saved hidden flag in its own transaction, so a restored fragment
            // comes back hidden or shown as it was.
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentManager mFragmentManager = getFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            if (isSupportHidden) {
                mFragmentTransaction.hide(this);
            } else {
                mFragmentTransaction.show(this);
            }
            mFragmentTransaction.commit();
        } else {
            mUUID = UUID.randomUUID().toString();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // createPresenter may run twice per view creation, so it must be repeatable. A presenter
        // already cached for mUUID wins over a new one.
        if (this.createPresenter() != null) {
            if (MApplication.getPresenter(mUUID) == null) {
                MApplication.putPresenter(mUUID, createPresenter());
            }
            mPresenter = MApplication.getPresenter(mUUID);
            mPresenter.attchView(this);
        } else {
            // A new container is made for each view when there is no presenter; onDestroyView
            // disposes it.
            mCompositeDisposable = new CompositeDisposable();
        }
        ButterKnife.bind(this, parentView);
        // Registration follows the view and pairs with the unregister in onDestroyView, so events
        // arrive only while the view exists.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        activity = getActivity();
        return parentView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    public void addSubscription(Disposable subscription) {
        if (mCompositeDisposable == null) {
            return;
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void onDestroyView() {
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        // When the view is torn down for a back-stack change rather than a state save,
        // removePresenter is called for mUUID. The next onCreateView, with the same key, then
        // finds no cached presenter and stores a fresh one.
        if (!isStateSaved()) {
            MApplication.removePresenter(mUUID);
        }

        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }

        if (mPresenter != null) {
            // Drops the presenter's view reference and disposes its subscriptions.
            mPresenter.detachView();

        }
        this.mPresenter = null;
        super.onDestroyView();
    }

    /*获得resource*/
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Returns BasePresenter rather than P; mPresenter is assigned from the cache lookup, not from
     * this return value.
     */
    public abstract BasePresenter createPresenter();

    /*初始化View*/
    public abstract void initView(@NonNull View parentView);

    /*初始化Data*/
    public abstract void initData();

    @Override
    public void showToast(String message) {
        // Uses the app-level toast, so it needs no context from this fragment.
        ToastUtils.showAppToast(message);
    }

    protected boolean isRegisteredEventBus() {
        return false;
    }

    protected void receiveEvent(BaseEventBean baseEventBean) {
    }

    protected void receiveStickyEvent(BaseEventBean baseEventBean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BaseEventBean baseEventBean) {
        if (baseEventBean != null) {
            receiveEvent(baseEventBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(BaseEventBean baseEventBean) {
        if (baseEventBean != null) {
            receiveStickyEvent(baseEventBean);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only activity is cleared; context keeps the reference set in onAttach.
        this.activity = null;
    }

    /**
     * fragment在被系统回收时，fragment的成员变量也将会被系统回收为默认值，
     * 但是会在Fragment#onCreate()方法和Fragment#onCreateView()方法之间通过Bundle恢复到原先的值，其他的成员变量需要声明的时候直接赋值即可。
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both values are read back in onCreate, which runs before onCreateView, so the presenter
        // lookup sees the restored key.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        outState.putString(GAME_STATE_KEY_FRAGMENT, mUUID);
        super.onSaveInstanceState(outState);
    }

}
