package com.hpplay.sdk.source.api;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Lebo (hpplay) cast SDK: finds one receiver, "stand-in TV", connects to it and records the URL it is
 * asked to play (there is no device to play on).
 */
public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    /** Browse result code of a finished search. */
    private static final int BROWSE_SUCCESS = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LelinkServiceInfo standInTv = new LelinkServiceInfo("stand-in TV");
    private final List<LelinkServiceInfo> connected = new ArrayList<>();
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private String playingUrl;
    private final Runnable browseResult = () -> browseListener.onBrowse(BROWSE_SUCCESS, new ArrayList<>(Collections.singletonList(standInTv)));

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void startBrowse() {
        main.post(browseResult);
    }

    /** Drops a search result that has not been delivered yet. */
    public void stopBrowse() {
        main.removeCallbacks(browseResult);
    }

    public void connect(LelinkServiceInfo info) {
        if (!connected.contains(info)) {
            connected.add(info);
        }
        main.post(() -> connectListener.onConnect(info, 0));
    }

    public void disConnect(LelinkServiceInfo info) {
        if (connected.remove(info)) {
            main.post(() -> connectListener.onDisconnect(info, 0, 0));
        }
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>(connected);
    }

    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean localFile) {
        playingUrl = url;
    }

    /** Stand-in only (for tests): the URL last sent to the receiver. */
    public String getPlayingUrl() {
        return playingUrl;
    }
}
