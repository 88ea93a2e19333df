package com.yk.yikeshipin.view.comment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.FileUtils;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Bottom menu to take a photo or pick one from the gallery. The picture is uploaded, and the
 * listener gets the local path, the uploaded image's URL and the file name. The host activity
 * hands its onActivityResult on to this popup.
 */
public class ImagePickPopup extends PopupWindow {

    public interface ImageReadyListener {
        void onImageReady(String path, String imgUrl, String fileName);
    }

    /** Image upload to the app's server. */
    interface UploadService {
        @Multipart
        @POST("/base/upload_image")
        Observable<BaseBean<String>> upload(@Part MultipartBody.Part file, @Part("type") RequestBody type);
    }

    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_GALLERY = 102;

    private final Activity activity;
    private final ImageReadyListener listener;
    private final RxPermissions rxPermissions;
    /** What the picture is for ("changePhoto", "change-bg", ...); sent with the upload. */
    private String tag;

    public ImagePickPopup(Activity activity, ImageReadyListener listener, RxPermissions rxPermissions) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.rxPermissions = rxPermissions;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(item("拍照", this::takePhoto));
        root.addView(item("从相册选择", this::pickFromGallery));
        root.addView(item("取消", this::dismiss));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    private TextView item(String label, Runnable action) {
        TextView item = new TextView(activity);
        int padding = ScreenUtil.dpToPx(activity, 14);
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(v -> action.run());
        return item;
    }

    public void show(String tag) {
        this.tag = tag;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void takePhoto() {
        dismiss();
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (!granted) {
                ToastUtils.showToast(activity, "请允许使用相机");
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.createImageUri(activity));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        });
    }

    private void pickFromGallery() {
        dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            upload(new File(FileUtils.currentPhotoPath));
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The gallery hands out a content URI; the upload needs a file of its own.
            File file = new File(activity.getExternalFilesDir("image"), System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                ToastUtils.showToast(activity, "图片读取失败");
                return;
            }
            upload(file);
        }
    }

    private void upload(final File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        Observable<BaseBean<String>> observable = RetrofitManager.getInstance().create(UploadService.class)
                .upload(part, RequestBody.create(MediaType.parse("text/plain"), tag));
        RetrofitManager.getInstance().request(observable, new BaseObserver<>(activity, new ResultCallback<String>() {
            @Override
            public void onSuccess(int code, String imgUrl, String msg) {
                listener.onImageReady(file.getAbsolutePath(), imgUrl, file.getName());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(activity, msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        }));
    }
}
