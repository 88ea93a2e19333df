/*
 * Static helpers for an ad SDK. They store tracking URL lists as "@@"-joined strings, save ad
 * records and resend their cached reports, and fill click placeholders in tracking URLs. They also
 * clear a cache directory on a daily timer, build a close button, blur bitmaps and check device
 * and app state. sendAdRecord joins an entity's URL lists into an AdRecord saved through
 * RecordDao. Later, sendCachedReports picks one list by upload type (530, 531 or 532), splits it
 * back, sends each URL and writes the shrinking list back by row id, so joinList and splitToList
 * must stay paired. Many methods swallow exceptions and return defaults.
 */
package com.altavel.adsdk.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.altavel.adsdk.AdSdkConfig;
import com.altavel.adsdk.model.AdEntity;
import com.altavel.adsdk.widget.CloseView;
import com.altavel.adsdk.track.TrackingRequest;
import core.helper.log.Logger;
import core.helper.net.SuccessCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
    public static void showToast(final Context context, final String msg){
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    public static String joinList(List<String> stringList){
        StringBuffer stringBuffer = new StringBuffer();
        try{
            for(String rp:stringList){
                stringBuffer.append(rp);
                stringBuffer.append("@@");
            }
        }catch(Exception e){}
        return stringBuffer.toString();
    }

    public static ArrayList<String> splitToList(String str){
        ArrayList<String> list = new ArrayList<>();
        try{
            String[] strs = str.split("@@");
            list.addAll(Arrays.asList(strs));
        }catch(Exception e){}
        return list;
    }

    /**
     * The literal text "null" counts as empty too, alongside null and "".
     */
    public static boolean isNullOrEmpty(String str){
        return str==null ||  str.isEmpty() || str.equals("null");
    }

    /**
     * The view must already have a nonzero width and height, since createBitmap throws for zero.
     * It is laid out again at 0,0 with its current size and drawn over white, so transparent areas
     * come out white.
     */
    public static Bitmap viewToBitmap(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE); 
        view.layout(0, 0, w,h);
        view.draw(c);
        return bmp;
    }

    /**
     * Copies entity fields into an AdRecord, inserts it, and returns the row id from RecordDao.
     */
    public static long sendAdRecord(Context context,AdEntity adEntity){
        AdRecord adRecord = new AdRecord();
        adRecord.setUrl(adEntity.landingPage);
        adRecord.setPkgName(adEntity.packageName);
        adRecord.setCname(AdUtils.joinList(adEntity.clickNames));
        adRecord.setIaction(adEntity.installAction);
        adRecord.setDownSucc(AdUtils.joinList(adEntity.dlUrls));
        // The close and end URL lists are also kept in SdkPrefs keyed by the landing page, only
        // when non-empty. A failure here is swallowed so the record is still saved.
        try {
            String installSuccess = AdUtils.joinList(adEntity.closeUrls);
            if (!AdUtils.isNullOrEmpty(installSuccess)) {
                SdkPrefs.getInstance(context).setInstallSucc(adRecord.getUrl(), installSuccess);
                adRecord.setInstallSucc(AdUtils.joinList(adEntity.closeUrls));
            }
            String appActive = AdUtils.joinList(adEntity.endUrls);
            if (!AdUtils.isNullOrEmpty(appActive)) {
                SdkPrefs.getInstance(context).setAppActive(adRecord.getUrl(), appActive);
                adRecord.setAppActive(AdUtils.joinList(adEntity.endUrls));
            }
        }catch (Throwable e){}
        adRecord.setApkMd5(adEntity.md5);
        adRecord.setSin(adEntity.sin);
        adRecord.setRpt(adEntity.reportCount);
        adRecord.setAppName(adEntity.appName);
        adRecord.setAppIcon(adEntity.appIcon);
        long row = RecordDao.saveRecord(context,adRecord);
        return row;
    }

    public static void clearExpiredCache(Context context){
        try {
            // On the first call the timestamp is set to now, so the directory is not wiped at once
            // but one day later.
            if (SdkPrefs.getInstance(context).getDelDirTime() == 0) {
                SdkPrefs.getInstance(context).updateDelDirTime();
            }
            long old = SdkPrefs.getInstance(context).getDelDirTime();
            long now = System.currentTimeMillis();
            // Elapsed milliseconds are integer-divided by 86,400,000, so 23 hours gives 0 and
            // skips, and 25 hours gives 1 and deletes. deleteDir is false, so the cache folder
            // itself stays.
            if ((now - old) / (1000 * 24 * 60 * 60) >= 1) {
                File dir = new File(AdSdkConfig.CACHE_DIR);
                deleteRecursively(dir,false);
                SdkPrefs.getInstance(context).updateDelDirTime();
            }
        }catch(Exception e){
        }
    }
    
    /**
     * The result depends only on whether the file exists and whether the path lacks ".tmp". Both
     * branches of the extension check return the same value.
     */
    public static boolean isApkFileReady(String apkPath){
        File apk = new File(apkPath);
        if(!apk.exists()){
            return false;
        }
        
        if (!apkPath.contains(".apk") && !apkPath.contains(".ap")) {
            return !apkPath.contains(".tmp");
        }
        return !apkPath.contains(".tmp");
    }

    /**
     * Scales the bitmap down to 40% before blurring with radius 23 (ScriptIntrinsicBlur allows at
     * most 25), so 1000x500 comes back as 400x200. On any exception the original bitmap is
     * returned unblurred, and finally frees the RenderScript objects on both paths.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context,Bitmap bitmap){
        RenderScript rs = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        try {
            float scaleFactor = 0.4f;
            float radius = 23;
            int width = Math.round(bitmap.getWidth() * scaleFactor);
            int height = Math.round(bitmap.getHeight() * scaleFactor);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            // A copy of the scaled input is used as the output allocation, and the blurred pixels
            // are copied back into it.
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
            rs = RenderScript.create(context);
            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outputBitmap);
            return outputBitmap;
        }catch(Exception e){
            return bitmap;
        }finally {
            if (tmpIn != null) tmpIn.destroy();
            if (tmpOut != null) tmpOut.destroy();
            if (theIntrinsic != null) theIntrinsic.destroy();
            if (rs != null) rs.destroy();
        }
    }

    /**
     * Cuts everything after the first ".apk", so "x.apk?v=1" becomes "x.apk". Null or empty input
     * gives "", and a ".apk" at index 0 is left untouched.
     */
    public static String trimAfterApk(String url){
        if(TextUtils.isEmpty(url)) return "";
        if (url.contains(".apk")) {// 存在apk
            int apkIndex = url.indexOf(".apk");
            if (apkIndex > 0) {
                url = url.substring(0, apkIndex + 4);
            }
        }
        return url;
    }


     /**
     * 递归删除该目录
     * @param deleteDir 是否删除传递的文件夹
     */
     public static void deleteRecursively(File file,boolean deleteDir) {
         // Deletes files at every depth but recurses with false, so subfolders remain as empty
         // folders. When deleteDir is true, the final delete of a non-empty folder does not
         // succeed. If listFiles returns null, the loop throws and the catch ends the call
         // quietly.
         try {
             if (file != null && file.exists() && file.isDirectory()) {
                 for (File child : file.listFiles()) {
                     if (child.isFile()) {
                         child.delete();
                     } else if (child.isDirectory()) {
                         deleteRecursively(child,false);
                     }
                 }
                 if(deleteDir){
                     file.delete();
                 }
             }
         }catch(Throwable t){}
    }

    public static void deleteFile(File f){
        if (f != null && f.exists()) {
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * True when at least one activity resolves the intent. A PackageManager exception gives false.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        List list;
        try {
            list = context.getPackageManager().queryIntentActivities(intent, 0);
        } catch (Exception e) {
            return false;
        }
        return !list.isEmpty();
    }

    /**
     * Replaces token1 and token2 with down only when both tokens are non-empty; otherwise url
     * comes back unchanged. replaceAll reads the tokens as regular expressions and down as
     * replacement text, so metacharacters or "$" change the result. Any exception, including a
     * null url, returns url as it was.
     */
    public static String replaceTokens(String url,String token1,String token2,String down){
        try {
            if (AdUtils.isNullOrEmpty(token2)
                    || AdUtils.isNullOrEmpty(token1)
                    || AdUtils.isNullOrEmpty(token1)) {}
                else {
                if (url.contains(token1)) {
                    url = url.replaceAll(token1, down);
                }
                if (url.contains(token2)) {
                    url = url.replaceAll(token2, down);
                }
            }
        }catch(Throwable t){}
        return url;
    }

    /**
     * The CHINA locale affects text fields such as month names, while the time zone is the device
     * default.
     */
    public static String formatCurrentDate(String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date currentDate = new Date(System.currentTimeMillis());
        String currentDateStr = sdf.format(currentDate);
        return currentDateStr;
    }

    /**
     * Sizes outside 25..36 fall back to 26. The clickable box is size+44 dp square and the
     * CloseView gets size-8 dp padding on each side, so 26 gives a 70 dp box with 18 dp padding. A
     * click anywhere in the box finishes the activity unless it is already finishing.
     */
    public static View createCloseButton(Activity activity, int size){
        if(size<25 || size>36){//判断是否在设计范围内
            size=26;
        }
        final Activity parent = activity;
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        int pixelSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size+44, parent.getResources().getDisplayMetrics());
        int pixelPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size-8, parent.getResources().getDisplayMetrics());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(pixelSize, pixelSize));

        CloseView closeView = new CloseView(activity);
        closeView.setPadding(pixelPadding,pixelPadding,pixelPadding,pixelPadding);
        int wc = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(wc,wc);
        closeView.setLayoutParams(closeParams);
        relativeLayout.addView(closeView);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!parent.isFinishing()){
                    parent.finish();
                }
            }
        });
        return relativeLayout;
    }

    /**
     * Scales only for size 26..36, since the lower bound is exclusive here while createCloseButton
     * accepts 25. For example, size 30 with scale 1.5 gives 45, and other sizes return dimension
     * unchanged.
     */
    public static int scaleDimension(int dimension, int size, float scale){
        if(size>25 && size<=36){
            return (int)(size*scale);
        }
        return dimension;
    }

    /**
     * Parses both times with "yyyy-M-d HH:mm:ss" and compares their gap in fractional hours
     * against hours, so a 1.5-hour gap with hours=1 gives false. An end before the start gives a
     * negative gap and so true, and parse failures propagate as ParseException.
     */
    public static boolean isWithinHours(String startTime,String endTime,int hours) throws Exception{
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss",Locale.CHINA);
        Date startDate = sdf.parse(startTime);
        Date endDate = sdf.parse(endTime);
        double percent = (double) (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60);
        if(percent<=hours){
            return true;
        }
        return false;
    }

    /**
     * Scans running services for an exact class-name match. From API 26, getRunningServices
     * reports only the caller's own services.
     */
    public static boolean isServiceRunning(Context context,String className) {
        boolean isRunning = false;
        ActivityManager activityManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> listServiceInfo = activityManager.getRunningServices(Integer.MAX_VALUE);
        if(listServiceInfo.size() <= 0){
            return false;
        }
        for (int i = 0; i < listServiceInfo.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = listServiceInfo.get(i);
            ComponentName serviceName = serviceInfo.service;
            if(serviceName.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Returns an encoded "&sw=W&sh=H" fragment (%26 is '&', %3D is '=') for appending inside an
     * encoded query value. It returns null if reading the view throws.
     */
    public static String buildViewSizeParams(View view){
        try{
            int[] loc = new int[2];
            view.getLocationOnScreen(loc);
            int x = loc[0];
            int y = loc[1];
            int w = view.getWidth();
            int h = view.getHeight();
            return "%26sw%3D"+w+"%26sh%3D"+h;
        }catch (Throwable t){}
        return null;
    }

    /**
     * Same encoded format, but sw carries the screen height and sh the width.
     * buildSwappedScreenParams emits them the other way round.
     */
    public static String buildScreenParams(Context context){
        int screenHeight = DisplayUtil.getScreenHeight(context);
        int screenWidth = DisplayUtil.getScreenWidth(context);
        return "%26sw%3D"+screenHeight+"%26sh%3D"+screenWidth;
    }

    public static String buildSwappedScreenParams(Context context){
        int screenHeight = DisplayUtil.getScreenHeight(context);
        int screenWidth = DisplayUtil.getScreenWidth(context);
        return "%26sw%3D"+screenWidth+"%26sh%3D"+screenHeight;
    }

    /**
     * Rewrites the list in place and returns the same instance. cid is replacement text, so a "$"
     * or "\" in it alters the output or throws.
     */
    public static ArrayList<String> replaceClickId(ArrayList<String> urls,String cid){
        if(urls==null || urls.isEmpty() || TextUtils.isEmpty(cid)) return urls;
        for(int i=0;i< urls.size();i++){
            String url  =urls.get(i);
            url = url.replaceAll("__CLICK_ID__",cid);
            urls.set(i,url);
        }
        return urls;
    }

    /**
     * Truncates coordinates to ints and fills two placeholder families. Down (12.7, 40.2) becomes
     * "12x40" for __DWXY__, and each IT_CLK_PNT_* name gets one value. A null url throws.
     */
    public static String replaceClickPoints(String url,float downX,float downY,float upX,float upY,String pid){
        int dx = (int) downX;
        int dy = (int) downY;
        String dwxy = dx+"x"+dy;
        int ux = (int) upX;
        int uy = (int) upY;
        String upxy = ux+"x"+uy;
        url = url.replaceAll("__DWXY__",dwxy);
        url = url.replaceAll("__UPXY__",upxy);

        url = url.replaceAll("IT_CLK_PNT_DOWN_X",dx+"")
                .replaceAll("IT_CLK_PNT_DOWN_Y",dy+"")
                .replaceAll("IT_CLK_PNT_UP_X",ux+"")
                .replaceAll("IT_CLK_PNT_UP_Y",uy+"");
        return url;
    }

    /**
     * Picks the stored "@@"-joined list for the upload type: 530 download success, 531 install
     * success, 532 app active. Any other code gives "".
     */
    public static String getReportByType(AdRecord adRecord,int uploadType){
        String reports = "";
        if(uploadType == 530) {
            reports = adRecord.getDownSucc();
        }else if(uploadType == 531){
            reports = adRecord.getInstallSucc();
        }else if(uploadType == 532){
            reports = adRecord.getAppActive();
        }
        return reports;
    }

    /**
     * Returns b, which may itself be null or empty, when a is null or empty.
     */
    public static ArrayList<String> firstNonEmpty(ArrayList<String> a,ArrayList<String> b){
        if(a==null || a.isEmpty()){
            return b;
        }
        return a;
    }

    /**
     * Writes the list back into the same field that getReportByType reads, so the two type
     * mappings must stay in step. A null list leaves the record untouched.
     */
    private static AdRecord applyReportList(AdRecord adRecord,int uploadType,ArrayList<String> reportList){
        if(reportList==null) return adRecord;
        if(uploadType == 530) {
            adRecord.setDownSucc(joinList(reportList));
        }else if(uploadType == 531){
            adRecord.setInstallSucc(joinList(reportList));
        }else if(uploadType == 532){
            adRecord.setAppActive(joinList(reportList));
        }
        return adRecord;
    }

    /**
     * Nothing is sent when the chosen field is empty. Each success callback removes its URL from
     * the shared list, re-joins the rest into the record and updates row id, so the stored field
     * keeps only URLs with no success yet.
     */
    public static void sendCachedReports(final Context context, final AdRecord adRecord, final int uploadType, final long id){
        try {
            String reports = getReportByType(adRecord,uploadType);
            if(isNullOrEmpty(reports)){
                return;
            }
            final ArrayList<String> urls = splitToList(reports);
            TrackingRequest.Builder builder = new TrackingRequest.Builder();
            builder.setUrls(urls);
            builder.setRequestType(uploadType);
            builder.setListener(new SuccessCallback() {
                @Override
                public void onSuccess(String url) {
                    try{
                        urls.remove(url);
                        urls.remove(url+"@@");
                        applyReportList(adRecord,uploadType,urls);
                        RecordDao.updateRecordById(context,adRecord,id);
                    }catch(Throwable t){}
                }
            });
            builder.build().sendAll();
        }catch(Throwable t){}
    }

    /**
     * The prefix match is case-sensitive, so "HTTP:" gives false.
     */
    public static boolean isHttpUrl(String targetUrl){
        if(isNullOrEmpty(targetUrl)){
            return false;
        }
        return targetUrl.startsWith("http:") || targetUrl.startsWith("https:");
    }

    /**
     * First checks the parsed path case-insensitively, then the raw URL ending. For a URL with an
     * appended "&s={"down_x":...}" payload that also names down_y, up_x and up_y, it cuts the URL
     * before the payload and tests again, so "a.apk&s={...}" counts. Any error, such as a null
     * path, gives false.
     */
    public static boolean isApkDownloadUrl(String url){
        try {
            Uri uri = Uri.parse(url);
            if (uri.getPath().toLowerCase().endsWith(".apk")) {
                return true;
            } else if (url.endsWith(".apk")) { //匹配普通apk结尾下载链接
                return true;
            } else if ((url.contains("&s={\"down_x\":") && url.contains("down_y") && url.contains("up_x") && url.contains("up_y"))) {
                if (uri.getPath().toLowerCase().endsWith(".apk")) {
                    return true;
                }
                String tempUrl = url.substring(0, url.indexOf("&s={\"down_x\":"));
                if (tempUrl.endsWith(".apk")) {
                    return true;
                }
                Uri tempUri = Uri.parse(tempUrl);
                return tempUri.getPath().toLowerCase().endsWith(".apk");
            }
        }catch(Throwable t){}
        return false;
    }

    /**
     * For each "params" value containing "url", parses it as JSON and takes its "url" string. The
     * last value that parses wins; if none parse, the original url is returned. Invalid JSON is
     * ignored.
     */
    public static String extractUrlParam(String url){
        Uri uri = Uri.parse(url);
        Set<String> queries = uri.getQueryParameterNames();
        for(String name:queries){
            if(name.equals("params")){
                List<String> paramValues = uri.getQueryParameters("params");
                for(String value:paramValues){
                    if(value.contains("url")){
                        try{
                            JSONObject jsonObject = new JSONObject(value);
                            url = jsonObject.getString("url");
                        }catch (JSONException e) {}
                    }
                }
            }
        }
        return url;
    }

    /**
     * Tries sources in order until one is non-empty. First it reads "ro.serialno" from
     * SystemProperties by reflection. Then it uses Build.getSerial on API 28+ or Build.SERIAL
     * below, and finally Build.getSerial on API 26+. A SecurityException from getSerial without
     * the phone-state permission is swallowed, so "" can be returned.
     */
    @SuppressLint({"MissingPermission","NewApi"})
    public static String getDeviceSerial(){
        String serial = "";
        try{
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serial = (String) get.invoke(c, "ro.serialno");
        }catch (Exception e){}

        try{
            if (isNullOrEmpty(serial)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    serial = Build.getSerial();
                } else {
                    serial = Build.SERIAL;
                }
            }
        }catch (Exception e){
        }

        try{
            if (isNullOrEmpty(serial) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            }
        }catch (Exception e){
        }
        return serial;
    }

    /**
     * Maps five known OAID error codes to Chinese hint text and logs any match. Unknown codes
     * return null and log nothing.
     */
    public static String getOaidErrorMsg(int code){
        String errHint = null;
        if (code == 1008611) {
            errHint = "不支持的设备厂商";
        } else if (code == 1008612) {
            errHint = "不支持的设备";
        } else if (code == 1008613) {
            errHint = "加载配置文件出错";
        } else if (code == 1008614) {
            errHint = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
        } else if (code == 1008615) {
            errHint = "反射调用出错";
        }
        if(!AdUtils.isNullOrEmpty(errHint)){
            Logger.error("OAID获取异常:"+errHint);
        }
        return errHint;
    }
}
