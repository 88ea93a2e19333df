/*
 * Shows another user's published short videos as a vertical list and opens a video's detail screen
 * when a row is tapped. onVideosLoaded takes each page: load type 1 replaces videoList and the
 * adapter's data, and any other type appends to both, which keeps videoList's positions aligned
 * with the rows. onItemClick reads the tapped item's id from videoList. initView must run first to
 * create the list and the adapter. A custom empty message is shown when the list has no data.
 */
package com.yk.yikeshipin.mvp.ui.fragment.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.ui.adapter.MyPublicationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人的短视频
 *
 */

public class PersonalShortVideoFragment extends MBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    private List<MyPublicationBean.ListBean> videoList;

    @BindView(R.id.mRecycler_personal_short)
    RecyclerView mRecyclerPersonalShort;
    private MyPublicationAdapter adapter;

    public void onVideosLoaded(int loadType, List<MyPublicationBean.ListBean> videos){
        if (loadType==1){
            // An empty refresh only turns on the empty view and does not clear rows that are
            // already shown.
            if (videos.size()==0){
                adapter.isUseEmpty(true);
            }else {
                // The size check only skips a clear that would have no effect on an empty list.
                if (videoList.size()>0){
                    videoList.clear();
                }
                videoList.addAll(videos);
                // The adapter gets the incoming list while videoList keeps its own copy of the
                // same items.
                adapter.setNewData(videos);
            }


        }else {
            // Adding the page to both videoList and the adapter keeps positions matched for
            // onItemClick.
            videoList.addAll(videos);
            adapter.addData(videos);
        }
    }
    @Override
    public void initView(View view) {
        videoList = new ArrayList<>();
        // Each row is inflated from this item layout.
        adapter = new MyPublicationAdapter(R.layout.item_like_smallitem);
        mRecyclerPersonalShort.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerPersonalShort.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setVisible(false);
        // Attaches the adapter to this RecyclerView before the empty view is configured.
        adapter.bindToRecyclerView(mRecyclerPersonalShort);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        // The text is changed after setEmptyView, but because it is the same View object the new
        // message still appears.
        adapter.setEmptyView(emptyView);
        ((TextView)emptyView.findViewById(R.id.tv_empty)).setText("Ta还没有发过短视频哦~");

    }

    @Override
    public void initData() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped position indexes videoList to pick the id for the detail screen.
        PageJumpUtil.VideoDetailActivity(videoList.get(position).getId());
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain the RecyclerView with id mRecycler_personal_short that the
        // binding requires.
        return R.layout.fragment_pesonal_shortvieo;
    }

}
