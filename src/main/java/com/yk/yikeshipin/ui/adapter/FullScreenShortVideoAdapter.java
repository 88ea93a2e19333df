/*
 * Binds full-screen short-video pages of three kinds: normal videos (type 0), express-ad videos
 * (type 1) and native unified ads with a media view (type 2). For normal videos it fills title,
 * author, counts and like colour, and queues preloading of up to four following normal videos.
 * Partial updates through payloads "like" and "comment" refresh counts and play the like animation
 * without a full rebind. Ad playback events are forwarded to two optional listeners: stateListener
 * for type 1 and playbackListener for type 2. Both must be set before the rows are bound, because
 * the listeners are registered during convert.
 */
package com.yk.yikeshipin.ui.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.utils.dkplayer.PreloadManager;
import com.yk.yikeshipin.view.gold.SmallAdVideoTimerView;
import com.yk.yikeshipin.view.video.IconFontTextView;
import com.yk.yikeshipin.view.video.MVideoTikTokView;

import java.util.List;
import java.util.Random;

public class FullScreenShortVideoAdapter extends BaseMultiItemQuickAdapter<SmallVideoListBean.ListBean, BaseViewHolder> {

    public FullScreenShortVideoAdapter(List<SmallVideoListBean.ListBean> data) {
        super(data);
        addItemType(0, R.layout.item_small_video_common);
        addItemType(1, R.layout.item_small_video_ad);
        addItemType(2, R.layout.item_small_video_ad_gdt);
    }
    
    /**
     * Returns a value from 0 to number-1, e.g. 0..9999 for 10000. Ad pages use it to fill their
     * like and comment counters.
     */
    private int randomNumber(int number){
        return new Random().nextInt(number) ;
    }
    

    @Override
    protected void convert(BaseViewHolder helper, SmallVideoListBean.ListBean item) {
        switch (helper.getItemViewType()) {

            case 1: {

                // Ad pages never play the like animation, so the Lottie view is hidden up front.
                LottieAnimationView likeCView = helper.getView(R.id.lottieLike);
                likeCView.setVisibility(View.GONE);

                FrameLayout videoContainer = helper.getView(R.id.adVideoContainer);
                TextView likeNumberTextView = helper.getView(R.id.likeNumberTextView);
                TextView commentNumberTextView = helper.getView(R.id.commentNumberTextView);

                likeNumberTextView.setText(String.valueOf(randomNumber(10000)));
                commentNumberTextView.setText(String.valueOf(randomNumber(100)));



                // Without an ad object or its express view there is nothing to attach, and the
                // method returns before touching the container.
                TTNativeExpressAd ttNativeExpressAd = item.getTTFeedAd();
                if (ttNativeExpressAd == null) {
                    return;
                }

                // The listener is only registered when stateListener is already set; see
                // bindVideoAdListener.
                bindVideoAdListener(ttNativeExpressAd, null );

                View view = ttNativeExpressAd.getExpressAdView();
                if (view == null) {
                    return;
                }
                // The container is cleared before the ad is added so that a recycled holder never
                // shows two ad views.
                videoContainer.removeAllViews();

                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view) ;
                }

                videoContainer.addView(view);

            }
            break;


