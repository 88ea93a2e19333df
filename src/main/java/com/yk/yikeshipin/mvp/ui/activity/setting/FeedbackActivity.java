/*
 * Collects feedback text, an optional email and contact number, and up to six images, then uploads
 * them. The image grid shows imagePaths, which ends with an "add" sentinel while there is room.
 * Tapping that cell opens ImagePickPopup, whose onImageReady callback inserts each chosen image
 * before the sentinel. On submit, a copy of the list without the sentinel is sent with the text
 * fields, and a successful response closes the screen. initView must run before initData, since it
 * creates imagePaths, the adapter and the picker.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.ui.adapter.ImageGridAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.view.comment.ImagePickPopup;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 反馈
 */
public class FeedbackActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener, ImagePickPopup.ImageReadyListener {

    EditText mEdContent;
    RecyclerView mRecyclerFeedBack;
    EditText mEdEmail;
    EditText mEdPhone;
    /**
     * Hidden while the soft keyboard is open, by the listener set in initView.
     */
    Button btnCommit;

    private UserApi apiService;

    private ImageGridAdapter imageAdapter;
    //图片填充集合
    private List<String> imagePaths;
    //图片选择
    private ImagePickPopup imagePicker;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        //初始化时“加号”到集合
        //默认“+”号显示
        imagePaths.add("add");
    }

    @Override
    public void initView() {
        //键盘弹出时隐藏提交按钮
        ImmersionBar.with(this).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (isPopup) {
                    btnCommit.setVisibility(View.GONE);
                } else {
                    btnCommit.setVisibility(View.VISIBLE);
                }
            }
        }).init();
        apiService = new UserApi();

        //设置显示三列
        mRecyclerFeedBack.setLayoutManager(new GridLayoutManager(this, 3));
        //禁用嵌套滑动
        mRecyclerFeedBack.setNestedScrollingEnabled(false);
        imageAdapter = new ImageGridAdapter(R.layout.item_image_grid);
        mRecyclerFeedBack.setAdapter(imageAdapter);
        //设置添加的点击事件
        imageAdapter.setOnItemClickListener(this);
        //图片集合
        imagePaths = new ArrayList<>();
        //图片适配器设置集合
        imageAdapter.setNewData(imagePaths);
        //权限请求
        RxPermissions rxPermissions = new RxPermissions(this);
        //图片路径回调
        imagePicker = new ImagePickPopup(this, this, rxPermissions);
    }

    //图片回调
    @Override
    public void onImageReady(String tag, String url, String thumbnailUrl) {
        //添加到List集合
        imagePaths.add(imagePaths.size() - 1, url);
        // Inserting at size - 1 keeps the sentinel last. Size 7 means six images plus the
        // sentinel, e.g. [a,b,c,d,e,add] plus f gives [a,b,c,d,e,f,add], so the sentinel is
        // dropped and no seventh image can be picked, because only the sentinel cell opens the
        // picker.
        if (imagePaths.size() == 7) {
            //如果是6个，就移除"+"号
            imagePaths.remove("add");
        }
        // Pushes the updated list to the grid so the new image and any removed sentinel show.
        imageAdapter.setNewData(imagePaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only successful results reach the picker; cancelled or failed ones are dropped here.
        if (resultCode == RESULT_OK) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.btn_commit:
                //提交
                String content = mEdContent.getText().toString();
                String email = mEdEmail.getText().toString();
                String contract = mEdPhone.getText().toString();
                // Only the content is required; email and contact are sent even when empty.
                if (InputValidator.isAnyStringEmpty(content)) {
                    showToast("请填写反馈的意见");
                    return;
                }
                // This returns a copy without "add", so the grid's list keeps it.
                List<String> imgUrls = removeAddPlaceholder();
                submitFeedback(content, imgUrls, email, contract);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Image cells do nothing on tap; only the sentinel opens the picker.
        if (imagePaths.get(position).equals("add")) {
            //展示图片选择弹窗
            imagePicker.show("");
        }
    }

    private void submitFeedback(String content, List<String> imgUrls, String email, String contract) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // imgUrl carries the list itself, holding zero to six urls from onImageReady.
        params.put("imgUrl", imgUrls);
        params.put("email", email);
        params.put("contract", contract);
        apiService.uploadFeedback(params, new BaseObserver<>(this, new ResultCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                showToast(msg);
                // On success the screen closes; on error it stays open with the input intact for
                // another try.
                ActivityStack.getInstance().finishTop();
            }

            @Override
            public void onError(int code, String errorMsg) {
                showToast(errorMsg);
            }
        }));
    }

    private List<String> removeAddPlaceholder() {
        // remove(Object) drops only the first match; initData is the only place that adds the
        // sentinel.
        List<String> imgUrls = new ArrayList<>(imagePaths);
        if (imgUrls.contains("add")) {
            imgUrls.remove("add");
        }
        return imgUrls;
    }
}
