/*
 * VideoView that reports progress and completion to a VideoPlayerListener by polling its own
 * position through a handler. Message 0 is a poll that reschedules itself every checkIntervalMs
 * until fewer than that many milliseconds remain. Message 2 is the completion signal: it reports a
 * full bar and onComplete, sets endTriggered and stops polling. pausePlayback cancels both
 * messages and saves the position. resumeAt seeks back, restarts polling and re-arms a timer that
 * sends message 2 after the time left. Within this class, only resumeAt sends the first poll, and
 * playUrl starts playback without starting polling.
 */
package com.pelnotra.tgsdklib.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.VideoView;

public class VideoPlayer extends VideoView implements MediaPlayer.OnErrorListener {

    public VideoPlayer(Context context) {
        super(context, null);
    }

    /**
     * Cancels the pending poll and completion timer before pausing, so no completion fires while
     * paused, and saves the position for resumeAt.
     */
    public void pausePlayback() {
        try {
            if (progressHandler != null) {
                progressHandler.removeMessages(0);
                progressHandler.removeMessages(2);
            }
            lastPosition = getCurrentPosition();
            pause();
        } catch (Exception e) {
        }
    }

    /**
     * If resume throws, nothing else runs, so no poll or timer is scheduled.
     */
    public void resumeAt(int position) {
        try {
            resume();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Before the end: a nonzero position argument replaces the saved one, playback seeks
            // there, and message 2 is scheduled after the time left, e.g. duration 30000 and
            // lastPosition 12000 post it in 18000 ms.
            if (!endTriggered) {
                if (!isPlaying()) {
                    start();
                }
                if (position != 0) {
                    lastPosition = position;
                }
                if (lastPosition != 0) {
                    seekTo(lastPosition);
                }
                if (progressHandler == null) return;
                progressHandler.sendEmptyMessageDelayed(0, checkIntervalMs);
                // duration is cached only by a poll, so before the first successful poll no
                // completion timer is set here.
                if (duration != 0 && duration > lastPosition) {
                    progressHandler.sendEmptyMessageDelayed(2, duration - lastPosition);
                }
            } else {
                // After the end, restarting clears endTriggered only when the view was not already
                // playing, and only polling is resumed, with no completion timer.
                if (!isPlaying()) {
                    start();
                    endTriggered = false;
                }
                if (progressHandler == null) return;
                progressHandler.sendEmptyMessageDelayed(0, checkIntervalMs);
            }
        } catch (Exception e) {
        }
    }

    public void playUrl(String url) {
        // An empty or null url is reported through the listener and nothing is played.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError("Resource is null");
            }
            return;
        }
        setVideoPath(url);
        start();
        requestFocus();
    }

    /*
     * MEDIA_ERROR_UNKNOWN: 1 
     * MEDIA_ERROR_SERVER_DIED: 100 
     * MEDIA_ERROR_IO: -1004 
     * MEDIA_ERROR_MALFORMED: -1007 
     * MEDIA_ERROR_UNSUPPORTED: -1010 
     * MEDIA_ERROR_TIMED_OUT: -110 
     * MEDIA_INFO_BAD_INTERLEAVING: 800 
     * MEDIA_INFO_METADATA_UPDATE: 802 
     * MEDIA_INFO_NOT_SEEKABLE: 801 
     * MEDIA_INFO_UNKNOWN: 1 
     * MEDIA_INFO_UNSUPPORTED_SUBTITLE: 901 
     * MEDIA_INFO_VIDEO_TRACK_LAGGING: 700
     * MEDIA_INFO_SUBTITLE_TIMED_OUT: 902
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        try {
            String error;
            // Only an extra code of MEDIA_ERROR_IO gets its own message; every other error,
            // whatever its what code, is reported as unknown.
            if (extra == MediaPlayer.MEDIA_ERROR_IO) {
                error = "Ad resource is null";
            } else {
                error = "Unknown error";
            }
            if (listener != null)
                listener.onError(error);
        } catch (Exception e) {
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default size of 0, the view takes whatever size an exact or at-most spec offers
        // and ignores the video's aspect ratio.
        setMeasuredDimension(VideoView.getDefaultSize(0, widthMeasureSpec),
                VideoView.getDefaultSize(0, heightMeasureSpec));
    }

    public void setVideoplayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    private VideoPlayerListener listener;
    /**
     * Poll period in milliseconds and also the threshold for treating playback as finished.
     */
    private int checkIntervalMs = 50;
    private boolean endTriggered = false;
    private int lastPosition = 0;
    private int duration = 0;
    /**
     * Never reset, so the backup completion timer in the poll is armed only once per instance;
     * later ones come from resumeAt.
     */
    private boolean durationReported = false;

    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Before the player is prepared the duration is not positive, so the poll
                        // keeps waiting without reporting anything.
                        if (listener == null || getDuration() <= 0) {
                            progressHandler.sendEmptyMessageDelayed(0,
                                    checkIntervalMs);
                            return;
                        } else if (!durationReported && getDuration() > 0) {
                            durationReported = true;
                            if (progressHandler != null) {
                                progressHandler.sendEmptyMessageDelayed(2, getDuration() - lastPosition);
                            }
                        }

                        int position = getCurrentPosition();
                        // If the position passes the duration, the poll returns without
                        // rescheduling, which ends polling.
                        if (getDuration() == 0 || getDuration() < position)
                            return;
                        if (listener == null)
                            return;
                        duration = getDuration();
                        // With a 10000 ms video, a position of 9960 leaves 40 ms, under the 50 ms
                        // interval, so the end is reported now instead of after another poll.
                        if (getDuration() - position < checkIntervalMs) { // 时间离结束小于检查间距则通知完成
                            listener.onProgress(1, 1);
                            lastPosition = getDuration();
                            // The endTriggered guard and the removals keep a second poll or an
                            // older timer from sending another completion.
                            if (!endTriggered) {
                                endTriggered = true;
                                progressHandler.removeMessages(0);
                                progressHandler.removeMessages(2);
                                progressHandler.sendEmptyMessage(2);
                            }
                        } else { // 时间离结束大于检查间隔则继续轮询
                            lastPosition = getDuration();
                            progressHandler.sendEmptyMessageDelayed(0,
                                    checkIntervalMs);
                            listener.onProgress(position, getDuration());
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 2:
                    if (listener != null) {
                        // Progress is reported as equal position and total so the listener sees a
                        // full bar before onComplete.
                        listener.onProgress(10, 10);
                        listener.onComplete();
                        endTriggered = true;
                        progressHandler.removeMessages(0);
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
