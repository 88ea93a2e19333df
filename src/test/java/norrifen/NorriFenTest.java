package norrifen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altavel.adsdk.AdConfig;
import com.altavel.adsdk.util.AdRecord;
import com.altavel.adsdk.util.DisplayUtil;
import com.altavel.adsdk.util.RecordDao;
import com.google.gson.JsonParser;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.util.UserSettings;
import com.pelnotra.tgsdklib.player.VideoPlayer;
import com.yk.yikeshipin.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ad.core.AdEventListener;
import app.ad.core.AdManager;
import app.ad.core.AdShowCache;
import app.ad.core.AdShowRecord;
import app.ad.core.AdStatusCallback;
import stubserver.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-house ad path from the SDK's entry calls (NorriFen.init, showView) against the ad server stand-in.
 */
public class NorriFenTest extends AppTestBase {
    private static final String SCENE = "YOUR_PELNOTRA_SCENE_ID";
    private AdServer ads;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startAdServer() throws Exception {
        ads = AdServer.start(0);
        System.setProperty("ad.base.url", ads.baseUrl());
    }

    @After
    public void stopAdServer() {
        ads.stop();
    }

    @Test
    public void initLoadsTheConfigAndTheRewardedVideoPlaysThrough() throws Exception {
        ads.config.add("price", JsonParser.parseString("{altavel:[{placement:'low',price:'0.5'},{placement:'high',price:'1.5'},"
                + "{placement:'',price:'9'}]}"));
        Activity activity = init();
        // device info went to the mediation server, the host query to the ad server
        assertTrue(ads.received("norrifen/config?appid=app1").get(0).contains("\"devicephonetype\":\"robolectric\""));
        assertTrue(ads.received("q/hq.php").get(0).contains("pkg=com.yk.yikeshipin"));
        assertEquals(ads.baseUrl() + "ad/get.php", AdConfig.hvApi);

        VideoPlayer player = show(activity);
        // the best-priced slot was asked for, at the screen's size
        assertTrue(ads.received("ad/get.php").get(0).contains("\"slotid\":\"high\",\"vsdk\":60205,\"adt\":2,\"adw\":"
                + DisplayUtil.getScreenWidth(activity)));
        assertEquals(Arrays.asList("onAdLoaded[" + SCENE + "]", "onAdShown[" + SCENE + "]"), events.subList(1, 3));
        byte[] video = Files.readAllBytes(new File(shadowOf(player).getVideoPath()).toPath());
        assertEquals("ftypisom", new String(video, 4, 8, "ISO-8859-1"));
        ViewGroup ad = (ViewGroup) player.getParent();
        assertTrue(idleUntil(() -> ((ImageView) ad.getChildAt(1)).getDrawable() != null));
        assertTrue(idleUntil(() -> ads.received("track/imp?slot=high").size() == 1));

        // at 60 %: the 25 and 50 percent beacons; then the end earns the reward
        shadowOf(player).setDuration(1000);
        player.seekTo(600);
        assertTrue(idleUntil(() -> ads.received("track/pt").size() == 2 && ads.received("track/pt?slot=high&p=50&ms=600").size() == 1));
        idle(1000);
        assertTrue(idleUntil(() -> ads.received("track/pt").size() == 3));
        ad.getChildAt(2).performClick();
        idle(100);
        assertEquals("onAdClosed[" + SCENE + ", altavel, true]", events.get(events.size() - 1));
    }

