package com.tencent.smtt.sdk;

/**
 * Stand-in for X5's WebChromeClient; WebView bridges the platform client's calls to it.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
