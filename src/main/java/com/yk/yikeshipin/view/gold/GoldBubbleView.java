/*
 * Shows a coin balance, a claim button and up to ten floating coin bubbles placed on circles
 * around that button, one bubble for each entry in a BubbleListBean. showBubbles removes earlier
 * bubbles and shuffles a fixed set of ten circle positions. It then creates one TextView per
 * entry, storing the entry's id in bubbleIdMap and the view in bubbleViews. A tap on a bubble, or
 * on the claim button (which picks a random remaining bubble), passes that bubble and its id to
 * the OnBubbleClickListener, and removeBubble then takes it out of the map, the list and the
 * layout. The withdraw text reports an event and opens the withdraw page.
 */
package com.yk.yikeshipin.view.gold;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.BubbleCoordinateBean;
import com.yk.yikeshipin.bean.BubbleListBean;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.util.AppInitializer;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 金币气泡的view
 */
public class GoldBubbleView extends FrameLayout {
    private Button claimButton;
    private TextView balanceText;
    private ConstraintLayout layout;
    /**
     * Bubbles now on screen, filled together with bubbleIdMap; the claim button picks from this
     * list by random index.
     */
    private List<TextView> bubbleViews;

    /**
     * Ten circle positions measured from the claim button. They are shuffled at init and again in
     * each showBubbles, so bubble i takes position i of the current order.
     */
    private List<BubbleCoordinateBean> coordinates;
    /**
     * Maps each bubble view to the id of its list entry; entries are added and removed together
     * with bubbleViews.
     */
    Map<TextView, Integer> bubbleIdMap;
    /**
     * May be null; both click paths check it before calling.
     */
    private OnBubbleClickListener listener;

    Context context;

