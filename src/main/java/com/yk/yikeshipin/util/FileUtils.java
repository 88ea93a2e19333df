/*
 * Helpers for the app's storage on the device: they pick and create the app's XFQB folder, build
 * camera-photo URIs, format file times and scan the media store for usable videos.
 * queryLocalVideos walks the video table and filters rows by length and size. It then looks up
 * each video's thumbnail in a second query and turns accepted rows into Material items stamped
 * with formatLastModified. getAppDirPath and getAppDirectory go through getDirectory, which uses
 * external storage when isSdCardMounted reports it mounted and the app cache folder otherwise.
 * createImageUri leaves the photo path in the shared static currentPhotoPath for later reads.
 */
package com.yk.yikeshipin.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.yk.yikeshipin.bean.Material;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FileUtils {
    //用户拍照的照片存储位置
    public static String currentPhotoPath;
    static String appDirName = "/xfqb/";

    /**
     * 判断外部存储是否已挂载
     */
    public static boolean isSdCardMounted() {
        // Only the MEDIA_MOUNTED state counts; MEDIA_MOUNTED_READ_ONLY and every other state
        // return false.
        String state= Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)){
            return true;
        }
        return false;
    }

    /**
     * Check that the external storage is mount.
     */
    public static boolean checkStorageMounted(Context context) {
        // Same test as isSdCardMounted, but when storage is missing it also shows a short toast
        // asking the user to insert a card.
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isMounted) {
            Toast.makeText(context, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return isMounted;
    }

    /**
     * 获取本地视频列表
     */
    public static List<Material> queryLocalVideos(Context context) {
        // Queries all columns of every external video row in the media store's default order; a
        // null cursor yields an empty list.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
        List<Material> videoList = new ArrayList<>();
        if (cursor == null) return videoList;

        // An exception on any row ends the scan, but the videos collected so far are still
        // returned, and finally closes the cursor either way.
        try {
            while (cursor.moveToNext()) {
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                // DURATION is in milliseconds, so clips of 3 s or less are dropped; 600*1024*1024
                // = 629,145,600 bytes is the size cap, so a 700 MB file is skipped.
                if (duration <=  3000 || size >= 600*1024*1024) continue; //视频太短或者过大，则跳过

                Material material = new Material();
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                material.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)));
                material.setLogo(filePath);
                material.setFilePath(filePath);
                material.setChecked(false);
                material.setFileType(2);//视频
                material.setUploadedSize(0L);
                // The timestamp is the time of the scan, not of the file.
                material.setTimeStamps(System.currentTimeMillis() + "");
                material.setTime(duration);
                material.setFileSize(size);

                // The row's _ID ties it to its rows in the thumbnail table queried below.
                String videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)) + "";
                String[] projection = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
                String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                String[] selectionArgs = { videoId };

                Cursor thumbCursor = context.getApplicationContext().getContentResolver()
                        .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
                String thumbnail = "";
                // Only the first thumbnail row is used; with none, thumbnail stays empty.
                if (thumbCursor != null && thumbCursor.moveToFirst()) {
                    thumbnail = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                }
                // Closed per row so the nested cursors do not pile up during a long scan.
                if (thumbCursor != null) thumbCursor.close();

                // A video is kept only when InputValidator.isAnyStringEmpty finds neither
                // thumbnail nor path empty, so videos without a media-store thumbnail never reach
                // the list.
                if (!InputValidator.isAnyStringEmpty(thumbnail, filePath)) {
                    material.setImageFilePath(thumbnail);
                    material.setFileChangeTime(formatLastModified(new File(filePath)));
                    videoList.add(material);
                }
            }
        } catch (Exception e) {
            Log.e("FileUtils", "error", e);
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return videoList;
    }

    public static String getCacheDirPath(Context context) {
        // The path ends in a slash and the folder is not created here; getDirectory creates it.
        return context.getCacheDir().getPath() + "/XFQB/";
    }

    public static File getAppDirectory(Context context) {
        return getDirectory(context, appDirName);
    }


    /**
     * Resolves the XFQB folder under external storage when mounted, otherwise under the app cache
     * dir, and calls mkdirs when it is missing; the mkdirs result is not checked, so the returned
     * File may not exist.
     */
    public static File getDirectory(Context context, String category) {
        File file;
        String path;

        if (isSdCardMounted()) {
            path = getExternalAppDir(context).getPath();
        } else {
            path = getCacheDirPath(context);
        }
        file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getExternalAppDir(Context context) {
        // Only builds the path from the external storage root; nothing is created here.
        return new File(Environment.getExternalStorageDirectory().getPath() + "/XFQB/");
    }

    public static String formatLastModified(File file) {
        Calendar calendar = Calendar.getInstance();
        // lastModified returns 0 for a missing file, so the result is then the epoch start shown
        // in the device time zone.
        long time = file.lastModified();
        // Gives year-month-day and 24-hour hour:minute in the default time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    private static String getFileProviderAuthority(Context context) {
        // Must match the authority of a FileProvider declared for the app, or
        // FileProvider.getUriForFile throws IllegalArgumentException.
        return context.getPackageName() + ".provider";
    }

    //创建image uri
    public static Uri createImageUri(Activity activity) {
        File dir = activity.getExternalFilesDir("image");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The file name is the current time in milliseconds. The path is kept in currentPhotoPath
        // so the caller can find the photo after it is written to the returned URI; each call
        // overwrites it.
        currentPhotoPath = dir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        File image = new File(currentPhotoPath);
        // The file is not created here; the content URI only names it.
        return FileProvider.getUriForFile(activity, FileUtils.getFileProviderAuthority(activity), image);
    }

    //应用存储根目录
    public static String getAppDirPath(Context context) {
        String path = getAppDirectory(context).getAbsolutePath();
        File file =new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return file.getPath();
    }
}
