/*
 * Builds the account page from the four calls in load, plus a user-info call on every resume and
 * every login event. MePresent calls back into the IMeView methods here, and each of them first
 * checks the answer with ResultUtil.checkCode. The config answer fills Constant before it triggers
 * showFloatIcon, so the QQ tip is set only after Constant.SERVICE_QQ has its new value. Answers
 * are kept in fields that the tap handlers read later, and those handlers do nothing or toast
 * while the fields are empty. onCreateView registers with EventBus and attaches the presenter, and
 * onDestroyView undoes both.
 */
package com.evritro.jmt.qxz.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.MainActivity;
import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseFragment;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.been.NoticeBeen;
import com.evritro.jmt.entity.been.ShareWeiChatBeen;
import com.evritro.jmt.entity.event.LoginEvent;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.ConfigRequest;
import com.evritro.jmt.entity.request.InviteCodeRequest;
import com.evritro.jmt.entity.result.FloatIconResult;
import com.evritro.jmt.entity.result.MainNotificationResult;
import com.evritro.jmt.entity.result.QxzUserBody;
import com.evritro.jmt.entity.result.QxzUserResult;
import com.evritro.jmt.entity.result.ShareWeiChatResult;
import com.evritro.jmt.login.BindPhoneActivity;
import com.evritro.jmt.utils.AppUtils;
import com.evritro.jmt.utils.ImageUtil;
import com.evritro.jmt.utils.NumberUtil;
import com.evritro.jmt.utils.ResultUtil;
import com.evritro.jmt.dialog.ShareArticleDialog;
import com.evritro.jmt.qxz.desc.DescInfoActivity;
import com.evritro.jmt.qxz.withdraw.WithDrawActivity;
import com.evritro.jmt.share.MMessageAct;
import com.evritro.jmt.share.ShareToWXUtil;
import com.evritro.jmt.web.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The me tab: the account's figures, notices and the links the server gives; views and taps are bound by
 * MeFragment_ViewBinding. Loads on start, the figures again on each resume, everything again on LoginEvent.
 */
public class MeFragment extends BaseFragment implements IMeView {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are unbound in
     * onDestroyView.
     */
    ImageView mivHead;
    TextView mtvNick;
    TextView mtvPhone;
    View mBindPhone;
    TextView mtvShifuID;
    TextView mtvTodayEarn;
    TextView mtvBalance;
    TextView mtvWithdrawCount;
    TextView mtvDescCount;
    TextView mtvTotalDescCount;
    TextView mtvDescDescCount;
    TextView mtvShareTips;
    TextView mtvInviteTips;
    View mviewInputCode;
    TextView mtvAddQQ;
    RecyclerView mRecy;
    View mViewShareActivity;
    ImageView mivShareActivity;
    ViewFlipper mMarqueetv;
    RecyclerView mRecyTextNotification;
    ImageView mivBanner;
    TextView mtvLevel;
    TextView mtvShareLevel;
    TextView mtvRegisterDay;

