/*
 * Data record for one queued request: HttpRequester fills in its request fields, and the callback
 * receives the task back to read result.
 */
package com.altavel.adsdk.request;

import com.altavel.adsdk.parse.Parser;

public class RequestTask {
    public interface Callback2 {
        void onResult(Object result);
        void onError(Object error);
    }
    public String url;
    public ErrorInfo error;
    public Parser adListener=null;
    public Object result;
    public String slotId;
    public int adType;
    public String key;
    public int mode;
    public Callback2 callback;
}
