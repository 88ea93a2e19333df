/*
 * An item view, inflated from its own layout, that turns a short touch without movement into a
 * click. onTouchEvent records where the finger went down. On release it calls performClick only if
 * the finger moved less than the system touch slop on both axes, so swipes are not counted as
 * taps.
 */
package com.yk.yikeshipin.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yk.yikeshipin.R;

public class MVideoTikTokView extends FrameLayout {
    private int downX;
    private int downY;

    /**
     * Scaled touch slop from ViewConfiguration: the distance in pixels a touch may move and still
     * count as a tap.
     */
    private int touchSlop;

    public MVideoTikTokView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.m_item_video_tiktok_view, this, true);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public MVideoTikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.m_item_video_tiktok_view, this, true);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public MVideoTikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.m_item_video_tiktok_view, this, true);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                downX = x;
                downY = y;
            }
            // consume the down event so that the up event arrives
            return true;

            case MotionEvent.ACTION_UP: {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Both axes must stay strictly under the slop. With a slop of 8, moving 5 px right
                // and 3 px down clicks, while moving 8 px along either axis does not.
                if ((Math.abs(x - downX) < touchSlop) && (Math.abs(y - downY) < touchSlop)) {
                    performClick();
                }
            }
            break;

            default:
                break;
        }
        // Up and all other actions return false, so they are not reported as consumed.
        return false;
    }
}
