/*
 * Queues ad requests onto the shared TaskQueue and performs the HTTP calls behind them. The static
 * request methods copy their arguments into a RequestTask, wrap it in a RequestRunnable and
 * enqueue it, so the network work runs on a TaskQueue worker thread instead of the caller's.
 * buildParams assembles a JSON request body from device, app and location data. The singleton's
 * fetchGet and postForm open a connection with fixed timeouts and headers, and return the response
 * stream only for HTTP 200, null otherwise.
 */
package com.altavel.adsdk.request;

import android.content.Context;
import android.content.res.Configuration;

import com.altavel.adsdk.device.AppInfo;
import com.altavel.adsdk.device.DeviceInfo;
import com.altavel.adsdk.device.LocationInfo;
import com.altavel.adsdk.parse.Parser;
import com.altavel.adsdk.util.AdUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import core.helper.log.Logger;

/**
 * Http请求的reqeuster类
 *
 */
public class HttpRequester {

    /**
     * Created on the first getInstance call; the private constructor keeps outside code from
     * making others.
     */
    private static HttpRequester instance;
    // instantiate it privately

    private HttpRequester() {

    }

    /**
     * Builds a RequestTask with no key and queues it; mode passes through unchanged, and
     * enqueueBasic always gives 0.
     */
    private static void enqueue(String url,String slotId, int adType, Parser adListener, RequestTask.Callback2 callback,int mode){
        RequestTask  task = new RequestTask();
        task.url=url;
        task.adType=adType;
        task.slotId=slotId;
        task.mode=mode;
        task.adListener=adListener;
        task.callback=callback;
        RequestRunnable runnable = new RequestRunnable(task);
        TaskQueue tq = TaskQueue.getInstance();
        tq.enqueue(runnable);
    }

    /**
     * Same as enqueue, but also stores the key; its one caller, enqueueKeyed, always passes mode
     * 1.
     */
    private static void enqueueWithKey(String url, String key, String slotId, int adType, Parser adListener, RequestTask.Callback2 callback, int mode){
        RequestTask  task = new RequestTask();
        task.url=url;
        task.adType=adType;
        task.slotId=slotId;
        task.mode=mode;
        task.adListener=adListener;
        task.callback=callback;
        task.key=key;
        RequestRunnable runnable = new RequestRunnable(task);
        TaskQueue tq = TaskQueue.getInstance();
        tq.enqueue(runnable);
    }

    /**
     * Queues a request with no slot id and no key, in mode 0; QueryManager uses this for its
     * address lookup.
     */
    public static void requestAd(String url, int adType, Parser adListener, RequestTask.Callback2 callback){
        enqueueBasic(url,adType,adListener,callback);

    }


    /**
     * Queues a mode 1 request that carries the slot id but a null key.
     */
    public static void requestSlot(String url,String slotId, int adType, Parser adListener, RequestTask.Callback2 callback){
        enqueueKeyed(url,null,slotId,adType,adListener,callback);
    }


    /**
     * 不带Key的请求入队
     */
    public static void enqueueBasic(String url, int adType, Parser adListener, RequestTask.Callback2 callback){
        enqueue(url,null,adType,adListener,callback,0);

    }
    /**
     * 带Key的请求入队
     */
    public static void enqueueKeyed(String url,String key,String slotId, int adType, Parser adListener, RequestTask.Callback2 callback){
        enqueueWithKey(url,key,slotId,adType,adListener,callback,1);
    }

