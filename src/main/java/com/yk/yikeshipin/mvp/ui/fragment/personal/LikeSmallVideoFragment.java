/*
 * Shows the current user's liked small videos in a two-column grid and opens a full-screen player
 * when a cell is tapped. onVideosLoaded receives each page and keeps videoList holding the same
 * items as the adapter: load type 1 replaces both, and any other type appends to both. It also
 * stores the last load type in pageType. A tap sends the user id, the tag "actonMyLike", that load
 * type, the tapped position and the whole videoList, so the player can start at the tapped item.
 * initView must run before any load.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.ui.adapter.SmallVideoAdapter;
import com.yk.yikeshipin.util.UserSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的小视频
 *
 */

public class LikeSmallVideoFragment extends MBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private SmallVideoAdapter adapter;
    private ArrayList<SmallVideoListBean.ListBean> videoList;
    private int pageType;

    public void onVideosLoaded(int loadType, List<SmallVideoListBean.ListBean> videos){
        // Stored so that onItemClick can pass the most recent load type to the player.
        pageType = loadType;
        if (loadType==1){
            // An empty refresh only enables the empty view and leaves the existing cells and
            // videoList untouched.
            if (videos.size()==0){
                adapter.isUseEmpty(true);
            }else {
                videoList.clear();
                videoList.addAll(videos);
                // The adapter receives the incoming list while videoList holds its own copy of the
                // items, so both carry the same elements in the same order.
                adapter.setNewData(videos);
            }


        }else {
            // Appending to videoList as well as to the adapter keeps positions in both aligned for
            // onItemClick.
            videoList.addAll(videos);
            adapter.addData(videos);
        }
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_like_smallvideo;
    }
    @Override
    public void initView(View view) {
        videoList = new ArrayList<>();
        adapter = new SmallVideoAdapter(R.layout.item_smallvideo);
        // The span count of 2 lays the cells out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(mRecyclerView);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("暂无相关小视频记录哦");
        adapter.setEmptyView(emptyView);
    }
    @Override
    public void initData() {

    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: after a refresh of 10 items and then one appended page of 10, tapping the
        // twelfth cell sends position 11, the non-1 load type of the last page, and a 20-item
        // videoList.
        PageJumpUtil.FuScreenSmallVideoActivity(getActivity(),UserSettings.getUserId(context),"actonMyLike", pageType ,position , videoList);
    }
}
