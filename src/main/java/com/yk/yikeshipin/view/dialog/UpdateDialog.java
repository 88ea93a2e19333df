/*
 * Runs an in-app update: shows release notes, obtains storage and install permissions, downloads
 * the package file on an IO thread with progress shown on the main thread, then starts the system
 * installer. The action button's label serves as the state of the flow. The host activity must
 * forward settings results to onPermissionResult so the permission request is retried. A forced
 * update (flag 1) hides the close icon, never reports dismissal, stays open after the download and
 * finishes all tracked activities once the installer starts.
 */
package com.yk.yikeshipin.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.yk.yikeshipin.DelayConstants;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateDialog {
    private final Dialog dialog;
    private final Button actionButton;
    private final TextView percentText;
    private final AnimationDrawable loadingAnimation;
    private final TextView contentText;
    private final ProgressBar progressBar;
    private boolean forceUpdate;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    private Activity activity;
    private final TextView statusText;
    private String downloadUrl;
    private String downloadDir;
    private String fileName;
    /**
     * Content length from the server. It is written on the IO thread and read on the main thread
     * for the bar maximum and the percent.
     */
    private int totalSize;
    /**
     * Running byte count, written by the read loop and read when progress codes arrive on the main
     * thread.
     */
    private long downloadedBytes;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private final TextView hintText;
    private DismissListener dismissListener;


    /**
     * Both storage permissions are requested together and answered as one combined result.
     */
    String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public UpdateDialog(Activity activity, int flag, String content, String url, com.tbruyelle.rxpermissions2.RxPermissions rxPermissions) {
        // Only flag value 1 means a forced update; any other value lets the user close the dialog.
        if (flag == 1) {
            forceUpdate = true;
        } else {
            forceUpdate = false;
        }
        this.activity = activity;
        this.rxPermissions = rxPermissions;
        this.downloadUrl = url;
        dialog = new Dialog(activity, R.style.MyDialog);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        ImageView closeButton = contentView.findViewById(R.id.iv_close);
        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        actionButton = contentView.findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first label starts the permission request. The other two labels open the
                // download-permission settings screen or the install-permission settings screen,
                // using request codes that onPermissionResult recognizes.
                String actionText = actionButton.getText().toString();
                if (actionText.equals("立即更新")) {
                    requestStoragePermission();
                } else if (actionText.equals("去开启下载权限")) {
                    openBrandPermissionSettings(UpdateDialog.this.activity, DelayConstants.permissionSettingsRequest);

                } else if (actionText.equals("去开启安装权限")) {
                    openUnknownSourcesSettings(UpdateDialog.this.activity, DelayConstants.installUnknownSourcesRequest);
                }
                // Resetting the hint and label after whichever branch ran puts the prompt back in
                // its starting state. The permission result handler may relabel the button again
                // when its result arrives.
                hintText.setVisibility(View.GONE);
                actionButton.setText("立即更新");
            }
        });
        percentText = contentView.findViewById(R.id.tv_percent);
        ImageView loadingView = contentView.findViewById(R.id.iv_loading);
        // Draws the loading frames on a hardware layer. The view's background must be an
        // AnimationDrawable, or the cast on the next line throws ClassCastException.
        loadingView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        contentText = contentView.findViewById(R.id.tv_content);
        contentText.setText(content);

        progressBar = contentView.findViewById(R.id.pb_progress);
        statusText = contentView.findViewById(R.id.tv_status);

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // The back key must not close the dialog
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is consumed; all other keys get default handling.
                return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener == null) {
                    return;
                }


                // A forced update never reports its dismissal
                if (!forceUpdate) {

                    dismissListener.onDismissed();
                }

            }
        });

        hintText = contentView.findViewById(R.id.tv_hint);

    }


    /**
     * Switches to progress mode and streams the file at url into the app directory. The emitter
     * sends codes, not sizes: 0 once before reading, 1 on each five-percent step, and 2 after both
     * streams close. The observer turns these into setting the bar's maximum, updating the bar and
     * percent, and installing.
     */
    private void downloadApk(final String url) {


        setDownloading(true);

        // A new container is made on each call. dismissDialog disposes it, and the read loop
        // checks isDisposed, so a dismissal stops reading after the current buffer.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Keeps the text after the last slash, for example a/b/app.apk gives app.apk. A
                // url with no slash is kept whole, because lastIndexOf returns -1.
                fileName = url.substring(url.lastIndexOf("/") + 1);
                URL myUrl = new URL(url);
                URLConnection urlConnection = myUrl.openConnection();
                InputStream inStream = urlConnection.getInputStream();
                FileOutputStream outStream = null;
                try {
                totalSize = urlConnection.getContentLength();
                // getContentLength returns -1 when the length is unknown. A size of zero or less
                // ends the download with an error, because the progress math divides by it.
                if (totalSize <= 0) {
                    emitter.onError(new RuntimeException("无法获知文件大小 "));
                    return;
                }
                if (inStream == null) {
                    emitter.onError(new RuntimeException("stream is null"));
                    return;
                }
                downloadDir = FileUtils.getAppDirPath(activity);
                // Any file with the same name in the app directory is overwritten.
                File file = new File(downloadDir + "/" + fileName);
                outStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024 * 4];
                int length;
                urlConnection.connect();
                int percent = 0;
                downloadedBytes = 0;
                emitter.onNext(0);
                // Each read fills up to 4 KB. The loop ends at end of stream or once the
                // subscription is disposed.
                while (!emitter.isDisposed() && (length = inStream.read(buffer)) != -1) {
                    downloadedBytes += length;
                    // Report progress in steps of five percent
                    if ((int) (downloadedBytes * 100 / totalSize) - percent >= 5) {
                        // Example: with a total of 200,000 bytes, after 10,240 bytes the integer
                        // percent is 5. Since 5 - 0 >= 5, code 1 is sent and percent becomes 5.
                        // The next send needs 10 percent, which is 20,000 bytes.
                        percent = (int) (downloadedBytes * 100 / totalSize);
                        // Stops sending progress codes if the body runs past the announced length
                        // and the percent goes over 100.
                        if (percent <= 100) {
                            emitter.onNext(1);
                        }
                    }

                    outStream.write(buffer, 0, length);
                }
                } finally {
                    // Both streams are closed even when reading throws. An exception thrown from
                    // subscribe reaches onError through the Observable.
                    if (outStream != null) {
                        outStream.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }
                }
                // Also reached when the loop stopped because of disposal, but RxJava delivers
                // nothing through a disposed emitter.
                emitter.onNext(2);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(Integer newTotalSize) {

                int percent;
                switch (newTotalSize) {
                    case 0:
                        // There is no break here: after setting the maximum to the byte total, it
                        // falls into case 1, which draws progress 0 and 0%.
                        progressBar.setMax(totalSize);

                    case 1:


                        percent = (int) (downloadedBytes * 100 / totalSize);
                        // The bar's maximum is the byte total, so progress is set in bytes while
                        // the text shows whole percent.
                        progressBar.setProgress((int) downloadedBytes);
                        percentText.setText(percent + "%");
                        break;
                    case 2:
                        File file = new File(downloadDir + "/" + fileName);
                        String path = downloadDir + "/" + fileName;
                        // A non-forced update closes the dialog before installing; a forced one
                        // stays open behind the installer.
                        if (!forceUpdate) {
                            dismissDialog();
                        }
                        installApk(file, activity);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                String message = e.getMessage();
                // Returns to prompt mode so the action button can be tapped again, and shows the
                // error message in a toast.
                setDownloading(false);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The fallback for every brand helper: the system app-details screen for this package.
     */
    private Intent createAppDetailIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }

    /**
     * Chooses a settings screen by the lower-cased device brand. The first two brand names share
     * one helper, the last two share another, and any unknown brand gets the app-details screen.
     * Every path uses startActivityForResult with the caller's code, so onPermissionResult can
     * retry afterwards.
     */
    private void openBrandPermissionSettings(Activity activity, int code) {
        String brand = android.os.Build.BRAND;

        if (TextUtils.equals(brand.toLowerCase(), "redmi")) {
            openXiaomiPermissionSettings(activity, code);
        } else if (TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
            openXiaomiPermissionSettings(activity, code);

        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
            openMeizuPermissionSettings(activity, code);

        } else if (TextUtils.equals(brand.toLowerCase(), "huawei")) {
            openHuaweiPermissionSettings(activity, code);


        } else if (TextUtils.equals(brand.toLowerCase(), "honor")) {
            openHuaweiPermissionSettings(activity, code);
        } else {
            activity.startActivityForResult(createAppDetailIntent(activity), code);
        }
    }

    private void openHuaweiPermissionSettings(Activity activity, int code) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            // If no activity matches, startActivityForResult throws ActivityNotFoundException, and
            // the catch falls back to app details.
            activity.startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivityForResult(createAppDetailIntent(activity), code);
        }
    }

    private void openMeizuPermissionSettings(Activity activity, int code) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.yk.yikeshipin");
            activity.startActivityForResult(intent, code);


        } catch (Exception e) {
            e.printStackTrace();
            activity.startActivityForResult(createAppDetailIntent(activity), code);
        }
    }

    private void openXiaomiPermissionSettings(Activity activity, int code) {
        // Tries two permission-editor activities in turn, then the app-details screen; each
        // failure moves on to the next target.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivityForResult(intent, code);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivityForResult(intent, code);
            } catch (Exception e1) {
                activity.startActivityForResult(createAppDetailIntent(activity), code);

            }
        }
    }

    /**
     * Shows the install-permission hint and relabels the button, so the next tap opens the
     * unknown-sources settings screen.
     */
    private void showInstallPermissionHint() {
        //这里是线程切换：方便操作UI，
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(0);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Integer newTotalSize) {
                hintText.setVisibility(View.VISIBLE);
                hintText.setText("开启应用安装权限马上体验新版本");
                actionButton.setText("去开启安装权限");
            }


            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Below API 24 the file is shared as a file URI. From 24 on it goes through a FileProvider
     * whose authority is the package name plus ".provider", with a read grant so the installer can
     * open it. Any exception is only printed, and the dialog is left as it was.
     */
    private void installApk(File file, Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                String type = "application/vnd.android.package-archive";
                uri = Uri.fromFile(file);
                intent.setDataAndType(uri, type);
            } else {
                uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (forceUpdate) {
                // In a forced update, every activity tracked by ActivityStack is finished after
                // the installer has been started.
                ActivityStack.getInstance().finishAll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Switches between prompt mode (notes and action button) and progress mode (bar, status,
     * percent and loading animation).
     */
    private void setDownloading(boolean isDownloading) {
        if (isDownloading) {
            contentText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            percentText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);

        }

    }

    private void openUnknownSourcesSettings(Activity activity, int code) {

        // ACTION_MANAGE_UNKNOWN_APP_SOURCES needs API 26. It is reached only through the
        // install-permission label, which is set only when canInstallPackages returns false, and
        // that happens only on API 26 and later.
        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), code);


    }

    private boolean canInstallPackages() {
        // Below API 26 installs are not gated per app, so this returns true. From 26 on it asks
        // PackageManager whether this app may request installs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true;
        PackageManager pm = activity.getPackageManager();
        return pm.canRequestPackageInstalls();
    }

    private void requestStoragePermission() {
        // requestEachCombined emits one Permission that sums up both storage permissions. It is
        // granted only when both are, and its rationale flag is set when a denied permission may
        // still be asked for again.
        rxPermissions.requestEachCombined(storagePermissions).subscribe(new Observer<com.tbruyelle.rxpermissions2.Permission>() {
            @Override
            public void onNext(com.tbruyelle.rxpermissions2.Permission permission) {
                if (permission.granted) {
                    // With storage granted, the download starts only if the app may also install
                    // packages; otherwise the install-permission hint comes first.
                    if (canInstallPackages()) {

                        downloadApk(downloadUrl);
                    } else {
                        showInstallPermissionHint();

                    }
                } else if (permission.shouldShowRequestPermissionRationale) {

                    hintText.setText("下载新版本需要您同意相关权限");
                    hintText.setVisibility(View.VISIBLE);
                    actionButton.setText("立即更新");


                } else {

                    // Denied with no rationale means the system will not ask again, so the button
                    // switches to opening the download-permission settings screen.
                    hintText.setText("您已经禁止了相关权限，无法下载并安装新版本");
                    hintText.setVisibility(View.VISIBLE);
                    actionButton.setText("去开启下载权限");

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });
    }

    public void show() {

        if (dialog != null && dialog.isShowing()) {

            return;
        }
        // Every show resets to prompt mode, so a dialog shown again after a failed download starts
        // from the notes and the button.
        setDownloading(false);
        dialog.show();
    }


    public void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

            // The download is disposed only when the dialog was showing. The read loop then stops
            // at its next isDisposed check.
            if (disposables != null && !disposables.isDisposed()) {
                disposables.dispose();
            }
        }

    }

    /**
     * 处理权限返回结果
     */
    public void onPermissionResult(int requestCode, int resultCode, Intent intent) {

        // The host activity must call this from onActivityResult. Either settings request code
        // leads to a new storage request, which checks install permission again once storage is
        // granted.
        if (requestCode == DelayConstants.installUnknownSourcesRequest) {
            requestStoragePermission();
        }
        if (requestCode == DelayConstants.permissionSettingsRequest) {
            requestStoragePermission();
        }

    }

    public void setDismissListener(DismissListener listener) {

        // Read when the dialog is dismissed, so it can be set after construction; forced updates
        // never call it.
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismissed();
    }


}
