/*
 * Handles a tap on a push notification by opening the page the push names, then closing itself. It
 * first starts MainActivity if that screen is not already running. The destination comes from the
 * launching intent's data URI when one is present, and only otherwise from its extras under an
 * "activity_name" key. Every path ends in finish(), so the empty layout is shown only for a
 * moment.
 */
package com.yk.yikeshipin.mvp.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.mvp.ui.activity.user.MessageActivity;

import java.util.List;

public class MipushTestActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // 判断主页面是否活跃
        if (!isActivityRunning(MainActivity.class)) {
            // MainActivity is started before any target page, so the target is launched after it
            // and normally sits above it in the stack.
            startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
        }
        Uri uri = getIntent().getData();
        LogUtils.log("MipushTestActivity", "MipushTestActivity" + "--uri-" + uri);

        // The URI path takes priority, and the extras bundle is never read when a URI is present.
        if (uri != null) {
            String videoType = uri.getQueryParameter("videoType");
            if (videoType != null) {
                // The raw videoType query value is shown as a toast whenever it is present.
                ToastUtils.showAppToast(videoType);
            }
            int mId;
            try {
                // Integer.parseInt also throws NumberFormatException for a null argument, so both
                // a missing videoId and a value like "abc" close the activity without navigating.
                mId = Integer.parseInt(uri.getQueryParameter("videoId"));
            } catch (NumberFormatException e) {
                finish();
                return;
            }
            LogUtils.log("MipushTestActivity", "MipushTestActivity" + "--mId-" + mId);
            LogUtils.log("MipushTestActivity", "MipushTestActivity" + "--videoType-" + videoType);
            // With videoType=1&videoId=42 the detail page for 42 opens, and with videoType=2 the
            // share page opens. Any other type skips both branches and reaches finish().
            if ("1".equals(videoType)) {// 视频详情
                PageJumpUtil.VideoDetailActivity(MipushTestActivity.this, mId);
            } else if ("2".equals(videoType)) {// 强制分享页面
                PageJumpUtil.FuScreenSmallVideoActivity(MipushTestActivity.this, "actonShareAndPush", mId);
            }
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        LogUtils.log("MipushTestActivity", "MipushTestActivity" + "--uri-" + bundle);
        String activity_name = bundle.getString("activity_name");
        // A missing or empty activity_name means there is no destination, so the activity closes.
        if (InputValidator.isAnyStringEmpty(activity_name)) {
            LogUtils.log("MipushTestActivity", "MipushTestActivity" + "--activity_name-" + activity_name);
            finish();
            return;
        }
        switch (activity_name) {

            // In this extras path the share page is chosen by videoType "3", not "2" as in the URI
            // path. A bad id breaks out of the switch and goes straight to finish().
            case "VideoDetailActivity":// 视频详情
                String videoType = bundle.getString("videoType");
                String id = bundle.getString("id");
                if (id != null) {
                    int videoId;
                    try {
                        videoId = Integer.parseInt(id);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    if ("1".equals(videoType)) {// 视频详情
                        PageJumpUtil.VideoDetailActivity(MipushTestActivity.this, videoId);
                    }
                    if ("3".equals(videoType)) {// 小视屏去 强制分享界面
                        PageJumpUtil.FuScreenSmallVideoActivity(MipushTestActivity.this, "actonShareAndPush", videoId);
                    }


                }
                break;
            case "MessageActivity":// 消息
                // The whole extras bundle is forwarded under the target's class name;
                // PushH5WebActivity reads it back with getBundleExtra under the same key.
                Intent messageIntent = new Intent(this, MessageActivity.class);
                messageIntent.putExtra("MessageActivity", bundle);
                startActivity(messageIntent);
                break;
            case "PushH5WebActivity":// h5
                Intent intent2 = new Intent(this, PushH5WebActivity.class);
                intent2.putExtra("PushH5WebActivity", bundle);
                startActivity(intent2);
                break;
        }
        // Unknown activity_name values match no case and simply close the activity here.
        finish();
    }

    // 判断activity是否活跃
    private boolean isActivityRunning(Class<?> activityClass) {
        // The class is resolved first, so a class that is not a registered activity reports false
        // without querying running tasks.
        Intent intent = new Intent(this, activityClass);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // At most the ten most recent tasks are checked. On newer Android versions
            // getRunningTasks reports only the caller's own tasks, which still covers
            // MainActivity.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only the base activity of each task is compared, so MainActivity counts as
                // running only when it is at the root of a task.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return flag;
    }

}
