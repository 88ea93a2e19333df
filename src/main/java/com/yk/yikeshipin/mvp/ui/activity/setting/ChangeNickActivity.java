/*
 * Lets the user edit a nickname and submit it to the server. initData fills the EditText from the
 * intent. A TextWatcher set up in initView keeps the title-right text (the submit control) and the
 * clear icon in step with whether the field is empty, and onViewClicked routes back, submit and
 * clear taps. A successful update posts an event and closes the screen. The view fields are filled
 * by ChangeNickActivity_ViewBinding, and apiService is created in initView, so submitting depends
 * on initView having run.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.KeyboardUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class ChangeNickActivity extends MBaseActivity {

    /**
     * Assigned by ChangeNickActivity_ViewBinding and nulled by its unbind.
     */
    LinearLayout llBack;
    TextView tvTitleRight;
    EditText edNick;
    ImageView ivClearEdit;

    private UserApi apiService;

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the screen calls UserApi directly.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_nick;
    }

    @Override
    public void initData() {
        //获取Bundle中昵称
        Bundle bundle = getIntent().getBundleExtra("nick");
        // The nickname arrives nested: a Bundle extra keyed "nick" that itself holds a "nick"
        // string.
        String nick = bundle.getString("nick");
        //设置数据到EditText
        if (!InputValidator.isAnyStringEmpty(nick)) {
            edNick.setText(nick);
            edNick.requestFocus();
            // Places the cursor after the last character, e.g. index 3 for "Tom", so typing
            // appends.
            edNick.setSelection(nick.length());
        } else {
            // With no starting nickname, this greys out and disables the submit text and hides the
            // clear icon, matching what afterTextChanged does for an empty field.
            tvTitleRight.setTextColor(getResources().getColor(R.color.C999999));
            tvTitleRight.setClickable(false);
            ivClearEdit.setVisibility(View.GONE);
        }
        //弹出输入法
        KeyboardUtils.showKeyboard(edNick);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarAlpha(0).init();

        edNick.addTextChangedListener(new TextWatcher() {
            //EditText内容输入变化后回调的方法
            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the programmatic setText in initData and the
                // clear tap, so the submit and clear controls follow the current text.
                if (InputValidator.isAnyEditTextEmpty(edNick)) {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.C999999));
                    tvTitleRight.setClickable(false);
                    ivClearEdit.setVisibility(View.GONE);
                } else {
                    tvTitleRight.setTextColor(getResources().getColor(R.color.color_main));
                    tvTitleRight.setClickable(true);
                    ivClearEdit.setVisibility(View.VISIBLE);
                }
            }

            //EditText内容输入变化前的方法
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            //EditText内容输入变化的方法
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        apiService = new UserApi();

    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.tv_title_right:
                String nick = edNick.getText().toString();
                submitNickname(nick);
                break;
            case R.id.iv_clear_edit:
                // Clearing triggers afterTextChanged, which then disables submit and hides the
                // clear icon.
                edNick.setText("");
                break;
        }
    }

    private void submitNickname(String nick) {
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nick);
        apiService.updateNickname(params, new BaseObserver<>(this, new ResultCallback() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the request's Disposable to addSubscription in the base activity.
                addSubscription(d);
            }

            @Override
            public void onSuccess(int code, Object data, String msg) {
                showToast(msg);
                // Posts a BaseEventBean with code 1 so subscribers elsewhere can react to the new
                // nickname before this screen closes.
                EventBusUtils.post(new BaseEventBean<>(1));
                ActivityStack.getInstance().finishTop();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // On failure the screen stays open with the text intact, so the user can retry.
                showToast(errorMsg);
            }
        }));
    }

}
