/*
 * Runs a search across two tabs at once, one listing videos and one listing users, for a query
 * typed into ed_search or picked from the history tags. initView builds the tab pager, the
 * keyboard and text listeners, and the VideoApi. initData then loads the search history into the
 * flow layout, so it needs initView to have run first. doSearch hands the query to both fragments
 * and shows the result area. When the video fragment reports loaded data, the history is fetched
 * again; emptying the text box hides the results, and clearing history reloads the tags.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.SearchListHistoryBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.ui.adapter.HomeTabPagerAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.mvp.ui.fragment.search.SearchUserListFragment;
import com.yk.yikeshipin.mvp.ui.fragment.search.SearchVideoListFragment;
import com.yk.yikeshipin.view.XCFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchVUCListActivity extends MBaseActivity implements SearchVideoListFragment.DataLoadedListener {

    @BindView(R.id.btn_clear_search)
    TextView btnClearSearch;
    @BindView(R.id.mFlowLayout)
    XCFlowLayout mFlowLayout;
    @BindView(R.id.tab_history)
    TabLayout tabHistory;
    @BindView(R.id.viewpager_history)
    ViewPager viewpagerHistory;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.iv_delete_content)
    ImageView iv_delete_content;
    @BindView(R.id.ll_search_result)
    LinearLayout ll_search_result;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.mRelHistory)
    RelativeLayout mRelHistory;

    /**
     * Tab titles and fragments are paired by index: 视频 with the video fragment, 用户 with the user
     * fragment.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private SearchVideoListFragment videoFragment;
    private SearchUserListFragment userFragment;

    /**
     * Network helper for fetching and clearing history. The activity itself has no BasePresenter,
     * because createPresenter returns null.
     */
    private VideoApi searchPresenter;

    @Override
    public void initData() {
        loadSearchHistory();
    }

    @Override
    public void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("视频");
        titles.add("用户");
        ImmersionBar.with(this).keyboardEnable(true).init();
        videoFragment = new SearchVideoListFragment();
        userFragment = new SearchUserListFragment();
        fragments.add(videoFragment);
        fragments.add(userFragment);
        HomeTabPagerAdapter adapter = new HomeTabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewpagerHistory.setAdapter(adapter);
        tabHistory.setupWithViewPager(viewpagerHistory);

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
                // Only the keyboard's search action is handled. It returns true, consuming the
                // action, even for empty input, which is otherwise ignored; other actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = edSearch.getText().toString();
                    if (InputValidator.isAnyStringEmpty(searchContent)) {
                        return true;
                    }
                    doSearch(searchContent);
                    return true;
                }
                return false;
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the clear icon while there is text. When the box becomes empty the results
                // area is hidden too, so emptying it through iv_delete_content also closes the
                // results.
                if (!InputValidator.isAnyEditTextEmpty(edSearch)) {
                    iv_delete_content.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_content.setVisibility(View.GONE);
                    ll_search_result.setVisibility(View.GONE);
                }
            }
        });
        searchPresenter = new VideoApi();
        // The video fragment's load callback drives the history refresh through onDataLoaded; the
        // user fragment has no such hook here.
        videoFragment.setDataLoadedListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_v_u_c;
    }

    /**
     * 搜搜全部列表
     *
     * @param searchContent 搜索的内容
     */
    private void doSearch(String searchContent) {
        EventReporter.reportEvent(this, "action_search", null);
        // Writes the query back into the box so a tapped history tag appears as typed text.
        // setText fires the text watcher, which shows the clear icon.
        edSearch.setText(searchContent);
        // Both tabs receive the same query, so switching tabs shows results for it without a new
        // search.
        videoFragment.loadVideos(searchContent, 1);
        userFragment.loadUsers(searchContent, 1);
        ll_search_result.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索历史
     */

    private void loadSearchHistory() {
        // The history request is sent with an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        searchPresenter.fetchSearchHistory(map, new BaseObserver<SearchListHistoryBean>(new ResultCallback<SearchListHistoryBean>() {
            @Override
            public void onSuccess(int code, SearchListHistoryBean data, String message) {
                // Old tags are removed before any are added, so repeated loads (after each search
                // or a clear) do not stack duplicates. A null or empty list hides the whole
                // history block.
                mFlowLayout.removeAllViews();
                mFlowLayout.invalidate();
                if (data==null||data.getList()==null||data.getList().size()==0) {
                    mRelHistory.setVisibility(View.GONE);
                } else {
                    mRelHistory.setVisibility(View.VISIBLE);
                    showHistoryTags(data);
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failure only shows a toast; the existing tags stay as they were.
                showToast(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    private void showHistoryTags(SearchListHistoryBean data) {
        // One params object, with margins of 20 px left and right and 18 px top and bottom, is
        // shared by every tag.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(20, 18, 20, 18);
        for (int i = 0; i < data.getList().size(); ++i) {
            final TextView tag = new TextView(this);
            tag.setText(data.getList().get(i).getKeyWords());
            tag.setTextColor(getResources().getColor(R.color.tab_color));
            tag.setBackgroundDrawable(getResources().getDrawable(R.drawable.xuxian_shape));
            // Padding is in pixels; setTextSize(float) takes sp.
            tag.setPadding(50, 10, 50, 10);
            tag.setTextSize(15);
            mFlowLayout.addView(tag, margin);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tag searches its text exactly as if it had been typed and
                    // submitted.
                    doSearch(tag.getText().toString());
                }
            });
        }
    }

    /**
     * 清空搜索历史
     */

    private void clearSearchHistory() {
        HashMap<String, Object> map = new HashMap<>();
        // On success, shows a toast and reloads the history so the tags match what the server now
        // returns.
        searchPresenter.clearSearchHistory(map, new BaseObserver<>(this, new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String message) {
                showToast("清除成功");
                loadSearchHistory();
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }


    @Override
    public void onDataLoaded() {
        // Called by the video fragment after its results load; it refreshes the history tags.
        loadSearchHistory();
    }

    @OnClick({R.id.ll_back, R.id.iv_delete_content, R.id.btn_clear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.iv_delete_content:
                // Emptying the text lets the text watcher hide the clear icon and the results
                // area.
                edSearch.setText("");
                break;
            case R.id.btn_clear_search:
                clearSearchHistory();
                break;
        }
    }
}