    MePresent mPresent;
    Unbinder mUnbinder;
    /**
     * Last successful user info; it stays null until the first good answer, which keeps the link
     * taps inert until then.
     */
    QxzUserBody mUser;
    /**
     * Share data from the last successful share-info answer; share refuses to run while it is
     * null.
     */
    ShareWeiChatBeen mShareInfo;
    /**
     * Link for the share-activity block; it stays null, and taps on the block are ignored, until
     * the float-icon answer arrives.
     */
    String mShareActivityLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Both lists stack vertically; their adapters are set only when the notification answer
        // arrives.
        mRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyTextNotification.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresent = new MePresent();
        // The presenter is attached before load because its callbacks reach the page through
        // getView().
        mPresent.attachView(this);
        // Registered here and unregistered in onDestroyView, so login events only reach the
        // fragment while its views exist.
        EventBus.getDefault().register(this);
        load();
        return view;
    }

    private void load() {
        // The config request carries the app's version code; the other three calls share one
        // serialized BaseRequest.
        ConfigRequest config = new ConfigRequest();
        config.setV(AppUtils.getVersionCode(getActivity()));
        mPresent.getConfig(JSON.toJSONString(config));
        String request = JSON.toJSONString(new BaseRequest());
        mPresent.getNotification(request);
        mPresent.getFloatIconInfo(request);
        mPresent.getWeiChatShareInfo(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first after onCreateView, so the figures are
        // fetched again whenever the tab comes back to the front.
        mPresent.getUserInfo(JSON.toJSONString(new BaseRequest()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // After a login the whole page is requested again; load leaves out the user info, so it is
        // asked for separately.
        load();
        mPresent.getUserInfo(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes onCreateView in reverse order: first the bus, then the presenter, then the bound
        // views.
        EventBus.getDefault().unregister(this);
        mPresent.detachView();
        mUnbinder.unbind();
    }

    @Override
    public void getUserInfo(QxzUserResult result) {
        // A failed check or missing data keeps the earlier figures and mUser. A refused bindMaster
        // also arrives here without data and ends at this return.
        if (!ResultUtil.checkCode(getActivity(), result) || result.getData() == null) {
            return;
        }
        QxzUserBody u = mUser = result.getData();
        // An empty or null master id counts as no master; the invite-code entry is then shown.
        boolean hasMaster = !TextUtils.isEmpty(u.getMasterId());
        ImageUtil.load(mivHead, u.getPortrait());
        ImageUtil.load(mivBanner, u.getBannerImage());
        mtvNick.setText(u.getNick());
        mtvPhone.setText(TextUtils.isEmpty(u.getPhone()) ? "未绑定手机" : u.getPhone());
        // The bind-phone entry is shown only while no phone is bound, using the same test as the
        // line above.
        mBindPhone.setVisibility(TextUtils.isEmpty(u.getPhone()) ? View.VISIBLE : View.GONE);
        mtvShifuID.setText(hasMaster ? "师傅ID：" + u.getMasterId() : "暂无师傅");
        mviewInputCode.setVisibility(hasMaster ? View.GONE : View.VISIBLE);
        // Money values go through NumberUtil.getMoneyNumber; counts are shown as given.
        mtvTodayEarn.setText("今日收益 " + NumberUtil.getMoneyNumber(u.getTodayEarn()));
        mtvBalance.setText("余额 " + NumberUtil.getMoneyNumber(u.getBalance()));
        mtvWithdrawCount.setText("已提现 " + u.getWithdrawCount() + " 次");
        mtvDescCount.setText("有效徒弟 " + u.getValidDescCount());
        mtvTotalDescCount.setText("徒弟 " + u.getDescCount());
        mtvDescDescCount.setText("徒孙 " + u.getDescDescCount());
        mtvLevel.setText("师傅等级 " + u.getLevel());
        mtvShareLevel.setText("分享等级 " + u.getShareLevel());
        mtvRegisterDay.setText("已注册 " + u.getRegisterDay() + " 天");
    }

    @Override
    public void showNotificationView(MainNotificationResult result) {
        if (!ResultUtil.checkCode(getActivity(), result) || result.getData() == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        List<String> links = new ArrayList<>();
        // Titles and links are built in the same order, so each notice's link has its row's index
        // in TextAdapter.
        for (NoticeBeen notice : result.getData().getNotices()) {
            titles.add(notice.getTitle() + "：" + notice.getContent());
            links.add(notice.getLink());
        }
        mRecy.setAdapter(new TextAdapter(titles, links));
        List<String> texts = result.getData().getTexts();
        // The plain texts get no links, so their rows take no taps.
        mRecyTextNotification.setAdapter(new TextAdapter(texts, null));
        // The flipper is cleared first because load runs again on each login event, which would
        // otherwise stack the old texts.
        mMarqueetv.removeAllViews();
        for (String text : texts) {
            TextView tv = new TextView(getActivity());
            tv.setText(text);
            mMarqueetv.addView(tv);
        }
        // With one text or none there is nothing to flip between, so the flipper is not started.
        if (texts.size() > 1) {
            mMarqueetv.startFlipping();
        }
    }

    /**
     * The config has landed in Constant: the share-activity icon and the QQ group's tip show.
     */
    @Override
    public void showFloatIcon(String url) {
        ImageUtil.load(mivShareActivity, url);
        // SERVICE_QQ is null when the config gave none; the tip is then left as it was.
        if (Constant.SERVICE_QQ != null) {
            mtvAddQQ.setText(Constant.SERVICE_QQ.getQqTips() + Constant.SERVICE_QQ.getQqNumber());
        }
    }

    @Override
    public void showWeiChatInfo(ShareWeiChatResult result) {
        // A failed or empty answer keeps any earlier share info, so share still works with the
        // last good data.
        if (ResultUtil.checkCode(getActivity(), result) && result.getData() != null) {
            mShareInfo = result.getData();
            mtvShareTips.setText(mShareInfo.getTitle());
        }
    }

    @Override
    public void showFloatIconInfoResult(FloatIconResult result) {
        if (ResultUtil.checkCode(getActivity(), result) && result.getData() != null) {
            mShareActivityLink = result.getData().getLink();
            // The answer decides whether the block shows; closeShareActivity hides it only until
            // the next answer, which comes on a login event.
            mViewShareActivity.setVisibility(result.getData().isShow() ? View.VISIBLE : View.GONE);
        }
    }

    private void openLink(String link) {
        // Empty or null links are ignored, so callers can pass a field that has not loaded yet.
        if (!TextUtils.isEmpty(link)) {
            WebActivity.start(getActivity(), link);
        }
    }

    void bindPhone() {
        BindPhoneActivity.start(getActivity());
    }

    /**
     * This method and the six after it each open a link from the last user info; they do nothing
     * before that info has loaded or when the link is empty.
     */
    void goTodayEarn() {
        if (mUser != null) openLink(mUser.getTodayEarnLink());
    }

    void goDescContri() {
        if (mUser != null) openLink(mUser.getDescContriLink());
    }

    void goLevel() {
        if (mUser != null) openLink(mUser.getLevelLink());
    }

    void goTeacherLevel() {
        if (mUser != null) openLink(mUser.getTeacherLevelLink());
    }

    void goTeach() {
        if (mUser != null) openLink(mUser.getTeachLink());
    }

    void goSignActivity() {
        if (mUser != null) openLink(mUser.getSignLink());
    }

    void goBannerAd() {
        if (mUser != null) openLink(mUser.getBannerLink());
    }

    void onClickShareActivity() {
        openLink(mShareActivityLink);
    }

    void closeShareActivity() {
        mViewShareActivity.setVisibility(View.GONE);
    }

    void goAddQQ() {
        if (Constant.SERVICE_QQ != null) {
            // Uses the Android key from the config; without a config the tap does nothing.
            AppUtils.joinQQGroup(getActivity(), Constant.SERVICE_QQ.getQqKeyAndroid());
        }
    }

    void goSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    /**
     * Requires the host activity to be MainActivity; the cast fails with any other host.
     */
    void apprentice() {
        ((MainActivity) getActivity()).showTab(MainActivity.TAB_DESC);
    }

    void goDescCount() {
        DescInfoActivity.start(getActivity());
    }

    void withdraw() {
        WithDrawActivity.start(getActivity());
    }

    void share() {
        // The checks run in order: share info loaded, then the target app installed under the
        // package name it gives. Each failure shows a toast and stops.
        if (mShareInfo == null) {
            showToast("未获取到分享信息，请稍后重试");
            return;
        }
        if (!AppUtils.existsAppByPackageName(getActivity(), mShareInfo.getPackageName())) {
            showToast("请先安装" + mShareInfo.getAppName());
            return;
        }
        final ShareArticleDialog dialog = new ShareArticleDialog(getActivity());
        dialog.setOnChoseWeiChatListener(new ShareArticleDialog.OnChoseWeiChatListener() {
            @Override
            public void onChoseWeiChat(int type) {
                // The dialog's chosen type goes to ShareToWXUtil.share; before that, the share
                // info is handed to MMessageAct as a one-item list.
                dialog.dismiss();
                MMessageAct.setShareClient(Collections.singletonList(mShareInfo));
                ShareToWXUtil.share(getActivity(), type, mShareInfo.getLink(), mShareInfo.getTitle(),
                        mShareInfo.getAbs(), mShareInfo.getImage(), "");
            }
        });
        dialog.show();
    }

    void inputInviteCode() {
        final EditText et = new EditText(getActivity());
        et.setHint("师傅的邀请码");
        new AlertDialog.Builder(getActivity()).setTitle("填写邀请码").setView(et)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        InviteCodeRequest request = new InviteCodeRequest();
                        // The trimmed text is sent as typed; bindMaster reloads the user info on
                        // success and passes a refusal to getUserInfo.
                        request.setCode(et.getText().toString().trim());
                        mPresent.bindMaster(JSON.toJSONString(request));
                    }
                }).show();
    }

    /**
     * One line per text; a tap opens the text's link when it has one.
     */
    class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * mLinks is either null, for rows without links, or matches mTexts index by index.
         */
        final List<String> mTexts;
        final List<String> mLinks;

        TextAdapter(List<String> texts, List<String> links) {
            mTexts = texts;
            mLinks = links;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setPadding(0, 8, 0, 8);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(mTexts.get(position));
            // Passing null also clears any listener left on a recycled view.
            holder.itemView.setOnClickListener(mLinks == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current adapter position picks the link, because the bound position may
                    // be stale by tap time.
                    openLink(mLinks.get(holder.getAdapterPosition()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTexts.size();
        }
    }
}
