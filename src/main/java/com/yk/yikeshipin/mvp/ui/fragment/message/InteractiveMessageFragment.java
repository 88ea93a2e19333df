/*
 * Lists interactive messages page by page, with pull-to-refresh and load more, and has no
 * presenter. loadMessages calls UserApi directly and handles the reply in a ResultCallback.
 * messageList gathers every page and is given whole to the adapter on each success, and pageIndex
 * tracks the last page requested. onRefresh empties the list before requesting page 1, and a
 * failed request rolls pageIndex back. Taps on a row's avatar or label open a personal page or a
 * video detail, looked up by position in messageList.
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
import com.yk.yikeshipin.ui.adapter.MessageInteractiveAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InteractiveMessageFragment extends MBaseFragment implements OnRefreshListener, OnRefreshLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.recycler_message_interactive)
  RecyclerView mRecyclerMessageInteractive;
  @BindView(R.id.smartRefresh_message_interactive)
  SmartRefreshLayout mSmartRefreshMessageInteractive;
  private MessageInteractiveAdapter adapter;
  private List<MessageInteractiveBean.ListBean> messageList;
  private UserApi messageModel;
  private int pageIndex = 1;

  private View emptyView;

  /**
   * Asks for 20 items per page. The page number is captured so onError can roll back relative to
   * the page that actually failed.
   */
  private void loadMessages(int page) {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("page", page);
    map.put("pageSize", 20);

    messageModel.fetchInteractiveMessages(map, new BaseObserver<>(context,
        new ResultCallback<MessageInteractiveBean>() {
          @Override
          public void onSuccess(int code, MessageInteractiveBean messageInteractiveBean, String msg) {
            // One callback serves both refresh and load more, so both indicators are stopped.
            mSmartRefreshMessageInteractive.finishLoadMore();
            mSmartRefreshMessageInteractive.finishRefresh();

            // Pages are appended as they arrive. Page 1 starts from an empty list only because
            // onRefresh cleared it before asking.
            messageList.addAll(messageInteractiveBean.getList());
            if (messageList == null || messageList.size() == 0) {
              adapter.isUseEmpty(true);
              mSmartRefreshMessageInteractive.setEnableLoadMore(false);
            } else {
              // All messages loaded: show the end footer and stop loading more
              if (messageInteractiveBean.getTotal() == messageList.size()) {
                adapter.removeAllFooterView();
                adapter.addFooterView(emptyView);
                mSmartRefreshMessageInteractive.setEnableLoadMore(false);
              }
              // Passes the fragment's own list, so adapter positions equal the messageList indices
              // that onItemChildClick reads.
              adapter.setNewData(messageList);
            }
          }

          @Override
          public void onError(int code, String msg) {
            mSmartRefreshMessageInteractive.finishLoadMore(false);
            mSmartRefreshMessageInteractive.finishRefresh(false);
            // Step back so the failed page is requested again on the next load more.
            if (page > 1) {
              pageIndex = page - 1;
            }
            showToast(msg);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Handed to the base fragment's addSubscription together with the other requests.
            addSubscription(d);
          }
        }));
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.iv_avatar:
        PageJumpUtil.NewPersonalPageActivity(0, messageList.get(position).getCustomerId());
        break;
      case R.id.tv_official_label:
        PageJumpUtil.VideoDetailActivity(messageList.get(position).getVideoId());

        break;
    }
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_message_interactive;
  }

  @Override
  public BasePresenter createPresenter() {
    // There is no presenter. Network access goes through messageModel instead.
    return null;
  }

  @Override
  public void initData() {
    messageList = new ArrayList<>();
    // Uses messageModel, adapter and the refresh layout, so initView must already have run.
    loadMessages(pageIndex);
  }

  @Override
  public void initView(View view) {
    adapter = new MessageInteractiveAdapter(R.layout.item_message_interactive);
    mRecyclerMessageInteractive.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerMessageInteractive.setAdapter(adapter);
    mSmartRefreshMessageInteractive.setOnRefreshLoadMoreListener(this);
    // Starts load more on its own when the list nears the bottom, without a drag.
    mSmartRefreshMessageInteractive.setEnableAutoLoadMore(true);
    mSmartRefreshMessageInteractive.setEnableOverScrollDrag(true);
    adapter.setOnItemChildClickListener(this);
    adapter.bindToRecyclerView(mRecyclerMessageInteractive);
    // The empty view shows while there are no rows. The end footer is also added from the start,
    // and onSuccess re-adds it after removing all footers.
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
    // The list is cleared before the request, so the reply's append rebuilds it from page 1.
    pageIndex = 1;
    if (messageList != null && messageList.size() > 0) {
      messageList.clear();
    }
    loadMessages(pageIndex);
    // Reopens paging in case an earlier reply had reached the end.
    mSmartRefreshMessageInteractive.setEnableLoadMore(true);
  }


}
