package com.yk.yikeshipin.base;

/**
 * EventBus event. The code says what happened, data optionally carries a value:
 * 1 user info changed, 2 comment deleted, 3 comment liked, 4 go to Find, 6 cast screen,
 * 7 login state changed, 8 kicked out, 9 like toggled (data = video id), 10 go to Home,
 * 11 go to Game, 12 leave normal mode, 13 enter normal mode.
 */
public class BaseEventBean<T> {
    private final int code;
    private T data;

    public BaseEventBean(int code) {
        this.code = code;
    }

    public BaseEventBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
