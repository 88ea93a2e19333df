package com.altavel.adsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import core.helper.log.Logger;

import com.altavel.adsdk.device.AppInfo;
import com.altavel.adsdk.validation.AdValidator;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PackageUtils {

    public static String findMissingActivity(Context context, String packageName, String[] activitys) {
        String missingActivity = "";
        try {
            String activityStr = Arrays.toString(context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities);
            for (String activity : activitys) {
                if (!activityStr.contains(activity)) {
                    missingActivity = activity;
                    break;
                } else {
                    Logger.info(activity);
                }
            }
        } catch (Throwable tr) {

        }
        return missingActivity;
    }

    public static Intent buildInstallIntent(Context context, String apkFilePath, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Cut off anything that follows the ".apk" suffix
            if (!TextUtils.isEmpty(apkFilePath)) {
                int indexOfSuffix = apkFilePath.indexOf(".apk");
                if (indexOfSuffix > 0) {
                    apkFilePath = apkFilePath.substring(0, indexOfSuffix + 4);
                }
            }
            String authority = findProviderAuthority(context, AppInfo.packageName);
            Uri apkUri = FileProvider.getUriForFile(context, authority, new File(apkFilePath));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkFilePath), "application/vnd.android.package-archive");
        }
        return intent;
    }

    public static List<ApplicationInfo> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ApplicationInfo> applicationInfos = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(applicationInfos, new ApplicationInfo.DisplayNameComparator(pm));
        return applicationInfos;
    }

    public static String findProviderAuthority(Context context, String packageName) {
        String authority = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
            ProviderInfo[] providerInfolist = packageInfo.providers;
            for (ProviderInfo info : providerInfolist) {
                if (info == null || AdUtils.isNullOrEmpty(info.authority)) {
                    continue;
                }
                if (info.authority.equals(packageName + "." + AdValidator.altavelFileProvider) || info.authority.equals(packageName + "." + AdValidator.joomobFileProvider)) {
                    authority = info.authority;
                    Logger.info(authority);
                    break;
                }
            }
        } catch (Throwable tr) {

        }
        return authority;
    }

    public static String findServiceName(Context context, String packageName) {
        String serviceName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);
            ServiceInfo[] serviceInfos = packageInfo.services;
            for (ServiceInfo info : serviceInfos) {
                if (info != null) {
                    if (!AdUtils.isNullOrEmpty(info.name)) {
                        if (info.name.equals(AdValidator.downloadServiceClass) || info.name.equals(AdValidator.gdServiceClass)) {
                            serviceName = info.name;
                            Logger.info(serviceName);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable tr) {

        }
        return serviceName;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean isInstalled = false;
        List<ApplicationInfo> appList = getInstalledApps(context);
        for (ApplicationInfo appInfo : appList) {
            if (pkgName
                    .equals(appInfo.packageName)) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    public static void installApk(Context context, String apkFilePath) {
        if (!AdUtils.isApkFileReady(apkFilePath)) {
            return;
        }
        if (PackageUtils.isSilentInstallSupported(context)) {
            PackageUtils.startSilentInstall(context, apkFilePath, new File(apkFilePath));
        } else {
            try {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent = PackageUtils.buildInstallIntent(context, apkFilePath, installIntent);
                context.startActivity(installIntent);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isPackageAvailable(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    // Silent install is only offered when the vendor's installer app is present
    @SuppressLint("WrongConstant")
    public static boolean isSilentInstallSupported(Context context) {
        boolean isSilentInstallerUsed = false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("cn.ktouch.silentinstall", 4);
            if (info != null) {
                isSilentInstallerUsed = true;
            }
        } catch (Exception ex) {

        }
        return isSilentInstallerUsed;
    }

    public static String getApkPackageName(String apkPath, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
            if (info != null) {
                return info.packageName;
            }
        } catch (Throwable tr) {
            Logger.error(tr.toString());
        }
        return "";
    }

    public static void startSilentInstall(Context ctx, String message, File apkPath) {
        try {
            Intent service = new Intent();
            service.setClassName("com.ktouch.tycushotapps", "com.yingyonghui.market.service.SilentInstallService");
            if (message != null) {
                service.putExtra("installing_apk_title", message);
            }
            service.putExtra("com.yingyonghui.market", "com.ktouch.tycushotapps");
            service.putExtra("installing_apk_path", apkPath.getAbsolutePath());
            ctx.startService(service);
        } catch (Throwable tr) {

        }
    }
}
