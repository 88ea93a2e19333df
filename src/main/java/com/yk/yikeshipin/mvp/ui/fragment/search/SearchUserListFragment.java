/*
 * Shows paged user search results for a keyword and lets the user follow or unfollow a listed
 * user. An outside caller starts a search with loadUsers(keyword, 1), and this works only after
 * initView has created the API object, the users list and the adapter. When SmartRefreshLayout
 * fires load more, onLoadMore asks for the next page with the stored keyword. Each successful
 * response fills the shared users list, which is also the adapter's data, so click positions index
 * straight into it. A successful follow call flips that user's follow flag locally and redraws the
 * row.
 */
package com.yk.yikeshipin.mvp.ui.fragment.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.SearchUserListBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.ui.adapter.SearchUserAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserListFragment extends MBaseFragment implements OnLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set by SearchUserListFragment_ViewBinding; shows the total match count with the number
     * highlighted.
     */
    @BindView(R.id.tv_user_count)
    TextView tvUserCount;
    @BindView(R.id.recycler_search_user)
    RecyclerView recyclerSearchUser;
    @BindView(R.id.smartRefresh_search_user)
    SmartRefreshLayout smartRefreshSearchUser;

    /**
     * Created in initView; its item positions line up with users because setNewData is always
     * passed that list.
     */
    private SearchUserAdapter adapter;
    /**
     * Inflated once in initView and reused; added as a footer only once every result has been
     * loaded.
     */
    private View footerView;
    private VideoApi api;
    private List<SearchUserListBean.ListBean> users;
    /**
     * Kept so that load more repeats the current search instead of taking a keyword from the
     * caller.
     */
    private String keyword;

    /**
     * One-based number of the most recently requested page; onLoadMore raises it before the
     * request and onError may lower it again.
     */
    private int page = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search_user_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Sends only the customerId to followUser, so the same request serves follow and unfollow. On
     * success the new state comes from inverting the local flag, not from the response. The
     * position is captured at click time and is used again when the response arrives.
     */
    private void toggleFollow(int customerId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        new UserApi().followUser(map, new BaseObserver<>(context, new ResultCallback() {
            @Override
            public void onSuccess(int code, Object obj, String msg) {
                if (users.get(position).getIs_follow()) {
                    users.get(position).setIs_follow(false);
                } else {
                    users.get(position).setIs_follow(true);
                }
                // Replacing the single item redraws only that row, so the follow button updates
                // without reloading the list.
                adapter.setData(position, users.get(position));
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addSubscription(d);
            }
        }));
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Only the avatar and the follow button are handled; clicks on other child views do
        // nothing.
        if (id == R.id.iv_head) {
            PageJumpUtil.NewPersonalPageActivity(0, users.get(position).getId()); //跳转到个人主页
        } else if (id == R.id.tv_attention) {
            toggleFollow(users.get(position).getId(), position);
        }
    }

    @Override
    public void initView(View contentView) {
        adapter = new SearchUserAdapter(R.layout.item_recycler_search_user);
        recyclerSearchUser.setLayoutManager(new LinearLayoutManager(context));
        recyclerSearchUser.setAdapter(adapter);
        // Pull-to-refresh is off, so new pages come only from load more at the bottom, which calls
        // onLoadMore.
        smartRefreshSearchUser.setEnableRefresh(false);
        smartRefreshSearchUser.setOnLoadMoreListener(this);
        // The empty view is inflated against the bound RecyclerView, so binding must come before
        // setEmptyView.
        adapter.bindToRecyclerView(recyclerSearchUser);
        adapter.setEmptyView(R.layout.layout_empty_view);
        adapter.setOnItemChildClickListener(this);
        api = new VideoApi();
        users = new ArrayList<>();
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_recycler_footer, null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pre-increment stores the next page before the call. For example, page 2 becomes 3, and
        // loadUsers requests page 3.
        loadUsers(keyword, ++page);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Sends {keyWords, pager:{page, pageSize:20}}. Inside the callbacks, page means this call's
     * parameter, so a late response still knows which page it answers, while this.page holds the
     * newest request.
     */
    public void loadUsers(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
        Map<String, Object> params = new HashMap<>();
        params.put("keyWords", this.keyword);
        Map<String, Object> pager = new HashMap<>();
        pager.put("page", this.page);
        pager.put("pageSize", 20);
        params.put("pager", pager);
        api.searchUsers(params, new BaseObserver<>(context, new ResultCallback<SearchUserListBean>() {
            @Override
            public void onSuccess(int code, SearchUserListBean userListBean, String msg) {
                // Only a page-1 response clears the list, so a new search replaces old rows and
                // later pages append to them.
                if (users != null && users.size() > 0 && page == 1) {
                    users.clear();
                }
                // Stops the load-more spinner; the error path does the same so the spinner never
                // stays stuck.
                smartRefreshSearchUser.finishLoadMore();
                users.addAll(userListBean.getList());
                // Colours only the number, e.g. total 45 gives "共找到 45 个相关用户" with "45" in the
                // main colour.
                StringUtils.highlightTextWithColor(context, tvUserCount, "共找到 " + userListBean.getTotal() + " 个相关用户",
                        String.valueOf(userListBean.getTotal()), getResources().getColor(R.color.color_main));
                // With no results, the empty view is shown and load more is switched off. It
                // returns early, so the footer is left as it was.
                if (users == null || users.size() == 0) {
                    adapter.isUseEmpty(true);
                    adapter.setNewData(users);
                    smartRefreshSearchUser.setEnableLoadMore(false);
                    return;
                } else if (users.size() == userListBean.getTotal()) {
                    smartRefreshSearchUser.setEnableLoadMore(false);
                    // Removing first keeps the footer from being added twice across repeated
                    // responses.
                    adapter.removeAllFooterView();
                    adapter.addFooterView(footerView);
                } else {
                    // More results remain, so load more is turned back on and any end footer left
                    // by an earlier search is removed.
                    smartRefreshSearchUser.setEnableLoadMore(true);
                    adapter.removeAllFooterView();
                }
                adapter.isUseEmpty(false);
                adapter.setNewData(users);
            }

            @Override
            public void onError(int code, String msg) {
                smartRefreshSearchUser.finishLoadMore();
                // The counter is rolled back only when a later page fails and is still the newest
                // request. For example, if page 3 fails while page is 3, it goes back to 2 and the
                // next load more retries 3. If a newer search has already reset page, it is left
                // alone.
                if (page > 1 && SearchUserListFragment.this.page == page) {
                    SearchUserListFragment.this.page = page - 1;
                }
                showToast(msg);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                addSubscription(d);
            }
        }));
    }
}
