/*
 * Lists the user's own published videos page by page and offers actions on each. loadPublications
 * requests pages of ten from UserApi and appends each result to publicationList, which the adapter
 * shows. currentPage is advanced by load-more, reset to 1 by pull-to-refresh and stepped back when
 * a later page fails. Tapping a row opens the video detail page, while an item's menu view opens a
 * popup whose entries edit the video, manage its comments, share it or delete it, all acting on
 * the entry at selectedPosition. onViewClicked, when the clicked view's id is btn_upVideo,
 * requests storage permissions before opening LocalVideoListActivity.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.ui.adapter.MyPublicationAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.AppInitializer;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.mvp.ui.activity.video.CommentManagementActivity;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPublicationActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerMyPublication)
    RecyclerView mRecyclerMyPublication;
    @BindView(R.id.smartRefreshMyPublication)
    SmartRefreshLayout mSmartRefreshMyPublication;
    @BindView(R.id.btnUpVideo)
    Button mBtnUpVideo;

    private MyPublicationAdapter adapter;
    /**
     * Used for the page requests; deletions go through a fresh VideoApi instead.
     */
    private UserApi publicationModel;
    /**
     * 1-based number of the last requested page; onLoadMore increments it before requesting and
     * onError undoes that increment when the same page fails.
     */
    private int currentPage = 1;
    /**
     * All rows loaded so far across pages, in adapter order; item clicks, popup actions and
     * deletes index into it by adapter position.
     */
    private List<MyPublicationBean.ListBean> publicationList;
    /**
     * footerView is the end-of-list marker, attached only once every item is loaded; emptyView is
     * installed on the adapter in initView.
     */
    private View footerView, emptyView;
    private PopupWindow popupWindow;
    /**
     * Row whose menu view was pressed last; every popup action reads it.
     */
    private int selectedPosition;
    private ShareMenuPopup shareDialog;
    private RxPermissions permissions;
    /**
     * Read and write external storage, requested together in one call.
     */
    private String[] storagePermissions;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_publiuc_layout;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        // The popup is built once here and reused for every row; it is shown only from
        // onItemChildClick.
        loadPublications(currentPage);
        initPopupMenu();
    }

    @Override
    public void initView() {
        setPageTitle("我的投稿");

        adapter = new MyPublicationAdapter(R.layout.layout_my_publication_item);
        mSmartRefreshMyPublication.setEnableRefresh(true);
        mSmartRefreshMyPublication.setEnableAutoLoadMore(true);
        mSmartRefreshMyPublication.setEnableOverScrollDrag(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        mSmartRefreshMyPublication.setOnRefreshLoadMoreListener(this);//监听加载更多
        //设置FooterView
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_land_text, null);
        View progress = footerView.findViewById(R.id.progress);
        // Makes the footer's progress view visible; the footer itself is attached only when the
        // last page has arrived.
        progress.setVisibility(View.VISIBLE);

        //设置EmptyView
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时还没发布过稿件哦，快去发布吧");
        // The empty view appears only after loadPublications calls isUseEmpty(true).
        adapter.setEmptyView(emptyView);

        mRecyclerMyPublication.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerMyPublication.setAdapter(adapter);
        publicationModel = new UserApi();
        publicationList = new ArrayList<>();
        shareDialog = new ShareMenuPopup(this);

        permissions = new RxPermissions(this);
        storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    }

    private void loadPublications(final int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", 10);
        publicationModel.fetchMyPublications(params, new BaseObserver<MyPublicationBean>(this, new ResultCallback<MyPublicationBean>() {
            @Override
            public void onSuccess(int code, MyPublicationBean data, String msg) {
                finishRefresh();
                // Rows are appended; onRefresh clears the list first so a fresh page 1 does not
                // duplicate earlier rows.
                publicationList.addAll(data.getList());
                // With nothing loaded at all, the empty view is enabled, load-more is turned off
                // and the adapter is not given new data.
                if (publicationList == null || publicationList.size() == 0) {
                    adapter.isUseEmpty(true);
                    mSmartRefreshMyPublication.setEnableLoadMore(false);
                    return;
                }
                // Completion compares the accumulated count with the server's total: with total 23
                // and pages of 10, 10 and 3 rows, after page 2 the list holds 20 so load-more
                // stays on, and page 3 brings it to 23, which disables load-more and shows the
                // footer.
                boolean allLoaded = publicationList.size() == data.getTotal();
                if (allLoaded) {
                    mSmartRefreshMyPublication.setEnableLoadMore(false);
                    // Footers are removed before one is added, so repeated loads never stack more
                    // than one footer.
                    adapter.removeAllFooterView();
                    adapter.addFooterView(footerView);
                } else {
                    mSmartRefreshMyPublication.setEnableLoadMore(true);
                    // While more pages remain, no footer is shown.
                    adapter.removeAllFooterView();
                }
                adapter.setNewData(publicationList);
            }

            @Override
            public void onError(int code, String msg) {
                finishRefresh();
                // Rolls back the increment from onLoadMore so the next load-more retries the same
                // page: page 3 failing sets currentPage back to 2. The page == currentPage test
                // skips the rollback when a refresh has reset currentPage in the meantime, and
                // page 1 is never rolled back.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

        }));
    }

    /**
     * Called on both success and failure so neither the refresh nor the load-more indicator keeps
     * spinning, whichever one started the request.
     */
    private void finishRefresh() {
        mSmartRefreshMyPublication.finishRefresh();
        mSmartRefreshMyPublication.finishLoadMore();
    }

    @OnClick(R.id.btnUpVideo)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_upVideo) {
            // RxPermissions emits true only when every requested permission is granted; otherwise
            // a toast explains that reading files is required.
            permissions.request(storagePermissions).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        ActivityStack.getInstance().startActivity(LocalVideoListActivity.class);
                        return;
                    }
                    ToastUtils.showAppToast("发布稿件需要允许文件读取权限");
                }
            });
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; onError steps back if this page fails.
        currentPage++;
        loadPublications(currentPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts over from page 1, clearing the list and notifying the adapter before the request
        // so old rows are not merged with the fresh first page.
        currentPage = 1;
        if (publicationList != null && publicationList.size() > 0) {
            publicationList.clear();
            adapter.notifyDataSetChanged();
        }
        loadPublications(currentPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到视频播放页面
        int videoId = publicationList.get(position).getId();
        PageJumpUtil.VideoDetailActivity(videoId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the item's view with id selected opens the popup; the row index is stored first so
        // the popup actions know which entry to use.
        if (view.getId() == R.id.selected) {
            selectedPosition = position;
            // Drops the popup below the anchor, shifted 72 dp to the left, so the 98 dp wide menu
            // sits mostly left of the button.
            popupWindow.showAsDropDown(view, -AppInitializer.dpToPx(this, 72.0F), 0);
        }
    }

    private void initPopupMenu() {
        View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_my_publication_menu, null);
        // 98 dp wide, with a height fitted to the menu content.
        popupWindow = new PopupWindow(view, AppInitializer.dpToPx(this, 98.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes Back to close the menu instead of letting the key reach the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        TextView tvAmendVideo = view.findViewById(R.id.tv_amend_video);
        tvAmendVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到视频修改页面
                String videoTitle = publicationList.get(selectedPosition).getTitle();
                String videoDesc = publicationList.get(selectedPosition).getDesc();
                int carId = publicationList.get(selectedPosition).getCatId();
                int videoId = publicationList.get(selectedPosition).getId();
                String coverImg = publicationList.get(selectedPosition).getCoverImg();
                String carStr = publicationList.get(selectedPosition).getCatLabel();
                Bundle bundle = new Bundle();
                // editOld marks an edit of an existing server video; the title, description,
                // category id and label, video id, cover and duration are passed under keys such
                // as "dec", "carId" and "carStr".
                bundle.putString("action", "editOld");
                bundle.putString("title", videoTitle);
                bundle.putString("dec", videoDesc);
                bundle.putInt("carId", carId);
                bundle.putString("carStr", carStr);
                bundle.putInt("videoId", videoId);
                bundle.putString("coverImg", coverImg);
                bundle.putLong("videoTime", publicationList.get(selectedPosition).getVideoTime());
                ActivityStack.getInstance().startActivityWithExtras(PublicationActionActivity.class, bundle, "PublicationActionActivity");
                popupWindow.dismiss();
            }
        });

        TextView tvManageComment = view.findViewById(R.id.tv_manage_comment);
        tvManageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Comment management receives only the video id.
                bundle.putInt("videoId", publicationList.get(selectedPosition).getId());
                ActivityStack.getInstance().startActivityWithExtras(CommentManagementActivity.class, bundle, "CommentManagementActivity");
                popupWindow.dismiss();
            }
        });

        TextView tvShareDesc = view.findViewById(R.id.tv_share_desc);
        tvShareDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The share link is built from the entry's id, cover and description, and the
                // share menu is then shown with its title, link, description and cover.
                String shareLinkUrl = UserSettings.buildShareUrl(MyPublicationActivity.this, publicationList.get(selectedPosition).getId(),
                        publicationList.get(selectedPosition).getCoverImg(), publicationList.get(selectedPosition).getDesc(), 1);
                shareDialog.showVideoShare("share_video", publicationList.get(selectedPosition).getTitle(),
                        shareLinkUrl, publicationList.get(selectedPosition).getDesc(), publicationList.get(selectedPosition).getCoverImg());
            }
        });

        TextView tvDeleteVideo = view.findViewById(R.id.tv_delete_video);
        tvDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPosition is passed by value here, so the index removed on success stays
                // fixed even if another row's menu is opened before the response.
                deletePublication(publicationList.get(selectedPosition).getId(), selectedPosition);
                popupWindow.dismiss();
            }
        });

    }

    private void deletePublication(int id, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The untyped ResultCallback means the response body is not used; only success or failure
        // matters.
        new VideoApi().deleteVideo(params, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // Removes the row locally instead of reloading, at the position captured when
                // delete was chosen; notifyItemRemoved updates just that row.
                publicationList.remove(position);
                adapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