            case 2: {

                LottieAnimationView likeCView = helper.getView(R.id.lottieLike);
                likeCView.setVisibility(View.GONE);

                // Type 2 binds a native unified ad: the ad's title goes into the author line and
                // its description into the caption, and its video plays inside media.
                NativeAdContainer nativeAdContainer = helper.getView(R.id.nativeAdContainer);
                MediaView media = helper.getView(R.id.media);
                TextView likeNumber = helper.getView(R.id.likeNumberTextView);
                TextView commentNumber = helper.getView(R.id.commentNumberTextView);
                likeNumber.setText(String.valueOf(randomNumber(10000)));
                commentNumber.setText(String.valueOf(randomNumber(100)));

                // Unlike type 1, there is no null check here, so every type-2 item must carry its
                // ad data.
                NativeUnifiedADData adData = item.getNativeUnifiedADData();
                TextView userNameTextView = helper.getView(R.id.userNameTextView);
                TextView titleTextView = helper.getView(R.id.title);
                userNameTextView.setText(adData.getTitle());
                titleTextView.setText(adData.getDesc());
                
                
                // The play button starts hidden and is toggled by the media listener below: shown
                // on pause and stop, hidden on resume. Tapping it asks the ad to resume.
                ImageView imgPlay = helper.getView(R.id.img_play);
              
                imgPlay.setVisibility(View.GONE);

                imgPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adData.resume();
                    }
                });
                // Binding the ad to its container comes before binding the media view. The two
                // nulls are the optional click-view list and layout parameters.
                adData.bindAdToView(mContext, nativeAdContainer, null, null);
                // Playback starts muted. Each media event is logged, and the key ones are
                // forwarded to playbackListener: load, start, resume, and pause. Error, completion
                // and stop are also reported as pause.
                adData.bindMediaView(media,
                        new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(0)
                                .build(),
                        new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoInit----");
                            }

                            @Override
                            public void onVideoLoading() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoLoading----");
                            }

                            @Override
                            public void onVideoReady() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoReady----");
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoLoaded----");

                                // playbackListener is read when the callback fires, not when the
                                // row is bound, so a listener set later still receives events.
                                if (playbackListener != null) {
                                    playbackListener.onVideoLoaded();
                                }

                            }

                            @Override
                            public void onVideoError(AdError error) {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoError----");
                                if (playbackListener != null) {
                                    playbackListener.onVideoPause();
                                }

                            }

                            @Override
                            public void onVideoStart() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoStart----");
                                if (playbackListener != null) {
                                    playbackListener.onVideoStart();
                                }

                            }

                            @Override
                            public void onVideoPause() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoPause----");
                                if (playbackListener != null) {
                                    playbackListener.onVideoPause();
                                }
                                imgPlay.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onVideoResume() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoResume----");
                                if (playbackListener != null) {
                                    playbackListener.onVideoResume();
                                }
                                imgPlay.setVisibility(View.GONE);
                            }

                            @Override
                            public void onVideoCompleted() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoCompleted----");
                                if (playbackListener != null) {
                                    playbackListener.onVideoPause();
                                }

                            }

                            @Override
                            public void onVideoClicked() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoClicked----");
                            }

                            @Override
                            public void onVideoStop() {
                                LogUtils.log("FullScreenFollowShortVideoAdapter", "onVideoStop----");
                                if (playbackListener != null) {
                                    playbackListener.onVideoPause();
                                }
                                imgPlay.setVisibility(View.VISIBLE);
                            }
                        });


            }
            break;

            case 0:

                TextView videoTitleTextView = helper.getView(R.id.title);
                TextView userNameTextView = helper.getView(R.id.userNameTextView);
                
                videoTitleTextView.setText(item.getTitle());
                userNameTextView.setText("@" + item.getCustomer().getCustomerNickname());
                
                
                TextView likeNumberTextView = helper.getView(R.id.likeNumberTextView);
                TextView commentNumberTextView = helper.getView(R.id.commentNumberTextView);
               
                
                // A zero count hides the number with INVISIBLE, which keeps its space so the icon
                // column does not shift. Non-zero counts go through StringUtils.formatCount.
                if (item.getLikeNum() == 0) {
                    likeNumberTextView.setVisibility(View.INVISIBLE);
                } else {
                    likeNumberTextView.setVisibility(View.VISIBLE);
                    likeNumberTextView.setText(StringUtils.formatCount(item.getLikeNum()));
                }

                likeNumberTextView.setText(StringUtils.formatCount(item.getLikeNum()));

                if (item.getCommentNum() == 0) {
                    commentNumberTextView.setVisibility(View.INVISIBLE);
                } else {
                    commentNumberTextView.setVisibility(View.VISIBLE);
                    commentNumberTextView.setText(StringUtils.formatCount(item.getCommentNum()));
                }
               
                
                // The cover image is shown again on every full bind. The payload path hides it
                // once the row receives a partial update.
                MVideoTikTokView videoItemContainerC = helper.getView(R.id.videoItemContainer);
                ImageView imageViewC = videoItemContainerC.findViewById(R.id.ivThumb);
                imageViewC.setVisibility(View.VISIBLE) ;

                imageViewC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                
                ImageLoader.getInstance().loadImage(mContext, item.getCoverImg(), imageViewC);
                
                
                
                ImageView playBtnC = videoItemContainerC.findViewById(R.id.iv_play);
                playBtnC.setVisibility(View.GONE);
                playBtnC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                playBtnC.setVisibility(View.GONE) ;


                // Preloading looks ahead from this row's layout position to the next four
                // positions within the item count, queuing only normal videos. For example, at
                // position 3 in a list of 6, positions 4 and 5 are checked and 6 and 7 are
                // skipped; an ad at position 4 is passed over.
                int position = helper.getLayoutPosition();

                //预加载下一个视频
                int nextPosition = position + 1;
                if (nextPosition < getItemCount()) {
                    SmallVideoListBean.ListBean next = getItem(nextPosition);
                    if (next.getItemType() == 0) {
                        // The position is passed along with the URL so each preload task is tied
                        // to its row.
                        PreloadManager.getInstance(mContext).addPreloadTask(next.getUrl(), nextPosition);
                    }
                }

                //预加载下下一个视频
                nextPosition = position + 2;
                if (nextPosition < getItemCount()) {
                    SmallVideoListBean.ListBean next = getItem(nextPosition);
                    if (next.getItemType() == 0) {
                        PreloadManager.getInstance(mContext).addPreloadTask(next.getUrl(), nextPosition);
                    }
                }

                nextPosition = position + 3;
                if (nextPosition < getItemCount()) {
                    SmallVideoListBean.ListBean next = getItem(nextPosition);
                    if (next.getItemType() == 0) {
                        PreloadManager.getInstance(mContext).addPreloadTask(next.getUrl(), nextPosition);
                    }
                }

                nextPosition = position + 4;
                if (nextPosition < getItemCount()) {
                    SmallVideoListBean.ListBean next = getItem(nextPosition);
                    if (next.getItemType() == 0) {
                        PreloadManager.getInstance(mContext).addPreloadTask(next.getUrl(), nextPosition);
                    }
                }



                // The animation asset is loaded here but kept hidden. It only plays when a "like"
                // payload arrives for a liked item.
                IconFontTextView likeC = helper.getView(R.id.likeTextView);
                LottieAnimationView likeCView = helper.getView(R.id.lottieLike);
                likeCView.setAnimation("like.json");
                // Red text marks a liked video and white an unliked one; the payload path applies
                // the same colours.
                if (item.isLike()) {
                    likeC.setTextColor(mContext.getResources().getColor(R.color.clearRed));
                } else {
                    likeC.setTextColor(mContext.getResources().getColor(R.color.white));
                }

                // These ids reach the adapter's child-click listener; the caller decides what each
                // tap does.
                helper.addOnClickListener(R.id.likeCLayoutView);
                helper.addOnClickListener(R.id.iv_play);
                helper.addOnClickListener(R.id.dot_cover);
                helper.addOnClickListener(R.id.commentCLayoutView);
                helper.addOnClickListener(R.id.avatarImageView);
                helper.addOnClickListener(R.id.followTextView);
                helper.addOnClickListener(R.id.userNameTextView);

                likeCView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Non-empty payloads take a lightweight path. The cover thumbnail is hidden first, then only
     * the first payload is examined: "like" refreshes the like count and state, and "comment"
     * refreshes the comment count. Values are read from getData() at this position, so the data
     * must be updated before the notification is sent. The videoItemContainer lookup means
     * payloads are only sent for normal video rows.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {

        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            MVideoTikTokView videoItemContainerC = holder.getView(R.id.videoItemContainer);
            ImageView imageViewC = videoItemContainerC.findViewById(R.id.ivThumb);
            if (imageViewC.getVisibility() == View.VISIBLE) {
                imageViewC.setVisibility(View.GONE);
            }

            if (payloads.get(0).equals("like")) {
                IconFontTextView likeC = holder.getView(R.id.likeTextView);
                LottieAnimationView likeCView = holder.getView(R.id.lottieLike);
                holder.setText(R.id.likeNumberTextView, StringUtils.formatCount(getData().get(position).getLikeNum()));
                
                
                // When the item is liked, previous animator listeners are removed before the new
                // one is added, so repeated likes do not stack listeners. The Lottie view hides
                // itself again on end or cancel.
                if (getData().get(position).isLike()) {
                    likeCView.setVisibility(View.VISIBLE) ;

                    likeCView.removeAllAnimatorListeners();
                    likeCView.playAnimation();
                    likeCView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            likeCView.setVisibility(View.GONE) ;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            likeCView.setVisibility(View.GONE) ;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    likeC.setTextColor(mContext.getResources().getColor(R.color.clearRed));
                } else {
                    // Unliking skips the animation and uses INVISIBLE rather than GONE.
                    likeCView.setVisibility(View.INVISIBLE) ;

                    likeC.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }

            if (payloads.get(0).equals("comment")) {

                TextView comment = holder.getView(R.id.commentNumberTextView);
                // The count is forced visible here, even though full binds hide a zero count.
                comment.setVisibility(View.VISIBLE);
                comment.setText(StringUtils.formatCount(getData().get(position).getCommentNum()));
            }
        }
    }

    /**
     * Receives type-1 express-ad video events; null means no listener is registered on those ads.
     */
    private VideoStateListener stateListener;


    public void setStateListener(VideoStateListener listener) {
        stateListener = listener;
    }
    
    
    /**
     * Receives type-2 native-ad media events; each callback checks it for null before use.
     */
    private VideoPlaybackListener playbackListener ; 
    
    public void setPlaybackListener(VideoPlaybackListener listener){
        playbackListener = listener ;
    }

    /**
     * Registration happens only once stateListener is set, so ads bound earlier keep no listener.
     * The timer view argument is not read.
     */
    private void bindVideoAdListener(TTNativeExpressAd ad, SmallAdVideoTimerView videoTimeView) {
        if (stateListener == null) {
            return;
        }
        ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
            @Override
            public void onVideoLoad() {
                stateListener.onVideoLoad();
            }

            @Override
            public void onVideoError(int code, int extra) {
                // Error, pause and completion all map to onVideoPause.
                stateListener.onVideoPause();
            }

            @Override
            public void onVideoAdStartPlay() {
                stateListener.onVideoStart();
            }

            @Override
            public void onVideoAdPaused() {
                stateListener.onVideoPause();
            }

            @Override
            public void onVideoAdContinuePlay() {
                stateListener.onVideoContinue();
            }

            @Override
            public void onProgressUpdate(long current, long duration) {

            }

            @Override
            public void onVideoAdComplete() {
                stateListener.onVideoPause();
            }

            @Override
            public void onClickRetry() {

            }
        });
    }

    /**
     * Express-ad playback states as reported to the hosting screen: load, start, continue after
     * pause, and pause, which also covers error and completion.
     */
    public interface VideoStateListener {

        void onVideoLoad();

        void onVideoStart();

        void onVideoContinue();

        void onVideoPause();
    }
    

    /**
     * Native-ad media states as reported to the hosting screen. Errors, stops and completion
     * arrive as onVideoPause.
     */
    public interface VideoPlaybackListener {

        void onVideoLoaded();

        void onVideoStart();
        
        void onVideoResume() ; 

        void onVideoPause();

    }
}
