/*
 * Mixes video entries and two kinds of express-ad items in one list; the base class picks each
 * row's layout from the item's item type. Type 0 fills a video card with title, episode status and
 * cover. Types 1 and 2 share one ad layout and differ only in where the ad view comes from:
 * getTTFeedAd for type 1, getObject for type 2. For both ad types the ad view is moved into the
 * row's container and rendered only when it has no parent yet.
 */
package com.yk.yikeshipin.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.LogUtils;

import java.util.List;

public class CommonVideoMultiAdapter extends BaseMultiItemQuickAdapter<CommonVideoListBean.ListBean, BaseViewHolder> {

    public CommonVideoMultiAdapter(List<CommonVideoListBean.ListBean> data) {
        super(data);
        // Item type 0 is a video card; types 1 and 2 both inflate the ad layout, whose iv_cover is
        // a FrameLayout container.
        addItemType(0, R.layout.item_common_video);
        addItemType(1, R.layout.item_common_video_ad);
        addItemType(2, R.layout.item_common_video_ad);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonVideoListBean.ListBean item) {

        switch (helper.getItemViewType()) {

            case 0:

                LogUtils.log("TVSeriesListAdapter", "加载视频item");


                helper.setText(R.id.tv_user_name, item.getTitle());


                // When the current count equals the newest, the series is complete: 20 and 20
                // gives "20集全". Otherwise the newest episode is shown: 20 and 12 gives "更新至第12集".
                if(item.getEpisodeNum() == item.getEpisodeNewestNum()){
                    helper.setText(R.id.tv_episode_num, item.getEpisodeNum() +"集全");
                }else {
                    helper.setText(R.id.tv_episode_num, "更新至第"+ item.getEpisodeNewestNum() +"集");
                }

                ImageLoader.getInstance().loadRoundedCorners(mContext, item.getCoverImg() , helper.getView(R.id.iv_cover));
                break;
            case 1:
                FrameLayout bannerContainer = helper.getView(R.id.iv_cover);
                //将穿山甲返回的模板信息渲染到容器中
                if (bannerContainer != null) {
                    // The row's container is cleared, the ad view is added, and then render is
                    // called.
                    View bannerView = item.getTTFeedAd().getExpressAdView();
                    if (bannerView != null) {
                        // An Android View can have only one parent, and addView throws if it
                        // already has one; an ad view already placed in another row is left there,
                        // and this container is not touched.
                        if (bannerView.getParent() == null) {
                            bannerContainer.removeAllViews();
                            bannerContainer.addView(bannerView);
                            item.getTTFeedAd().render();
                            LogUtils.log("TVSeriesListAdapter", "加载广告");
                        }
                    }
                }
                break;
            case 2:
                   bannerContainer = helper.getView(R.id.iv_cover);
                   // The object held by a type-2 item is cast to the ad view, so a type-2 item
                   // must carry a NativeExpressADView or null.
                   NativeExpressADView adView = (NativeExpressADView) item.getObject();
                   if (adView != null) {
                       // Same one-parent rule as type 1: the view is only added and rendered while
                       // it is detached.
                       if (adView.getParent() == null) {
                           bannerContainer.removeAllViews();
                           bannerContainer.addView(adView);
                           adView.render();
                       }
                   }
                break;
            default:
                break;
        }
    }
}
