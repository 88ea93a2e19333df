package com.hpplay.sdk.source.browse.api;

import java.util.List;

/**
 * Stand-in for the Lebo cast SDK's receiver search listener.
 */
public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> receivers);
}
