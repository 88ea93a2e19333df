package com.yk.yikeshipin.utils.dkplayer;

/**
 * Render view factory of the full-screen players: DKPlayer's TextureView renderer.
 */
public class TextureRenderViewFactory extends xyz.doikki.videoplayer.render.TextureRenderViewFactory {

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }
}