    public GoldBubbleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GoldBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public GoldBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }


    /**
     * Starts an endless vertical bob for one bubble: translationY runs -6 → 4 → -6 px over 2 s and
     * repeats forever. The start delay offsets each bubble so they do not move in step.
     */
    private void animateBubble(View view, int delay) {
        //此处是利用属性动画实现平移动画。
        List<Animator> list = new ArrayList<>();
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", -6, 4, -6);
        animatorY.setDuration(2000); //设置动画时间
        animatorY.setRepeatCount(Animation.INFINITE);
        list.add(animatorY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(list);
        //根据不同的延迟时间设置其上下浮动的动画效果
        set.setStartDelay(delay);
        set.start();
    }


    /**
     * Returns a value in [0, upper). Random.nextInt throws for a non-positive bound, so the caller
     * first checks that the list is not empty.
     */
    private int randomIndex(int upper) {
        Random random = new Random();
        return random.nextInt(upper);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        array.recycle();
    }

    private void initCoordinates() {
        coordinates = new ArrayList<>();
        BubbleCoordinateBean coordinate1 = new BubbleCoordinateBean(53, 105);
        BubbleCoordinateBean coordinate2 = new BubbleCoordinateBean(55, 170);
        BubbleCoordinateBean coordinate3 = new BubbleCoordinateBean(115, 105);
        BubbleCoordinateBean coordinate4 = new BubbleCoordinateBean(85, 140);
        BubbleCoordinateBean coordinate5 = new BubbleCoordinateBean(15, 70);
        BubbleCoordinateBean coordinate6 = new BubbleCoordinateBean(350, 115);
        BubbleCoordinateBean coordinate7 = new BubbleCoordinateBean(315, 90);
        BubbleCoordinateBean coordinate8 = new BubbleCoordinateBean(260, 130);
        BubbleCoordinateBean coordinate9 = new BubbleCoordinateBean(285, 135);
        BubbleCoordinateBean coordinate10 = new BubbleCoordinateBean(310, 150);
        coordinates.add(coordinate1);
        coordinates.add(coordinate2);
        coordinates.add(coordinate3);
        coordinates.add(coordinate4);
        coordinates.add(coordinate5);
        coordinates.add(coordinate6);
        coordinates.add(coordinate7);
        coordinates.add(coordinate8);
        coordinates.add(coordinate9);
        coordinates.add(coordinate10);

        // Shuffling here and again in showBubbles gives each display a new mix of positions.
        Collections.shuffle(coordinates);
    }

    /**
     * Inflates the layout into this view and wires the claim and withdraw clicks. It then builds
     * the coordinates and an empty map and list; the listeners read those fields only when
     * clicked, after this method has returned.
     */
    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_bubble, this, true);
        layout = view.findViewById(R.id.bubble_layout);

        claimButton = view.findViewById(R.id.btn_claim);
        claimButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计--领取气泡
                EventReporter.reportEvent(context, "coin_click_most", null);

                // With no bubbles left, the user gets a toast instead of a claim.
                if (bubbleViews != null && bubbleViews.size() != 0) {
                    int index = randomIndex(bubbleViews.size());
                    TextView textView = bubbleViews.get(index);
                    // Unboxes the stored id. Each view in bubbleViews has a map entry because
                    // showBubbles adds to both and removeBubble removes from both.
                    int id = bubbleIdMap.get(textView);

                    if (listener != null) {
                        listener.onBubbleClick(textView, id);
                    }
                    // The listener is told before removal, so it still receives the live view.
                    removeBubble(textView);
                } else {
                    ToastUtils.showAppToast("没有可领取的金币气泡啦，快去看视频生产气泡吧");
                }
            }
        });

        balanceText = view.findViewById(R.id.balance_text);

        TextView tvWithDraw = view.findViewById(R.id.tv_withdraw);
        tvWithDraw.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportEvent(context, "coin_click_withdrawal", null);
                PageJumpUtil.WithDrawMoneyActivity();
            }
        });
        // Must run before any showBubbles call, which indexes into coordinates.
        initCoordinates();

        bubbleIdMap = new HashMap<>();
        bubbleViews = new ArrayList<>();
    }

    /**
     * Hides the bubble, disables its clicks and drops it from the map, the list and the layout.
     * After this neither the claim button nor the bubble's own handler can report it again.
     */
    private void removeBubble(TextView textView) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        textView.startAnimation(animation);
        textView.setVisibility(View.GONE);
        textView.setClickable(false);
        bubbleIdMap.remove(textView);
        bubbleViews.remove(textView);
        layout.removeView(textView);
        LogUtils.log("GoldBubbleView", "view的状态----------"+textView.getVisibility());
    }

    /**
     * Rebuilds all bubbles from the bean. The balance changes only for a non-null bean, and the
     * old bubbles are cleared first, so null or empty input leaves no bubbles while the claim
     * button stays visible.
     */
    public void showBubbles(BubbleListBean bubbleListBean) {
        claimButton.setVisibility(View.VISIBLE);
        if (bubbleListBean != null) {
            balanceText.setText(StringUtils.formatCount(bubbleListBean.getBalanceCoinNumber()));
        }

        if (bubbleIdMap != null || bubbleIdMap.size() > 0) {
            bubbleIdMap.clear();
        }

        if (bubbleViews != null || bubbleViews.size() > 0) {
            // Old views are detached from the layout before the list is emptied, otherwise they
            // would stay on screen.
            for (int i = 0; i < bubbleViews.size(); i++) {
                layout.removeView(bubbleViews.get(i));
            }
            bubbleViews.clear();
        }

        if (bubbleListBean == null || bubbleListBean.getList() == null || bubbleListBean.getList().size() == 0) {
            return;
        }

        Collections.shuffle(coordinates);
        for (int i = 0; i < bubbleListBean.getList().size(); i++) {
            // Caps the count at ten because coordinates holds ten positions; an eleventh entry
            // would index past the list.
            if (i >= 10) break;//最多十个气泡

            // Each bubble is a 47 dp square, converted to pixels.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams
                    (AppInitializer.dpToPx(context, 47.0f),
                            AppInitializer.dpToPx(context, 47.0f));

            TextView bubble = new TextView(context);

            params.circleAngle = coordinates.get(i).getCircleAngle();
            params.circleRadius = AppInitializer.dpToPx(context, coordinates.get(i).getCircleRadius());
            // Places the bubble on a circle around the claim button, using the shuffled position's
            // angle and its radius converted from dp to px.
            params.circleConstraint = R.id.btn_claim;
            bubble.setGravity(Gravity.CENTER);
            bubble.setTextSize(15);
            bubble.setTextColor(context.getResources().getColor(R.color.color_ED7F15));
            bubble.setText(bubbleListBean.getList().get(i).getCoinNumber() + "");
            bubble.setBackground(context.getDrawable(R.drawable.ic_home_bubble));

            bubble.setLayoutParams(params);
            layout.addView(bubble);
            bubbleIdMap.put(bubble, bubbleListBean.getList().get(i).getID());
            bubbleViews.add(bubble);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores a click that arrives after the bubble has already been removed from
                    // the map.
                    if (bubbleIdMap != null && bubbleIdMap.containsKey(bubble)) {
                        int id = bubbleIdMap.get(bubble);

                        if (listener != null) {
                            listener.onBubbleClick(bubble, id);
                        }
                        removeBubble(bubble);

                    }
                }
            });
            // The stagger grows by 200 ms per bubble: i=0 starts after 1000 ms, i=3 after 1600 ms,
            // i=9 after 2800 ms.
            animateBubble(bubble, 1000 + 200 * i);
        }
    }

    /**
     * Updates only the balance text; the bubbles are left as they are.
     */
    public void updateBalance(BubbleListBean bubbleListBean) {
        if (bubbleListBean != null) {
            balanceText.setText(StringUtils.formatCount(bubbleListBean.getBalanceCoinNumber()));
        }
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(TextView bubble, int id);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }
}
