/*
 * Posts download notifications, using the channel-based builder on Android 8.0 and later and the
 * NotificationCompat builder on earlier versions. The show methods create the channel before
 * building, so it exists when notify is called. They then post with one fixed ID, so every new
 * notification replaces the previous one instead of stacking. All notifications use the system
 * download-done icon and cancel themselves when tapped.
 */
package com.altavel.adsdk.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * 为了兼容包括android 8.0在内的所有Android系统通知的帮助类
 */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationHelper extends ContextWrapper {

    /**
     * Fetched lazily by getNotificationManager and cached for later calls.
     */
    private NotificationManager notificationManager;

    /**
     * 注册Channel ID
     */
    private static final String NOTIFICATION_CHANNEL_ID = "channel_消息";

    /**
     * 消息名称
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "下载通知";

    public NotificationHelper(Context base) {
        super(base);
    }

    private NotificationManager getNotificationManager() {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createChannel() {
        // High importance lets the notification pop up while vibration and sound stay off.
        // Creating a channel whose ID already exists does not add a second one, so calling this
        // before every notification is harmless.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(false);
        channel.setSound(null, null);
        getNotificationManager().createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildNotification(String title, String content) {
        // The channel ID passed here must match the one registered by createChannel, or the
        // notification is not shown on Android 8.0 and later.
        return new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setVibrate(null).setAutoCancel(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildNotificationWithIntent(String title, String content, PendingIntent pendingIntent) {
        return new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setAutoCancel(true).setVibrate(null)
                .setContentIntent(pendingIntent);
    }

    public NotificationCompat.Builder buildCompatNotification(String title, String content) {
        // Used only below Android 8.0, where there are no channels, so this builder takes no
        // channel ID; sound and vibration are cleared on the notification itself.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setVibrate(null).setSound(null)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setAutoCancel(true);
    }

    public NotificationCompat.Builder buildCompatNotificationWithIntent(String title, String content, PendingIntent pendingIntent) {
        // Same as buildCompatNotification, plus the content intent fired when the notification is
        // tapped.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentIntent(pendingIntent)
                .setVibrate(null).setSound(null)
                .setAutoCancel(true);
    }

    /**
     * Shared by both show methods, so a second call updates the notification already shown.
     */
    public static final int NOTIFICATION_ID = 1;

    /**
     * 显示通知
     */
    public void showNotification(String title, String content) {
        // Channels exist only from Android 8.0; below it the compat builder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            Notification notification = buildNotification(title, content).build();
            getNotificationManager().notify(NOTIFICATION_ID, notification);
        } else {
            NotificationCompat.Builder builder = buildCompatNotification(title, content);
            Notification notification = builder.build();
            getNotificationManager().notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * 显示通知并设置通知点击意图
     */
    public void showNotificationWithIntent(String title, String content, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
            Notification notification = buildNotificationWithIntent(title, content, pendingIntent).build();
            getNotificationManager().notify(NOTIFICATION_ID, notification);
        } else {
            NotificationCompat.Builder builder = buildCompatNotificationWithIntent(title, content, pendingIntent);
            Notification notification = builder.build();
            getNotificationManager().notify(NOTIFICATION_ID, notification);
        }
    }
}
