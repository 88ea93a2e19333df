/*
 * Lists notices page by page through UserApi.fetchInteractiveNotices, with pull-to-refresh and
 * load more. No presenter is involved. messageList gathers each page's items and is given whole to
 * the adapter after every success, and pageIndex records the last page requested. onRefresh clears
 * the list and restarts at page 1, and a failure steps pageIndex back. Tapping a notice opens the
 * video detail for that position.
 */
package com.yk.yikeshipin.mvp.ui.fragment.message;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.MessageInteractiveBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.ui.adapter.MessageNoticeAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageFragment extends MBaseFragment implements
    OnRefreshListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.recycler_message_system)
  RecyclerView mRecyclerMessageSystem;
  @BindView(R.id.smartRefresh_message_system)
  SmartRefreshLayout mSmartRefreshMessageSystem;
  private MessageNoticeAdapter adapter;
  private List<MessageInteractiveBean.ListBean> messageList;
  private UserApi messageModel;
  private int pageIndex = 1;
  private View emptyView;

  /**
   * Fixed page size of 20. The page number is passed in so onError can step back from the page
   * that actually failed.
   */
  private void loadMessages(int page) {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("page", page);
    map.put("pageSize", 20);

    messageModel.fetchInteractiveNotices(map, new BaseObserver<>(context,
        new ResultCallback<MessageInteractiveBean>() {
          @Override
          public void onSuccess(int code, MessageInteractiveBean messageInteractiveBean, String msg) {
            // Both indicators are stopped because the same callback answers refresh and load more.
            mSmartRefreshMessageSystem.finishLoadMore();
            mSmartRefreshMessageSystem.finishRefresh();

            // Appended without replacing. A fresh first page depends on onRefresh having emptied
            // the list.
            messageList.addAll(messageInteractiveBean.getList());

            if (messageList == null || messageList.size() == 0) {
              adapter.isUseEmpty(true);
              mSmartRefreshMessageSystem.setEnableLoadMore(false);
            } else {
              // All messages loaded: show the end footer and stop loading more
              if (messageInteractiveBean.getTotal() == messageList.size()) {
                adapter.removeAllFooterView();
                adapter.addFooterView(emptyView);
                mSmartRefreshMessageSystem.setEnableLoadMore(false);
              }
              // Shares the fragment's list, so adapter positions match the indices used in
              // onItemChildClick.
              adapter.setNewData(messageList);
            }
          }

          @Override
          public void onError(int code, String msg) {
            mSmartRefreshMessageSystem.finishLoadMore(false);
            mSmartRefreshMessageSystem.finishRefresh(false);
            // Step back so the failed page is requested again on the next load more.
            if (page > 1) {
              pageIndex = page - 1;
            }
            showToast(msg);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Passed to the base fragment's addSubscription.
            addSubscription(d);
          }
        }));
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_message_system;
  }

  @Override
  public BasePresenter createPresenter() {
    // No presenter. Requests go straight through messageModel.
    return null;
  }

  @Override
  public void initData() {
    messageList = new ArrayList<>();
    // Needs messageModel, adapter and the refresh layout from initView.
    loadMessages(pageIndex);
  }

  @Override
  public void initView(View view) {
    adapter = new MessageNoticeAdapter(R.layout.item_message_notice);
    mRecyclerMessageSystem.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerMessageSystem.setAdapter(adapter);
    mSmartRefreshMessageSystem.setOnRefreshLoadMoreListener(this);
    mSmartRefreshMessageSystem.setEnableAutoLoadMore(true);
    mSmartRefreshMessageSystem.setEnableOverScrollDrag(true);
    adapter.setOnItemChildClickListener(this);
    adapter.bindToRecyclerView(mRecyclerMessageSystem);
    // The empty view covers the no-rows state. The end footer is present from the start and is
    // re-added once the total is reached.
    adapter.setEmptyView(R.layout.loadmore_view);
    emptyView = LayoutInflater.from(context).inflate(R.layout.empty_common_video, null);
    adapter.addFooterView(emptyView);
    messageModel = new UserApi();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    pageIndex++;
    loadMessages(pageIndex);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Clearing before the request lets the first reply rebuild the list from page 1.
    pageIndex = 1;
    if (messageList != null && messageList.size() > 0) {
      messageList.clear();
    }
    loadMessages(pageIndex);
    // Paging may have been switched off by an earlier end-of-list reply.
    mSmartRefreshMessageSystem.setEnableLoadMore(true);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      // Only the notice layout reacts. Its position indexes messageList to get the video id.
      case R.id.layout_notice:
        PageJumpUtil.VideoDetailActivity(messageList.get(position).getVideoId());

        break;
    }

  }

}
