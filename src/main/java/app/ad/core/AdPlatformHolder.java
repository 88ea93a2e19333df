/*
 * Holds one AdPlatform together with layout params and a visibility flag. Only the platform has a
 * setter, so layoutParams stays null and visible stays false.
 */
package app.ad.core;

import android.widget.FrameLayout;

public final class AdPlatformHolder {

    private AdPlatform platform;

    private FrameLayout.LayoutParams layoutParams;

    private boolean visible;

    public AdPlatform getPlatform() {
        return platform;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPlatform(AdPlatform platform) {
        this.platform = platform;
    }
}
