/*
 * Binds a mixed feed list whose items are either video cards or prebuilt ad views.
 * BaseMultiItemQuickAdapter inflates a layout per item type, and convert switches on the holder's
 * view type to fill it. Type 0 fills cover, avatar, title, category, play count, duration, share
 * label and like state, and registers child-click ids. Types 1 and 2 share one ad layout and place
 * an already-created ad view into its thumb container. Click handling lives with whoever sets the
 * adapter's child-click listener.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.TimeUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.util.List;

public class CommonVideoAdapter extends BaseMultiItemQuickAdapter<CommonVideoListBean.ListBean, BaseViewHolder> {

    public CommonVideoAdapter(List<CommonVideoListBean.ListBean> data) {
        super(data);


        // Types 1 and 2 inflate the same layout and differ only in where the ad view comes from:
        // getTTFeedAd() for type 1, getObject() for type 2.
        addItemType(0, R.layout.view_item_common_video);
        addItemType(1, R.layout.view_ad_type_csj);
        addItemType(2, R.layout.view_ad_type_csj);
    }



    @Override
     protected void convert(BaseViewHolder helper, CommonVideoListBean.ListBean item) {


        switch (helper.getItemViewType()) {
            case 0:

                LogUtils.log("TVSeriesListAdapter" , "加载视频item");

                ImageLoader.getInstance().loadImage(mContext,
                        item.getCoverImg(), helper.getView(R.id.thumb));
                ImageLoader.getInstance().loadCircle(mContext,
                        item.getCustomer().getHeaderImg(), helper.getView(R.id.circleImageView));

                helper.setText(R.id.title,item.getTitle()) ; 
                helper.setText(R.id.tv_userName,item.getCustomer().getCustomerNickname()) ;
                // For a label "food" this reads " / #food".
                helper.setText(R.id.type,  " / #" + item.getCatLabel());
                // For a play count of 1200 this shows "1200次播放".
                helper.setText(R.id.looks,  item.getPlayCount() + "次播放");

                helper.setVisible(R.id.tvTxt3, true) ;
                helper.setText(R.id.videoTime, TimeUtils.formatDuration( item.getVideoTime()));

                // Each registered id is delivered to the adapter's child-click listener, which
                // tells the tapped view apart by its id.
                helper.addOnClickListener(R.id.circleImageView);
                helper.addOnClickListener(R.id.tvTxt3);
                helper.addOnClickListener(R.id.thumb);
                helper.addOnClickListener(R.id.tvTxt);
                helper.addOnClickListener(R.id.tvTxt1);
                helper.addOnClickListener(R.id.tvTxt2);
                helper.addOnClickListener(R.id.tvTxt4);

                // The share button's label depends on the hidden setting: the "earn coins" wording
                // when isHidden is true, otherwise the "share with friends" wording.
                if (UserSettings.isHidden(mContext)){
                    helper.setText(R.id.tvTxt3, "分享领金币");
                }else {
                    helper.setText(R.id.tvTxt3, "分享给好友");
                }
                ImageView iv_like = helper.getView(R.id.likeTextView);
                // isLike selects the filled or empty heart image, and the count is shown beside it
                // as plain digits.
                if (item.isLike()){
                    iv_like.setImageDrawable(mContext.getDrawable(R.mipmap.comment_like));
                }else {
                    iv_like.setImageDrawable(mContext.getDrawable(R.mipmap.comment_unlike));
                }
                helper.setText(R.id.likeNumberTextView, String.valueOf(item.getLikeNum()));
                break;
            case 1:
                FrameLayout mRecyclerView = helper.getView(R.id.thumb);
                // The whole attach block is skipped when the ad view is already a child of this
                // holder's container. Rebinding the same row therefore neither re-adds nor
                // re-renders the ad, and render() runs only right after a fresh attach.
                View view = item.getTTFeedAd().getExpressAdView();
                // A view can have only one parent, so the ad is first detached from any other
                // container, then attached and rendered here.
                if (view != null && view.getParent() != mRecyclerView) {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    // Clearing the container drops the ad view left by whichever item this
                    // recycled holder showed before.
                    mRecyclerView.removeAllViews();
                    mRecyclerView.addView(view);
                    item.getTTFeedAd().render();
                }
                break;

                case 2:
                     mRecyclerView = helper.getView(R.id.thumb);
                     // Type 2 items must carry a NativeExpressADView in getObject(), or this cast
                     // throws ClassCastException. The view is then attached and rendered under the
                     // same rule as type 1.
                     NativeExpressADView expressADView = (NativeExpressADView) item.getObject() ;
                    if (expressADView != null && expressADView.getParent() != mRecyclerView) {
                        if (expressADView.getParent() != null) {
                            ((ViewGroup) expressADView.getParent()).removeView(expressADView);
                        }
                        mRecyclerView.removeAllViews();
                        mRecyclerView.addView(expressADView);
                        expressADView.render();
                    }
                    break;
        }
    }
}
