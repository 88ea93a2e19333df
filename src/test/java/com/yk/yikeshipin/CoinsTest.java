package com.yk.yikeshipin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yk.yikeshipin.ads.PelnoTraAdManager;
import com.yk.yikeshipin.mvp.ui.activity.FillInInviteCodeActivity;
import com.yk.yikeshipin.mvp.ui.activity.LoginInWxActivity;
import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.mvp.ui.activity.gold.MyGoldActivity;
import com.yk.yikeshipin.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.yk.yikeshipin.mvp.ui.activity.gold.WithDrawMoneyHistoryActivity;
import com.yk.yikeshipin.mvp.ui.fragment.GoldCoinsFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.FindFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.NewFullScreenSmallVideoFragment;
import com.yk.yikeshipin.presenter.CoinTaskPresenter;
import com.yk.yikeshipin.util.LocationManagerUtil;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.LoadingDialog;
import com.yk.yikeshipin.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coins: task centre, reward dialogs, inviter's code, ledger, withdrawal and its history. */
public class CoinsTest extends AppTestBase {
    private MainActivity main;
    private View root;

    /** Ads off: today's sign-in pays once, its doubling pays once, a picked bubble pays and doubles. */
    @Test
    public void signInAndBubbleRewards() {
        coinTab();
        RecyclerView days = root.findViewById(R.id.recyclerGoldSign);
        assertEquals(7, days.getChildCount());
        assertEquals("待签", text(days.getChildAt(0), R.id.tv_day));
        assertEquals("7天", text(days.getChildAt(6), R.id.tv_day));
        days.getChildAt(0).findViewById(R.id.gold_count).performClick();
        idle(1000);
        assertEquals(10, me().coins);
        assertEquals(1, me().streak);
        Dialog result = dialogWith(R.id.action_button);
        assertTrue(texts(result.getWindow().getDecorView()).contains("恭喜获得10金币"));
        result.findViewById(R.id.close).performClick();
        // the grid is not reloaded yet: a second sign-in today goes out and the server refuses it
        days.getChildAt(0).findViewById(R.id.gold_count).performClick();
        idle(1000);
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        assertEquals(10, me().coins);
        refresh();
        assertEquals("可翻倍", text(days.getChildAt(0), R.id.tv_day));
        days.getChildAt(0).findViewById(R.id.gold_count).performClick();
        idle(1000);
        assertEquals(20, me().coins);
        assertTrue(texts(dialogWith(R.id.coin_count).getWindow().getDecorView()).contains("我的金币：20"));
        dialogWith(R.id.coin_count).findViewById(R.id.close).performClick();
        refresh();
        assertEquals("已签", text(days.getChildAt(0), R.id.tv_day));
        days.getChildAt(0).findViewById(R.id.gold_count).performClick();
        idle(1000);
        assertEquals(20, me().coins);

        ViewGroup bubbles = root.findViewById(R.id.bubble_layout);
        TextView bubble = null;
        for (int k = 0; k < bubbles.getChildCount(); k++)
            if (bubbles.getChildAt(k).getId() == View.NO_ID && bubbles.getChildAt(k) instanceof TextView) bubble = (TextView) bubbles.getChildAt(k);
        int coins = Integer.parseInt(bubble.getText().toString());
        bubble.performClick();
        idle(1000);
        assertNull(bubble.getParent());
        assertEquals(20 + coins, me().coins);
        assertEquals(String.valueOf(20 + coins), text(root, R.id.balance_text));
        Dialog offer = dialogWith(R.id.action_button);
        assertEquals("金币翻倍", text(offer.getWindow().getDecorView(), R.id.action_button));
        offer.findViewById(R.id.action_button).performClick();
        idle(1000);
        assertEquals(20 + 2 * coins, me().coins);
        assertEquals(View.GONE, offer.findViewById(R.id.action_button).getVisibility());
        offer.findViewById(R.id.withdraw).performClick();
        assertEquals(WithDrawMoneyActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Each task button leads where its task is done; the reward-video task pays after doubling too. */
    @Test
    public void taskButtons() {
        coinTab();
        // opening the tab shows the tasks, not the invite popup
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        RecyclerView tasks = root.findViewById(R.id.recyclerGoldTask);
        task(tasks, "邀请好友");
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("我的邀请码：" + me().invite));
        task(tasks, "看激励视频");
        assertEquals(100, me().coins);
        dialogWith(R.id.action_button).findViewById(R.id.action_button).performClick();
        idle(1000);
        assertEquals(200, me().coins);
        ScrollView scroll = root.findViewById(R.id.scrollView);
        scroll.scrollTo(0, 400);
        task(tasks, "连续签到7天");
        assertTrue(idleUntil(() -> { // frames of the smooth scroll
            scroll.computeScroll();
            return scroll.getScrollY() == 0;
        }));
        task(tasks, "首次提现");
        assertEquals(WithDrawMoneyActivity.class.getName(), nextIntent().getComponent().getClassName());
        task(tasks, "填写邀请码");
        assertEquals(LoginInWxActivity.class.getName(), nextIntent().getComponent().getClassName());
        task(tasks, "看短视频");
        assertTrue(shown(FindFragment.class) && !shown(GoldCoinsFragment.class));
        main.findViewById(R.id.rad_btn_gold).performClick();
        idle(500);
        task(tasks, "看小视频");
        assertTrue(shown(NewFullScreenSmallVideoFragment.class) && !shown(GoldCoinsFragment.class));
    }

    /**
     * The task centre and the reward dialogs with ads on: the new-user gift, the sign-in and its doubling, and the reward-video
     * task pay only after the ad stand-in rewards; ad types 1 (Pangle), 2 (GDT), 3 (PelnoTra) take turns.
     */
    @Test
    public void adsOnRewardAfterTheAd() throws Exception {
        server.showAd = true;
        coinTab();
        Dialog gift = dialogWith(R.id.open_button);
        gift.findViewById(R.id.open_button).performClick();
        idle(1000);
        assertEquals(888, me().coins);
        assertFalse(gift.isShowing());
        assertTrue(texts(dialogWith(R.id.coin_count).getWindow().getDecorView()).contains("恭喜获得888金币"));
        dialogWith(R.id.coin_count).findViewById(R.id.close).performClick();

        RecyclerView days = root.findViewById(R.id.recyclerGoldSign);
        days.getChildAt(0).findViewById(R.id.gold_count).performClick(); // type 1
        idle(1000);
        assertEquals(898, me().coins);
        Dialog offer = dialogWith(R.id.action_button);
        View close = offer.findViewById(R.id.close);
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.countdown).getVisibility());
        assertEquals(1, ((ViewGroup) offer.findViewById(R.id.ad_container)).getChildCount());
        idleUntil(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, offer.findViewById(R.id.countdown).getVisibility());
        offer.findViewById(R.id.action_button).performClick();
        idle(1000);
        assertEquals(908, me().coins);
        close.performClick();

