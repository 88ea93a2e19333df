/*
 * Form screen for publishing a picture or video: it shows a cover, a chosen theme, a title and a
 * description, and the title bar's right action sends them to the presenter's publishVideo.
 * initData passes the launching bundle to the presenter, and the form state is filled through
 * showUploadProgress (existing title, description, theme and cover) or showUploadResult (a local
 * file and its cover). The cover can be replaced through ImagePickPopup, whose result arrives in
 * onImageReady. The theme can be replaced through ChoosePublicationThemeActivity, whose result
 * arrives in onActivityResult.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.DelayConstants;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.module.presenter.PublicationActionPresenter;
import com.yk.yikeshipin.module.view.PublicationActionView;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.view.comment.ImagePickPopup;

/**
 * 上传视频的表单
 */
public class PublicationActionActivity extends MBaseActivity<PublicationActionPresenter> implements PublicationActionView, ImagePickPopup.ImageReadyListener {

    @BindView(R.id.tv_publication_theme)
    TextView mTvPublicationTheme;

    @BindView(R.id.iv_image_cover)
    ImageView mIvImageCover;

    @BindView(R.id.ed_publication_title)
    EditText mEdPublicationTitle;

    @BindView(R.id.tv_text_count)
    TextView mTvTextCount;

    @BindView(R.id.ed_publication_dec)
    EditText mEdPublicationDec;

    @BindView(R.id.tv_text_dec_count)
    TextView mTvTextDecCount;

    /**
     * Theme id sent with the publish request. It is replaced by showUploadProgress or by a theme
     * picked in onActivityResult; otherwise the initial value is sent.
     */
    private int themeId = 999;
    private String coverUrl;
    /**
     * Stored by whichever show callback ran last and passed unchanged into publishVideo.
     */
    private long timeStamp;
    private ImagePickPopup imagePicker;
    private String title;
    private String description;
    private String localFilePath;//本地文件地址
    /**
     * Set to 0 by showUploadResult, or to the caller's value by showUploadProgress.
     */
    private int publishType;//发布类型

    @Override
    public void onImageReady(String path, String imgUrl, String fileName) {
        // The returned URL, not the local path, is kept because coverUrl is what publishVideo
        // later sends as the cover.
        this.coverUrl = imgUrl;
        ImageLoader.getInstance().loadRoundedCorners(this, coverUrl, mIvImageCover);

    }

    @Override
    public PublicationActionPresenter createPresenter() {
        return new PublicationActionPresenter(this);
    }

    /**
     * 上传成功
     */
    @Override
    public void onUploadSuccess() {
        // These are two independent checks. publishType 0 closes this screen and the one below it,
        // while an empty localFilePath, which showUploadProgress sets, closes only this screen.
        if (publishType == 0) {
            showToast("发布成功");
            ActivityStack.getInstance().finishTopTwo();
        }
        if (localFilePath.equals("")) {
            showToast("发布成功");
            ActivityStack.getInstance().finishTop();
        }
    }


    @Override
    public void initData() {
        Bundle extras = getIntent().getBundleExtra("PublicationActionActivity");
        mPresenter.initFromBundle(extras);
    }

    @Override
    public void initView() {
        setPageTitle("编辑图片/视频", "发布");
        RxPermissions rxPermissions = new RxPermissions(this);
        // The picker takes this activity as its ImageReadyListener plus a permissions helper.
        // onActivityResult and the cover click both use it.
        imagePicker = new ImagePickPopup(this, this, rxPermissions);

        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

        //添加标题输入框监听器
        mEdPublicationTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String title = mEdPublicationTitle.getText().toString();
                // Recounted from the field on every edit; for example, 12 characters show "12/80".
                mTvTextCount.setText(title.length() + "/80");
            }
        });

        //添加描述输入框监听器
        mEdPublicationDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String description = mEdPublicationDec.getText().toString();
                // Same recount for the description; for example, 100 characters show "100/260".
                mTvTextDecCount.setText(description.length() + "/260");
            }
        });
    }

    @Override
    public void showUploadProgress(String title, String description, int themeId, String themeName, int publishType, String coverUrl, long timeStamp) {
        this.timeStamp = timeStamp;
        this.publishType = publishType;
        // An empty path is what onUploadSuccess checks in order to close only this screen.
        this.localFilePath = "";
        this.coverUrl = coverUrl;
        this.themeId = themeId;
        this.description = description;
        this.title = title;

        mTvPublicationTheme.setText(themeName);

        ImageLoader.getInstance().loadRoundedCorners(this, coverUrl, mIvImageCover);

        mEdPublicationTitle.setText(title);
        // The count starts from the loaded text; for example, a 5-character title shows "5/80".
        mTvTextCount.setText(title.length() + "/80");

        mEdPublicationDec.setText(description);
        mTvTextDecCount.setText(description.length() + "/260");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The theme picker is started with DelayConstants.pickThemeRequest as its request code, so the
        // same constant identifies its result here.
        if (resultCode == RESULT_OK && requestCode == DelayConstants.pickThemeRequest) {
            // The theme name and id come back as extras, and a missing id reads as 0.
            String theme_data = data.getStringExtra("theme_data");
            int theme_Id = data.getIntExtra("theme_Id", 0);
            this.themeId = theme_Id;

            mTvPublicationTheme.setText(theme_data);

        }
        // Every OK result is also forwarded to the picker, including the theme result, so the
        // picker receives it along with its request code.
        if (resultCode == RESULT_OK)
            imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_theme, R.id.ll_imageCover_Pick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_theme:
                ActivityStack.getInstance().startActivityForResult(ChoosePublicationThemeActivity.class,DelayConstants.pickThemeRequest);
                break;
            case R.id.ll_imageCover_Pick:
                imagePicker.show("getImageCover");
                break;
        }
    }

    @Override
    public void showUploadResult(String localFilePath, String coverUrl, long timeStamp) {
        this.timeStamp = timeStamp;
        // publishType 0 makes onUploadSuccess close both this form and the screen below it.
        this.publishType = 0;
        this.localFilePath = localFilePath;
        this.coverUrl = coverUrl;

        ImageLoader.getInstance().loadRoundedCorners(this, this.coverUrl, mIvImageCover);
    }

    @Override
    protected void onBaseTitleRightTextClick(String textAction) {
        // The fields are read at tap time, so edits made after the form was filled are what gets
        // published. themeId and coverUrl carry any changes made through the pickers.
        title = mEdPublicationTitle.getText().toString();
        description = mEdPublicationDec.getText().toString();
        mPresenter.publishVideo(title, description, themeId, publishType, coverUrl, localFilePath, timeStamp);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_publication_action;
    }
}
