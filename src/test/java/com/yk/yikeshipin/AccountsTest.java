package com.yk.yikeshipin;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yk.yikeshipin.mvp.ui.activity.BindPhoneActivity;
import com.yk.yikeshipin.mvp.ui.activity.LoginInWxActivity;
import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.mvp.ui.activity.gold.MyGoldActivity;
import com.yk.yikeshipin.mvp.ui.activity.gold.WithDrawMoneyActivity;
import com.yk.yikeshipin.mvp.ui.activity.publish.MyPublicationActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.AccountNumberActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.ChangeNickActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.FeedbackActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.NotificationSwitchActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.SettingActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.LookVideoHistoryActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.MessageActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.MyCacheVideoListActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.NewMyLikeVideoListActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.NewPersonalPageActivity;
import com.yk.yikeshipin.util.UserSettings;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Map;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, profile, follows, messages, settings, feedback, history. */
public class AccountsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneLoginWithSmsCode() {
        MainActivity main = mineTab();
        assertTrue(shows(main, "登录"));
        Activity phone = open(open(main, R.id.tv_login), R.id.btn_phone_login);
        click(phone, R.id.id_tv_get_code);
        assertToast("请输入手机号码");
        type(phone, R.id.id_input_phone, "12345");
        click(phone, R.id.id_tv_get_code);
        assertToast("请输入正确的手机号码");
        type(phone, R.id.id_input_phone, "13912345678");
        click(phone, R.id.id_tv_get_code);
        TextView getCode = phone.findViewById(R.id.id_tv_get_code);
        assertEquals("60s后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        type(phone, R.id.id_input_code, "wrong");
        click(phone, R.id.id_tv_commit);
        assertToast("验证码错误");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        click(phone, R.id.id_tv_get_code);
        type(phone, R.id.id_input_code, server.smsCode("13912345678"));
        click(phone, R.id.id_tv_commit);
        assertTrue(phone.isFinishing());
        ApiServer.User me = server.user(UserSettings.getUserId(app));
        assertEquals("13912345678", me.phone);
        assertFalse(me.guest);
        assertTrue(shows(main, "用户5678"));
    }

    @Test
    public void wechatLoginBindsPhoneThenLogsIn() {
        MainActivity main = mineTab();
        Activity login = open(main, R.id.tv_login);
        click(login, R.id.btn_wx_login);
        assertToast("您的设备未安装微信客户端");
        Activity entry = wechat("code-a");
        Activity bind = next(entry);
        assertTrue(bind instanceof BindPhoneActivity);
        assertTrue(entry.isFinishing() && login.isFinishing());
        type(bind, R.id.id_input_phone, "13700000001");
        click(bind, R.id.id_tv_get_code);
        type(bind, R.id.id_input_code, server.smsCode("13700000001"));
        click(bind, R.id.id_tv_commit);
        assertToast("绑定成功");
        ApiServer.User me = server.user(UserSettings.getUserId(app));
        assertEquals("13700000001", me.phone);
        assertTrue(me.nick.startsWith("微信用户"));
        assertTrue(me.wechatId.startsWith("o"));
        // the same WeChat account signs in at once next time
        login = open(main, R.id.tv_login);
        click(login, R.id.btn_wx_login);
        entry = wechat("code-a");
        assertToast("登陆成功");
        assertTrue(entry.isFinishing() && login.isFinishing());
        assertEquals(me.id, UserSettings.getUserId(app));
    }

    @Test
    public void bindWechatFromMine() {
        MainActivity main = login("13900000002");
        click(main, R.id.is_bind_wx);
        assertToast("您的设备未安装微信客户端");
        Activity entry = wechat("code-b");
        assertToast("绑定成功");
        assertTrue(entry.isFinishing());
        assertTrue(server.user(UserSettings.getUserId(app)).wechatId.startsWith("o"));
    }

