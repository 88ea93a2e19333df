/*
 * Subclasses the player VideoView only to keep the constructing Context in a field. All three
 * constructors store it, and otherwise it behaves exactly like the base player, because
 * startPrepare just passes through to super.
 */
package com.yk.yikeshipin.view.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

public class MyDKSmallListVideoView extends VideoView {
    private Context context;


    public MyDKSmallListVideoView(@NonNull Context context) {
        super(context);
        initContext(context);
    }

    public MyDKSmallListVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public MyDKSmallListVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    @Override
    protected void startPrepare(boolean reset) {
        super.startPrepare(reset);
    }

}
