/*
 * Converts between objects and JSON, creating a new Gson on each call; fromJson returns Object, so
 * callers cast to clazz's type.
 */
package com.yk.yikeshipin.util;

import com.google.gson.Gson;

/**
 * gson工具类
 */
public class GsonUtils {

    /**
     * 转Java对象
     */
    public static Object fromJson(String json, Class clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }
}
