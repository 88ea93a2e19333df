package com.umeng.analytics;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for umeng analytics: keeps the events it receives in memory (EVENTS, for tests); nothing is sent.
 */
public class MobclickAgent {

    public enum PageMode { AUTO }

    /** Every event received, in order: its id and its attributes. */
    public static final List<Map.Entry<String, Map<String, ?>>> EVENTS = new ArrayList<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        EVENTS.add(new AbstractMap.SimpleEntry<>(eventId, attributes));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        EVENTS.add(new AbstractMap.SimpleEntry<>(eventId, attributes));
    }

    /** Page sessions are not counted by the stand-in. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
