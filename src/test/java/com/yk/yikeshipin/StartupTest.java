package com.yk.yikeshipin;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.util.FileUtils;
import com.yk.yikeshipin.util.UserSettings;

import okio.Okio;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.ApiServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guest session, privacy consent, update check, notification nudge, reward prompt, kick-out. */
public class StartupTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void startsAsGuestOnTheMainScreen() {
        MainActivity main = startApp();
        String token = UserSettings.getUserToken(app);
        assertTrue(server.userByToken(token).guest);
        assertEquals(server.userByToken(token).id, UserSettings.getUserId(app));
        assertNotNull(UserSettings.getConfig(app));
        // the config shows no game and (not approving) no coin tab
        assertEquals(View.GONE, main.findViewById(R.id.rad_btn_game).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rad_btn_gold).getVisibility());
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("首页", "发现", "我的")));
        assertTrue(texts(main.getWindow().getDecorView()).contains(server.videos().get(server.videos().size() - 1).title));
    }

    @Test
    public void aFailedGuestLoginStillOpensTheMainScreen() throws Exception {
        int port = server.port();
        server.stop();
        MainActivity main = startApp();
        assertFalse(main.isFinishing());
        assertFalse(UserSettings.isLoggedIn(app));
        server = ApiServer.start(port);
    }

    @Test
    public void privacyConsentCancelQuitsAcceptGoesOn() {
        MainActivity main = startApp();
        privacy(main).findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
        main = startApp();
        privacy(main).findViewById(R.id.tv_confirm).performClick();
        idle(300);
        assertFalse(UserSettings.isFirstOpenApp(app));
        assertFalse(main.isFinishing());
        assertTrue(startApp().getSupportFragmentManager().findFragmentByTag("first") == null);
    }

    @Test
    public void updateDialogDownloadsFromServerAndSettingsSaysLatest() throws Exception {
        server.latestVersion = 17;
        server.forceUpdate = 1;
        MainActivity main = accept(startApp());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("1. 优化播放体验\n2. 修复已知问题"));
        // a forced update has no close button, and back leaves it on screen
        assertEquals(View.GONE, update.findViewById(R.id.iv_close).getVisibility());
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isShowing());
        // no install permission yet: the dialog sends the user to grant it, then downloads
        update.findViewById(R.id.btn_action).performClick();
        idle(300);
        assertTrue(texts(update.getWindow().getDecorView()).contains("去开启安装权限"));
        update.findViewById(R.id.btn_action).performClick();
        Intent grant = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, grant.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(grant, Activity.RESULT_OK, null);
        assertTrue(idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(main.isFinishing());
        File apk = new File(FileUtils.getAppDirPath(app), "app-17.apk");
        try (InputStream in = new URL(server.baseUrl() + "static/app-17.apk").openStream()) {
            assertArrayEquals(Okio.buffer(Okio.source(in)).readByteArray(), Files.readAllBytes(apk.toPath()));
        }

        // the latest version: no dialog, and Mine → Settings → check says so
        server.latestVersion = 16;
        signIn("13900000001");
        MainActivity again = startApp();
        again.findViewById(R.id.rad_btn_mine).performClick();
        idle(500);
        again.findViewById(R.id.mine_setting).performClick();
        Activity settings = startActivity(shadowOf(again).getNextStartedActivity());
        settings.findViewById(R.id.check_update).performClick();
        idle(500);
        assertEquals("当前为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationNudgeOpensAppSettings() {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = accept(startApp());
        Dialog nudge = ShadowDialog.getLatestDialog();
        assertTrue(texts(nudge.getWindow().getDecorView()).contains("打开通知权限，第一时间获取金币到账和签到提醒"));
        nudge.findViewById(R.id.tv_open).performClick();
        assertFalse(nudge.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.yk.yikeshipin", intent.getDataString());
    }

    @Test
    public void approvedConfigShowsCoinTabAndNewUserGift() {
        server.approving = true;
        MainActivity main = accept(startApp());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rad_btn_gold).getVisibility());
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        assertTrue(texts(gift.getWindow().getDecorView()).contains("新人红包"));
    }

    @Test
    public void replacedTokenGetsKickedOutToGuest() throws Exception {
        String first = signIn("13900000002");
        MainActivity main = accept(startApp());
        login("13900000002"); // the same account logs in on another device
        main.findViewById(R.id.rad_btn_mine).performClick();
        assertTrue(idleUntil(() -> !UserSettings.getUserToken(app).isEmpty() && !UserSettings.getUserToken(app).equals(first)));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView()).contains("您的账号已在其他设备登录，如非本人操作，请及时关注账号安全风险."));
        assertFalse(UserSettings.isLoggedIn(app));
        assertTrue(server.userByToken(UserSettings.getUserToken(app)).guest);
    }

    private static Dialog privacy(MainActivity main) {
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first")).getDialog();
    }

    /** Agrees to the first-run terms, as a user does before anything else. */
    private static MainActivity accept(MainActivity main) {
        privacy(main).findViewById(R.id.tv_confirm).performClick();
        idle(500);
        return main;
    }

    /** The app's session becomes the phone's account (a login as on the phone-login screen); returns its token. */
    private String signIn(String phone) throws IOException {
        JsonObject data = login(phone);
        UserSettings.saveLoginInfo(app, data.get("token").getAsString(), data.get("customer_id").getAsInt());
        return data.get("token").getAsString();
    }

    /** Logs the phone's account in on the server as another device would; returns its data {customer_id, token}. */
    private JsonObject login(String phone) throws IOException {
        String id = post("base/captcha/sms", "{\"type\":\"login\",\"phone\":\"" + phone + "\"}").get("captchaId").getAsString();
        return post("base/login", "{\"captchaId\":\"" + id + "\",\"captcha\":\"" + server.smsCode(phone) + "\",\"phone\":\"" + phone + "\"}");
    }

    private JsonObject post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), UTF_8)).getAsJsonObject().getAsJsonObject("data");
    }
}
