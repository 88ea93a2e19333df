package com.yk.yikeshipin;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.yk.yikeshipin.mvp.ui.activity.MainActivity;
import com.yk.yikeshipin.mvp.ui.activity.publish.ChoosePublicationThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a video, managing one's publications, the comments on them, and reporting a comment. */
public class PublishingTest extends AppTestBase {
    private MainActivity main;

    @Test
    public void publishVideoFromLocalFiles() throws Exception {
        login("13912345678");
        // Robolectric has no media provider: this one answers the two MediaStore queries the local list makes.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("test");
        File video = new File(dir, "trip.mp4"), thumb = new File(dir, "trip.png"), cover = new File(dir, "cover.png");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        Files.write(thumb.toPath(), new byte[]{9, 9});
        Files.write(cover.toPath(), new byte[]{7, 7, 7});
        MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION});
        videos.addRow(new Object[]{7, video.getPath(), "trip.mp4", video.length(), 15000});
        MatrixCursor thumbs = new MatrixCursor(new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID});
        thumbs.addRow(new Object[]{thumb.getPath(), 7});
        Map<Uri, Cursor> media = new HashMap<>();
        media.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videos);
        media.put(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbs);
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return media.get(uri); }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });

        Activity mine = open(main, R.id.mine_contribute);
        assertTrue(idleUntil(() -> texts(mine.getWindow().getDecorView()).contains("暂时还没发布过稿件哦，快去发布吧")));
        Activity local = open(mine, R.id.btn_upVideo);
        assertTrue(idleUntil(() -> texts(local.getWindow().getDecorView()).contains("trip.mp4")));
        local.findViewById(R.id.ll_title_right).performClick();
        Activity form = startActivity(next());
        form.findViewById(R.id.ll_title_right).performClick();
        assertEquals("请输入发布标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_publication_title)).setText("海边旅行");
        ((EditText) form.findViewById(R.id.ed_publication_dec)).setText("夏天的海");
        form.findViewById(R.id.ll_title_right).performClick();
        assertEquals("请选择发布主题", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.ll_theme).performClick();
        Intent pick = next();
        ActivityController<ChoosePublicationThemeActivity> themes = Robolectric.buildActivity(ChoosePublicationThemeActivity.class, pick).setup();
        row(themes.get(), R.id.recyclerChooseTheme, "美食").performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(themes.get()).getResultIntent());
        themes.pause().stop().destroy(); // as the system does with a finished screen
        assertTrue(texts(form.findViewById(R.id.ll_theme)).contains("美食"));
        form.findViewById(R.id.ll_imageCover_Pick).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        shadowOf(form).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        idle(500);
        form.findViewById(R.id.ll_title_right).performClick();
        idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(local.isFinishing());
        ApiServer.Video v = server.videos().get(server.videos().size() - 1);
        assertEquals("海边旅行|夏天的海|4|15|13912345678", v.title + "|" + v.desc + "|" + v.cat + "|" + v.secs + "|" + server.user(v.owner).phone);
        assertTrue(v.cover.contains("/upload/"));
        Activity again = open(main, R.id.mine_contribute);
        assertTrue(texts(again.getWindow().getDecorView()).contains("海边旅行"));
    }

    @Test
    public void manageMyPublications() {
        login("13800000003");
        Activity mine = open(main, R.id.mine_contribute);
        assertTrue(texts(mine.getWindow().getDecorView()).contains("狗狗学跳舞"));
        assertFalse(texts(mine.getWindow().getDecorView()).contains("审核中")); // published videos carry no review badge
        menu(mine, "狗狗学跳舞", R.id.tv_amend_video);
        Activity form = startActivity(next());
        assertTrue(texts(form.getWindow().getDecorView()).containsAll(Arrays.asList("狗狗学跳舞", "训练三天的成果", "搞笑")));
        ((EditText) form.findViewById(R.id.ed_publication_title)).setText("狗狗学跳舞 第二期");
        form.findViewById(R.id.ll_title_right).performClick();
        idleUntil(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("狗狗学跳舞 第二期|3", server.video(2).title + "|" + server.video(2).cat);

        menu(mine, "街舞片段", R.id.tv_share_desc);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing() && texts(share.getContentView()).contains("分享到"));
        menu(mine, "爆笑街头采访", R.id.tv_delete_video);
        idleUntil(() -> server.video(3) == null);
        idle(300);
        assertFalse(texts(mine.getWindow().getDecorView()).contains("爆笑街头采访"));
    }

    @Test
    public void manageCommentsOnMyVideo() {
        Activity list = myVideoComments();
        String top = "笑死我了，这猫成精了";
        row(list, R.id.mRecyclerCommentManagement, top).findViewById(R.id.tv_up_num).performClick();
        assertTrue(idleUntil(() -> comment(top).ups.contains(3)));
        assertTrue(idleUntil(() -> texts(row(list, R.id.mRecyclerCommentManagement, top)).contains("1")));

        row(list, R.id.mRecyclerCommentManagement, top).findViewById(R.id.tv_answer).performClick();
        Activity detail = startActivity(next());
        row(detail, R.id.recycler_comment_management_detail, "哈哈同感").findViewById(R.id.likeNum).performClick();
        assertTrue(idleUntil(() -> comment("哈哈同感").ups.contains(3)));
        ViewGroup input = detail.findViewById(R.id.view_comment);
        ((EditText) input.getChildAt(0)).setText("谢谢支持");
        input.getChildAt(1).performClick();
        row(detail, R.id.recycler_comment_management_detail, "谢谢支持");
        assertEquals(comment(top).id, comment("谢谢支持").pid);
        row(detail, R.id.recycler_comment_management_detail, "哈哈同感").findViewById(R.id.selectCb).performClick();
        assertTrue(idleUntil(() -> comment("哈哈同感") == null));
        assertTrue(idleUntil(() -> !texts(detail.getWindow().getDecorView()).contains("哈哈同感")));
        detail.findViewById(R.id.tv_like).performClick();
        assertTrue(idleUntil(() -> !comment(top).ups.contains(3)));

        row(list, R.id.mRecyclerCommentManagement, top).findViewById(R.id.tv_delete).performClick();
        assertTrue(idleUntil(() -> comment(top) == null && comment("谢谢支持") == null));
        idle(300);
        assertTrue(idleUntil(() -> !texts(list.getWindow().getDecorView()).contains(top)));
    }

    private ApiServer.Comment comment(String content) {
        for (ApiServer.Comment c : server.comments()) if (c.content.equals(content)) return c;
        return null;
    }

    @Test
    public void reportComment() {
        Activity list = myVideoComments();
        list.findViewById(R.id.tv_answer).performClick();
        Activity detail = startActivity(next()), reasons = open(detail, R.id.tv_more);
        row(reasons, R.id.mRecyclerReport, "垃圾广告").performClick();
        reasons.findViewById(R.id.mBtnCommit).performClick();
        idleUntil(reasons::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        int id = comment("笑死我了，这猫成精了").id;
        assertEquals(id + "|4|3", report(0, "commentId") + "|" + report(0, "reasonId") + "|" + report(0, "reportType"));

        Activity again = open(detail, R.id.tv_more);
        row(again, R.id.mRecyclerReport, "其他").performClick();
        Activity other = startActivity(next());
        ((EditText) other.findViewById(R.id.mEdContent)).setText("十个字以内的理由");
        other.findViewById(R.id.mBtnCommit).performClick();
        assertEquals("舉報內容不少於10個字", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.mEdContent)).setText("评论里反复发布与视频无关的内容");
        idle(300);
        other.findViewById(R.id.mBtnCommit).performClick();
        idleUntil(other::isFinishing);
        assertTrue(again.isFinishing());
        assertEquals(id + "|5|评论里反复发布与视频无关的内容", report(1, "commentId") + "|" + report(1, "reasonId") + "|" + report(1, "content"));
    }

    private String report(int k, String key) {
        return server.reports().get(k).get(key).getAsString();
    }

    /** Mine → my publications → the menu of 搞笑日常's video 办公室的猫 → its comments. */
    private Activity myVideoComments() {
        login("13800000003");
        menu(open(main, R.id.mine_contribute), "办公室的猫", R.id.tv_manage_comment);
        Activity list = startActivity(next());
        row(list, R.id.mRecyclerCommentManagement, "笑死我了，这猫成精了");
        return list;
    }

    /** Opens the item menu of the publication with this title and clicks an entry. */
    private static void menu(Activity mine, String title, int entry) {
        row(mine, R.id.recycler_my_publication, title).findViewById(R.id.selected).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
    }

    /** The shown row of a list that holds this text, once it is there. */
    private static View row(Activity activity, int list, String text) {
        RecyclerView rv = activity.findViewById(list);
        View[] found = new View[1];
        idleUntil(() -> {
            for (int k = 0; k < rv.getChildCount(); k++) if (texts(found[0] = rv.getChildAt(k)).contains(text)) return true;
            rv.scrollBy(0, 50); // as a user scrolls down to it
            return false;
        });
        assertTrue(text + " not in " + texts(activity.getWindow().getDecorView()), texts(found[0]).contains(text));
        return found[0];
    }

    /** Logs in through the real screens: Mine → login → phone login with the code the server sent. */
    private void login(String phone) {
        main = startApp();
        main.findViewById(R.id.rad_btn_mine).performClick();
        idle(300);
        Activity phoneLogin = open(open(main, R.id.tv_login), R.id.btn_phone_login);
        ((EditText) phoneLogin.findViewById(R.id.id_input_phone)).setText(phone);
        phoneLogin.findViewById(R.id.id_tv_get_code).performClick();
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) phoneLogin.findViewById(R.id.id_input_code)).setText(server.smsCode(phone));
        phoneLogin.findViewById(R.id.id_tv_commit).performClick();
        idleUntil(phoneLogin::isFinishing);
    }

    /** Clicks a view and shows the screen it starts. */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return startActivity(next());
    }

    /** The next screen the app starts, once it has started one. */
    private static Intent next() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
