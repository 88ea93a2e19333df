package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for X5's SSL error handler: cancel() hands on to the platform WebView's handler.
 */
public interface SslErrorHandler {
    void cancel();
}
