package app.ad.core;

/**
 * Process-wide count of the ads shown, which AdShowLimit compares with its cap.
 */
public class AdShowCache {
    private static final AdShowCache instance = new AdShowCache();
    private int showCount;

    public static AdShowCache getInstance() {
        return instance;
    }

    public int getShowCount() {
        return showCount;
    }

    public void countShow() {
        showCount++;
    }
}
