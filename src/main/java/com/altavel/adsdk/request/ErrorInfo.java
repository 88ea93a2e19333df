/*
 * Mutable holder of an integer error code and message, printed together by toString.
 */
package com.altavel.adsdk.request;

/**
 *
 * 错误码和错误消息
 *
 */
public class ErrorInfo {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "errorCode : " + code + " || errorMsg : " + msg;
    }
}
