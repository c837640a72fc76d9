/*
 * Builds MainActivity against a mock server whose dispatcher acts as the app's API: /img/N paths
 * return an N×N PNG, and other requests are logged as endpoint?body and answered by endpoint name
 * inside a code 200 envelope. bindMaster only accepts a body containing code=M1, after which
 * getUserInfo reports masterId M1 through the shared master field. Setup waits until the balance
 * and the support QQ text show, so every test starts after the config and user info replies have
 * landed. Tests check figures, image loading, link and settings navigation, binding a master and
 * the config values copied into Constant.
 */
package com.evritro.jmt.qxz.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.jmt.MainActivity;
import com.evritro.jmt.R;
import com.evritro.jmt.TestUtil;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.web.WebActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.Buffer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    MockWebServer server;
    /**
     * Filled by the dispatcher on server threads and read by the test, hence a copy-on-write list.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Written by the dispatcher thread when the bind succeeds and read by later getUserInfo
     * replies, so it is volatile.
     */
    volatile String master = "";
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                if (r.getPath().startsWith("/img/")) {
                    // Drops the five characters of "/img/", so "/img/4" serves a 4×4 PNG; the
                    // distinct sizes let the tests tell which image landed in which view.
                    int size = Integer.parseInt(r.getPath().substring(5));
                    return new MockResponse().setBody(new Buffer().write(TestUtil.png(size, size)));
                }
                // The first five characters of the path are dropped, so path is the endpoint name
                // matched below.
                String path = r.getPath().substring(5), body = r.getBody().readUtf8(), data = "null";
                calls.add(path + "?" + body);
                if (path.equals("getConfig")) {
                    data = "{isShowLoginQQ:'true',serviceQQ:{qqTips:'加客服QQ群',qqNumber:'123',qqKeyAndroid:'k1'},imageValidCodeEnable:'false',"
                            + "changeLoginAppTip:'换号提示',descIntro:'<p>规则</p>',floatIcon:'" + server.url("/img/4") + "'}";
                } else if (path.equals("getUserInfo")) {
                    // todayEarn 150 is expected as 1.50 and balance 1234 as 12.34; masterId stays
                    // empty until a bind succeeds.
                    data = "{nick:'小明',phone:'13800000000',masterId:'" + master + "',todayEarn:150,balance:1234,withdrawCount:2,"
                            + "validDescCount:1,descCount:3,descDescCount:4,level:'铜牌',shareLevel:'LV1',registerDay:5,levelLink:'http://h/level',"
                            + "portrait:'" + server.url("/img/2") + "',bannerImage:'" + server.url("/img/3") + "'}";
                } else if (path.equals("getNotification")) {
                    data = "{notices:[{title:'公告',content:'上线了',link:'http://h/n'}],texts:['甲提现1元','乙收徒']}";
                } else if (path.equals("bindMaster")) {
                    // " M1 " passes only if the code is trimmed before sending, since form-encoded
                    // with its spaces it would read code=+M1+ and fail this check.
                    if (!body.contains("code=M1")) {
                        return new MockResponse().setBody("{code:400,msg:'邀请码不存在'}");
                    }
                    master = "M1";
                }
                return new MockResponse().setBody("{code:200,msg:'ok',data:" + data + "}");
            }
        });
        BaseRequest.token = "t1";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both texts depend on separate replies, so waiting for both means user info and config
        // have been applied.
        TestUtil.waitFor(() -> text(R.id.tv_balance).equals("余额 12.34") && text(R.id.tv_add_qq).equals("加客服QQ群123"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns 0 while no bitmap is set, so the wait below loops until all three images have
     * loaded.
     */
    int imageWidth(int id) {
        Drawable d = ((ImageView) activity.findViewById(id)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
    }

    String text(int id) {
        View v = activity.findViewById(id);
        // Returns an empty string when the view is absent, so waits can poll before the layout
        // exists.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    void enterCode(String code) throws Exception {
        // Pending work is run first so the tap opens the dialog on an up-to-date view tree.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.lay_input_code).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsFiguresImagesOpensLinksAndBindsMaster() throws Exception {
        assertEquals("今日收益 1.50", text(R.id.tv_today_earn));
        assertEquals("有效徒弟 1", text(R.id.tv_valid_desc_count));
        // An empty masterId shows the no-master text.
        assertEquals("暂无师傅", text(R.id.tv_shifu_ID));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_bind_phone).getVisibility());
        // The user info request sends only the token.
        assertTrue(calls.contains("getUserInfo?token=t1"));
        TestUtil.waitFor(() -> imageWidth(R.id.iv_head) == 2 && imageWidth(R.id.iv_qxz_me_ad) == 3
                && imageWidth(R.id.iv_share_activity) == 4);

        activity.findViewById(R.id.lay_level).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h/level", web.getStringExtra("url"));

        // An unknown code gets a 400 reply whose msg must show as a toast.
        enterCode("X9");
        TestUtil.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The padded code is accepted; the refetched user info then shows the master and the code
        // entry row is hidden.
        enterCode(" M1 ");
        TestUtil.waitFor(() -> text(R.id.tv_shifu_ID).equals("师傅ID：M1"));
        assertEquals(View.GONE, activity.findViewById(R.id.lay_input_code).getVisibility());

        activity.findViewById(R.id.lay_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configFlagsLandInConstant() {
        // Config flags are kept as the strings from the reply, not as booleans.
        assertEquals("true", Constant.IS_SHOW_LOGIN_QQ);
        assertEquals("false", Constant.IMAGE_VALID_CODE_ENABLE);
        assertEquals("换号提示", Constant.CHANGE_LOGIN_APP_TIP);
        assertEquals("<p>规则</p>", Constant.DESC_INTRO);
        assertEquals("k1", Constant.SERVICE_QQ.getQqKeyAndroid());
    }
}
