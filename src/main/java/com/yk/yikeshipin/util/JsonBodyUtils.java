/*
 * Builds OkHttp request bodies by serialising objects to JSON with one lazily created Gson, using
 * the application/json; charset=utf-8 content type.
 */
package com.yk.yikeshipin.util;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonBodyUtils {


    private static Gson gson;

    public static Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }


    public static RequestBody buildJsonBody(Object obj) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getGson().toJson(obj));
    }

}
