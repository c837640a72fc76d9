/*
 * Phone-and-password sign-in screen. init attaches a LoginPresent for the login call and a
 * MePresent for configuration, then decides whether to show the customer-service QQ row from the
 * values held in Constant, or requests the config when no flag is held. login validates the two
 * fields and hands a JSON request to LoginPresent, whose answer comes back in showLoginResult. On
 * success the token is stored, a LoginEvent is posted and the activity returns RESULT_OK to the
 * caller that opened it through start. Both presenters are detached in onDestroy.
 */
package com.evritro.jmt.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.been.ServiceQQBeen;
import com.evritro.jmt.entity.event.LoginEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.ConfigRequest;
import com.evritro.jmt.entity.request.LoginRequest;
import com.evritro.jmt.entity.result.FloatIconResult;
import com.evritro.jmt.entity.result.LoginResult;
import com.evritro.jmt.entity.result.MainNotificationResult;
import com.evritro.jmt.entity.result.QxzUserResult;
import com.evritro.jmt.entity.result.ShareWeiChatResult;
import com.evritro.jmt.qxz.me.IMeView;
import com.evritro.jmt.qxz.me.MePresent;
import com.evritro.jmt.sp.RequestSp;
import com.evritro.jmt.utils.AppUtils;
import com.evritro.jmt.utils.ResultUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneActivity extends BaseActivity implements IMeView, ILoginView {
    /**
     * Request code that start passes to startActivityForResult, so callers can match the returned
     * result against it.
     */
    public static final int LOGIN_SUCCESS = 100;
    LoginPresent mPresent;
    MePresent mMePresent;
    /**
     * Whether the password field currently shows its text; it starts hidden and flips on each tap
     * of the show-password label.
     */
    boolean isShowPassword = false;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;

    @BindView(R.id.et_phone)
    EditText metPhone;
    @BindView(R.id.et_password)
    EditText metPassword;
    @BindView(R.id.lay_add_qq)
    View mAddQQ;
    @BindView(R.id.tv_error_tip)
    TextView mtvErrorTip;
    @BindView(R.id.tv_change_login_tip)
    TextView mtvChangeLoginTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageType(7);
        setContentView(R.layout.activity_login_by_phone);
        // Must run after setContentView so the views exist, and before init, which reads mtvAddQQ
        // and mAddQQ.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Each presenter gets this activity as its view; onDestroy detaches both again.
        mPresent = new LoginPresent();
        mPresent.attachView(this);
        mMePresent = new MePresent();
        mMePresent.attachView(this);

        //显示qq 信息

        String flag = Constant.IS_SHOW_LOGIN_QQ;
        // With no flag held, the config is requested with the app version code. Otherwise "true"
        // shows the QQ text as the tips followed by the number, and any other value hides the
        // whole row.
        if (TextUtils.isEmpty(flag)) {
            ConfigRequest req = new ConfigRequest();
            req.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(req));
        } else {
            if (flag.equals("true")) {
                ServiceQQBeen qq = Constant.SERVICE_QQ;
                // With the flag "true" but no QQ data, nothing changes and the row keeps its
                // layout visibility.
                if (qq != null) {
                    mtvAddQQ.setVisibility(View.VISIBLE);
                    mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
                }
            } else {
                mAddQQ.setVisibility(View.GONE);
            }
        }

    }


    @OnClick(R.id.btn_login)
    void login() {
        // Both inputs are trimmed, so surrounding spaces don't count. Checks run in this order:
        // empty phone, empty password, then a password under 6 characters. The first failure shows
        // a toast and stops; for example "  abc12 " trims to 5 characters and is refused.
        String phone = metPhone.getText().toString().trim();
        String password = metPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(" 请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (password.length() < 6) {
            showToast("密码少于6位");
            return;
        }
        // The request bean is sent as a JSON string; LoginPresent parses it back into a string map
        // for the API call.
        LoginRequest request = new LoginRequest();
        request.setPhone(phone);
        request.setPassword(password);
        mPresent.login(JSON.toJSONString(request));

    }

    //加QQ
    @OnClick(R.id.lay_add_qq)
    void goAddQQ() {
        // Does nothing when no QQ data is held; otherwise passes its Android key to
        // AppUtils.joinQQGroup.
        if (Constant.SERVICE_QQ != null) {
            AppUtils.joinQQGroup(this, Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_back})
    void back() {
        finish();
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, LoginPresent callbacks that arrive late find no view and return early.
        mPresent.detachView();
        mMePresent.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Needs an Activity rather than a Context because the screen is opened for a result, with
     * LOGIN_SUCCESS as the request code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginByPhoneActivity.class);
        activity.startActivityForResult(intent, LOGIN_SUCCESS);
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    @Override
    public void showNotificationView(MainNotificationResult result) {

    }

    //登录返回结果
    @Override
    public void showLoginResult(LoginResult result) {
        // ResultUtil.checkCode decides success. On success the returned data is the token: it is
        // put in the static BaseRequest.token and saved through RequestSp. A LoginEvent with login
        // set to true is posted before RESULT_OK is set and the screen finishes.
        if (ResultUtil.checkCode(this, result)) {
            showToast("登录成功");
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
            setResult(RESULT_OK);
            finish();
        } else {
            // For code 112 the returned data is stored as the open id instead, and the screen
            // closes without setting a result. Any exception from that call is ignored, so finish
            // still runs. Other failures show the server message in the error tip.
            if (result.getCode() == 112) {
                try {
                    MyApplication.getInstance().setOpenId(result.getData());
                } catch (Exception e) {

                }
                finish();
            } else {
                mtvErrorTip.setVisibility(View.VISIBLE);
                mtvErrorTip.setText(result.getMsg());

            }
        }
    }

    @OnClick(R.id.tv_show_password)
    void togglePasswordShow(TextView tv) {
        // Each branch keeps the cursor at the end of the text after the input type changes. The
        // label then names the next action.
        isShowPassword = !isShowPassword;
        if (isShowPassword) {
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            tv.setText("隐藏密码");
        } else {
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            tv.setText("显示密码");
        }
    }

    @Override
    public void getUserInfo(QxzUserResult result) {

    }

    @Override
    public void showFloatIcon(String url) {
        // Makes the same choice as init does for a known flag, except that "true" makes the whole
        // row visible. A null flag does not equal "true", so the row is hidden.
        String flag = Constant.IS_SHOW_LOGIN_QQ;
        if ("true".equals(flag)) {
            ServiceQQBeen qq = Constant.SERVICE_QQ;
            if (qq != null) {
                mAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
            }
        }else{
            mAddQQ.setVisibility(View.GONE);
        }

    }
}
