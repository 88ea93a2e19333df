/*
 * Shows another user's small videos in a two-column grid and opens a full-screen player when a
 * cell is tapped. The fragment keeps two separate ints: pageType, set from outside through
 * setPageType, and loadType, recorded by each onVideosLoaded call. onVideosLoaded replaces
 * videoList and the adapter data on load type 1 and appends to both otherwise. A tap passes
 * pageType, the tag "actonMyPersonal", loadType, the tapped position and the whole videoList to
 * the player. pageType stays 0 until setPageType is called, and initView must run before any load.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 他人的小视频
 *
 */

public class PersonalSmallVideoFragment extends MBaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRecycler_personal_short)
    RecyclerView mRecyclerView;

    private SmallVideoAdapter adapter;

    private ArrayList<SmallVideoListBean.ListBean> videoList;
    private int pageType;
    private int loadType;


    /**
     * This value is sent as the second argument of the full-screen launch in onItemClick, and it
     * is independent of loadType.
     */
    public void setPageType(int  pageType){
        this.pageType = pageType;

    }
    @Override
    public void initView(View view) {
        videoList = new ArrayList<>();
        adapter = new SmallVideoAdapter(R.layout.item_smallvideo);
        // The span count of 2 places two cells per row.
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
    public void onVideosLoaded(int loadType, List<SmallVideoListBean.ListBean> videos){
        // Kept so that a later tap can tell the player which kind of load came last.
        this.loadType = loadType;
        if (loadType==1){
            // An empty refresh only enables the empty view and leaves the current cells as they
            // are.
            if (videos.size()==0){
                adapter.isUseEmpty(true);
            }else {
                videoList.clear();
                videoList.addAll(videos);
                adapter.setNewData(videos);
            }


        }else {
            // Appending to both videoList and the adapter keeps videoList's positions matching the
            // grid cells.
            videoList.addAll(videos);
            adapter.addData(videos);
        }
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: after a refresh of 6 items, tapping the third cell sends loadType 1, position 2
        // and the 6-item videoList.
        PageJumpUtil.FuScreenSmallVideoActivity(getActivity(),pageType,"actonMyPersonal", loadType ,position , videoList);
    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_personal_smallvideo;
    }

}
