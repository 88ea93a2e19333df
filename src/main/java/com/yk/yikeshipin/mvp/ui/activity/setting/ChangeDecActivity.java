/*
 * Screen for editing the user's description. initData fills the field from the "dec" bundle passed
 * by the account screen, and the right title text is enabled only while the field has text.
 * Tapping it sends the text through UserApi.changeSettings under "desc" and closes the screen on
 * success. No presenter is used.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChangeDecActivity extends MBaseActivity {

    @BindView(R.id.ed_dec)
    EditText edDec;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    private UserApi userApi;

    /**
     * On success the server message is toasted and this screen closes; the account screen then
     * shows the new text by reloading on resume.
     */
    private void updateDesc(String desc){
        Map<String, Object> map = new HashMap<>();
        map.put("desc", desc);
        userApi.changeSettings(map, new BaseObserver<>(this,new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {

                showToast(msg);
                ActivityStack.getInstance().finishTop();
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
        // The bundle is stored under the extra name "dec" and holds the text under the same key.
        Bundle bundle = getIntent().getBundleExtra("dec");
        String dec = bundle.getString("dec");
        edDec.setText(dec);
        // Focus and cursor placement happen only when there is text. setSelection(dec.length())
        // puts the cursor after the last character; for example, index 5 for a 5-character
        // description.
        if (!InputValidator.isAnyStringEmpty(dec)) {
            edDec.setText(dec);

            edDec.requestFocus();
            edDec.setSelection(dec.length());
        }
        // The keyboard is requested in every case, including an empty description.
        KeyboardUtils.showKeyboard(edDec);

    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarAlpha(0)
                .init();

        //添加简介输入框监听器
        edDec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty field greys the right title and makes it unclickable; any text restores
                // the black colour and clickability.
                if (InputValidator.isAnyEditTextEmpty(edDec)) {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.color_title_right));
                    tvTitleRight.setClickable(false);
                } else {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.color_black));
                    tvTitleRight.setClickable(true);
                }
            }
        });

        // Created here, and used only when the right title is tapped.
        userApi = new UserApi();
    }

    @OnClick({R.id.ll_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.tv_title_right:
                // Sends the text as it is at tap time.
                updateDesc(edDec.getText().toString());
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_dec;
    }
}
