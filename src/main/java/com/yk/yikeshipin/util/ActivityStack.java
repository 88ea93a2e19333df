package com.yk.yikeshipin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yk.yikeshipin.MApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in start order (MBaseActivity pushes and removes itself). Navigation that
 * has no Context of its own starts from the top one.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes the top activity and drops it at once, so a following call reaches the next one. */
    public void finishTop() {
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1).finish();
        }
    }

    public void finishTopTwo() {
        finishTop();
        finishTop();
    }

    public void finishAll() {
        while (!activities.isEmpty()) {
            finishTop();
        }
    }

    public void startActivity(Class<?> cls) {
        start(cls, new Intent());
    }

    /** The target reads the bundle with getBundleExtra(key). */
    public void startActivityWithExtras(Class<?> cls, Bundle extras, String key) {
        start(cls, new Intent().putExtra(key, extras));
    }

    private void start(Class<?> cls, Intent intent) {
        Context from = activities.isEmpty() ? MApplication.getInstance() : activities.get(activities.size() - 1);
        intent.setClass(from, cls);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** The top activity receives the result. */
    public void startActivityForResult(Class<?> cls, int requestCode) {
        Activity top = activities.get(activities.size() - 1);
        top.startActivityForResult(new Intent(top, cls), requestCode);
    }
}
