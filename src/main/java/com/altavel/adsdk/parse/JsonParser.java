/*
 * Static read helpers shared by the parsers; each swallows JSONException and returns a fallback
 * instead. readString gives "" (and trims otherwise), readInt gives -1, and readIntOr and
 * readLongOr give the caller's default.
 */
package com.altavel.adsdk.parse;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser<T> implements Parser {

    public static String readString(JSONObject json, String key) {
        String result = "";
        try {
            if (json.has(key))
                result = json.getString(key).trim();
        } catch (JSONException _e) {
        }
        return result;
    }

    public static int readInt(JSONObject json, String key) {
        int result = -1;
        try {
            if (json.has(key)) {
                result = json.getInt(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * The default applies both when the key is absent and when getInt throws; for example, the
     * value "abc" with default 5 returns 5.
     */
    public static int readIntOr(JSONObject json, String key, int value) {
        int result = value;
        try {
            if (json.has(key)) {
                result = json.getInt(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    public static long readLongOr(JSONObject json, String key, long value) {
        long result = value;
        try {
            if (json.has(key)) {
                result = json.getLong(key);
            }
        } catch (JSONException e) {
        }
        return result;
    }

}
