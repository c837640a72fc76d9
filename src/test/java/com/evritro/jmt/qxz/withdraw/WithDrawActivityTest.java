/*
 * Drives the withdraw screen under Robolectric against a MockWebServer. Each test starts with the
 * screen having loaded a balance of 1000 from a queued info reply. It then queues the server's
 * replies ahead of each click on amount items, payment tabs and submit, and checks toasts, view
 * visibility and the exact requests sent. Replies are served in queue order, so the enqueue order
 * must match the order of the screen's calls.
 */
package com.evritro.jmt.qxz.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evritro.jmt.TestUtil;
import com.evritro.jmt.entity.request.BaseRequest;

import java.util.Arrays;
import java.util.TreeSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {
    MockWebServer server;
    WithDrawActivity activity;

    static String info(int balance) {
        // Balance is in fen, and the amounts list gives two choices: 100 shows as 1.00元 at index
        // 0, and 500 as 5.00元 at index 1.
        return "{\"code\":200,\"data\":{\"balance\":" + balance + ",\"amounts\":[100,500],\"tips\":\"t\",\"recordLink\":\"http://x/r\"}}";
    }

    @Before
    public void open() throws Exception {
        server = TestUtil.startServer();
        BaseRequest.token = "tk";
        server.enqueue(new MockResponse().setBody(info(1000)));
        activity = Robolectric.buildActivity(WithDrawActivity.class).setup().get();
        // Waits until 1000 fen shows as 10.00. The load request is then taken off the record, so
        // each test's takeRequest starts at its own calls.
        TestUtil.waitFor(() -> activity.mtvCouldWithDraw.getText().toString().equals("10.00"));
        server.takeRequest();
    }

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    void click(View v) {
        v.performClick();
        // Idling the main looper runs any work the click posted before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String fields(RecordedRequest r) {
        // Sorting the form fields makes the comparison independent of field order; values stay
        // URL-encoded, so @ appears as %40.
        return new TreeSet<>(Arrays.asList(r.getBody().readUtf8().split("&"))).toString();
    }

    View amount(int i) {
        // Measuring and laying out the list at a fixed size makes it create its item views, so
        // getChildAt can return them.
        activity.mRecyNum.measure(0, 0);
        activity.mRecyNum.layout(0, 0, 900, 600);
        return activity.mRecyNum.getChildAt(i);
    }

    @Test
    public void aliPayWithdrawSendsTheChoiceAndReloadsTheBalance() throws Exception {
        assertEquals("5.00元", ((TextView) amount(1)).getText().toString());
        click(amount(1));
        assertTrue(amount(1).isSelected());
        click(activity.mtvBindAliPay);
        assertEquals(View.VISIBLE, activity.mviewAliPay.getVisibility());
        activity.metAliPay.setText("a@b.c");
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"已提交\"}"));
        // The reload reply is queued after the submit reply, matching the screen's call order; the
        // wait below ends once 500 fen shows as 5.00.
        server.enqueue(new MockResponse().setBody(info(500)));
        click(activity.mbtnSubmit);
        TestUtil.waitFor(() -> activity.mtvCouldWithDraw.getText().toString().equals("5.00"));
        RecordedRequest submit = server.takeRequest();
        assertEquals("/income/submitWitchDraw", submit.getPath());
        assertEquals("[account=a%40b.c, money=500, token=tk, type=2]", fields(submit));
        assertEquals("/income/getWithDrawInfo", server.takeRequest().getPath());
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incompleteChoicesSendNothingAndRefusalShowsItsMsg() throws Exception {
        click(activity.mbtnSubmit);
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        click(amount(0));
        click(activity.mtvBindAliPay);
        click(activity.mbtnSubmit);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        // Only the load request from open is counted, so neither refused choice reached the
        // server.
        assertEquals(1, server.getRequestCount());

        click(activity.mtvBindWeiChat);
        assertEquals(View.GONE, activity.mviewAliPay.getVisibility());
        assertEquals(View.VISIBLE, activity.mtvWeichatOffName.getVisibility());
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"余额不足\"}"));
        click(activity.mbtnSubmit);
        TestUtil.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // WeChat sends type 1 and no account field; a count of 2 shows that no balance reload
        // follows a refused withdrawal.
        assertEquals("[money=100, token=tk, type=1]", fields(server.takeRequest()));
        assertEquals(2, server.getRequestCount());
    }
}
