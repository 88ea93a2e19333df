package com.yk.yikeshipin.utils.dkplayer;

import android.content.Context;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller of the full-screen feed: no UI of its own, the item's control components
 * (added with addControlComponent) show the play state.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
