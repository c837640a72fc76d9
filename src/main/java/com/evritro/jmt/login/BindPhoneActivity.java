/*
 * Screen where the user sets a phone number and password, optionally guarded by an image captcha,
 * and submits them with the app's open ID to bind an account. init attaches two presenters and
 * onDestroy detaches them: BindPhonePresent fetches the captcha and sends the bind request, while
 * MePresent fetches config only when Constant.IS_SHOW_LOGIN_QQ is still empty. Static Constant
 * flags decide which views show and whether the captcha is required. The captcha's PictureCodeBeen
 * travels on the image view's tag from showPictureCodeResult to bind, which copies its vtime and
 * vsign into the request.
 */
package com.evritro.jmt.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.been.PictureCodeBeen;
import com.evritro.jmt.entity.been.ServiceQQBeen;
import com.evritro.jmt.entity.event.LoginEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.ConfigRequest;
import com.evritro.jmt.entity.request.RegisterRequest;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.FloatIconResult;
import com.evritro.jmt.entity.result.LoginResult;
import com.evritro.jmt.entity.result.MainNotificationResult;
import com.evritro.jmt.entity.result.PictureCodeResult;
import com.evritro.jmt.entity.result.QxzUserResult;
import com.evritro.jmt.entity.result.ShareWeiChatResult;
import com.evritro.jmt.qxz.me.IMeView;
import com.evritro.jmt.qxz.me.MePresent;
import com.evritro.jmt.sp.RequestSp;
import com.evritro.jmt.utils.AppUtils;
import com.evritro.jmt.utils.ResultUtil;
import com.evritro.jmt.view.VerifyEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机的activity
 */

public class BindPhoneActivity extends BaseActivity implements IBindPhoneView,IMeView {

