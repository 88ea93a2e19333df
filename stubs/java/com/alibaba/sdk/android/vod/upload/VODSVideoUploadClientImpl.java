package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for Aliyun VOD short-video upload: sends the video and its cover to the app's stub server instead of Aliyun.
 * Request: POST {base}vod/upload?title={title}&desc={desc}&videoSize={video length in bytes}, values form-encoded (UTF-8, space = "+"),
 * where {base} = System.getProperty("app.base.url", "http://127.0.0.1:8089/"); headers X-Access-Key-Id and
 * X-Security-Token (the STS values) and Content-Type: application/octet-stream; body = the video file's bytes followed
 * at once by the cover image's bytes (the first videoSize bytes are the video). Answer: HTTP 2xx with JSON
 * {"videoId":"...","imageUrl":"..."}; another status goes to onUploadFailed(status, message), an I/O error is retried
 * up to maxRetryCount times (onUploadRetry) and then goes to onUploadFailed.
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String accessKeyId;
    private volatile String securityToken;

    public VODSVideoUploadClientImpl(Context context) {
    }

    /** Nothing to set up: each upload opens its own connection. */
    @Override
    public void init() {
    }

    /** Requests sent from now on (retries included) carry the new credentials. */
    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expiredTime) {
        this.accessKeyId = accessKeyId;
        this.securityToken = securityToken;
    }

    /** Nothing to free: each upload opens its own connection. */
    @Override
    public void release() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        accessKeyId = info.accessKeyId;
        securityToken = info.securityToken;
        new Thread(() -> {
            for (int attempt = 0; ; attempt++) {
                try {
                    upload(info, callback);
                    return;
                } catch (JSONException e) {
                    main.post(() -> callback.onUploadFailed("JSONException", e.getMessage()));
                    return;
                } catch (IOException e) {
                    if (attempt >= info.vodHttpClientConfig.maxRetryCount) {
                        main.post(() -> callback.onUploadFailed(e.getClass().getSimpleName(), e.getMessage()));
                        return;
                    }
                    main.post(() -> callback.onUploadRetry(e.getClass().getSimpleName(), e.getMessage()));
                }
            }
        }).start();
    }

    private void upload(VodSessionCreateInfo info, VODSVideoUploadCallback callback) throws IOException, JSONException {
        File video = new File(info.videoPath);
        File image = new File(info.imagePath);
        long total = video.length() + image.length();
        String url = System.getProperty("app.base.url", "http://127.0.0.1:8089/") + "vod/upload?title="
                + URLEncoder.encode(info.svideoInfo.title, "UTF-8") + "&desc=" + URLEncoder.encode(info.svideoInfo.desc, "UTF-8")
                + "&videoSize=" + video.length();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(info.vodHttpClientConfig.connectionTimeout);
        conn.setReadTimeout(info.vodHttpClientConfig.socketTimeout);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setFixedLengthStreamingMode(total);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        conn.setRequestProperty("X-Access-Key-Id", accessKeyId);
        conn.setRequestProperty("X-Security-Token", securityToken);
        byte[] buffer = new byte[64 * 1024];
        long sent = 0;
        try (OutputStream out = conn.getOutputStream()) {
            for (File file : new File[]{video, image}) {
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        long done = sent += n;
                        main.post(() -> callback.onUploadProgress(done, total));
                    }
                }
            }
        }
        int status = conn.getResponseCode();
        if (status / 100 != 2) {
            String message = conn.getResponseMessage();
            main.post(() -> callback.onUploadFailed(String.valueOf(status), message));
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        JSONObject answer = new JSONObject(body.toString("UTF-8"));
        main.post(() -> callback.onUploadSucceed(answer.optString("videoId"), answer.optString("imageUrl")));
    }
}
