package com.altavel.adsdk.file;

import com.altavel.adsdk.AdSdkConfig;

/**
 * Same storage settings as AdSdkConfig (storageDir is one field).
 */
public class FilePaths extends AdSdkConfig {
}
