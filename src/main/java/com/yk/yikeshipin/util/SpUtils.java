/*
 * Reads and writes single values in one private SharedPreferences file named by prefsName,
 * choosing the typed getter or putter from the runtime type of a value. get picks the getter from
 * the default's type and put picks the putter from the value's type. put then saves through
 * EditorCompat, which prefers the background apply and falls back to the blocking commit.
 */
package com.yk.yikeshipin.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences的工具类
 */
public class SpUtils {

    /**
     * Public and mutable: changing it sends every later get and put to another file.
     */
    public static  String prefsName = "finace_data";

    /**
     * 加载
     */
    @SuppressWarnings({"all"})
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // The default decides the getter; reading a key stored with a different type throws
        // ClassCastException from SharedPreferences.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unsupported type such as Double returns null without reading.
        return null;
    }


    /**
     * 保存
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Other types are saved as their toString text and come back only as a String, so 1.5
            // as a Double is stored as 1.5 text; a null object throws NullPointerException here.
            editor.putString(key, object.toString());
        }
        EditorCompat.applyOrCommit(editor);
    }

    private static class EditorCompat {
        /**
         * Looked up once, when EditorCompat is first used.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                // When the editor has no apply, getMethod throws NoSuchMethodException and the
                // null result means commit only.
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            // apply writes to disk in the background; if the reflective call fails, the exception
            // is dropped and commit writes synchronously instead.
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ignored) {
                    // fall through
                }
            }
            editor.commit();
        }
    }

}
