/*
 * Lets the user pick a nearby cast receiver found by the LelinkSourceSDK singleton. initView
 * registers browseListener, shows the loading dialog and starts browsing. Each browse result
 * dismisses the dialog and then either shows the empty text or gives the found list to the
 * adapter, also storing it in devices for click lookup. Refresh runs the browse again. Tapping a
 * row connects to that device, posts event code 6 and finishes this screen. onDestroy unregisters
 * the listener and stops browsing, and initData loads a help page into the web view.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.ui.adapter.DeviceListAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.view.LoadingDialog;
import com.yk.yikeshipin.view.LollipopFixedWebView;

import java.util.List;

public class CastScreenActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerCastScreen)
    RecyclerView mRecyclerCastScreen;
    @BindView(R.id.mWebCastScreen)
    LollipopFixedWebView mWebCastScreen;
    @BindView(R.id.mTvRightTextBase)
    ImageView mTvRightTextBase;
    @BindView(R.id.mTvEmptyView)
    TextView mTvEmptyView;
    private DeviceListAdapter adapter;
    /**
     * This is null until the first non-empty browse result. After that it is the same list the
     * adapter shows, so a row position indexes it directly.
     */
    private List<LelinkServiceInfo> devices;
    private LoadingDialog loadingDialog;

    @OnClick({R.id.mIvBackBase, R.id.mTvRefresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBackBase:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.mTvRefresh:
                loadingDialog.showLoading();
                LelinkSourceSDK.getInstance().startBrowse();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cast_screen;
    }


    @Override
    public void initData() {
        mWebCastScreen.loadUrl("http://cdn.hpplay.com.cn/h5/app/helpGuide.html");
        // Loading the url in the same view and returning true keeps link taps inside this WebView
        // instead of handing them to another app.
        mWebCastScreen.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initView() {

        loadingDialog = new LoadingDialog(this);


        adapter = new DeviceListAdapter(R.layout.item_devices_lsit);
        mRecyclerCastScreen.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerCastScreen.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The listener is registered before browsing starts so that results from this first browse
        // reach it.
        LelinkSourceSDK.getInstance().setBrowseResultListener(browseListener);
        loadingDialog.showLoading();
        LelinkSourceSDK.getInstance().startBrowse();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        LelinkServiceInfo serviceInfo = devices.get(position);
        LelinkSourceSDK.getInstance().connect(serviceInfo);
        // The event is posted right after the connection is requested, without waiting for the
        // outcome of the connect.
        EventBusUtils.post(new BaseEventBean(6));
        ActivityStack.getInstance().finishTop();
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared before browsing stops, so no later browse result can touch this
        // activity's views after it is destroyed.
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
        LelinkSourceSDK.getInstance().stopBrowse();
        super.onDestroy();
    }

    // Shows the devices found by the cast SDK, or the empty view when none were found
    private IBrowseListener browseListener = new IBrowseListener() {
        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
            loadingDialog.dismissLoading();
            // An empty result leaves the earlier devices and adapter rows in place and only shows
            // the empty text.
            if (list == null || list.size() == 0) {
                mTvEmptyView.setVisibility(View.VISIBLE);
            } else {
                mTvEmptyView.setVisibility(View.GONE);
                devices = list;
                adapter.setNewData(devices);
            }
        }
    };


}
