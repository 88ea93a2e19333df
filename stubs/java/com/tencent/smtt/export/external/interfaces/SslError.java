package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for X5's SSL error; the app only passes it on.
 */
public interface SslError {
}
