/*
 * Opens MainActivity, switches to the disciples tab and checks DescDetailFragment against a mock
 * server whose dispatcher answers by path suffix and records every path with its body. The JSON
 * constants are written with single quotes, which the dispatcher turns into double quotes before
 * replying. Setup waits for at least four recorded requests and for the invite code to show, and
 * all view lookups go through tab(id) so they hit this fragment and not the me tab. The tests
 * cover money formatting, QR images decoded back to the invite link, copying, sharing to installed
 * clients, the download prompt with progress and failure polling, poster saving and the records
 * screen.
 */
package com.evritro.jmt.qxz.desc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritro.jmt.MainActivity;
import com.evritro.jmt.R;
import com.evritro.jmt.TestUtil;
import com.evritro.jmt.dialog.DownloadApkDialog;
import com.evritro.jmt.entity.event.DownloadProgressEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.service.DownLoadService;
import com.evritro.jmt.utils.NumberUtil;
import com.evritro.jmt.web.WebActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescDetailFragmentTest {
    /**
     * The link that every QR image must decode to and that the share text must contain; DETAIL and
     * SHARE both carry it.
     */
    static final String LINK = "http://127.0.0.1/page/invite?code=AB12";
    /**
     * Money fields are in cents: descAward 200 shows as ￥2.00, fromDesc 34 as ￥0.34 and totalEarn
     * 1234 as 12.34 in two views.
     */
    static final String DETAIL = "{'code':200,'data':{'validDescCount':2,'descCount':3,'descDescCount':1,'todayDesc':1,"
            + "'descAward':200,'fromDesc':34,'fromDescDesc':1000,'totalEarn':1234,'code':'AB12','qrcodeContent':'" + LINK
            + "','docs':['d1','d2'],'levelText':'<b>铜牌</b>','levelUrl':'http://127.0.0.1/level'}}";
    /**
     * The friends list names QQ first with optional 1 and WeChat second with optional 0; with
     * neither installed, the download offer is for the WeChat entry.
     */
    static final String CLIENTS = "{'code':200,'data':{'list':[" + client("com.tencent.mobileqq", 1) + "," + client("com.tencent.mm", 0)
            + "],'listQuan':[" + client("com.tencent.mm", 0) + "]}}";
    static final String SHARE = "{'code':200,'data':{'title':'T','abs':'A','link':'" + LINK + "'}}";
    /**
     * Reply for the records screen: totals 3 and 2 and a single row for nick n1.
     */
    static final String INFO = "{'code':200,'data':{'totalDesc':3,'validDesc':2,'items':[{'nick':'n1','time':'2024-01-02','valid':true}]}}";

    MockWebServer server;
    /**
     * The dispatcher adds from the server's threads while the test reads, hence a copy-on-write
     * list.
     */
    List<String> requests = new CopyOnWriteArrayList<>();
    MainActivity activity;

    /**
     * One share client entry whose download URL is the package name plus .apk, which the download
     * test compares against the service extras.
     */
    static String client(String pkg, int optional) {
        return "{'type':1,'optional':" + optional + ",'packageName':'" + pkg + "','appName':'app','downloadUrl':'http://127.0.0.1/" + pkg + ".apk'}";
    }

    @Before
    public void openTab() throws Exception {
        server = TestUtil.startServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getPath();
                // Each request is logged as path?body so tests can search the joined list for
                // endpoint and form fields together.
                requests.add(path + "?" + r.getBody().readUtf8());
                // Unmatched paths get a code 500 envelope rather than an error response.
                String body = path.endsWith("getDescDetail") ? DETAIL : path.endsWith("getShareClientInfo") ? CLIENTS
                        : path.endsWith("getShareInfo") ? SHARE : path.endsWith("getDescInfo") ? INFO : "{'code':500,'msg':'?'}";
                return new MockResponse().setBody(body.replace('\'', '"'));
            }
        });
        // The token is expected in request bodies, as in the getShareInfo check below.
        BaseRequest.token = "tok";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_desc).performClick();
        TestUtil.waitFor(() -> requests.size() >= 4 && text(R.id.tv_code).contains("AB12"));
    }

    @After
    public void stop() throws Exception {
        activity.finish();
        server.shutdown();
    }

    /**
     * get() throws if no DescDetailFragment is attached, so a test fails at once when the tab was
     * not opened.
     */
    DescDetailFragment tab() {
        return (DescDetailFragment) activity.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DescDetailFragment).findFirst().get();
    }

    /** The disciples tab's views (the me tab holds views of the same ids). */
    View tab(int id) {
        return tab().getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) tab(id)).getText().toString();
    }

    /**
     * Idling the main looper before and after lets posted work finish so the click's effects are
     * visible to the next line.
     */
    void click(int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void tabShowsDetailAndQrCodesOfTheShareLink() throws Exception {
        // The counts are shown exactly as the detail reply gives them.
        assertEquals("2 3 1 1", text(R.id.tv_valid_desc_count) + " " + text(R.id.tv_total_desc_count) + " "
                + text(R.id.tv_desc_desc_count) + " " + text(R.id.tv_today_desc_num));
        assertEquals("￥2.00 ￥0.34 12.34 12.34", text(R.id.tv_desc_income) + " " + text(R.id.tv_income_from_desc) + " "
                + text(R.id.tv_total_desc_income) + " " + text(R.id.tv_share_money));
        assertEquals(2, ((RecyclerView) tab(R.id.rcy_doc)).getAdapter().getItemCount());
        // Each of the three ImageViews holds a bitmap whose pixels are copied out and decoded with
        // ZXing's QR reader; all three must yield the invite link.
        for (int id : new int[]{R.id.iv_code, R.id.iv_share_type_4_code_one, R.id.iv_share_type_4_code_two}) {
            Bitmap b = ((BitmapDrawable) ((ImageView) tab(id)).getDrawable()).getBitmap();
            int[] px = new int[b.getWidth() * b.getHeight()];
            b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
            assertEquals(LINK, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText());
        }
        // The share info request is expected with type 1, version 1 and the token set in setup.
        assertTrue(requests.toString(), requests.toString().contains("getShareInfo?type=1&version=1&token=tok"));
        click(R.id.lay_copy_code);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.tv_level);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Cents become two-decimal strings with the sign kept: 5 gives 0.05, 0 gives 0.00 and -150
        // gives -1.50.
        assertEquals("0.05 0.00 -1.50", NumberUtil.getMoneyNumber(5) + " " + NumberUtil.getMoneyNumber(0) + " " + NumberUtil.getMoneyNumber(-150));
    }

    /**
     * Each call opens a fresh share dialog from the WeChat entry and taps its friends option, so
     * the latest dialog is always the one just opened.
     */
    void shareToFriends() {
        click(R.id.lay_share_weichat);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friends).performClick();
    }

    @Test
    public void shareGoesToTheFirstInstalledClient() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // With only WeChat installed the share launches in its package, though QQ is listed first.
        shadowOf(activity.getPackageManager()).installPackage(wx);
        shareToFriends();
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once QQ is also installed, the share goes to QQ as a SEND intent with the link in its
        // text, so the first installed entry in list order is chosen.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        shareToFriends();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " com.tencent.mobileqq", send.getAction() + " " + send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(LINK));
    }

    @Test
    public void missingRequiredClientIsDownloadedWithProgress() {
        // No client is installed, so the tap brings up the download prompt instead of a share.
        shareToFriends();
        AlertDialog ask = (DownloadApkDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Accepting the prompt starts DownLoadService with the WeChat entry's download URL and
        // package name as extras.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("http://127.0.0.1/com.tencent.mm.apk com.tencent.mm", service.getStringExtra("url") + " " + service.getStringExtra("packageName"));
        // The started intent is replayed into a real service instance; start id 1 marks this first
        // run.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        DownloadProgressEvent event = new DownloadProgressEvent();
        event.setCurrent(3_000_000);
        event.setMax(6_000_000);
        // Progress 3,000,000 of 6,000,000 must show as 50 percent.
        EventBus.getDefault().post(event);
        assertEquals(50, progress.getProgress());
        // the next poll finds the download failed: the toast shows and the dialog closes
        DescDetailFragment tab = tab();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager request under the fragment's mDownloadId is set to failed,
        // and 400 ms of looper time lets the next status poll run.
        shadowOf(shadowOf(manager).getRequest(tab.mDownloadId)).setStatus(DownloadManager.STATUS_FAILED);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());

        // A second service start, id 2, opens a new progress dialog for the same download.
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        EventBus.getDefault().post(event);
        // Current 7,000,000 against a max of 6,000,000 is expected to show as 100 and close the
        // dialog.
        event.setCurrent(7_000_000);
        EventBus.getDefault().post(event);
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // the poll that this dialog's 50% step scheduled does not run once the tab is gone
        activity.getFragmentManager().beginTransaction().remove(tab).commitNow();
        // Nothing is asserted after this idle; the test relies on it running without an exception.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void eachPosterIsSavedAsAnImageFile() {
        // The three poster entries each open a dialog whose save button writes an image file and
        // toasts its path.
        for (int id : new int[]{R.id.lay_share_qr_one, R.id.lay_share_qr_two, R.id.tv_save_share_type_2}) {
            click(id);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_poster).performClick();
            String toast = ShadowToast.getTextOfLatestToast();
            // substring(5) skips the five-character toast prefix, the four characters plus a
            // space, leaving a path that must name a non-empty file.
            assertTrue(toast, toast.startsWith("已保存到 ") && new File(toast.substring(5)).length() > 0);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
        }
    }

    @Test
    public void recordsListTheDisciples() throws Exception {
        click(R.id.lay_total_desc_count);
        // The records screen is built from the intent the tab started, which loads INFO from the
        // server.
        DescInfoActivity info = Robolectric.buildActivity(DescInfoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) info.findViewById(R.id.recy_record);
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes it create its row views, so getChildAt(0) finds
        // the n1 row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("3 2 n1", ((TextView) info.findViewById(R.id.tv_total_desc_count)).getText() + " "
                + ((TextView) info.findViewById(R.id.tv_valid_desc_count)).getText() + " "
                + ((TextView) list.getChildAt(0).findViewById(R.id.tv_nick)).getText());
    }
}
