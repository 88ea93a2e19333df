/*
 * Shows the progress of casting a video to a Lelink receiver and lets the user open the cast
 * activity, disconnect or go back. Each constructor inflates the layout, wires the click targets,
 * creates a CastHandler and installs this view's listener on the shared LelinkSourceSDK instance.
 * SDK callbacks become messages 101 and 102, handled on the handler's looper. A connect starts
 * playback of videoUrl and saves videoId under "cast_video_id". showCasting supplies videoUrl and
 * restoreCastState supplies videoId, so both need to run before a connection arrives for those
 * values to be used.
 */
package com.yk.yikeshipin.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.SpUtils;
import com.yk.yikeshipin.mvp.ui.activity.video.CastScreenActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CastScreenView extends FrameLayout{
    private ImageView backButton;
    private RelativeLayout rootLayout;
    private TextView statusText;
    private TextView actionText;
    private TextView disconnectText;
    private Context context;

    /**
     * Relays SDK connection callbacks to the handler as messages instead of touching views
     * directly. CastHandler uses the no-argument Handler constructor, so messages run on the
     * looper of the thread that built the view.
     */
    IConnectListener connectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int errorCode) {
            if (handler != null) {
                // Message 102 carries the error code in arg1 and the connected LelinkServiceInfo
                // in obj; the handler reads only obj.
                handler.sendMessage(Message.obtain(null, 102, errorCode, 0, info));
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int extra) {
            if (handler != null) {
                // Every disconnect, whatever its error code, posts message 101 with the fixed
                // failure text for showFailure.
                handler.sendMessage(Message.obtain(null, 101, "投屏失败"));
            }
        }
    };

    private String videoUrl;
    private int videoId;
    /**
     * Device that disconnect() targets; set by restoreCastState from the SDK's connect list or by
     * message 102, and null before either.
     */
    private LelinkServiceInfo serviceInfo;
    private CastHandler handler;

    /**
     * Holds the view through a WeakReference so queued messages don't keep a detached view alive;
     * once the view is collected, every message is dropped.
     */
    private static class CastHandler extends Handler {
        private WeakReference<CastScreenView> viewRef;

        CastHandler(CastScreenView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CastScreenView view = viewRef.get();
            if (view == null) {
                return;
            }

            switch (msg.what) {
                case 101:
                    if (msg.obj != null) {
                        String message = msg.obj.toString();
                        view.showFailure(message);
                    }
                    break;
                case 102:
                    try {
                        if (msg.obj != null) {
                            LelinkServiceInfo service = (LelinkServiceInfo) msg.obj;
                            view.serviceInfo = service;
                            view.showCastingTo("正在" + service.getName() + "投屏");

                            // Plays videoUrl, which showCasting must already have set; 102 is
                            // passed straight to the SDK.
                            LelinkSourceSDK.getInstance().startPlayMediaImmed(service, view.videoUrl, 102, false);
                            // Saving the id lets a later restoreCastState(videoId) recognise this
                            // video as already casting.
                            SpUtils.put(view.context, "cast_video_id", view.videoId);
                        }
                    } catch (Exception e) {
                        view.showFailure("投屏失败");
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    }

    public CastScreenView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_cast_screen, this, true);

        backButton = findViewById(R.id.iv_back);
        rootLayout = findViewById(R.id.rl_root);
        statusText = findViewById(R.id.tv_cast_status);
        actionText = findViewById(R.id.tv_cast_action);
        disconnectText = findViewById(R.id.tv_cast_disconnect);

        bindClickListeners();

        handler = new CastHandler(this);

        LelinkSourceSDK.getInstance().setConnectListener(connectListener);

        this.context = context;
    }

    public CastScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_cast_screen, this, true);

        backButton = findViewById(R.id.iv_back);
        rootLayout = findViewById(R.id.rl_root);
        statusText = findViewById(R.id.tv_cast_status);
        actionText = findViewById(R.id.tv_cast_action);
        disconnectText = findViewById(R.id.tv_cast_disconnect);

        bindClickListeners();

        handler = new CastHandler(this);

        LelinkSourceSDK.getInstance().setConnectListener(connectListener);

        this.context = context;
    }

    public CastScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_cast_screen, this, true);

        backButton = findViewById(R.id.iv_back);
        rootLayout = findViewById(R.id.rl_root);
        statusText = findViewById(R.id.tv_cast_status);
        actionText = findViewById(R.id.tv_cast_action);
        disconnectText = findViewById(R.id.tv_cast_disconnect);

        bindClickListeners();

        handler = new CastHandler(this);

        LelinkSourceSDK.getInstance().setConnectListener(connectListener);

        this.context = context;
    }

    private LelinkServiceInfo getLelinkServiceInfo() {
        // Returns the first connected device, or null when the SDK reports a null or empty list.
        List<LelinkServiceInfo> list =  LelinkSourceSDK.getInstance().getConnectInfos();
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    private void bindClickListeners() {
        // The action text opens CastScreenActivity through ActivityStack, the disconnect text ends
        // the cast, and the back icon finishes the top activity.
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().startActivity(CastScreenActivity.class);
            }
        });

        disconnectText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnect();
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishTop();
            }
        });
    }

    /**
     * serviceInfo is assigned in restoreCastState and when a device connects. Clearing the saved id to 0 keeps
     * restoreCastState from matching any real video afterwards.
     */
    private void disconnect() {
        LelinkSourceSDK.getInstance().disConnect(serviceInfo);
        SpUtils.put(context, "cast_video_id", 0);
        setVisibility(GONE);
    }

    /**
     * Stores the URL that a later connect will play and shows the fixed in-progress text, hiding
     * the action text.
     */
    public void showCasting(String url) {
        videoUrl = url;
        statusText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);
        statusText.setText("投屏中");
    }

    /**
     * Returns true only when the saved id equals vid and the SDK still lists a connected device.
     * vid is stored first, even on a mismatch, so a later connect saves it. Example: after
     * disconnect saved 0, vid 57 returns false without querying the SDK.
     */
    public boolean restoreCastState(int vid) {
        videoId = vid;

        // The cast assumes the key holds an int, as disconnect and message 102 store it.
        int id = (int) SpUtils.get(context, "cast_video_id", 0);
        if (id != vid) {
            return false;
        }

        serviceInfo = getLelinkServiceInfo();
        if (serviceInfo != null) {
            showCastingTo("正在" + serviceInfo.getName() + "投屏");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike the casting states, failure shows the action text so the user can reopen
     * CastScreenActivity and try again.
     */
    public void showFailure(String text) {
        statusText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);
        statusText.setText(text);
    }

    public void showCastingTo(String text) {
        statusText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.GONE);
        statusText.setText(text);
    }
}
