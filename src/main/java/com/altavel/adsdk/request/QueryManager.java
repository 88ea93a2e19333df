/*
 * Fetches two API base addresses from the server and stores them in AdConfig. requestQuery builds
 * a GET query string from device, app and location data and queues it through HttpRequester with
 * an HvApiParser. On success its callback replaces AdConfig.hvApi and hxApi with the parsed values
 * when they look like HTTP URLs. getPhoneUrl reads whichever hxApi is current, so its result
 * depends on whether that callback has already run.
 */
package com.altavel.adsdk.request;

import android.content.Context;

import com.altavel.adsdk.AdConfig;
import com.altavel.adsdk.device.AppInfo;
import com.altavel.adsdk.device.DeviceInfo;
import com.altavel.adsdk.device.LocationInfo;
import com.altavel.adsdk.model.HQEntity;
import com.altavel.adsdk.parse.HvApiParser;
import com.altavel.adsdk.util.AdUtils;

import java.net.URLEncoder;

import core.helper.log.Logger;

public class QueryManager {
    /**
     * The values from ime through osv are URL-encoded, while pid, pkg, ltd and lgd are appended as
     * they are. If a device or location key is missing or any call throws, the error is logged and
     * the partly built string is returned, dropping the later parameters. A null field value
     * becomes the text null through the + "" concatenation.
     */
    private String buildQuery(Context context, String pid){
        StringBuffer sb = new StringBuffer();
        sb.append("vsdk=60205");
        sb.append("&");
        sb.append("pid=");
        sb.append(pid);
        sb.append("&");
        sb.append("pkg=");
        sb.append(AppInfo.packageName);
        try {
            sb.append("&");
            sb.append("ime=");
            sb.append(URLEncoder.encode(DeviceInfo.deviceJson.get("ime") + ""));
            sb.append("&");
            sb.append("plt=");
            sb.append("1");
            sb.append("&");
            sb.append("net=");
            sb.append(URLEncoder.encode(DeviceInfo.getNetworkType(context) + ""));
            sb.append("&");
            sb.append("opt=");
            sb.append(URLEncoder.encode(DeviceInfo.getOperatorName(context) + ""));
            sb.append("&");
            sb.append("mdl=");
            sb.append(URLEncoder.encode(DeviceInfo.deviceJson.get("mdl") + ""));
            sb.append("&");
            sb.append("brd=");
            sb.append(URLEncoder.encode(DeviceInfo.deviceJson.get("brd") + ""));
            sb.append("&");
            sb.append("osv=");
            sb.append(URLEncoder.encode(DeviceInfo.deviceJson.get("ov") + ""));
            sb.append("&");
            sb.append("ltd=");
            sb.append(LocationInfo.locationJson.getString("ltd"));
            sb.append("&");
            sb.append("lgd=");
            sb.append(LocationInfo.locationJson.getString("lgd"));
        }catch (Throwable e){
            Logger.error(e.toString());
        }
        return sb.toString();


    }

    public static QueryManager getInstance(){
        return Holder.INSTANCE;
    }
    /**
     * Holder defers creating the single instance until getInstance first loads this class, relying
     * on class-initialisation locking instead of synchronized.
     */
    private static class Holder{
        private static QueryManager INSTANCE = new QueryManager();

    }
    private QueryManager(){}

    public void requestQuery(Context context, String pid){
        String query = buildQuery(context,pid);
        String api = AdConfig.host() + "q/hq.php?" + query;
        HttpRequester.requestAd(api,267,new HvApiParser(),
                new RequestTask.Callback2() {
                    // The callback receives the RequestTask itself and reads the parsed HQEntity
                    // from its result field; a failed cast or a null entity is caught and logged
                    // before AdConfig is touched.
                    @Override
                    public void onResult(Object result) {
                        try {
                            RequestTask task = (RequestTask)result;
                            HQEntity entity = (HQEntity)task.result;
                            if(AdUtils.isHttpUrl(entity.getHvApi())){
                                AdConfig.hvApi = entity.getHvApi();
                            }
                            if(AdUtils.isHttpUrl(entity.getHxApi())){
                                AdConfig.hxApi = entity.getHxApi();
                            }

                        }catch (Throwable e){
                            Logger.error(e.toString());
                        }
                    }

                    // Errors are ignored, so the previous hvApi and hxApi stay in effect.
                    @Override
                    public void onError(Object error) {

                    }
                });

    }

    public String getPhoneUrl(){
        return AdConfig.hxApi +"/phone/get.php";
    }
}
