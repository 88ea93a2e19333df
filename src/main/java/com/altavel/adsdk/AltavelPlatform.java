package com.altavel.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altavel.adsdk.device.DeviceInfo;
import com.altavel.adsdk.image.ImageLoader;
import com.altavel.adsdk.model.AdEntity;
import com.altavel.adsdk.model.GdtEntity;
import com.altavel.adsdk.parse.AdParser;
import com.altavel.adsdk.parse.ResultParser;
import com.altavel.adsdk.request.ErrorCode;
import com.altavel.adsdk.request.HttpRequester;
import com.altavel.adsdk.request.QueryManager;
import com.altavel.adsdk.request.RequestTask;
import com.altavel.adsdk.track.TrackingCallback;
import com.altavel.adsdk.track.TrackingRequest;
import com.altavel.adsdk.util.AdUtils;
import com.altavel.adsdk.util.DisplayUtil;
import com.altavel.adsdk.util.Md5Util;
import com.altavel.adsdk.util.SdkPrefs;
import com.altavel.adsdk.validation.AdValidator;
import com.altavel.adsdk.widget.CloseView;
import com.pelnotra.tgsdklib.TaskDispatcher;
import com.pelnotra.tgsdklib.download.DownloadListener2;
import com.pelnotra.tgsdklib.download.VideoDownloader;
import com.pelnotra.tgsdklib.player.VideoPlayer;
import com.pelnotra.tgsdklib.player.VideoPlayerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ad.core.AdEventListener;
import app.ad.core.AdManager;
import app.ad.core.AdPlacementConfig;
import app.ad.core.AdPlatform;
import app.ad.core.AdPriceTable;
import app.ad.core.AdRequestListener;
import app.ad.core.AdShowCache;
import app.ad.core.AdStatusCallback;
import app.ad.core.AdType;
import core.helper.log.Logger;

/**
 * The altavel SDK as the NorriFen provider "altavel". preload collects the device info and
 * discovers the ad api host. show checks the request cap of the placement's best-priced slot,
 * requests an ad for it, validates the ad, downloads its video and plays it full screen with the
 * ad image and a close button; it sends the impression, progress and click beacons and keeps the
 * attribution record of a click. The video played to its end earns the reward told at the close.
 */
public class AltavelPlatform implements AdPlatform {
    private AdManager manager;
    private AdEventListener listener;

    @Override
    public String name() {
        return "altavel";
    }

    @Override
    public void preload(AdManager manager) {
        this.manager = manager;
        DeviceInfo.collect(manager.context);
        QueryManager.getInstance().requestQuery(manager.context, manager.appId);
    }

    @Override
    public void load(Activity activity, AdManager manager, AdPlacementConfig config) {
        preload(manager);
    }

    @Override
    public boolean isLoaded(AdManager manager) {
        return AdConfig.hvApi != null;
    }

    @Override
    public boolean canShow(AdManager manager) {
        return isLoaded(manager);
    }

    @Override
    public boolean isReady(AdPlacementConfig config) {
        return isLoaded(manager);
    }

    @Override
    public void close(Activity activity, AdManager manager) {
    }

