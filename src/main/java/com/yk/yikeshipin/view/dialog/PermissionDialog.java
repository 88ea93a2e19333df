/*
 * Shows a dialog that sends the user to this app's page in the system settings, which outside
 * touches cannot close. The open button dismisses and then starts the settings screen, while the
 * close icon only dismisses. Any dismissal is reported through the OnDismissCallback given to
 * setListener. Because that field is read when the dialog is dismissed, the listener can be set at
 * any time before then.
 */
package com.yk.yikeshipin.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yk.yikeshipin.R;

public class PermissionDialog {

    private Activity activity;
    private OnDismissCallback listener;
    private final Dialog dialog;

    public PermissionDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null);
        dialog.setContentView(contentView);
        TextView openButton = contentView.findViewById(R.id.tv_open);
        ImageView closeButton = contentView.findViewById(R.id.iv_close);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing on this path also fires the dismiss listener, so the listener does
                // not tell the two buttons apart.
                dismiss();
                openAppSettings();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Builds an intent for this package's app-details settings screen. On API 9 and later it uses
     * the app-details action with a "package" URI. The older branch names the settings app's
     * installed-app activity by class and passes the package name as an extra. NEW_TASK is added
     * to the intent before it is started from the stored activity.
     */
    private void openAppSettings() {

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(intent);
    }

    public void dismiss() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }


    }

    /**
     * Despite the parameter name, this sets the listener for every kind of dismissal, not only
     * cancelling.
     */
    public void setListener(OnDismissCallback onCancelListener) {
        this.listener = onCancelListener;
    }

    public interface OnDismissCallback {
        void onDismissed();
    }

    /**
     * Returns early when the dialog is already visible, so a second show call does nothing.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog.show();

    }
}
