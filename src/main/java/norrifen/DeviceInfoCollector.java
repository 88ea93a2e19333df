/*
 * Gathers device facts into flat string maps and lists user-installed apps as JSON.
 * collectDeviceInfo calls four private group collectors in a fixed order (build, screen,
 * telephony, memory), merges each into one HashMap, and gives up with null as soon as a group
 * comes back null or empty. The build group reads /proc/version and counts cpu directories under
 * /sys. The screen group reads the brightness setting and a DisplayInfo snapshot, and the memory
 * sizes pass through formatSize. getAppList is independent and returns a JSONObject holding an
 * "apks" array.
 */
package norrifen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoCollector {
    /**
     * Turns a byte count into text by repeated integer division by 1024: below 1024 it gives "B",
     * then "KB", then "MB", and larger values give GB with two decimals worked out in hundredths.
     * For example 1536 MB gives 1536*100/1024 = 150, printed "1.50GB". 1100 MB gives 107, printed
     * "1.07GB", because a remainder below 10 gets a leading zero. A value in the MB range is
     * multiplied by 100 and split again, so 512 MB prints as "512.0MB".
     */
    private static String formatSize(long size) {
        try {
            if(size < 1024) {
                return String.valueOf(size) + "B";
            } else {
                size = size / 1024;
            }

            if(size < 1024) {
                return String.valueOf(size)+"KB";
            } else {
                size = size / 1024;
            }

            if(size < 1024) {
                size = size * 100;
                return String.valueOf(size / 100) + "."  + String.valueOf(size % 100) + "MB";
            } else {
                size = size * 100 / 1024;
            }

            return String.valueOf(size / 100) + "."  + (size % 100 < 10 ? "0" : "") + String.valueOf(size % 100) + "GB";
        } catch (Exception e) {
            return "";
        }
    }
    /**
     * Any exception while filling the map yields null, which makes collectDeviceInfo give up
     * entirely. The kernel version and CPU count handle their own failures and report "" and 0
     * instead.
     */
    private static Map<String, String> getBuildInfo() {
        Map<String, String> result = new HashMap<String, String>();
        try {
            result.put("devicephonetype", Build.MODEL);
            result.put("systemname", "android");
            result.put("systemversion", Build.VERSION.RELEASE);
            result.put("kernelversion", getKernelVersion());
            result.put("hardwardtype", Build.HARDWARE);
            result.put("osname", Build.HOST);
            result.put("nuclearcount", String.valueOf(getCpuCount()));
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Brightness is a fraction of 255 from getScreenBrightness, and width, height and dpi come
     * from one DisplayInfo, which reports 0 for each when there is no window service. Any
     * Throwable, including errors from the display calls, turns the whole group into null.
     */
    private static Map<String, String> getScreenInfo(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            result.put("screenbrightness", String.valueOf(getScreenBrightness(context)));
            DisplayInfo displayInfo = new DisplayInfo(context);
            result.put("screenwidth", String.valueOf(displayInfo.getScreenWidth()));
            result.put("screenheight", String.valueOf(displayInfo.getScreenHeight()));
            result.put("screendpi", String.valueOf(displayInfo.getDensityDpi()));
            result.put("screenresolution", displayInfo.getResolution());
        } catch (Throwable e) {
            return null;
        }

        return result;
    }

    /**
     * Only SIM_STATE_READY counts as ready; a thrown exception is treated as not ready rather than
     * passed on.
     */
    private static boolean isSimReady(TelephonyManager manager) {
        boolean readable = true;
        try {
            if (manager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                readable = false;
            }
        } catch (Exception e) {
            readable = false;
        }
        return readable;
    }

    /**
     * With no telephony service the map comes back empty, which collectDeviceInfo treats as
     * failure. Otherwise the SIM fields are added only when the SIM is ready. The data-connection
     * flag is always added, as "1" for DATA_CONNECTED and "0" for any other state, so the map is
     * non-empty whenever the manager exists.
     */
    private static Map<String, String> getTelephonyInfo(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return result;
            }
            if (isSimReady(manager)) {
                result.put("isocountrycode", manager.getSimCountryIso());
                result.put("mobilecountrycode", manager.getSimOperator());
                result.put("phoneoperatorname", manager.getSimOperatorName());
            }
            result.put("connectionnetwork", String.valueOf(manager.getDataState() == TelephonyManager.DATA_CONNECTED ? 1 : 0));
        } catch (Throwable e) {
            return null;
        }
        return result;
    }

    /**
     * RAM comes from ActivityManager.MemoryInfo and disk space from StatFs on the external storage
     * path, all passed through formatSize. Without an ActivityManager the map stays empty and
     * collectDeviceInfo returns null.
     */
    private static Map<String, String> getMemoryInfo(Context context) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(am != null){
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                result.put("memorytotalsize", formatSize(info.totalMem));
                result.put("memoryfreesize", formatSize(info.availMem));

                //磁盘
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long blockCount;
                long availableBlocks;
                long blockSize;
                // The long getters exist from API 18, and older releases use the int ones. Holding
                // them in long locals keeps the count-times-size product from overflowing int:
                // 8,000,000 blocks of 4096 bytes is 32,768,000,000.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockCount = stat.getBlockCountLong();
                    availableBlocks = stat.getAvailableBlocksLong();
                    blockSize = stat.getBlockSizeLong();
                } else {
                    blockCount = stat.getBlockCount();
                    availableBlocks = stat.getAvailableBlocks();
                    blockSize = stat.getBlockSize();
                }
                result.put("diskfreesize", formatSize(availableBlocks * blockSize));
                result.put("disktotalsize", formatSize(blockCount * blockSize));
            }
        } catch (Throwable e){
            return null;
        }
        return result;
    }

    /**
     * 轻量级信息采集
     */
    static HashMap<String, String> collectDeviceInfo(Context context) {
        // The four groups are merged in order, and their keys don't overlap, so putAll never
        // overwrites an earlier value. A null or empty group at any step discards what was
        // gathered so far and returns null, so callers see either every group non-empty or
        // nothing.
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            Map<String, String> buildInfo = getBuildInfo();
            if(buildInfo == null || buildInfo.isEmpty()) {
                return null;
            }
            result.putAll(buildInfo);
            Map<String, String> screenInfo = getScreenInfo(context);
            if(screenInfo == null || screenInfo.isEmpty()) {
                return null;
            }
            result.putAll(screenInfo);
            Map<String, String> telInfo = getTelephonyInfo(context);
            if(telInfo == null || telInfo.isEmpty()) {
                return null;
            }
            result.putAll(telInfo);
            Map<String, String> memInfo = getMemoryInfo(context);
            if(memInfo == null || memInfo.isEmpty()) {
                return null;
            }

            result.putAll(memInfo);
        } catch (Exception e) {
            return null;
        }
        return result;
    }

    /**
     * Lists installed packages with no extra flags and keeps those not flagged as system apps,
     * plus system apps that have been updated. Each kept package becomes an object with its label,
     * package name, versionCode and versionName, and a failure on one package skips only that
     * package. Returns null when the package list is null or empty, or on an outer failure.
     * Otherwise it returns {"apks": [...]}, and the array may be empty.
     */
    static JSONObject getAppList(Context context) {
        JSONArray apks = new JSONArray();
        JSONObject result = new JSONObject();
        try {
            PackageManager pkManager = context.getPackageManager();
            List<PackageInfo> packageInfos = pkManager.getInstalledPackages(0);
            if(packageInfos == null || packageInfos.size() == 0) {
                return null;
            }

            for (int i = 0; i < packageInfos.size(); i++) {
                JSONObject apk = null;
                try {
                    PackageInfo pInfo = packageInfos.get(i);
                    ApplicationInfo appInfo = pInfo.applicationInfo;
                    if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 || (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
                        //非系统预装应用
                        apk = new JSONObject();
                        apk.put("name", appInfo.loadLabel(pkManager).toString());
                        apk.put("package", pInfo.packageName);
                        apk.put("versioncode", pInfo.versionCode);
                        apk.put("versionname", pInfo.versionName);
                    }
                } catch (Exception e) {
                    apk = null;
                }

                if (apk != null) {
                    apks.put(apk);
                }
            }
            result.put("apks", apks);
            return  result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Snapshots the default display's size and metrics once, at construction. The getters fall
     * back to 0 when the window service was missing, so getResolution then gives "0_0". The
     * resolution puts height first, e.g. "1920_1080" for a screen 1080 wide and 1920 high.
     */
    private static class DisplayInfo {
        private Point screenSize;
        private DisplayMetrics metrics;
        private int getScreenWidth() {
            return screenSize != null ? screenSize.x : 0;
        }
        private int getScreenHeight() {
            return screenSize != null ? screenSize.y : 0;
        }

        private int getDensityDpi() {
            return metrics != null ? metrics.densityDpi : 0;
        }

        private String getResolution() {
            return String.valueOf(getScreenHeight()) + "_" + String.valueOf(getScreenWidth());
        }

        private DisplayInfo(Context context) {
            WindowManager manger = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if(manger != null) {
                screenSize = new Point();
                manger.getDefaultDisplay().getSize(screenSize);
                metrics = new DisplayMetrics();
                manger.getDefaultDisplay().getMetrics(metrics);
            }
        }
    }

    /**
     * Counts the entries in /sys/devices/system/cpu that CPU_DIR_FILTER accepts, so cpu0 to cpu7
     * give 8. If the directory can't be listed, listFiles returns null, and the resulting
     * exception leaves the count at 0.
     */
    private static int getCpuCount() {
        int result = 0;

        try {
            result = new File("/sys/devices/system/cpu/").listFiles(CPU_DIR_FILTER).length;
        } catch (Throwable e) {
            // 获取cpu信息失败
        }
        return result;
    }
    /**
     * Reads the system brightness setting (0 to 255) and scales it to a fraction: 255 gives 1.0
     * and 128 gives about 0.502. Both 0 and -1 become 1/255 (about 0.0039), so a successful read
     * never returns less than that, while a failed read returns -1.0.
     */
    private static float getScreenBrightness(final Context context) {
        /* get屏幕亮度：0 ~ 255 */
        final int screenBrightness;
        try {
            /* return 系统设置的屏幕亮度值 */
            screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Throwable e) {
            return -1.0f;
        }
        if (screenBrightness == -1) {
            return (float) 1 / 255;
        }
        return (float) (0 == screenBrightness ? 1 : screenBrightness) / 255;
    }

    /**
     * Accepts a name that starts with "cpu" and whose remaining characters are all digits, so
     * "cpu0" and "cpu12" pass while "cpufreq" and "cpuidle" do not. The digit loop starts at index
     * 3 to skip the prefix.
     */
    private static final FileFilter CPU_DIR_FILTER = new FileFilter() { // 定义一个过滤器：【判断是否是Cpu】
        @Override
        public boolean accept(File pathname) {
            try {
                String path = pathname.getName();
                if (path.startsWith("cpu")) {
                    for (int i = 3; i < path.length(); i++) {
                        if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                            return false;
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }
    };

    /**
     * Reads /proc/version line by line, joins the lines without separators, then returns the text
     * between "version " and the next space. For example, "Linux version 4.14.116 (...)" gives
     * "4.14.116". A missing file returns "" at once, and a read error, empty content or no space
     * after the version also end in "".
     */
    private static String getKernelVersion() {
        InputStream in = null;
        try {
            in = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in), 8 * 1024);



        StringBuffer fileContent = new StringBuffer();
        try {
            String content;
            while ((content = bufferedReader.readLine()) != null) {
                fileContent.append(content);
            }
        } catch (IOException e) {
            // Dropping the buffer on a read error makes the parse below skip, so a partly read
            // file is never parsed.
            fileContent = null;
        } finally {
            try {
                bufferedReader.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String kernelVersion = "";

        if(fileContent != null && fileContent.length() > 0) {
            try {
                String version = fileContent.substring(fileContent.indexOf("version ") + 8);

                kernelVersion = version.substring(0, version.indexOf(" "));
            } catch (Throwable e) {}
        }
        return kernelVersion;
    }
}
