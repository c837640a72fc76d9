/*
 * Drives EditUserActivity against a mock server that replies with queued JSON envelopes, and
 * checks both each request's decoded body and path and the views afterwards. Setup queues the
 * profile reply, builds the activity, waits for the nick to show and then consumes that first
 * request. Every later step must queue its reply before the click that sends the request, because
 * replies are handed out in queue order. Each sent() takes exactly one recorded request, so a
 * rejected request must still be taken to keep the following checks paired with the right action.
 */
package com.evritro.jmt.me.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.TestUtil;
import com.evritro.jmt.entity.result.JobResult;
import com.evritro.jmt.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditUserActivityTest {
    private MockWebServer server;
    private EditUserActivity activity;

    @Before
    public void open() throws Exception {
        server = TestUtil.startServer();
        // Profile reply with sex 1, a birth date and an empty job; setup checks that sex 1 shows
        // as its label and that the date is shown unchanged.
        answer("{\"nick\":\"老王\",\"sex\":1,\"birth\":\"1990-05-06\",\"education\":\"初中\",\"job\":\"\"}");
        activity = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        // The profile arrives asynchronously, so the view asserts only run once the nick from the
        // reply is on screen.
        TestUtil.waitFor(() -> "老王".equals(activity.mtvNick.getText().toString()));
        assertEquals("男", activity.mtvChoseSex.getText().toString());
        assertEquals("1990-05-06", activity.mtvChoseAge.getText().toString());
        // The profile fetch sends no form fields, so the decoded string is only a space and the
        // path, and endsWith checks just the endpoint.
        assertTrue(sent().endsWith("getUserEditInfo"));
    }

    @After
    public void close() throws Exception {
        server.shutdown();
    }

    /**
     * Wraps data in a code 200 envelope; tests pass "null" for endpoints whose success reply
     * carries no data.
     */
    private void answer(String data) {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    /**
     * takeRequest blocks until the next request arrives; the URL-decoded form body comes first so
     * prefix checks like "nick=小李 /user/setNick" see readable values followed by the path.
     */
    private String sent() throws Exception {
        okhttp3.mockwebserver.RecordedRequest r = server.takeRequest();
        return URLDecoder.decode(r.getBody().readUtf8(), "UTF-8") + " " + r.getPath();
    }

    /**
     * The waitFor call with an always-true condition gives it one pass after every click before
     * the test goes on.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        TestUtil.waitFor(() -> true);
    }

    @Test
    public void editsShowOnlyWhenTheServerAccepts() throws Exception {
        click(R.id.tv_input_nick);
        // Padded with spaces on both sides; the request and the shown nick are both expected
        // without them.
        activity.metNick.setText(" 小李 ");
        answer("null");
        click(R.id.tv_submit_nick);
        TestUtil.waitFor(() -> "小李".equals(activity.mtvNick.getText().toString()));
        assertTrue(sent().startsWith("nick=小李 /user/setNick"));

        click(R.id.tv_input_nick);
        activity.metNick.setText("");
        // Error envelope with no data; the nick must keep the value from the accepted edit, and
        // the server's msg must appear as the toast.
        server.enqueue(new MockResponse().setBody("{\"code\":400,\"msg\":\"昵称不能为空\"}"));
        click(R.id.tv_submit_nick);
        TestUtil.waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小李", activity.mtvNick.getText().toString());
        // Consumes the rejected nick request so the next sent() returns the sex request.
        sent();

        click(R.id.lay_chose_sex);
        answer("null");
        // Item index 1 is sent as sex=2, so the sent value is the item index plus one, the same
        // offset under which setup showed sex 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestUtil.waitFor(() -> "女".equals(activity.mtvChoseSex.getText().toString()));
        assertTrue(sent().startsWith("sex=2 /user/setSex"));

        // A 4×4 PNG is served for a content uri, so the picked image has known bytes to compare
        // against the upload.
        byte[] png = TestUtil.png(4, 4);
        Uri uri = Uri.parse("content://pics/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        click(R.id.lay_chose_img);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        answer("\"http://127.0.0.1/p.png\"");
        // The picker's result carries the registered uri, which the activity reads and uploads;
        // the reply data is the new image URL.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        TestUtil.waitFor(() -> activity.mivHead.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The upload must be the PNG bytes encoded as Base64 with NO_WRAP, a single line without
        // breaks.
        assertTrue(sent().startsWith("portrait=" + android.util.Base64.encodeToString(png, android.util.Base64.NO_WRAP)));
    }

    @Test
    public void educationHasSevenChoicesAndJobsComeFromTheAsset() throws Exception {
        click(R.id.lay_chose_edu);
        // The education dialog offers seven items; item 4 is expected to be sent and shown as its
        // own text.
        assertEquals(7, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        answer("null");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        TestUtil.waitFor(() -> "大学本科".equals(activity.mtvChoseEducation.getText().toString()));
        assertTrue(sent().startsWith("education=大学本科 "));

        // The job choices come from the job_json asset parsed into JobResult, and the dialog must
        // list exactly those strings in the same order.
        String[] jobs = JSON.parseObject(FileUtils.readAssetsTxt(activity, "job_json"), JobResult.class)
                .getData().toArray(new String[0]);
        click(R.id.lay_chose_job);
        assertArrayEquals(jobs, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        server.enqueue(new MockResponse().setBody("{\"code\":400,\"msg\":\"请选择职业\"}"));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // The request is checked before waiting for the toast because sent() blocks until the
        // request exists.
        assertTrue(sent().startsWith("job=" + jobs[2] + " /user/setCareers"));
        TestUtil.waitFor(() -> "请选择职业".equals(ShadowToast.getTextOfLatestToast()));
        // After the 400 reply the job label stays empty, as the profile in setup left it.
        assertEquals("", activity.mtvChoseJob.getText().toString());
    }
}
