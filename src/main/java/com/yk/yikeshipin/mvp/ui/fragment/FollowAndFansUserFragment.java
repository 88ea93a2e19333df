/*
 * Shows either the users that one user follows or that user's fans, in a pull-to-refresh list with
 * a count line above it. newInstance stores the user id and a title in the arguments, and initData
 * reads them back. The title alone decides which list is fetched, both at start and on every
 * refresh. initView must run before initData, since it creates the adapter and the UserApi that
 * the loaders use. Each load replaces the whole list, and tapping a row's follow button calls the
 * server and then flips that row's follow flag locally.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.FollowFansBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.ui.adapter.FollowFansAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowAndFansUserFragment extends MBaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener {

    private FollowFansAdapter adapter;
    /**
     * Backing list for the adapter. Each successful load replaces it with the server's list, and
     * child-click positions index into it.
     */
    private List<FollowFansBean.ListBean> userList;
    /**
     * The id and title keys written here are the same keys initData reads back.
     */
    public static Fragment newInstance(int userId, String title) {
        Bundle args = new Bundle();
        FollowAndFansUserFragment fragment = new FollowAndFansUserFragment();
        args.putInt("id", userId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @BindView(R.id.recycler_follow_fans)
    RecyclerView mRecyclerFollowFans;
    @BindView(R.id.smartRefresh_follow_fans)
    SmartRefreshLayout mSmartRefreshFollowFans;
    @BindView(R.id.tv_follow_fans_count)
    TextView mTvFollowFansCount;
    /**
     * Created in initView and shared by all three server calls.
     */
    private UserApi presenter;
    private int userId;
    private String title;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_follow_fans_user;
    }
    @Override
    public void initView(View view) {
        adapter = new FollowFansAdapter(R.layout.item_follow_fans);
        mRecyclerFollowFans.setLayoutManager(new LinearLayoutManager(context));//添加layoutManager
        mRecyclerFollowFans.setAdapter(adapter);//设置adapter
        adapter.setOnItemChildClickListener(this);
        mSmartRefreshFollowFans.setEnableRefresh(true);
        mSmartRefreshFollowFans.setOnRefreshListener(this);//刷新监听
        mSmartRefreshFollowFans.setEnableAutoLoadMore(true);
        mSmartRefreshFollowFans.setEnableOverScrollDrag(true);
        // The inflated layout is added as a footer, so it sits below the rows whatever the list
        // holds.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_footer, null);
        adapter.addFooterView(emptyView);
        presenter = new UserApi();
    }
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        userId = bundle.getInt("id");
        title = bundle.getString("title");
        userList = new ArrayList<>();
        // The adapter receives the user id and title before any rows are loaded.
        adapter.onFollowChanged(userId,title);
        // A title containing 关注 selects the following list. Any other title selects the fans list.
        if (title.contains("关注")) {
            loadFollowing(userId);
        } else {
            loadFans(userId);
        }
    }
    /**
     * position is used directly as an index into userList. The avatar opens that user's personal
     * page with 0 as the first argument, and the follow button toggles that row's follow state.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.circleImageView:
                int customerId = userList.get(position).getId();
                PageJumpUtil.NewPersonalPageActivity(0, customerId);

                break;
            case R.id.tv_follow:
                toggleFollow(userList.get(position).getId(), position);
                break;

            default:
                break;
        }
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh repeats the choice made in initData and reloads the whole list. There is no
        // paging, so every refresh replaces all rows.
        if (title.contains("关注")) {
            loadFollowing(userId);
        } else {
            loadFans(userId);
        }
    }

    private void loadFans(int customerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // The callback stops the refresh indicator on both success and error, so the spinner does
        // not stay up after a reply. onSubscribe passes the disposable to addSubscription so the
        // request is registered with the base fragment.
        presenter.getFansList(map, new BaseObserver<FollowFansBean>(context, new ResultCallback<FollowFansBean>() {
            @Override
            public void onSuccess(int code, FollowFansBean data, String msg) {
                mSmartRefreshFollowFans.finishRefresh();
                userList = data.getList();
                // userList is set to the server's list before the adapter gets it, so later
                // child-click positions look up the rows just shown.
                adapter.setNewData(userList);
                // For example, 12 fans gives the text 共有12个粉丝, and the string 12 is passed as the
                // part to highlight in the main color.
                StringUtils.highlightTextWithColor(context, mTvFollowFansCount, "共有" + data.getList().size() + "个粉丝", String.valueOf(data.getList().size()), context.getResources().getColor(R.color.color_main));
            }

            @Override
            public void onError(int code, String msg) {
                mSmartRefreshFollowFans.finishRefresh();
                showToast(msg);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    private void loadFollowing(int customerId) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // Follows the same flow as loadFans but calls the follow list endpoint and puts 个关注 in the
        // count text.
        presenter.getFollowList(map, new BaseObserver<FollowFansBean>(context, new ResultCallback<FollowFansBean>() {
            @Override
            public void onSuccess(int code, FollowFansBean data, String msg) {
                mSmartRefreshFollowFans.finishRefresh();
                userList = data.getList();
                adapter.setNewData(userList);
                StringUtils.highlightTextWithColor(context, mTvFollowFansCount, "共有" + data.getList().size() + "个关注", String.valueOf(data.getList().size()), context.getResources().getColor(R.color.color_main));
            }
            @Override
            public void onError(int code, String msg) {
                mSmartRefreshFollowFans.finishRefresh();
                showToast(msg);
            }
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    private void toggleFollow(int customerId, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        // One server call serves both follow and unfollow. The local flag changes only after a
        // successful reply, so a failed call leaves the row as it was and only shows the message.
        presenter.followUser(map, new BaseObserver<Object>(context, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // Inverts the row's follow flag, so true becomes false and false becomes true.
                // setData then redraws only that row.
                if (userList.get(position).getIsFollow()) {
                    userList.get(position).setIsFollow(false);
                } else {
                    userList.get(position).setIsFollow(true);
                }
                adapter.setData(position, userList.get(position));
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
