/*
 * Password-change screen. The old password, new password and confirmation fields are watched so
 * that submit is enabled only while each holds enough characters. submit checks that the two new
 * entries match and sends a JSON request through ResetPasswordPresent, whose answer returns in
 * showResetPasswordResult. One toggle shows or hides all three fields together.
 */
package com.evritro.jmt.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.entity.request.ResetPasswordRequest;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.utils.ResultUtil;

public class ResetPasswordActivity extends BaseActivity implements IResetPasswordView, TextWatcher {
    @BindView(R.id.et_old_password)
    EditText metOldPassword;
    @BindView(R.id.et_new_password)
    EditText metNewPassword;
    @BindView(R.id.et_password)
    EditText metPassword;
    @BindView(R.id.btn_submit)
    Button mbtnSubmit;
    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;

    ResetPasswordPresent mPresent;
    /**
     * Shared show/hide state for all three fields; it starts hidden.
     */
    boolean isShowPassword = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Must come before init, which sets mtvTitle and attaches watchers to the three fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mtvTitle.setText("修改密码");
        mPresent = new ResetPasswordPresent();
        mPresent.attachView(this);
        // All three fields have the text watcher, so afterTextChanged runs on edits to any of them.
        metOldPassword.addTextChangedListener(this);
        metPassword.addTextChangedListener(this);
        metNewPassword.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ResetPasswordActivity.class));
    }

    @OnClick(R.id.tv_show_password)
    void togglePasswordShow(TextView tv) {
        // All three input types change together, but only metPassword has its cursor moved to the
        // end.
        isShowPassword = !isShowPassword;
        if (isShowPassword) {
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


            metPassword.setSelection(metPassword.getText().length());
            tv.setText("隐藏密码");
        } else {
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metOldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


            metPassword.setSelection(metPassword.getText().length());
            tv.setText("显示密码");
        }
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // The texts are not trimmed, so spaces count as characters. Only the two new entries are
        // compared; the old one is sent as typed. For example, "abc123" and "abc124" give the
        // mismatch toast and no request is sent.
        String old = metOldPassword.getText().toString();
        String password = metPassword.getText().toString();
        String password2 = metNewPassword.getText().toString();
        if (password.equals(password2)) {
            // Both password and confirm carry the new value, while old carries the current one.
            ResetPasswordRequest request = new ResetPasswordRequest();
            request.setPassword(password);
            request.setOld(old);
            request.setConfirm(password2);
            mPresent.resetPassword(JSON.toJSONString(request));
        } else {
            showToast("两次新密码不一致");
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void showResetPasswordResult(BaseResult result) {
        // Only success is handled here, by a toast and closing the screen; otherwise the screen
        // stays open.
        if (ResultUtil.checkCode(this, result)) {
            showToast("修改成功!");
            finish();
        }
    }

    /**
     * Only afterTextChanged does work; this method and onTextChanged are empty but required by
     * TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // All three fields are read rather than just the edited one, because one watcher serves
        // them all and the editable argument does not say which field changed.
        String old = metOldPassword.getText().toString();
        String password = metPassword.getText().toString();
        String password2 = metNewPassword.getText().toString();
        // Submit is enabled only when all three entries have 6 or more characters (length > 5). A
        // 5-character entry keeps it disabled.
        if (old.length() > 5 && password.length() > 5 && password2.length() > 5)
            mbtnSubmit.setEnabled(true);
        else
            mbtnSubmit.setEnabled(false);
    }
}
