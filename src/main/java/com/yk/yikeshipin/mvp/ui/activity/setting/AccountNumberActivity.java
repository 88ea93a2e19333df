/*
 * Account settings screen showing the user's avatar, nickname, sex and description, which are
 * loaded from UserApi.getUserInfo on every onResume. Avatar changes go through ImagePickPopup to
 * onImageReady and then changeAvatar. Sex changes go through a dialog whose view arrives in
 * ChildView and then updateSex, which reloads the profile. Nickname and description are edited in
 * ChangeNickActivity and ChangeDecActivity, and their changes show up through the reload when this
 * screen resumes. Each request's Disposable is registered with addSubscription, and no presenter
 * is used.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.comment.ImagePickPopup;
import com.yk.yikeshipin.view.dialog.ViewDialogFragment;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AccountNumberActivity extends MBaseActivity implements ViewDialogFragment.ChildViewCallback,ImagePickPopup.ImageReadyListener {

    @BindView(R.id.tv_nick)
    TextView tvNick;

    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_dec)
    TextView tvDec;

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    /**
     * Created in initView and shared by every request on this screen.
     */
    private UserApi userApi;
    private ViewDialogFragment sexDialog;
    private ImagePickPopup imagePicker;
    /**
     * Tabs from the sex dialog's layout, reassigned each time ChildView runs.
     */
    private TextView maleTab;
    private TextView femaleTab;

    /**
     * Sends the uploaded image URL as header_img and only toasts the reply, because onImageReady
     * has already shown the new avatar. Unlike the other two requests, this observer is built
     * without the activity.
     */
    private void updateHeader(String headerImg){
        Map<String, Object> map = new HashMap<>();
        map.put("header_img", headerImg);
        userApi.changeAvatar(map, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {

                showToast(msg);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {

                addSubscription(d);

            }
        }));
    }

    /**
     * On success the whole profile is reloaded, so the sex label reflects the server's value
     * rather than the tapped tab.
     */
    private void updateSex(int sex){
        Map<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        userApi.updateSex(map, new BaseObserver<>(this,new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {

                loadUserInfo();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {

                addSubscription(d);

            }
        }));
    }

    private void loadUserInfo() {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the user id stored in UserSettings.
        map.put("customer_id", UserSettings.getUserId(this));
        userApi.getUserInfo(map, new BaseObserver<>(this, new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean data, String msg) {
                ImageLoader.getInstance().loadCircle(AccountNumberActivity.this,data.getHeaderImg(),ivPhoto);
                tvNick.setText(data.getCustomerNickname());
                tvDec.setText(data.getDesc());
                // Sex 0 shows "男" and any other value shows "女"; for example, 1 or 2 both show
                // "女".
                if (data.getSex() == 0){
                    tvSex.setText("男");
                }else{
                    tvSex.setText("女");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarAlpha(0)
                .init();

        // The dialog is built from dialog_change_sex with this activity as its ChildViewCallback,
        // so the dialog's view is handed to ChildView.
        sexDialog = new ViewDialogFragment(R.layout.dialog_change_sex, this);

        RxPermissions rxPermissions = new RxPermissions(this);
        imagePicker = new ImagePickPopup(this, this, rxPermissions);

        userApi = new UserApi();
    }

    /**
     * The highlight follows the current label: text "男" selects the male tab and anything else
     * selects the female tab, matching the 0/non-zero mapping in loadUserInfo.
     */
    @Override
    public void ChildView(View view) {
        maleTab = view.findViewById(R.id.tab_cs_male);
        femaleTab = view.findViewById(R.id.tab_cs_female);
        //初始化性别
        if (tvSex.getText().toString().equals("男")){
            maleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg));
            femaleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg_un));
            maleTab.setTextColor(getResources().getColor(R.color.white));
            femaleTab.setTextColor(getResources().getColor(R.color.color_body_unchoose));
        }else{
            femaleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg));
            maleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg_un));
            femaleTab.setTextColor(getResources().getColor(R.color.white));
            maleTab.setTextColor(getResources().getColor(R.color.color_body_unchoose));
        }
        //点击事件
        maleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                maleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg));
                femaleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg_un));

                maleTab.setTextColor(getResources().getColor(R.color.white));
                femaleTab.setTextColor(getResources().getColor(R.color.color_body_unchoose));

                sexDialog.dismiss();
                updateSex(0);
            }
        });

        femaleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                femaleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg));
                maleTab.setBackground(getResources().getDrawable(R.drawable.body_reselect_text_bg_un));

                femaleTab.setTextColor(getResources().getColor(R.color.white));
                maleTab.setTextColor(getResources().getColor(R.color.color_body_unchoose));

                sexDialog.dismiss();
                updateSex(1);
            }
        });

    }

    @Override
    public void onImageReady(String path, String imgUrl, String fileName) {
        // The avatar is shown right away from the returned URL, before the server replies to
        // updateHeader.
        ImageLoader.getInstance().loadCircle(this,imgUrl,ivPhoto);
        updateHeader(imgUrl);
    }

    @OnClick({R.id.ll_back,R.id.iv_change_photo,R.id.ll_acount_nick,R.id.ll_acount_sex,R.id.ll_acount_dec})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.iv_change_photo:
                imagePicker.show("changePhoto");
                break;
            case R.id.ll_acount_nick:
                // The current nickname is passed in a bundle under the extra name "nick".
                // ChangeDecActivity reads its bundle the same way under "dec".
                Bundle bundle = new Bundle();
                bundle.putString("nick",tvNick.getText().toString());
                ActivityStack.getInstance().startActivityWithExtras(ChangeNickActivity.class,bundle,"nick");
                break;
            case R.id.ll_acount_sex:
                sexDialog.showFragment(getSupportFragmentManager(),"change-sex");
                break;
            case R.id.ll_acount_dec:
                Bundle bundle2 = new Bundle();
                bundle2.putString("dec",tvDec.getText().toString());
                ActivityStack.getInstance().startActivityWithExtras(ChangeDecActivity.class,bundle2,"dec");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reach the picker; cancelled picks stop here.
        if (resultCode == RESULT_OK)
            imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the nickname and description after returning
        // from their edit screens.
        loadUserInfo();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this screen calls UserApi directly.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_account_number;
    }
}
