/*
 * Wraps a player for a video detail page: it inflates a layout holding a VideoView and builds a
 * StandardVideoController from prepare, complete, error and gesture layers plus the custom
 * MDetailVodControlView. Callers pass the video URL and cover through setVideoData, then call
 * startPlay; pause, resume and release go straight to the player. Player state changes go to a
 * VideoStateListener, and share and like taps go to a ShareLikeListener. A CastScreenView, once
 * set and visible, stops startPlay from starting local playback, and the TV button opens
 * CastScreenActivity.
 */
package com.yk.yikeshipin.view.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.mvp.ui.activity.video.CastScreenActivity;

public class MyDKDetailVideoView extends FrameLayout {
    private VideoView videoView;
    private Context context;
    private ImageView coverImage;
    private MDetailVodControlView controlView;
    /**
     * Null until setVideoStateChangeListener runs; the state callback checks for null, so state
     * changes before then are dropped rather than queued.
     */
    private VideoStateListener stateListener;
    private ShareLikeListener shareLikeListener;
    /**
     * Optional; startPlay reads its visibility so local playback does not start while the cast
     * screen is showing.
     */
    private CastScreenView castScreenView;


    public MyDKDetailVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MyDKDetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView(context);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        typedArray.recycle();
    }

    public MyDKDetailVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView(context);
    }

    /**
     * 初始化布局
     */
    private void initView(Context context) {
        // Kept so setLikeState can look up drawables later.
        this.context = context;
        //inflate一个布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.my_detail_video_view_layout, this, true);
        //初始化播放器
        videoView = view.findViewById(R.id.my_detail_player_view);
        //准备层
        PrepareView prepareView = new PrepareView(context);
        // The prepare layer's start button goes through startPlay, so the player-null,
        // already-playing and cast-screen checks also apply to user taps.
        prepareView.findViewById(R.id.start_play).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        //封面图
        coverImage = prepareView.findViewById(R.id.thumb);
        //播放控制层
        StandardVideoController controller = new StandardVideoController(context);
        //开启自动横竖屏切换
        controller.setEnableOrientation(true);
        //触摸控制层
        GestureView gestureView = new GestureView(context);
        //播放完成时的控制层
        CompleteView completeView = new CompleteView(context);
        //播放出错时的控制层
        ErrorView errorView = new ErrorView(context);
        //自定义的返回,分享,点赞,投屏控制层
        controlView = new MDetailVodControlView(context);
        //将各个层控制器添加
        controller.addControlComponent(completeView);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(controlView);
        controller.addControlComponent(errorView);
        controller.addControlComponent(gestureView);
        videoView.setVideoController(controller);
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener(){
            @Override
            public void onPlayStateChanged(int playState) {
                if(stateListener == null) return;
                // Only these four states give a callback: playing maps to onPlayStart, and error,
                // paused and completed all map to onPlayStop. Other states, such as preparing, are
                // ignored.
                switch (playState) {
                    case VideoView.STATE_ERROR:
                        stateListener.onPlayStop();
                        break;
                    case VideoView.STATE_PLAYING:
                        stateListener.onPlayStart();
                        break;
                    case VideoView.STATE_PAUSED:
                        stateListener.onPlayStop();
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        stateListener.onPlayStop();
                        break;
                }
            }
        });
        controlView.getRel_back().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In fullscreen, back leaves fullscreen through the control view instead of
                // closing the page; only in normal mode does it finish the top activity.
                if(videoView.isFullScreen()){
                    controlView.toggleFullScreenView();
                }else{
                    ActivityStack.getInstance().finishTop();
                }
            }
        });
        controlView.getRel_share().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and like taps are ignored until setOnShireAndLikeLIconClickListener has
                // supplied a listener.
                if(shareLikeListener == null) return;
                shareLikeListener.onShareClick();
            }
        });
        controlView.getRel_tv().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting does not depend on either listener; it always opens CastScreenActivity
                // through ActivityStack.
                ActivityStack.getInstance().startActivity(CastScreenActivity.class);
            }
        });
        controlView.getRel_like().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareLikeListener == null) return;
                shareLikeListener.onLikeClick();
            }
        });
    }

    public void pause() {
        if (videoView != null) {
            // Pausing only when playing makes repeated calls harmless.
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    public void release() {
        if (videoView == null) return;
        videoView.release();
    }

    public void resume() {
        if (videoView != null) {
            // Resuming only when not playing leaves a running video untouched.
            if (!videoView.isPlaying()) {
                videoView.resume();
            }
        }
    }

    public void setCastScreenView(CastScreenView _castScreenView) {
        this.castScreenView = _castScreenView;
    }

    /**
     * 设置视频数据
     * @param dataSource 视频地址
     * @param imageUrl 封面图地址
     */
    public void setVideoData(String dataSource, String imageUrl) {
        // Only sets the source; playback waits for startPlay, while the cover shows on the prepare
        // layer.
        videoView.setUrl(dataSource);
        Glide.with(this).load(imageUrl).into(coverImage);
    }

    public void setLikeState(boolean like) {
        // true shows the like_d drawable and false shows like_n on the control view's like icon.
        if(like){
            controlView.getIv_like().setImageDrawable(context.getResources().getDrawable(R.drawable.like_d));
        }else{
            controlView.getIv_like().setImageDrawable(context.getResources().getDrawable(R.drawable.like_n));
        }
    }

    public void startPlay() {
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                // Playback starts when no cast view was set or when it is not VISIBLE; a visible
                // cast screen blocks local playback.
                if(castScreenView == null || castScreenView.getVisibility() != VISIBLE){
                    videoView.start();
                }
            }
        }
    }

    public void setOnShireAndLikeLIconClickListener(ShareLikeListener stateListener) {
        this.shareLikeListener = stateListener;
    }
    public interface ShareLikeListener {
        /**
         * 分享按钮点击
         */
        void onShareClick();
        /**
         * 喜欢按钮点击
         */
        void onLikeClick();
    }

    public void setVideoStateChangeListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }
    public interface VideoStateListener {
        /**
         * 开始播放了
         */
        void onPlayStart();
        /**
         * 播放停止了(暂停 出错 播放完成)
         */
        void onPlayStop();
    }
}
