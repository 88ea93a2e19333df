/*
 * Shows the publication themes fetched from the server and returns the one the user taps to the
 * calling screen. initData starts one request through the VideoApi kept in presenter. Its success
 * callback appends the received entries to themeList and hands that list to the adapter. A tap
 * marks the row in the adapter, puts the theme's name and id into a result Intent under
 * "theme_data" and "theme_Id", and closes the screen with RESULT_OK. The request carries an empty
 * parameter map.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.PublicationThemeBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.ui.adapter.PublicationThemeAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoosePublicationThemeActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerChooseTheme)
    RecyclerView mRecyclerChooseTheme;
    @BindView(R.id.smartRefreshTheme)
    SmartRefreshLayout mSmartRefreshTheme;
    private PublicationThemeAdapter adapter;
    private VideoApi presenter;
    /**
     * Index of the chosen row in themeList; it starts at 0 and is passed to the adapter during
     * setup, before any tap.
     */
    private int selectedPosition = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_choose_publication_theme;
    }

    @Override
    public BasePresenter createPresenter() {
        // No MVP presenter is used here; network calls go through the VideoApi instance stored in
        // the presenter field instead.
        return null;
    }

    @Override
    public void initData() {
        themeList = new ArrayList<>();
        loadThemes();
    }

    @Override
    public void initView() {
        setPageTitle("选择投稿频道");
        adapter = new PublicationThemeAdapter(R.layout.item_publication_theme_layout);
        mRecyclerChooseTheme.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerChooseTheme.setAdapter(adapter);
        adapter.setSelectedPosition(selectedPosition);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh is off and no load listener is set, so in this class loadThemes runs
        // only from initData.
        mSmartRefreshTheme.setEnableRefresh(false);
        mSmartRefreshTheme.setEnableAutoLoadMore(true);
        mSmartRefreshTheme.setEnableOverScrollDrag(true);

        //设置FooterView
        View view = LayoutInflater.from(this).inflate(R.layout.layout_land_text, null);
        adapter.addFooterView(view);

        presenter = new VideoApi();
    }

    private void loadThemes() {
        HashMap<String, Object> params = new HashMap<>();
        presenter.fetchPublicationThemes(params, new BaseObserver<PublicationThemeBean>(this, new ResultCallback<PublicationThemeBean>() {
            @Override
            public void onSuccess(int code, PublicationThemeBean data, String msg) {
                // Entries are appended, and onItemClick reads themeList by adapter position, so
                // rows and list indexes match as long as the list is loaded once.
                themeList.addAll(data.getList());
                adapter.setNewData(themeList);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure themeList stays empty and only the server message is shown.
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Registers the request with the activity's subscriptions so it is disposed
                // together with them.
                addSubscription(disposable);
            }

        }));
    }

    /**
     * Theme entries in display order; null until initData runs and empty until the fetch succeeds,
     * which onItemClick checks before indexing.
     */
    private List<PublicationThemeBean.ListBean> themeList;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (themeList == null || themeList.size() == 0) return;
        selectedPosition = position;
        this.adapter.setSelectedPosition(position);
        Intent intent = new Intent();
        // The position indexes themeList directly: a tap on the third row sends the id and name of
        // themeList.get(2).
        int themeId = themeList.get(selectedPosition).getId();
        intent.putExtra("theme_data", themeList.get(selectedPosition).getName());
        intent.putExtra("theme_Id", themeId);
        // The caller receives both the display name and the numeric id through its activity
        // result.
        setResult(RESULT_OK, intent);
        finish();
    }


}