    @BindView(R.id.tv_activity_title)
    TextView mtvTitle;
    @BindView(R.id.et_phone)
    VerifyEditText metPhone;
    @BindView(R.id.et_password)
    EditText metPassword;
    @BindView(R.id.iv_picture_code)
    ImageView mivPictureCode;
    @BindView(R.id.et_identify)
    EditText metIdentify;
    @BindView(R.id.btn_bind)
    Button mbtnBind;
    @BindView(R.id.lay_add_qq)
    View mAddQQ;
    /**
     * Created and attached in init and detached in onDestroy; it is used for captcha and bind
     * requests.
     */
    BindPhonePresent mPresent;
    @BindView(R.id.tv_add_qq)
    TextView mtvAddQQ;
    @BindView(R.id.tv_change_login_tip)
    TextView mtvChangeLoginTip;
    @BindView(R.id.lay_refresh_picture_code)
    View mviewRefreshCode;
    @BindView(R.id.lay_picture_code)
    View mviewPictureCode;
    /**
     * Used here only to fetch config when the QQ flag is unset; of its IMeView callbacks, only
     * showFloatIcon does anything in this screen.
     */
    MePresent mMePresent;
    /**
     * False means the password is shown masked; each tap on the eye icon flips it.
     */
    boolean isShowPassword = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Starts the screen with no extras; the data it needs comes from Constant, MyApplication and
     * the presenters.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,BindPhoneActivity.class);
        context.startActivity(intent);
    }

    private void init(){
        mtvTitle.setText("设定手机号和密码");
        mPresent = new BindPhonePresent();
        mPresent.attachView(this);
        mMePresent = new MePresent();
        mMePresent.attachView(this);

        // An empty IS_SHOW_LOGIN_QQ means config has not been loaded yet, so it is requested with
        // the app's version code and the views are updated once showFloatIcon calls
        // toggleConfigView; otherwise the cached flags are applied at once.
        if (TextUtils.isEmpty(Constant.IS_SHOW_LOGIN_QQ)){
            ConfigRequest request = new ConfigRequest();
            request.setV(AppUtils.getVersionCode(this));
            mMePresent.getConfig(JSON.toJSONString(request));
        } else {
            toggleConfigView();
        }

        // A captcha is fetched on every open, even when IMAGE_VALID_CODE_ENABLE is not "true"; its
        // tag is read only when that flag is on.
        getPictureCode();

        // All three inputs re-run isInputComplete so the bind button follows the current field
        // contents; the phone field reports through VerifyEditText's completion callback rather
        // than a TextWatcher.
        metPhone.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText mEditText, String str) {
                isInputComplete();
            }
        });
        metPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputComplete();
            }
        });
        metIdentify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isInputComplete();
            }
        });
    }

    /**
     * Enables the bind button only when phone and password are non-blank after trimming and, if
     * the captcha is enabled, the captcha text is non-blank too. Example: phone filled but
     * password "  " trims to empty, so the button is disabled. The flag is read on each call, so a
     * config change takes effect at the next input event.
     */
    private void isInputComplete(){
        String phone = metPhone.getContent().trim();
        String password = metPassword.getText().toString().trim();
        String identify = metIdentify.getText().toString().trim();
        boolean isEnabled = true;
        if (TextUtils.isEmpty(phone)){
            isEnabled = false;
        }
        if (TextUtils.isEmpty(password)){
            isEnabled = false;
        }
        if ("true".equals(Constant.IMAGE_VALID_CODE_ENABLE)){
            if (TextUtils.isEmpty(identify)){
                isEnabled = false;
            }
        }
        mbtnBind.setEnabled(isEnabled);
    }

    /**
     * Applies the Constant flags to the views; "true".equals treats a null flag as off. When the
     * QQ flag is on but SERVICE_QQ is null, neither branch changes the QQ views. The captcha row
     * and its refresh link are shown or hidden together.
     */
    private void toggleConfigView(){
        if ("true".equals(Constant.IS_SHOW_LOGIN_QQ)){
            ServiceQQBeen qq = Constant.SERVICE_QQ;
            if (qq != null){
                mtvAddQQ.setVisibility(View.VISIBLE);
                mtvAddQQ.setText(qq.getQqTips() + qq.getQqNumber());
            }
        } else {
            mAddQQ.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(Constant.CHANGE_LOGIN_APP_TIP)){
            mtvChangeLoginTip.setVisibility(View.GONE);
        } else {
            mtvChangeLoginTip.setVisibility(View.VISIBLE);
            mtvChangeLoginTip.setText(Constant.CHANGE_LOGIN_APP_TIP);
        }

        if ("true".equals(Constant.IMAGE_VALID_CODE_ENABLE)){
            mviewRefreshCode.setVisibility(View.VISIBLE);
            mviewPictureCode.setVisibility(View.VISIBLE);
        } else {
            mviewRefreshCode.setVisibility(View.GONE);
            mviewPictureCode.setVisibility(View.GONE);
        }
    }

    /**
     * Both back controls just close the screen.
     */
    @OnClick({R.id.iv_back,R.id.tv_back})
    void back(){
        finish();
    }

    @OnClick({R.id.lay_add_qq})
    void goAddQQ(){
        // Without QQ details from config the click does nothing.
        if (Constant.SERVICE_QQ != null){
            AppUtils.joinQQGroup(this,Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView calls in init.
        mPresent.detachView();
        mMePresent.detachView();
    }

    @OnClick(R.id.iv_show_password)
    void togglePasswordShow(ImageView iv){
        // Changing the input type moves the cursor, so the selection is put back at the end each
        // time. The closed-eye icon is shown while the text is visible.
        isShowPassword = !isShowPassword;
        if (isShowPassword){
            metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            metPassword.setSelection(metPassword.getText().length());
            iv.setImageResource(R.drawable.ic_eye_close);
        } else {
            metPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
            metPassword.setSelection(metPassword.getText().length());
            iv.setImageResource(R.drawable.ic_eye_open);
        }
    }

    /**
     * Sends an empty BaseRequest; it is bound to both the captcha image and the refresh text, so
     * tapping either replaces the image and its tag.
     */
    @OnClick({R.id.iv_picture_code,R.id.tv_refresh_code})
    void getPictureCode(){
        mPresent.getPictureCode(JSON.toJSONString(new BaseRequest()));
    }

    /**
     * Re-checks the same rules as isInputComplete and toasts the first missing value, because the
     * button is refreshed only on input events. identify is always sent as the code, possibly
     * empty when the captcha is off, while vtime and vsign are set only when it is on.
     */
    @OnClick(R.id.btn_bind)
    void bind(){
        RegisterRequest request = new RegisterRequest();
        String inviter = AppUtils.readChannelFromApkMetaInfo(this);
        String phone = metPhone.getContent().trim();
        String password = metPassword.getText().toString().trim();
        String identify = metIdentify.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            showToast(R.string.please_input_phone);
            return;
        }
        if (TextUtils.isEmpty(password)){
            showToast("请输入密码");
            return;
        }
        if ("true".equals(Constant.IMAGE_VALID_CODE_ENABLE)){
            if (TextUtils.isEmpty(identify)){
                showToast(R.string.please_input_identify);
                return;
            }
            // A null tag means no captcha image has arrived yet, so there would be no vtime or
            // vsign to send.
            PictureCodeBeen been = (PictureCodeBeen) mivPictureCode.getTag();
            if (been == null){
                showToast("请先获取图形验证码");
                return;
            }
            request.setVtime(been.getVtime());
            request.setVsign(been.getVsign());
        }
        request.setPhone(phone);
        request.setPassword(password);
        request.setCode(identify);
        request.setInviter(inviter);
        request.setOpenId(MyApplication.getInstance().getOpenId());
        mPresent.bindV3(JSON.toJSONString(request));
    }

    @Override
    public void showBindV2Result(LoginResult result) {
        // On a passing result the returned data is the token: it is set on the static
        // BaseRequest.token for later requests and saved through RequestSp, then a LoginEvent with
        // login true is posted on the default EventBus before the screen closes.
        if (ResultUtil.checkCode(this,result)){
            showToast("绑定成功");
            BaseRequest.token = result.getData();
            RequestSp.setToken(result.getData());
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void showSmsIdentifyResult(BaseResult result) {

    }

    @Override
    public void showPictureCodeResult(PictureCodeResult result) {
        if (ResultUtil.checkCode(this,result)){
            // The image arrives as Base64 text and is decoded to bytes, then to a bitmap. The
            // whole PictureCodeBeen is kept as the view's tag so bind can send its vtime and vsign
            // with the typed code.
            byte[] imageBytes = Base64.decode(result.getData().getImage(),Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length);
            mivPictureCode.setImageBitmap(bitmap);
            mivPictureCode.setTag(result.getData());
        }
    }

    @Override
    public void showBindResult(BaseResult result) {
        // Unlike showBindV2Result, this path stores no token and posts no event.
        if (ResultUtil.checkCode(this,result)){
            showToast("绑定成功");
            finish();
        }
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {

    }

    @Override
    public void getUserInfo(QxzUserResult result) {

    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {

    }

    /**
     * Re-applies the config flags to the views; the url is ignored.
     */
    @Override
    public void showFloatIcon(String url) {
        toggleConfigView();
    }

    @Override
    public void showNotificationView(MainNotificationResult result) {

    }
}
