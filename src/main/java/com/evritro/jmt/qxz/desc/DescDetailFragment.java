/*
 * Fills a detail screen from presenter replies and drives sharing and a client-app download from
 * it. init, and onHiddenChanged each time the fragment is shown again, ask DescDetailPresent for
 * the detail body, the share-client lists and two ShareBeen records (types 0 and 1). The callbacks
 * showDescDetailView, getShareInfo and showShareClientResult store these in fields that the click
 * handlers read later, and several handlers toast or return while a field is still empty. Sharing
 * uses the first installed client of type 1 from the list picked in ShareArticleDialog, or offers
 * a download when a required client is missing. The download is then followed by polling
 * DownloadManager every 400 ms through EventBus events until it reaches 100 percent or fails.
 */
package com.evritro.jmt.qxz.desc;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseFragment;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.dialog.DownloadApkDialog;
import com.evritro.jmt.dialog.SaveShareGoodQRDialog;
import com.evritro.jmt.dialog.SaveShareNormalQRDialog;
import com.evritro.jmt.dialog.SaveShareType2QRDialog;
import com.evritro.jmt.dialog.ShareArticleDialog;
import com.evritro.jmt.entity.been.ShareBeen;
import com.evritro.jmt.entity.been.ShareWeiChatBeen;
import com.evritro.jmt.entity.event.DownloadProgressEvent;
import com.evritro.jmt.entity.event.StartDownLoadEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.ShareRequest;
import com.evritro.jmt.entity.result.DescIncomeBody;
import com.evritro.jmt.entity.result.DescIncomeResult;
import com.evritro.jmt.entity.result.ShareClientBody;
import com.evritro.jmt.entity.result.ShareClientResult;
import com.evritro.jmt.entity.result.ShareResult;
import com.evritro.jmt.share.MMessageAct;
import com.evritro.jmt.share.ShareToWXUtil;
import com.evritro.jmt.utils.AppUtils;
import com.evritro.jmt.utils.ImageUtil;
import com.evritro.jmt.utils.NumberUtil;
import com.evritro.jmt.utils.ResultUtil;
import com.evritro.jmt.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DescDetailFragment extends BaseFragment implements IDescDetailView {

    /**
     * Created and attached in init and detached in onDestroy. Its replies come back through the
     * IDescDetailView callbacks further down.
     */
    DescDetailPresent mPresent;
    @BindView(R.id.rcy_doc)
    RecyclerView mRecyDoc;
    DocsDetailAdapter mDocsAdapter;
    @BindView(R.id.tv_rule_title)
    TextView mtvRuleTitle;
    @BindView(R.id.cb_show_rule)
    CheckBox mCbRule;
    @BindView(R.id.iv_code)
    ImageView mivCode;
    @BindView(R.id.tv_desc_desc_count)
    TextView mtvDescDescCount;
    @BindView(R.id.tv_desc_income)
    TextView mtvDescIncome;
    @BindView(R.id.tv_income_from_desc)
    TextView mtvIncomeFromDesc;
    @BindView(R.id.tv_income_from_desc_desc)
    TextView mtvIncomeFromDescDesc;
    @BindView(R.id.tv_total_desc_income)
    TextView mtvTotalDescIncome;
    @BindView(R.id.sv_content)
    NestedScrollView mSV;
    @BindView(R.id.iv_share_type_4_code_one)
    ImageView mivShareType4CodeOne;
    @BindView(R.id.iv_share_type_4_code_two)
    ImageView mivShareType4CodeTwo;
    @BindView(R.id.tv_share_type_4_code)
    TextView mtvShareType4Code;
    @BindView(R.id.tv_code)
    TextView mtvCode;
    @BindView(R.id.tv_today_desc_num)
    TextView mtvTodayDescNum;
    @BindView(R.id.tv_total_desc_count)
    TextView mtvTotalDescCount;
    @BindView(R.id.tv_valid_desc_count)
    TextView mtvValidDescCount;
    @BindView(R.id.tv_level)
    TextView mtvLevel;
    @BindView(R.id.tv_award_per_valid_tip)
    TextView mtvAwardPerValidTip;
    /**
     * Set from the detail body. goLevel opens it in WebActivity only when it is non-empty.
     */
    String mLevelUrl;
    @BindView(R.id.tv_share_money)
    TextView mtvShareMoney;
    /**
     * Kept from the detail body so saveShareType2 can format the same amount shown in
     * mtvShareMoney.
     */
    int mTotalEarn;
    /**
     * Starts empty, so goIncomeInfo does nothing until a detail reply has set a non-empty link.
     */
    String mIncomeUrl = "";
    /**
     * Null until the detail reply arrives. copyCode checks it, but SaveShareNormalQRDialog
     * receives it as is.
     */
    String mCode;
    /**
     * QR content from the detail body. It is the source of all three QR bitmaps and is passed to
     * the save-QR dialogs.
     */
    String mShareUrl;
    /**
     * Type 0 share info goes into mNormalShareBeen and type 1 into mIncomeShareBeen. share()
     * compares against these exact references.
     */
    ShareBeen mNormalShareBeen, mIncomeShareBeen;
    /**
     * Holds the two client lists for the two choices in ShareArticleDialog. While it is null,
     * showShareDialog refuses to open.
     */
    ShareClientBody mShareClientList;
    @BindView(R.id.lay_share_body)
    View mShareBody;
    @BindView(R.id.tv_rule_detail)
    TextView mtvRuleDetail;
    @BindView(R.id.tv_look_rule_detail)
    TextView mtvLookRuleDetail;
    @BindView(R.id.iv_look_rule_detail)
    ImageView mivRuleDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_desc_detail, container, false);
        // Binding must happen here, before init in onActivityCreated touches any @BindView field.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    private void init() {
        // The presenter must be attached before the requests below, since its replies are
        // delivered to this view.
        mPresent = new DescDetailPresent();
        mPresent.attachView(this);
        // Only the download progress poll uses this handler. It is created here so onDestroy can
        // clear its callbacks.
        mHandler = new Handler();
        // The adapter keeps the mDocs list itself, so later replies refill that list in place
        // instead of replacing it.
        mDocsAdapter = new DocsDetailAdapter(getContext(), mDocs);
        mRecyDoc.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyDoc.setAdapter(mDocsAdapter);
        // All four requests are asynchronous, and their results land in the callbacks at the end
        // of the class in any order.
        mPresent.getDescDetail(JSON.toJSONString(new BaseRequest()));
        mPresent.getShareClientInfo(JSON.toJSONString(new BaseRequest()));
        getShareInfo(0);
        getShareInfo(1);
        mCbRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mtvRuleDetail.setVisibility(View.VISIBLE);
                } else {
                    mtvRuleDetail.setVisibility(View.GONE);
                }
            }
        });
        // The intro is read again in onHiddenChanged, so a value that becomes available later is
        // still shown. An empty value leaves the rule text unchanged.
        String intro = Constant.DESC_INTRO;
        if (!TextUtils.isEmpty(intro)) {
            mtvRuleDetail.setText(Html.fromHtml(intro));
        }

    }

    /**
     * The type goes both into the request and to the presenter, so the reply can be routed to the
     * matching field.
     */
    private void getShareInfo(int type) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setType(type);
        shareRequest.setVersion(AppUtils.getVersionCode(getContext()));
        mPresent.getShareInfo(type, JSON.toJSONString(shareRequest));
    }

    @OnClick({R.id.lay_desc_detail_info, R.id.btn_desc_detail})
    void goDescInfo() {
        DescInfoActivity.start(getContext());
    }

    String mShareADUrl;

    @OnClick(R.id.btn_share_ad)
    void goShareByAD() {
        if (!TextUtils.isEmpty(mShareADUrl)) {
            ShareADActivity.start(getContext(), mShareADUrl);
        }
    }

    @OnClick({R.id.tv_look_income_info, R.id.lay_income_info})
    void goIncomeInfo() {
        if (TextUtils.isEmpty(mIncomeUrl)) {
            return;
        }
        WebActivity.start(getContext(), mIncomeUrl);
    }

    /**
     * Only a change to visible triggers work: everything init requested is fetched again, and the
     * intro text is refreshed.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getShareInfo(0);
            getShareInfo(1);
            mPresent.getDescDetail(JSON.toJSONString(new BaseRequest()));
            mPresent.getShareClientInfo(JSON.toJSONString(new BaseRequest()));
            String intro = Constant.DESC_INTRO;
            Log.i("DescDetail", "intro: " + intro);
            if (!TextUtils.isEmpty(intro)) {
                mtvRuleDetail.setText(Html.fromHtml(intro));
            }
        }
    }

    @OnClick(R.id.btn_share_type_4)
    void shareNormal() {
        if (mNormalShareBeen == null) {
            showToast("未获取到分享信息，请稍后重试");
            return;
        }
        showShareDialog(mNormalShareBeen);
    }

    @OnClick(R.id.btn_share_type_3)
    void shareIncome() {
        if (mIncomeShareBeen == null) {
            showToast("未获取到分享信息，请稍后重试");
            return;
        }
        showShareDialog(mIncomeShareBeen);
    }

    /**
     * Type 0 from the dialog uses getList and any other type uses getListQuan. The chosen type is
     * also passed on to ShareToWXUtil.
     */
    private void showShareDialog(final Object shareInfo) {
        if (mShareClientList == null) {
            showToast("暂无分享平台，请稍后重试!");
            return;
        }
        final ShareArticleDialog dialog = new ShareArticleDialog(getContext());
        dialog.setOnChoseWeiChatListener(new ShareArticleDialog.OnChoseWeiChatListener() {
            @Override
            public void onChoseWeiChat(int type) {
                dialog.dismiss();
                if (type == 0) {
                    shareToWeiChat(mShareClientList.getList(), type, shareInfo);
                } else {
                    shareToWeiChat(mShareClientList.getListQuan(), type, shareInfo);
                }
            }
        });
        dialog.show();
    }

    /**
     * Scans the list in order and skips entries whose type is not 1. The first installed match
     * becomes the only client given to MMessageAct and the share is sent. A missing match with
     * optional 0 opens the download dialog instead. Missing matches with any other optional value
     * are skipped. If nothing matches, nothing happens. Example: [type 2, type 1 missing with
     * optional 1, type 1 installed] shares through the third entry.
     */
    public void shareToWeiChat(List<ShareWeiChatBeen> shareClientList, int type, Object shareInfo) {
        for (ShareWeiChatBeen shareWeiChatBeen : shareClientList) {
            if (shareWeiChatBeen.getType() != 1) {
                continue;
            }
            if (AppUtils.existsAppByPackageName(getContext(), shareWeiChatBeen.getPackageName())) {
                List<ShareWeiChatBeen> shareList = new ArrayList<>();
                shareList.add(shareWeiChatBeen);
                MMessageAct.setShareClient(shareList);
                share(type, shareInfo);
                break;
            } else {
                if (shareWeiChatBeen.getOptional() == 0) {
                    downloadApp(shareWeiChatBeen);
                    break;
                }
            }
        }
    }

    /**
     * The record is chosen by reference against the current fields. If a newer reply replaced the
     * field after the dialog opened, neither branch matches and the empty strings are passed on.
     */
    private void share(int type, Object shareInfo) {
        if (shareInfo == null) {
            showToast("无法获取到分享信息，请联系客服");
            return;
        }
        String shareUrl = "";
        String title = "";
        String abs = "";
        String image = "";
        if (shareInfo == mIncomeShareBeen) {
            title = mIncomeShareBeen.getTitle();
            abs = mIncomeShareBeen.getAbs();
            shareUrl = mIncomeShareBeen.getLink();
            image = mIncomeShareBeen.getImage();
        } else if (shareInfo == mNormalShareBeen) {
            title = mNormalShareBeen.getTitle();
            abs = mNormalShareBeen.getAbs();
            shareUrl = mNormalShareBeen.getLink();
            image = mNormalShareBeen.getImage();
        }
        ShareToWXUtil.share(getContext(), type, shareUrl, title, abs, image, "");
    }

    ProgressDialog mProgressDialog;
    DownloadApkDialog mDownloadAPK;

    /**
     * The dialog is kept in a field because showProgressDialog dismisses it once a download has
     * started.
     */
    private void downloadApp(ShareWeiChatBeen shareWeiChatBeen) {
        mDownloadAPK = new DownloadApkDialog(getContext(), shareWeiChatBeen);
        mDownloadAPK.show();
    }

    /**
     * Polling starts only for a real id. An id of -1 leaves the download dialog and all state as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartDownload(StartDownLoadEvent event) {
        mDownloadId = event.getDownloadId();
        if (mDownloadId != -1) {
            startQuery();
        }
    }

    long mDownloadId;
    Handler mHandler;

    /**
     * This relies on mDownloadAPK already existing, which downloadApp guarantees before any
     * download starts. A maximum of 100 matches the percentage computed in
     * onEventDownloadProgress.
     */
    private void showProgressDialog() {
        mDownloadAPK.dismiss();
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setTitle("下载中");
        mProgressDialog.setMessage("正在下载软件，请等待...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDownloadProgress(DownloadProgressEvent event) {
        if (mProgressDialog != null) {
            // The 100L forces long arithmetic, so a byte count times 100 cannot overflow int.
            // Example: 512000 of 2048000 bytes gives 25. The clamp keeps odd counts within the
            // dialog's maximum.
            long progress = event.getCurrent() * 100L / event.getMax();
            if (progress > 100) {
                progress = 100;
            }
            mProgressDialog.setProgress((int) progress);
            // This return, or a failed download in queryState, ends the 400 ms poll loop. Every other
            // progress event, including any arriving while no dialog is shown, schedules another
            // queryState.
            if (progress == 100) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
                return;
            }
        }
        //进度轮询
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryState();
            }
        }, 400);
    }

    /**
     * 开始轮询
     */
    private void startQuery() {
        // The dialog must exist before the first query, because the failure path in queryState
        // dismisses it.
        showProgressDialog();
        queryState();
    }

    /**
     * 查询下载状态
     */
    private void queryState() {
        // The service is looked up on every poll. If it is null, the chain stops silently, with no
        // toast and no further poll.
        DownloadManager downloadManager = (DownloadManager) getContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        // Only the row of the download started by StartDownLoadEvent is queried.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
        Cursor cursor = downloadManager.query(query);
        // With no cursor, or no row for mDownloadId, or a failed download, no progress event is
        // posted. The poll chain therefore ends after the failure toast.
        if (cursor == null) {
            Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
        } else {
            // The cursor is closed on both the empty and the populated path. A missing row or a
            // failed download also closes the progress dialog.
            if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                    == DownloadManager.STATUS_FAILED) {
                Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
                mProgressDialog = null;
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return;
            }
            //已经下载的字节数
            int cur = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            //总需下载的字节数
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            DownloadProgressEvent downloadProgressEvent = new DownloadProgressEvent();
            downloadProgressEvent.setCurrent(cur);
            downloadProgressEvent.setMax(total);
            // The poster subscribes to its own event, which is how each query leads to the next
            // delayed query.
            EventBus.getDefault().post(downloadProgressEvent);
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached first, so replies that arrive later no longer reach this view.
        mPresent.detachView();
        // A pending progress poll would run without a context.
        mHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.tv_code_copy)
    void copyCode() {
        if (!TextUtils.isEmpty(mCode)) {
            AppUtils.copy(mCode, getContext());
            showToast("复制成功!");
        }
    }

    /**
     * Both dialogs receive mShareUrl as it is, which may still be null if the detail reply has not
     * arrived yet.
     */
    @OnClick({R.id.lay_share_qr_one, R.id.lay_share_qr_two})
    void saveBitmap(View v) {
        switch (v.getId()) {
            case R.id.lay_share_qr_one:
                new SaveShareNormalQRDialog(getContext(), mShareUrl, mCode).show();
                break;
            case R.id.lay_share_qr_two:
                new SaveShareGoodQRDialog(getContext(), mShareUrl).show();
                break;
        }
    }

    List<String> mDocs = new ArrayList<>();

    @Override
    public void showDescDetailView(DescIncomeResult result) {
        // Nothing changes unless ResultUtil.checkCode accepts the result and the body is non-null,
        // so a failed reply keeps the old values on screen.
        if (ResultUtil.checkCode(getContext(), result)) {
            DescIncomeBody body = result.getData();
            if (body != null) {
                // Concatenating with "" turns the numbers into text. Passing an int directly would
                // make setText treat it as a resource id.
                mtvValidDescCount.setText("" + body.getValidDescCount());
                mtvTotalDescCount.setText("" + body.getDescCount());
                mtvDescDescCount.setText("" + body.getDescDescCount());
                mtvDescIncome.setText("￥" + NumberUtil.getMoneyNumber(body.getDescAward()));
                mtvIncomeFromDesc.setText("￥" + NumberUtil.getMoneyNumber(body.getFromDesc()));
                mtvIncomeFromDescDesc.setText("￥" + NumberUtil.getMoneyNumber(body.getFromDescDesc()));
                // The total is the sum of the three amounts before formatting. Example: 100 + 50 +
                // 25 is formatted as 175.
                mtvTotalDescIncome.setText(NumberUtil.getMoneyNumber(body.getDescAward()
                        + body.getFromDesc() + body.getFromDescDesc()));
                mtvTodayDescNum.setText(body.getTodayDesc() + "");
                mCode = body.getCode();
                mtvCode.setText("你的收徒码: " + body.getCode());
                mtvShareType4Code.setText("邀请码: " + body.getCode());
                mShareUrl = body.getQrcodeContent();
                // The list is cleared and refilled because the adapter holds this same object. A
                // null docs list leaves it empty.
                List<String> docs = body.getDocs();
                mDocs.clear();
                if (docs != null) {
                    mDocs.addAll(docs);
                }
                mDocsAdapter.notifyDataSetChanged();
                mtvLevel.setText(Html.fromHtml(body.getLevelText()));
                mLevelUrl = body.getLevelUrl();
                mtvAwardPerValidTip.setText("去查看奖励规则");
                // The flag is set on the view's own Paint, so the underline stays on this label.
                mtvAwardPerValidTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                mTotalEarn = body.getTotalEarn();
                mtvShareMoney.setText(NumberUtil.getMoneyNumber(mTotalEarn));
                mIncomeUrl = body.getDescContriLink();
                mShareADUrl = body.getCoverLink();
                // All three images are built from the same content. An exception is only logged,
                // and every image not yet set keeps its previous bitmap.
                try {
                    Bitmap code = ImageUtil.create2DCode(mShareUrl);
                    mivCode.setImageBitmap(code);
                    Bitmap qrCodeOne = ImageUtil.create2DCode(mShareUrl);
                    mivShareType4CodeOne.setImageBitmap(qrCodeOne);
                    Bitmap qrCodeTwo = ImageUtil.create2DCode(mShareUrl);
                    mivShareType4CodeTwo.setImageBitmap(qrCodeTwo);
                } catch (Exception e) {
                    Log.i("DescDetail", "QR code: " + e);
                }
            }
        }
    }

    /**
     * Every listed view opens the same level page, and only when mLevelUrl is non-empty.
     */
    @OnClick({R.id.tv_look_rule_detail, R.id.lay_share_type_4, 2131296547, R.id.iv_look_rule_detail,
            R.id.iv_share_ad})
    void goLevel() {
        if (!TextUtils.isEmpty(mLevelUrl)) {
            WebActivity.start(getContext(), mLevelUrl);
        }
    }

    @OnClick({R.id.btn_share_1, R.id.btn_share_2, R.id.btn_share_3, R.id.btn_share_4, R.id.btn_share_5})
    void goShareType(View v) {
        // The scroll target is the share body's Y plus the chosen section's Y, which is relative
        // to its own parent. Example: a body at 800 and a section at 350 scroll to 1150. The
        // compound += truncates the float back to int.
        int i = (int) mShareBody.getY();
        switch (v.getId()) {
            case R.id.btn_share_1:
                i += getView().findViewById(R.id.lay_share_1).getY();
                break;
            case R.id.btn_share_2:
                i += getView().findViewById(R.id.lay_share_2).getY();
                break;
            case R.id.btn_share_3:
                i += getView().findViewById(R.id.lay_share_3).getY();
                break;
            case R.id.btn_share_4:
                i += getView().findViewById(R.id.lay_share_4).getY();
                break;
            case R.id.btn_share_5:
                i += getView().findViewById(R.id.lay_share_5).getY();
                break;
            default:
                break;
        }
        mSV.scrollTo(0, i);
    }

    @OnClick(R.id.btn_save_qr)
    void saveShareType2() {
        // This passes mShareUrl and the formatted mTotalEarn, which are null and the default 0
        // until the detail reply arrives.
        new SaveShareType2QRDialog(getContext(), mShareUrl, NumberUtil.getMoneyNumber(mTotalEarn)).show();
    }

    @Override
    public void getShareInfo(int type, ShareResult result) {
        if (ResultUtil.checkCode(getContext(), result)) {
            if (type == 0) {//普通分享
                mNormalShareBeen = result.getData();
            } else {
                mIncomeShareBeen = result.getData();
            }
        }
    }

    @Override
    public void showShareClientResult(ShareClientResult result) {
        if (ResultUtil.checkCode(getContext(), result)) {
            mShareClientList = result.getData();
        }
    }

}
