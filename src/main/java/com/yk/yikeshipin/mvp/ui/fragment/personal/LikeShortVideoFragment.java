/*
 * Shows a vertical list of short videos that is filled from outside through onVideosLoaded and
 * opens a video's detail screen when a row is tapped. initView must run before any load, because
 * it creates videoList and the adapter that both onVideosLoaded and onItemClick use. A load type
 * of 1 refreshes the list and any other value adds a page. createPresenter returns null, so data
 * arrives only through onVideosLoaded.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.ui.adapter.MineVideoAdapter;
import com.yk.yikeshipin.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的短视频
 *
 */

public class LikeShortVideoFragment extends MBaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private List<AboutMineListVideoListBean.ListBean> videoList;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecycler;
    private MineVideoAdapter adapter;
    private View headerView;
    private View emptyView;


    /**
     * Load type 1 is a refresh. An empty page only switches on the adapter's empty view and leaves
     * the current rows in place. A non-empty page replaces videoList's contents and hands that
     * list to the adapter. Any other load type passes the page to adapter.addData without adding
     * to videoList itself.
     */
    public void onVideosLoaded(int loadType, List<AboutMineListVideoListBean.ListBean> videos){
        if (loadType==1){
            if (videos.size()==0){
                adapter.isUseEmpty(true);
            }else {
                // Clearing an empty list would change nothing, so this check only skips a call
                // that has no effect.
                if (videoList.size()>0){
                    videoList.clear();
                }
                videoList.addAll(videos);
                adapter.setNewData(videoList);
            }


        }else {
            adapter.addData(videos);
            // Logs videoList's size after the page is appended.
            LogUtils.log( "mCommonVideoListAdapter", "mCommonVideoListAdapter" + videoList.size());
        }
    }
    @Override
    public void initView(View view) {
        videoList = new ArrayList<>();

        // Each row is inflated from this item layout.
        adapter = new MineVideoAdapter(R.layout.fragment_like_shortitem);
        // A LinearLayoutManager with no orientation argument stacks the rows vertically.
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        headerView = LayoutInflater.from(context).inflate(R.layout.fragment_like_shorttop, null);
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        // This is the view the adapter shows in place of rows when isUseEmpty(true) is set and the
        // data is empty.
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void initData() {


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes videoList, and that item's id is passed to the detail
        // screen.
        PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain a RecyclerView with id mRecyclerView, because the binding class
        // looks that id up as a required view.
        return R.layout.fragment_like_shortvieo;
    }


}