    @Test
    public void mineOverviewGuestThenMember() {
        server.approving = true;
        MainActivity main = mineTab();
        assertTrue(shows(main, "游客用户_游客" + UserSettings.getUserId(app), "提现秒到账"));
        assertEquals(View.GONE, main.findViewById(R.id.mine_setting).getVisibility());
        assertEquals(LoginInWxActivity.class.getName(), started(main, R.id.mine_like));
        server.user(UserSettings.getUserId(app)).coins = 25000; // earned as a guest, kept by the account
        login(main, "13900000003");
        ApiServer.User me = server.user(UserSettings.getUserId(app));
        assertTrue(shows(main, "用户0003", "邀请码: " + me.invite, "25000", "2.50"));
        click(main, R.id.iv_copy_invite_code);
        assertToast("复制成功");
        assertEquals(me.invite, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        Object[][] rows = {{R.id.ll_gold, MyGoldActivity.class}, {R.id.ll_now_balance, WithDrawMoneyActivity.class},
                {R.id.mine_contribute, MyPublicationActivity.class}, {R.id.mine_like, NewMyLikeVideoListActivity.class},
                {R.id.mine_down, MyCacheVideoListActivity.class}, {R.id.mine_history, LookVideoHistoryActivity.class},
                {R.id.mine_email, FeedbackActivity.class}, {R.id.mine_setting, SettingActivity.class},
                {R.id.iv_message_mine, MessageActivity.class}, {R.id.iv_photo, NewPersonalPageActivity.class},
                {R.id.iv_change_name, ChangeNickActivity.class}};
        for (Object[] row : rows) assertEquals(((Class<?>) row[1]).getName(), started(main, (Integer) row[0]));
        click(main, R.id.mine_kefu);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_entry));
    }

    @Test
    public void personalPageTabsBannerAndFollow() throws Exception {
        MainActivity main = login("13800000001"); // 小鹿影视: follows 旅行的猫, two fans, three episodes
        Activity page = open(main, R.id.iv_photo);
        assertTrue(shows(page, "小鹿影视", "欢迎关注小鹿影视", "1", "2", "山海情缘 第3集", "山海情缘 第1集"));
        assertEquals(View.GONE, page.findViewById(R.id.tv_follow_action).getVisibility());
        click(page, R.id.iv_personal_bg);
        pickImage(page);
        assertTrue(idleUntil(() -> server.user(1).home.startsWith(server.baseUrl() + "upload/")));
        Activity friends = open(page, R.id.ll_follow);
        click(row(list(friends, 0), 0), R.id.circleImageView);
        Activity other = next(friends);
        TextView follow = other.findViewById(R.id.tv_follow_action);
        assertTrue(shows(other, "旅行的猫", "已关注"));
        assertEquals(4, data(list(other, 1)).size()); // its small videos
        click(other, R.id.tv_follow_action);
        assertEquals("关注", follow.getText().toString());
        assertEquals("0", ((TextView) other.findViewById(R.id.tv_fans_count)).getText().toString());
        assertFalse(server.user(1).follows.contains(4));
    }

    @Test
    public void fansListFollowBack() {
        MainActivity main = login("13800000001");
        Activity fans = open(open(main, R.id.iv_photo), R.id.ll_fans);
        RecyclerView list = list(fans, 1);
        assertTrue(shows(fans, "我的好友", "共有2个粉丝", "美食阿强", "搞笑日常"));
        TextView button = row(list, 0).findViewById(R.id.tv_follow);
        assertEquals("关注", button.getText().toString());
        click(button);
        assertEquals("已关注", ((TextView) row(list, 0).findViewById(R.id.tv_follow)).getText().toString());
        assertTrue(server.user(1).follows.contains(2));
    }

    @Test
    public void editProfile() throws Exception {
        MainActivity main = login("13900000029");
        ApiServer.User me = server.user(UserSettings.getUserId(app));
        Activity account = open(open(main, R.id.mine_setting), R.id.rel_AccountNumber);
        assertTrue(shows(account, "用户0029", "男"));
        click(account, R.id.iv_change_photo);
        pickImage(account);
        assertTrue(idleUntil(() -> me.head.startsWith(server.baseUrl() + "upload/")));
        click(account, R.id.ll_acount_sex);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tab_cs_female));
        assertTrue(shows(account, "女"));
        assertEquals(1, me.sex);
        Activity nick = open(account, R.id.ll_acount_nick);
        assertEquals("用户0029", ((TextView) nick.findViewById(R.id.ed_nick)).getText().toString());
        click(nick, R.id.iv_clear_edit);
        assertFalse(nick.findViewById(R.id.tv_title_right).isClickable());
        click(nick, R.id.tv_title_right);
        assertToast("昵称不能为空");
        type(nick, R.id.ed_nick, "小明");
        click(nick, R.id.tv_title_right);
        assertEquals("小明", me.nick);
        assertTrue(nick.isFinishing());
        assertTrue(shows(main, "小明"));
        Activity desc = open(account, R.id.ll_acount_dec);
        type(desc, R.id.ed_dec, "爱看小视频");
        click(desc, R.id.tv_title_right);
        assertEquals("爱看小视频", me.desc);
    }

    @Test
    public void myLikesBothTabs() {
        server.video(10).likes.add(2);
        MainActivity main = login("13800000002"); // 美食阿强 likes 办公室的猫 (short) and now 海边日落 (small)
        Activity likes = open(main, R.id.mine_like);
        assertTrue(shows(likes, "办公室的猫"));
        Intent detail = clickStarts(row(list(likes, 0), 0));
        assertEquals(1, detail.getBundleExtra("VideoDetailActivity").getInt("id"));
        Intent player = clickStarts(row(list(likes, 1), 0));
        assertEquals("actonMyLike", player.getStringExtra("action"));
        assertEquals(1, player.getParcelableArrayListExtra("mListBeans").size());
    }

    @Test
    public void watchHistoryEditSelectAllDelete() {
        MainActivity main = login("13900000031");
        LinkedList<Integer> history = server.user(UserSettings.getUserId(app)).history;
        history.addAll(Arrays.asList(3, 2, 1));
        Activity page = open(main, R.id.mine_history);
        assertTrue(shows(page, "爆笑街头采访", "狗狗学跳舞", "办公室的猫"));
        click(page, R.id.ll_title_right);
        assertTrue(shows(page, "完成"));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_look_history);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_select).getVisibility());
        click(row(list, 1), R.id.tv_label);
        click(page, R.id.tv_confirm);
        confirm();
        assertEquals(Arrays.asList(3, 1), history);
        assertEquals(2, data(list).size());
        click(page, R.id.check_box);
        click(page, R.id.tv_confirm);
        confirm();
        assertTrue(history.isEmpty());
        click(page, R.id.ll_title_right);
        assertToast("暂无可编辑的视频");
    }

    @Test
    public void cacheListEditDelete() {
        MainActivity main = login("13900000032");
        LinkedList<Integer> cache = server.user(UserSettings.getUserId(app)).cache;
        cache.addAll(Arrays.asList(3, 2, 1));
        Activity page = open(main, R.id.mine_down);
        assertTrue(shows(page, "爆笑街头采访", "狗狗学跳舞", "办公室的猫"));
        click(page, R.id.ll_title_right);
        click(row((RecyclerView) page.findViewById(R.id.recycler_look_history), 0), R.id.tv_label);
        click(page, R.id.tv_confirm);
        confirm();
        assertEquals(Arrays.asList(2, 1), cache);
        assertTrue(shows(page, "狗狗学跳舞", "办公室的猫"));
        assertFalse(texts(page.getWindow().getDecorView()).contains("爆笑街头采访"));
    }

    /** A turned phone rebuilds the screen: each keeps its own presenter, and the open sex dialog comes back. */
    @Test
    public void rebuiltScreensKeepTheirPresenterAndDialog() {
        MainActivity main = login("13900000033");
        server.user(UserSettings.getUserId(app)).cache.add(2);
        click(main, R.id.mine_history);
        build(LookVideoHistoryActivity.class, shadowOf(main).getNextStartedActivity()).recreate();
        click(main, R.id.mine_down);
        Activity cache = build(MyCacheVideoListActivity.class, shadowOf(main).getNextStartedActivity()).recreate().get();
        assertTrue(shows(cache, "狗狗学跳舞"));
        Activity settings = open(main, R.id.mine_setting);
        click(settings, R.id.rel_AccountNumber);
        ActivityController<AccountNumberActivity> account = build(AccountNumberActivity.class, shadowOf(settings).getNextStartedActivity());
        click(account.get(), R.id.ll_acount_sex);
        account.recreate();
        idle(300);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tab_cs_female));
    }

    @Test
    public void messagesOpenTheirTargets() {
        MainActivity main = login("13800000003"); // 搞笑日常: 美食阿强 commented on 办公室的猫
        Activity messages = open(main, R.id.iv_message_mine);
        assertTrue(shows(messages, "互动消息", "美食阿强 评论了你", "笑死我了，这猫成精了", "我的视频：【办公室的猫】"));
        RecyclerView interactive = list(messages, 0);
        assertEquals(2, clickStarts(row(interactive, 0).findViewById(R.id.iv_avatar)).getBundleExtra("NewPersonalPageActivity").getInt("customer_id"));
        assertEquals(1, clickStarts(row(interactive, 0).findViewById(R.id.tv_official_label)).getBundleExtra("VideoDetailActivity").getInt("id"));
        RecyclerView system = list(messages, 1);
        assertTrue(shows(messages, "您的视频《街舞片段》已发布"));
        assertEquals(14, clickStarts(row(system, 0).findViewById(R.id.layout_notice)).getBundleExtra("VideoDetailActivity").getInt("id"));
    }

    @Test
    public void feedbackWithImage() throws Exception {
        MainActivity main = mineTab();
        Activity feedback = open(main, R.id.mine_email);
        click(feedback, R.id.btn_commit);
        assertToast("请填写反馈的意见");
        RecyclerView grid = (RecyclerView) feedback.findViewById(R.id.recycler_feed_back);
        row(grid, 0).performClick();
        pickImage(feedback);
        assertEquals(2, data(grid).size());
        type(feedback, R.id.ed_content, "希望多些美食视频");
        type(feedback, R.id.ed_email, "a@b.cn");
        click(feedback, R.id.btn_commit);
        assertToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        Map<String, Object> sent = server.user(UserSettings.getUserId(app)).feedback.getFirst();
        assertEquals("希望多些美食视频", sent.get("content"));
        assertTrue(((String) sent.get("imgUrl")).contains(server.baseUrl() + "upload/"));
    }

    @Test
    public void settingsRowsAndSignOut() throws Exception {
        MainActivity main = login("13900000035");
        Activity settings = open(main, R.id.mine_setting);
        List<String> urls = new LinkedList<>(); // 用户协议, then 隐私协议
        for (int id : new int[]{R.id.rel_agreement, R.id.rel_user_privacy_policy})
            urls.add(clickStarts(settings.findViewById(id)).getBundleExtra("UserAgreementActivity").getString("url"));
        assertEquals(Arrays.asList(server.baseUrl() + "h5/agreement.html", server.baseUrl() + "h5/privacy.html"), urls);
        assertEquals(NotificationSwitchActivity.class.getName(), started(settings, R.id.re_set_msgNotification));
        File cached = new File(app.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[8]);
        click(settings, R.id.rl_clear_cache);
        assertToast("清除成功");
        assertFalse(cached.exists());
        click(settings, R.id.check_update);
        assertToast("当前为最新版本");
        click(settings, R.id.tv_signOut);
        confirm();
        assertTrue(idleUntil(() -> !UserSettings.getUserToken(app).isEmpty()));
        assertFalse(UserSettings.isLogin(app));
        assertTrue(server.userByToken(UserSettings.getUserToken(app)).guest);
        assertTrue(shows(main, "游客用户_游客" + UserSettings.getUserId(app)));
    }

    @Test
    public void cancelAccountWithSmsCode() {
        MainActivity main = login("13900000036");
        int id = UserSettings.getUserId(app);
        Activity settings = open(main, R.id.mine_setting);
        click(settings, R.id.rel_Logout);
        confirm();
        Activity verify = next(settings);
        assertTrue(shows(verify, "139****0036"));
        click(verify, R.id.btn_submit);
        assertToast("请输入短信验证码");
        click(verify, R.id.tv_get_captcha);
        type(verify, R.id.id_input_code, "000");
        click(verify, R.id.btn_submit);
        assertToast("验证码错误");
        type(verify, R.id.id_input_code, server.smsCode("13900000036"));
        click(verify, R.id.btn_submit);
        assertToast("账号注销成功");
        assertNull(server.user(id));
        assertFalse(UserSettings.isLogin(app));
    }

    // ---------------------------------------------------------------- helpers

    /** Confirms the tip dialog on screen. */
    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_button));
    }

    /** Clicks a view and returns the intent of the activity it starts. */
    private Intent clickStarts(View v) {
        click(v);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The recycler of the index-th pager page of a screen (pages in adapter order). */
    private static RecyclerView list(Activity a, int page) {
        ViewPager pager = (ViewPager) find(a.getWindow().getDecorView(), ViewPager.class);
        Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
        return (RecyclerView) find(f.getView(), RecyclerView.class);
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The image picker's "from gallery" entry, answered with a picture file. */
    private void pickImage(Activity a) throws Exception {
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        File picture = new File(app.getCacheDir(), "picture.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        idle(500);
    }

    /** Logs in from the Mine tab with the phone and its SMS code; returns the main screen on that tab. */
    private MainActivity login(String number) {
        return login(mineTab(), number);
    }

    private MainActivity login(MainActivity main, String number) {
        Activity phone = open(open(main, R.id.tv_login), R.id.btn_phone_login);
        type(phone, R.id.id_input_phone, number);
        click(phone, R.id.id_tv_get_code);
        type(phone, R.id.id_input_code, server.smsCode(number));
        click(phone, R.id.id_tv_commit);
        idleUntil(() -> UserSettings.isLogin(app));
        return main;
    }

    /** Clicks a view and names the activity it starts. */
    private static String started(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private MainActivity mineTab() {
        MainActivity main = startApp();
        click(main, R.id.rad_btn_mine);
        return main;
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        idle(300);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks a view and follows the activity it starts. */
    private static Activity open(Activity a, int id) {
        click(a, id);
        return next(a);
    }

    private static Activity next(Activity a) {
        return startActivity(shadowOf(a).getNextStartedActivity());
    }

    /** Waits until the screen shows all these texts. */
    private static boolean shows(Activity a, String... texts) {
        return idleUntil(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList(texts)));
    }

    private static void assertToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's part: the user authorises and WeChat hands the SendAuth response to the app's WXEntryActivity. */
    private Activity wechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_yikeshijie";
        wechatResponds(resp);
        Activity entry = startActivity(shadowOf(app).getNextStartedActivity());
        idle(500);
        return entry;
    }
}
