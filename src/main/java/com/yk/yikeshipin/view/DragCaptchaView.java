/*
 * Presents a slider puzzle overlay. A seek bar moves a puzzle piece in a DouYuView, and releasing
 * the bar asks that view to check the piece. On success the overlay hides and the
 * VerificationListener is notified; on failure the bar and puzzle are reset for another try.
 * Tapping the outer parent area also hides the overlay, while taps on the content are absorbed.
 * show() and hide() pair a visibility change with a centred 360 ms scale animation.
 */
package com.yk.yikeshipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.yk.yikeshipin.R;

public class DragCaptchaView extends FrameLayout {
    private DouYuView puzzleView;
    private SeekBar seekBar;
    Context context;
    /**
     * Null until setVerificationResult is called; onSuccess checks for null before notifying, so
     * verifying without a listener only hides the overlay.
     */
    private VerificationListener verificationListener;

    public DragCaptchaView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * With dismiss true the view scales from 0 to full size, which is what show uses. With false
     * it shrinks from full size to 0, which is what hide uses. Both pivot on the view's centre.
     */
    private Animation buildAnimation(boolean dismiss) {
        return scaleAnimation(dismiss ? 0f : 1.0f, dismiss ? 1f : 0.0f, dismiss ? 0f : 1.0f, dismiss ? 1f : 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    private Animation scaleAnimation(float fromX, float toX,
                                     float fromY, float toY,
                                     int pivotXType, float pivotXValue,
                                     int pivotYType, float pivotYValue) {
        Animation anim = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        anim.setDuration(360);
        return anim;
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with attachToRoot true adds the layout as a child of this frame, so the
        // returned root is this view and the lookups below search its inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_drag_captcha, this, true);
        puzzleView = root.findViewById(R.id.dy_v);
        seekBar = root.findViewById(R.id.sb_dy);

        LinearLayout parent = root.findViewById(R.id.parent);
        LinearLayout content = root.findViewById(R.id.ll_view);
        // Consume clicks on the content so they do not reach the dismissing parent
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The piece moves by the view's per-step distance for the bar's max times the
                // current progress. For example, a unit of 2.5 at progress 40 moves it 100.
                puzzleView.setUnitMoveDistance(puzzleView.getUnitDistance(seekBar.getMax()) * progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The puzzle is checked only when the finger lifts, so dragging never triggers
                // success or failure mid-move.
                puzzleView.checkPuzzle();
            }
        });
        puzzleView.setPuzzleListener(new DouYuView.PuzzleListener() {
            @Override
            public void onSuccess() {
                hide();
                if (verificationListener != null) {
                    verificationListener.onVerified();
                }
            }

            @Override
            public void onFail() {
                // When progress was nonzero, setting it to 0 fires onProgressChanged, which sets
                // the move distance to 0 before the puzzle itself is reset.
                seekBar.setProgress(0);
                puzzleView.reset();
            }
        });
    }

    public interface VerificationListener {
        void onVerified();
    }

    /**
     * Starts the shrink animation and sets GONE in the same call, without waiting for the
     * animation to finish.
     */
    public void hide() {
        Animation hideAnim = buildAnimation(false);
        setAnimation(hideAnim);
        hideAnim.start();
        this.setVisibility(GONE);
    }

    /**
     * The view is made visible before animating so the grow animation can be drawn. The bar and
     * puzzle are then reset so each showing starts from zero.
     */
    public void show() {
        this.setVisibility(VISIBLE);
        Animation showAnim = buildAnimation(true);
        setAnimation(showAnim);
        showAnim.start();
        seekBar.setProgress(0);
        puzzleView.reset();
    }

    /**
     * Replaces any previous listener; passing null stops success notifications.
     */
    public void setVerificationResult(VerificationListener listener) {
        verificationListener = listener;
    }

    public DragCaptchaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragCaptchaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