        RecyclerView tasks = root.findViewById(R.id.recyclerGoldTask);
        task(tasks, "看激励视频"); // type 2
        assertEquals(1008, me().coins);
        dialogWith(R.id.coin_count).findViewById(R.id.close).performClick();
        Field callback = PelnoTraAdManager.class.getDeclaredField("callback");
        callback.setAccessible(true);
        callback.set(PelnoTraAdManager.getInstance(), null);
        task(tasks, "看激励视频"); // type 3
        Object reached = callback.get(PelnoTraAdManager.getInstance());
        assertTrue(reached.getClass().getName().startsWith(CoinTaskPresenter.class.getName()));
        int before = me().coins;
        task(tasks, "看激励视频"); // the list was used up and fetched again: type 1
        assertEquals(before + 100, me().coins);
    }

    /** Task 6 needs a login, then takes the inviter's code (location first); an empty or unknown code is refused. */
    @Test
    public void inviteCode() throws Exception {
        freshLocation();
        coinTab();
        RecyclerView tasks = root.findViewById(R.id.recyclerGoldTask);
        task(tasks, "填写邀请码");
        login(next());
        assertEquals("39.9", UserSettings.getLatitude(main));
        task(tasks, "填写邀请码");
        Activity fill = next();
        assertTrue(fill instanceof FillInInviteCodeActivity);
        fill.findViewById(R.id.id_tv_commit).performClick();
        idle(300);
        assertEquals("请填写邀请码", ShadowToast.getTextOfLatestToast());
        ((TextView) fill.findViewById(R.id.id_input_invite_code)).setText("NOSUCH");
        fill.findViewById(R.id.id_tv_commit).performClick();
        idle(1000);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        ((TextView) fill.findViewById(R.id.id_input_invite_code)).setText(server.user(1).invite);
        fill.findViewById(R.id.id_tv_commit).performClick();
        idle(1000);
        assertTrue(fill.isFinishing());
        assertEquals(1, me().invitedBy);
        refresh();
        task(tasks, "填写邀请码");
        assertEquals(500, me().coins);
        assertTrue(texts(dialogWith(R.id.coin_count).getWindow().getDecorView()).contains("恭喜获得500金币"));
    }

    /** With the new-user gift, ads off: the ledger shows balance, rate, today, total and the dated entries. */
    @Test
    public void coinLedger() {
        coinTab();
        dialogWith(R.id.open_button).findViewById(R.id.open_button).performClick();
        idle(1000);
        assertEquals(888, me().coins);
        main.findViewById(R.id.rad_btn_mine).performClick();
        idle(1000);
        main.findViewById(R.id.ll_gold).performClick();
        Activity ledger = next();
        assertTrue(ledger instanceof MyGoldActivity);
        assertEquals("888", text(ledger.getWindow().getDecorView(), R.id.tv_balance));
        assertEquals("(10000金币= 1元)", text(ledger.getWindow().getDecorView(), R.id.tv_text_rate));
        assertEquals("888", text(ledger.getWindow().getDecorView(), R.id.tv_gold_today));
        assertEquals("888", text(ledger.getWindow().getDecorView(), R.id.tv_gold_total));
        List<String> rows = texts(ledger.findViewById(R.id.recycler_gold_date));
        assertEquals(me().ledger.get(0).get("CreatedAt").toString().substring(0, 10), rows.get(0));
        assertTrue(rows.contains("新人礼包"));
    }

    /** Pick a usable tier, confirm, pass the slider; no tier or too small a balance is refused. */
    @Test
    public void withdraw() throws Exception {
        Activity w = withdrawScreen();
        assertEquals("13000", text(w.getWindow().getDecorView(), R.id.tv_now_gold));
        assertEquals("已绑定", text(w.getWindow().getDecorView(), R.id.tv_to_bind_wx));
        assertEquals("微信用户" + me().wechatId.substring(1, 5), text(w.getWindow().getDecorView(), R.id.tv_to_setting_wx_accounts));
        w.findViewById(R.id.tv_withdraw_submit).performClick();
        idle(300);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        RecyclerView tiers = w.findViewById(R.id.recycler_with_money);
        tiers.getChildAt(2).performClick(); // 50000 coins: more than the balance
        assertEquals("0", text(w.getWindow().getDecorView(), R.id.tv_text_need_gold));
        Activity history = withdraw(w, 1);
        assertEquals(3000, me().coins);
        assertEquals(10000, me().withdrawals.get(0).get("CoinNumber"));
        assertTrue(history instanceof WithDrawMoneyHistoryActivity);
        assertTrue(texts(history.getWindow().getDecorView()).containsAll(List.of("-10000", "提现中")));
    }

    /** The history groups withdrawals under one date header per day, newest first. */
    @Test
    public void withdrawHistory() throws Exception {
        withdraw(withdrawScreen(), 0);
        server.shiftDays(1);
        Activity w = withdrawScreen();
        withdraw(w, 1);
        w.findViewById(R.id.tv_withdraw_history).performClick();
        Activity history = next();
        RecyclerView list = history.findViewById(R.id.recyclerWithdrawHistory);
        assertEquals(2, list.getChildCount());
        String today = me().withdrawals.get(1).get("CreatedAt").toString().substring(0, 10);
        String tomorrow = me().withdrawals.get(0).get("CreatedAt").toString().substring(0, 10);
        assertTrue(texts(list.getChildAt(0)).contains("-10000") && texts(list.getChildAt(1)).contains("-3000"));
        // each day's header is drawn in the gap above its first row
        View first = list.getChildAt(0), second = list.getChildAt(1);
        float[] y = headerY(list, tomorrow, today);
        assertTrue(y[0] < first.getTop() && y[1] > first.getBottom() && y[1] < second.getTop());
    }

    /** An ad type the app does not know plays no ad, and each loading spinner closes. */
    @Test
    public void anUnknownAdTypeClosesTheSpinners() {
        server.showAd = true;
        server.adTypes = "44";
        coinTab();
        dialogWith(R.id.open_button).findViewById(R.id.open_button).performClick();
        idle(1000);
        assertFalse(loading());
        task(root.findViewById(R.id.recyclerGoldTask), "看激励视频");
        assertFalse(loading());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app with the coin features switched on by the server and opens the coin tab. */
    private void coinTab() {
        server.approving = true;
        main = startApp();
        root = main.getWindow().getDecorView();
        main.findViewById(R.id.rad_btn_gold).performClick();
        idle(1500);
    }

    private ApiServer.User me() {
        return server.user(UserSettings.getUserId(main));
    }

    private void task(RecyclerView tasks, String title) {
        for (int k = 0; k < tasks.getChildCount(); k++)
            if (text(tasks.getChildAt(k), R.id.tv_title).startsWith(title)) tasks.getChildAt(k).findViewById(R.id.tv_go_finish).performClick();
        idle(1000);
    }

    /** Pull to refresh. */
    private void refresh() {
        ((SmartRefreshLayout) root.findViewById(R.id.smartRefreshGold)).autoRefresh();
        idle(2000);
    }

    private boolean shown(Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return !f.isHidden();
        return false;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The latest dialog on screen that holds a view with this id. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int k = shown.size() - 1; k >= 0; k--)
            if (shown.get(k).isShowing() && shown.get(k).findViewById(id) != null) return shown.get(k);
        return null;
    }

    private static boolean loading() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof LoadingDialog && shown.isShowing()) return true;
        return false;
    }

    private static android.content.Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity next() {
        idle(300);
        return startActivity(nextIntent());
    }

    /** Logs in through the phone screen the login chooser leads to. */
    private void login(Activity chooser) {
        chooser.findViewById(R.id.btn_phone_login).performClick();
        Activity phone = next();
        ((TextView) phone.findViewById(R.id.id_input_phone)).setText("13912345678");
        phone.findViewById(R.id.id_tv_get_code).performClick();
        idle(1000);
        ((TextView) phone.findViewById(R.id.id_input_code)).setText(server.smsCode("13912345678"));
        phone.findViewById(R.id.id_tv_commit).performClick();
        idle(1500);
    }

    /**
     * The withdraw screen of a logged-in user with 13000 coins and WeChat bound: a guest's tap there leads to the login,
     * "去绑定" stores the bind action, and WeChat (not installed here) answers WXEntryActivity with an auth code.
     */
    private Activity withdrawScreen() throws Exception {
        if (main == null) {
            freshLocation();
            coinTab();
            root.findViewById(R.id.tv_withdraw).performClick();
            next().findViewById(R.id.tv_to_bind_wx).performClick();
            login(next());
            me().coins = 13000; // what a while of watching would have earned
            root.findViewById(R.id.tv_withdraw).performClick();
            next().findViewById(R.id.tv_to_bind_wx).performClick();
            assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "wx-code-1";
            build(WXEntryActivity.class, null).get().onResp(resp);
            idle(1500);
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        }
        root.findViewById(R.id.tv_withdraw).performClick();
        return next();
    }

    /** Picks a tier, confirms, slides the puzzle piece onto its gap; returns the history screen that follows. */
    private Activity withdraw(Activity w, int tier) throws Exception {
        ((RecyclerView) w.findViewById(R.id.recycler_with_money)).getChildAt(tier).performClick();
        w.findViewById(R.id.tv_withdraw_submit).performClick();
        idle(500);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) w).getSupportFragmentManager().findFragmentByTag("withdraw");
        assertEquals("确定要提现到微信吗？", text(confirm.getDialog().getWindow().getDecorView(), R.id.tv_message));
        confirm.getDialog().findViewById(R.id.tv_right_button).performClick();
        idle(500);
        View puzzle = w.findViewById(R.id.dy_v);
        SeekBar bar = w.findViewById(R.id.sb_dy);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * field(puzzle, "gapX") / (float) (puzzle.getWidth() - field(puzzle, "pieceSize"));
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? bar.getPaddingLeft() : x, 1, 0));
        idle(1000);
        assertEquals(View.GONE, w.findViewById(R.id.drag_view).getVisibility());
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        return next();
    }

    private static int field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    /** Where a list draws each of these texts first (its decorations' headers included). */
    private static float[] headerY(View list, String... texts) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        list.draw(canvas);
        ShadowCanvas shadow = Shadow.extract(canvas);
        float[] y = new float[texts.length];
        for (int k = shadow.getTextHistoryCount() - 1; k >= 0; k--)
            for (int i = 0; i < texts.length; i++) if (texts[i].equals(shadow.getDrawnTextEvent(k).text)) y[i] = shadow.getDrawnTextEvent(k).y;
        return y;
    }

    /** Gives the device a GPS fix for the location stand-in, and drops the app's location client of an earlier test. */
    private static void freshLocation() throws Exception {
        Field f = LocationManagerUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }
}