    /**
     * Returns the JSON body as a string. post_data is assigned only after every field is put, so
     * any exception yields an empty string. dso is 1 in landscape and 2 for every other
     * orientation.
     */
    public static String buildParams(Context context,String appid,String slotid,
                                     int adt,int adw, int adh){
        String post_data = "";
        try {
            JSONObject json = new JSONObject();
            json.put("appid", appid);
            json.put("slotid", slotid);
            json.put("vsdk", 60205);
            json.put("adt", adt);
            json.put("adw", adw);
            json.put("adh", adh);
            if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
                json.put("dso", 1);
            }else {
                json.put("dso", 2);
            }
            // DeviceInfo.collect is called before deviceJson is read; appJson and locationJson are
            // used as they stand, with no collect call here.
            DeviceInfo.collect(context);
            json.put("device", DeviceInfo.deviceJson);
            json.put("app", AppInfo.appJson);
            json.put("geo", LocationInfo.locationJson);
            post_data = json.toString();
        }catch (Exception e) {
            Logger.error(e.toString());
        }
        return post_data;

    }

    /**
     * Percent-encodes curly braces, so a{b}c becomes a%7Bb%7Dc; the order of the two calls does
     * not matter because neither replacement contains a brace.
     */
    private String encodeBraces(String url){
        url = replaceChars("}","%7D",url);
        url = replaceChars("{","%7B",url);
        return url;
    }

    public static HttpRequester getInstance() {
        if(instance == null) {
            instance = new HttpRequester();
        }

        return instance;
    }

    /**
     * Wraps befores in a regex character class, so a single brace matches literally even though
     * braces are regex metacharacters; a multi-character befores would match any one of its
     * characters. Returns targetStr unchanged when any argument is null or empty, when befores is
     * absent, or on any error, which is only logged.
     */
    private String replaceChars(String befores, String afters, String targetStr) {
        try {
            if(AdUtils.isNullOrEmpty(befores)==true) {
                return targetStr;
            }
            if(AdUtils.isNullOrEmpty(afters)==true){
                return targetStr;
            }
            if(AdUtils.isNullOrEmpty(targetStr)==true){
                return targetStr;
            }
            if(targetStr.contains(befores)==false) {
                return targetStr;
            }
            String regularExpression = "[" + befores + "]";
            Pattern p = Pattern.compile(regularExpression);
            Matcher m = p.matcher(targetStr);

            targetStr = m.replaceAll(afters);
        }catch (Throwable e) {
            Logger.error(e.toString());
        }

        return targetStr;
    }





    /**
     * Logs the decoded URL, then sends a GET with the braces percent-encoded. On HTTP 200 the
     * connection stays open so the returned stream can be read, and the caller must consume and
     * close it. Any other status or exception disconnects and yields null.
     */
    public InputStream fetchGet(final String url) {

        try {
            Logger.debug(URLDecoder.decode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.error(e.toString());
        }

        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            URL get_url=new URL(encodeBraces(url));
            conn = (HttpURLConnection) get_url.openConnection();
            // A read stalled for 20 seconds or a connect taking 15 ends in the catch below and
            // returns null.
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");

            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
            conn.setRequestProperty("user-agent",DeviceInfo.userAgent);
            conn.setRequestProperty("U-Version","60205");
            conn.setRequestProperty("U-Pkg",AppInfo.packageName);
            conn.setRequestProperty("New-Http","YES");
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            int resCode = conn.getResponseCode();
            if(resCode==HttpURLConnection.HTTP_OK){
                in = conn.getInputStream();
            }else{
                conn.disconnect();
                in = null;
            }
        }catch (Exception e) {
            Logger.error(e.toString());
            if(conn != null){
                conn.disconnect();
            }
            in = null;
        }
        return in;
    }

    /**
     * Sends params as a UTF-8 POST body with the same timeouts and headers as fetchGet, but
     * without encoding braces in the URL. The body is written and its stream closed before
     * getResponseCode is read, since reading the status completes the request. The return rules
     * match fetchGet.
     */
    public InputStream postForm(final String url, String params) {

        Logger.debug(url+"--params--"+params);

        InputStream in = null;
        HttpURLConnection conn = null;
        try {
            URL post_url=new URL(url);
            conn = (HttpURLConnection) post_url.openConnection();
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
            conn.setRequestProperty("user-agent",DeviceInfo.userAgent);
            conn.setRequestProperty("U-Version","60205");
            conn.setRequestProperty("U-Pkg",AppInfo.packageName);
            conn.setRequestProperty("New-Http","YES");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.connect();

            OutputStream os = conn.getOutputStream();
            try {
                os.write(params.getBytes("UTF-8"));
            } finally {
                os.close();
            }

            int resCode = conn.getResponseCode();
            if(resCode==HttpURLConnection.HTTP_OK){
                in = conn.getInputStream();
            }else{
                conn.disconnect();
                in = null;
            }
        }catch (Exception e) {
            Logger.error(e.toString());
            if(conn != null){
                conn.disconnect();
            }
            in = null;
        }
        return in;
    }


}
