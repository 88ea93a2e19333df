package com.yk.yikeshipin.base;

/**
 * The envelope every API call answers with: {"code": int, "msg": String, "data": T}.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