    @Test
    public void aClickFollowsTheRedirectSendsItsBeaconsAndKeepsTheRecord() {
        Activity activity = init();
        ((ViewGroup) show(activity).getParent()).getChildAt(1).performClick();
        assertTrue(idleUntil(() -> ads.received("track/click").size() == 1));
        assertTrue(events.contains("onAdClicked[" + SCENE + "]"));
        assertTrue(ads.received("track/click").get(0).endsWith("cid=" + ads.clickIds.get(0)));
        idle(100);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith(ads.baseUrl() + "landing?slot=reward_video&s={down_x:0"));
        AdRecord record = RecordDao.findByPkgName(activity, "com.example.reward_video");
        assertEquals(ads.baseUrl() + "track/downsucc?slot=reward_video@@", record.getDownSucc());
    }

    @Test
    public void theValidatorAndTheRequestCapRefuseAds() {
        ads.config.add("price", JsonParser.parseString("{altavel:[{placement:'capped',price:'1'}]}"));
        Activity activity = init();
        ads.ctrl.addProperty("denypkg", activity.getPackageName());
        assertNull(show(activity));
        assertEquals("onAdStatus[" + SCENE + ", 4003, 包名规则控制]", events.get(events.size() - 1));
        // noadnum (5) answers without an ad in a row: no request for noadwait hours
        ads.fill = false;
        for (int i = 0; i < 5; i++) assertNull(show(activity));
        assertEquals("onAdStatus[" + SCENE + ", 3000, 暂无填充]", events.get(events.size() - 1));
        assertNull(show(activity));
        assertEquals("onAdStatus[" + SCENE + ", 4000, 连续5次请求返回失败后,1小时内不能发送请求]", events.get(events.size() - 1));
        assertEquals(6, ads.received("ad/get.php").size());
    }

    @Test
    public void theProviderFollowsTheShowRecordTheRotationAndTheShowLimit() throws Exception {
        // the record's level first, refilled 3 min after its first use; else the weights' order; at most 3 shows
        ads.config.add("placements", JsonParser.parseString("[{scene:'" + SCENE + "',type:'2',adcontent:{third_gdt:'60',third_altavel:'40'}}]"));
        ads.config.add("record", JsonParser.parseString("{level:['third_altavel'],lastTime:'" + System.nanoTime() + "',duration:3}"));
        ads.config.add("limit", JsonParser.parseString("{limit:" + (AdShowCache.getInstance().getShowCount() + 3) + "}"));
        Activity activity = init();
        String[] expected = {"altavel", "gdt not ready", "altavel", "altavel", "show limit reached"};
        for (int i = 0; i < expected.length; i++) {
            if (i == 3) threeMinutesLater();
            VideoPlayer player = show(activity);
            if (player != null) ((ViewGroup) player.getParent()).getChildAt(2).performClick();
            idle(50);
            assertTrue(events.get(events.size() - 1), events.get(events.size() - 1).contains(expected[i]));
        }
    }

    @Test
    public void aCoinTaskWithAdType3ShowsTheInHouseAdAndTheServerGrantsTheCoinsAfterItsReward() {
        server.approving = true;
        server.showAd = true;
        server.adTypes = "3";
        MainActivity main = startApp();
        assertTrue(idleUntil(() -> AdConfig.hvApi != null && AdConfig.hvApi.startsWith(ads.baseUrl())));
        main.findViewById(R.id.rad_btn_gold).performClick();
        idle(1500);
        RecyclerView tasks = main.findViewById(R.id.recyclerGoldTask);
        View row = null;
        for (int k = 0; k < tasks.getChildCount(); k++)
            if (((TextView) tasks.getChildAt(k).findViewById(R.id.tv_title)).getText().toString().startsWith("看激励视频")) row = tasks.getChildAt(k);
        int coins = server.user(UserSettings.getUserId(main)).coins;
        row.findViewById(R.id.tv_go_finish).performClick();
        assertTrue(idleUntil(() -> player() != null));
        VideoPlayer player = player();
        shadowOf(player).setDuration(1000);
        idle(1200);
        ((ViewGroup) player.getParent()).getChildAt(2).performClick();
        assertTrue(idleUntil(() -> server.user(UserSettings.getUserId(main)).coins == coins + 100));
    }

    /** Starts the SDK with recording listeners and waits for its config and ad host. */
    private Activity init() {
        Activity activity = build(Activity.class, null).get();
        NorriFen.showAd(activity, recorder(AdStatusCallback.class));
        NorriFen.showPopup(recorder(AdEventListener.class));
        NorriFen.init(activity, "app1", recorder(EventSink.class));
        assertTrue(idleUntil(() -> events.size() > 0 && AdConfig.hvApi != null && AdConfig.hvApi.startsWith(ads.baseUrl())));
        assertTrue(events.get(0).startsWith("onEvent[norrifen.NorriFen"));
        return activity;
    }

    /** Shows the scene's ad; returns its player (its parent holds the image and the close button), or null when it failed. */
    private VideoPlayer show(Activity activity) {
        int n = events.size();
        NorriFen.showView(activity, SCENE);
        idleUntil(() -> player() != null || events.size() > n && events.get(events.size() - 1).startsWith("onAdStatus"));
        return player();
    }

    /** The video player of the ad dialog on screen. */
    private static VideoPlayer player() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ad = dialog == null || !dialog.isShowing() ? null : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        return ad instanceof FrameLayout && ((ViewGroup) ad).getChildAt(0) instanceof VideoPlayer ? (VideoPlayer) ((ViewGroup) ad).getChildAt(0) : null;
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            events.add(m.getName() + Arrays.toString(a));
            return null;
        });
    }

    /** Moves the show record's clock, which counts wall-clock seconds, three minutes back. */
    private static void threeMinutesLater() throws Exception {
        Object record = reflect(AdManager.class, "showRecord", reflect(NorriFen.class, "manager", reflect(NorriFen.class, "instance", null)));
        Field start = AdShowRecord.class.getDeclaredField("startTime");
        start.setAccessible(true);
        start.setLong(record, start.getLong(record) - 180);
    }

    private static Object reflect(Class<?> type, String name, Object owner) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