    @Override
    public void release() {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public String getVersion() {
        return "60205";
    }

    @Override
    public String getPlatformId() {
        return name();
    }

    @Override
    public void setRequestListener(AdRequestListener listener) {
    }

    @Override
    public void setEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The highest-priced entry of this provider in the price table.
     */
    @Override
    public AdPriceTable.PriceEntry getPrice(AdPlacementConfig config) {
        List<AdPriceTable.PriceEntry> prices = manager.priceTable.priceMap.get(name());
        return prices == null || prices.isEmpty() ? null : prices.get(0);
    }

    @Override
    public void show(final Activity activity, AdManager manager, final AdPlacementConfig config, final AdStatusCallback callback) {
        final String scene = config.adScene;
        AdPriceTable.PriceEntry price = getPrice(config);
        final String slot = price == null ? scene : price.placement;
        if (!AdValidator.getInstance().isFrequencyAllowed(activity, "video", slot)) {
            fail(callback, scene, ErrorCode.NOT_SEND_REQUEST_ONEHOUS_LIMIT);
            return;
        }
        // the ad type asked for is the placement's type code (2 rewarded video, 3 interstitial video…)
        int adt = config.adType == AdType.TGAdTypeNone ? 0 : Integer.parseInt(config.getType());
        String body = HttpRequester.buildParams(activity, manager.appId, slot, adt,
                DisplayUtil.getScreenWidth(activity), DisplayUtil.getScreenHeight(activity));
        HttpRequester.enqueueKeyed(AdConfig.hvApi, body, slot, adt, new AdParser(), new RequestTask.Callback2() {
            @Override
            public void onResult(Object result) {
                final AdEntity ad = (AdEntity) ((RequestTask) result).result;
                TaskDispatcher.getInstance().dispatch(() -> onAd(activity, scene, slot, ad, callback));
            }

            @Override
            public void onError(Object error) {
                TaskDispatcher.getInstance().dispatch(() -> onAd(activity, scene, slot, new AdEntity(), callback));
            }
        });
    }

    private void fail(AdStatusCallback callback, String scene, ErrorCode code) {
        if (callback != null) {
            callback.onAdFailed(scene, code.getMessage());
        }
        if (listener != null) {
            listener.onAdStatus(scene, code.getCode(), code.getMessage());
        }
    }

    private void onAd(final Activity activity, final String scene, String slot, final AdEntity ad, final AdStatusCallback callback) {
        // failed requests in a row pause the slot: after noadnum of them, no request for noadwait hours
        SdkPrefs prefs = SdkPrefs.getInstance(activity);
        if (ad.result != 1) {
            prefs.setVideoCount(slot, prefs.getVideoCount(slot) + 1);
            fail(callback, scene, ErrorCode.AD_NOT_FOUND);
            return;
        }
        prefs.setVideoCount(slot, 0);
        prefs.setNoAdNum("video", ad.noAdNum);
        prefs.setNoAdWait("video", ad.noAdWait);
        AdValidator.getInstance().validate(activity, ad, new TrackingCallback() {
            @Override
            public void onResponse(ErrorCode errorCode) {
                fail(callback, scene, errorCode);
            }

            @Override
            public void onFailure() {
                new VideoDownloader(activity, new DownloadListener2() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        if (callback != null) {
                            callback.onAdLoaded(scene);
                        }
                        play(activity, scene, ad, path, callback);
                    }

                    @Override
                    public void onError(int errorCode) {
                        fail(callback, scene, ErrorCode.MATERIAL_ERR);
                    }

                    @Override
                    public void onProgress(double progress) {
                    }
                }).download(ad.videoUrl, Md5Util.stringMd5(ad.videoUrl) + ".mp4");
            }
        });
    }

    private void play(final Activity activity, final String scene, final AdEntity ad, String path, final AdStatusCallback callback) {
        final boolean[] rewarded = {false};
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        final VideoPlayer player = new VideoPlayer(activity);
        root.addView(player);
        final ImageView image = new ImageView(activity);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        CloseView close = new CloseView(activity);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> dialog.dismiss());
        View.OnClickListener click = v -> {
            if (callback != null) {
                callback.onAdClicked(scene);
            }
            click(activity, ad);
        };
        player.setOnClickListener(click);
        image.setOnClickListener(click);
        // setBlurEnabled switches the disk cache, which download reads its bitmap back from
        ImageLoader.getInstance().init(activity).setBlurEnabled(true).load(ad.imageUrl, (bitmap, link) -> image.setImageBitmap(bitmap));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            player.pausePlayback();
            if (callback != null) {
                callback.onAdClosed(scene);
            }
            if (listener != null) {
                listener.onAdClosed(scene, name(), rewarded[0]);
            }
        });
        dialog.show();
        AdShowCache.getInstance().countShow();
        if (callback != null) {
            callback.onAdShown(scene);
        }
        new TrackingRequest.Builder().setUrls(ad.impressionUrls).build().sendAll();
        player.setVideoplayerListener(new VideoPlayerListener() {
            @Override
            public void onError(String error) {
                Logger.error(error);
                dialog.dismiss();
            }

            // each "pt" list (keyed by percent played) is sent once
            @Override
            public void onProgress(int current, int total) {
                Iterator<Map.Entry<Integer, ArrayList<String>>> it = ad.videoEventUrls.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, ArrayList<String>> entry = it.next();
                    if (current * 100L >= entry.getKey() * (long) total) {
                        new TrackingRequest.Builder().setUrls(entry.getValue()).setPlayMsec(player.getCurrentPosition()).build().sendAll();
                        it.remove();
                    }
                }
            }

            @Override
            public void onComplete() {
                rewarded[0] = true;
            }
        });
        player.setOnErrorListener(player);
        player.playUrl(path);
        // starts the progress polling
        player.resumeAt(0);
    }

    /**
     * Keeps the attribution record, resolves the landing page through the click redirect, sends
     * the click beacons with its click id and opens its link.
     */
    private void click(final Activity activity, final AdEntity ad) {
        AdUtils.sendAdRecord(activity, ad);
        HttpRequester.requestAd(ad.landingPage, 0, new ResultParser(), new RequestTask.Callback2() {
            @Override
            public void onResult(Object result) {
                GdtEntity link = (GdtEntity) ((RequestTask) result).result;
                new TrackingRequest.Builder().setUrls(ad.clickUrls).setClickId(link.getClickId()).build().sendAll();
                final Uri uri = Uri.parse(AdUtils.replaceClickPoints(link.buildLink(0), 0, 0, 0, 0, null));
                TaskDispatcher.getInstance().dispatch(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, uri)));
            }

            @Override
            public void onError(Object error) {
                Logger.error(String.valueOf(error));
            }
        });
    }
}
