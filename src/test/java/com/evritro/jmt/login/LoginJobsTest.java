/*
 * Exercises the login screens against a MockWebServer. TestUtil starts the server and points
 * Constant.Base_Url at it. Each test queues canned JSON answers, then checks toasts, views,
 * request bodies, the stored token and the LoginEvent caught by onLogin. setUp clears the token
 * and fixes the static switches so every case starts logged out.
 */
package com.evritro.jmt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evritro.jmt.MainActivity;
import com.evritro.jmt.R;
import com.evritro.jmt.TestUtil;
import com.evritro.jmt.application.MyApplication;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.been.PictureCodeBeen;
import com.evritro.jmt.entity.event.LoginEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.sp.RequestSp;
import com.evritro.jmt.wxapi.WXEntryActivity;


import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    MockWebServer server;
    /**
     * Set by onLogin when a LoginEvent is posted; null until then.
     */
    LoginEvent posted;

    @Subscribe
    public void onLogin(LoginEvent event) {
        posted = event;
    }

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        BaseRequest.token = null;
        // Fixed here so each screen is built with the same switches in every case.
        Constant.IS_SHOW_LOGIN_QQ = "true";
        Constant.IMAGE_VALID_CODE_ENABLE = "true";
        Constant.CHANGE_LOGIN_APP_TIP = "";
        // Registering lets onLogin receive events; tearDown unregisters so the bus lets go of this
        // instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, such as a toast, before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneLoginChecksFieldsShowsRefusalAndStoresToken() throws Exception {
        final LoginByPhoneActivity a = Robolectric.setupActivity(LoginByPhoneActivity.class);
        click(a, R.id.btn_login);
        assertEquals(" 请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone, "13800000001");
        click(a, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // " 12345 " has seven characters yet still draws a toast, and the count below shows that
        // none of the three refusals sent a request.
        type(a, R.id.et_password, " 12345 ");
        click(a, R.id.btn_login);
        assertEquals("密码少于6位", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        // The toggle reveals the password by switching the field to a visible-password input type.
        click(a, R.id.tv_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) a.findViewById(R.id.et_password)).getInputType());

        type(a, R.id.et_password, "123456");
        server.enqueue(new MockResponse().setBody("{\"code\":401,\"msg\":\"密码错误\"}"));
        click(a, R.id.btn_login);
        final TextView tip = (TextView) a.findViewById(R.id.tv_error_tip);
        // The refusal's msg shows in the error tip; the wait gives the io thread time to answer.
        TestUtil.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", tip.getText().toString());
        String body = server.takeRequest().getBody().readUtf8();
        // The body is form-encoded, so the fields appear as name=value pairs.
        assertTrue(body, body.contains("phone=13800000001") && body.contains("password=123456"));

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":\"tk1\"}"));
        click(a, R.id.btn_login);
        // Code 200 stores data as the token in both the static field and preferences, posts a
        // logged-in LoginEvent and closes with RESULT_OK.
        TestUtil.waitFor(a::isFinishing);
        assertEquals("tk1", BaseRequest.token);
        assertEquals("tk1", RequestSp.getToken());
        assertTrue(posted.isLogin());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void phoneLoginCode112KeepsTheOpenId() throws Exception {
        LoginByPhoneActivity a = Robolectric.setupActivity(LoginByPhoneActivity.class);
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "123456");
        // With code 112, data is kept as the open id and the screen still closes, but no token is
        // set.
        server.enqueue(new MockResponse().setBody("{\"code\":112,\"data\":\"openid-9\"}"));
        click(a, R.id.btn_login);
        TestUtil.waitFor(a::isFinishing);
        assertEquals("openid-9", MyApplication.getInstance().getOpenId());
        assertEquals(null, BaseRequest.token);
    }

    @Test
    public void wechatLoginSendsTheAuthCodeAndLeadsAnUnboundAccountToBindPhone() throws Exception {
        final ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        server.enqueue(new MockResponse().setBody("{\"code\":112,\"msg\":\"未绑定\",\"data\":\"openid-c1\"}"));
        Intent answer = TestUtil.wechatAnswers(login.get(), "c1");
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // WXEntryActivity starts LoginActivity with the code; newIntent delivers it to the
        // existing controller as SINGLE_TOP would.
        Intent back = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        login.newIntent(back);
        // The login request runs off the main thread, so the test waits for the open id it stores.
        TestUtil.waitFor(() -> "openid-c1".equals(MyApplication.getInstance().getOpenId()));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("code=c1"));
        assertEquals(BindPhoneActivity.class.getName(),
                shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());

        // a successful bind (LoginEvent) takes the login screen on to the main screen
        EventBus.getDefault().post(new LoginEvent());
        // Asserted right after post, so the login screen has handled the event on the posting
        // thread.
        assertTrue(login.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhoneSendsTheCodeOfTheShownPictureAndStoresTheToken() throws Exception {
        MyApplication.getInstance().setOpenId("openid-c2");
        // A small PNG, Base64 without line breaks, is served as the picture along with vtime and
        // vsign.
        String image = Base64.encodeToString(TestUtil.png(8, 4), Base64.NO_WRAP);
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"data\":{\"image\":\"" + image + "\",\"vtime\":\"77\",\"vsign\":\"s77\"}}"));
        final BindPhoneActivity a = Robolectric.setupActivity(BindPhoneActivity.class);
        // The screen tags the image view with the parsed answer; that tag supplies vtime and vsign
        // to the bind request later.
        TestUtil.waitFor(() -> a.mivPictureCode.getTag() != null);
        assertEquals("s77", ((PictureCodeBeen) a.mivPictureCode.getTag()).getVsign());
        assertNotNull(a.mivPictureCode.getDrawable());
        assertEquals(View.GONE, a.mtvChangeLoginTip.getVisibility());
        // Takes the picture request off the queue, so the next takeRequest returns the bind
        // request.
        server.takeRequest();

        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_password, "abcdef");
        // The button is disabled while the picture code is empty, but performClick still reaches
        // the handler and shows a toast.
        assertFalse(a.mbtnBind.isEnabled());
        click(a, R.id.btn_bind);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_identify, "AB12");
        assertTrue(a.mbtnBind.isEnabled());

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"tk2\"}"));
        click(a, R.id.btn_bind);
        TestUtil.waitFor(a::isFinishing);
        RecordedRequest bind = server.takeRequest();
        // The bind carries all six fields, including the open id set at the start.
        assertEquals("/login/bindV3", bind.getPath());
        String body = bind.getBody().readUtf8();
        for (String field : new String[]{"phone=13800000002", "password=abcdef", "code=AB12", "vtime=77",
                "vsign=s77", "openId=openid-c2"}) {
            assertTrue(body, body.contains(field));
        }
        assertEquals("tk2", RequestSp.getToken());
        assertTrue(posted.isLogin());
    }

    @Test
    public void resetPasswordNeedsSixCharactersAndMatchingNewPasswords() throws Exception {
        BaseRequest.token = "tk3";
        final ResetPasswordActivity a = Robolectric.setupActivity(ResetPasswordActivity.class);
        type(a, R.id.et_old_password, "12345");
        // A 5-character old password keeps submit disabled; at 6 characters it stays disabled
        // until both new fields are filled.
        assertFalse(a.mbtnSubmit.isEnabled());
        type(a, R.id.et_old_password, "123456");
        assertFalse(a.mbtnSubmit.isEnabled());
        type(a, R.id.et_password, "654321");
        type(a, R.id.et_new_password, "654320");
        // Enabling does not compare the new passwords; that comparison happens on submit, before
        // any request.
        assertTrue(a.mbtnSubmit.isEnabled());
        click(a, R.id.tv_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                a.metNewPassword.getInputType());
        click(a, R.id.btn_submit);
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        type(a, R.id.et_new_password, "654321");
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        click(a, R.id.btn_submit);
        TestUtil.waitFor(a::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        String body = server.takeRequest().getBody().readUtf8();
        // The request carries the old password, the confirmation and the token from BaseRequest.
        assertTrue(body, body.contains("old=123456") && body.contains("confirm=654321") && body.contains("token=tk3"));
    }

    @Test
    public void theSavedTokenIsRestoredAtStartAndOpensTheMainScreen() {
        RequestSp.setToken("saved");
        // With the static token cleared, calling onCreate again shows that application start reads
        // the token back from preferences.
        BaseRequest.token = null;
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("saved", BaseRequest.token);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With a token, MainActivity stays open and shows its tabs.
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.tv_tab_me));
    }
}
