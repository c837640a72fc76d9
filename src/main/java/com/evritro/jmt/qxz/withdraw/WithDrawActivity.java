/*
 * Shows the withdraw form and sends a request built from three choices: an amount from the
 * server's list, a channel in mType, and, for channel 2, a typed account. onCreate starts with no
 * channel and asks WithDrawPresent for the info. showWithDrawInfo fills the form and clears the
 * amount choice. A successful withdraw asks for the info again, which refreshes the balance and
 * the list. submit checks the choices in order and toasts the first one missing.
 */
package com.evritro.jmt.qxz.withdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evritro.jmt.R;
import com.evritro.jmt.base.BaseActivity;
import com.evritro.jmt.base.Constant;
import com.evritro.jmt.entity.request.BaseRequest;
import com.evritro.jmt.entity.request.WithDrawRequest;
import com.evritro.jmt.entity.result.BaseResult;
import com.evritro.jmt.entity.result.WithDrawInfoBody;
import com.evritro.jmt.entity.result.WithDrawInfoResult;
import com.evritro.jmt.utils.AppUtils;
import com.evritro.jmt.utils.ImageUtil;
import com.evritro.jmt.utils.NumberUtil;
import com.evritro.jmt.utils.ResultUtil;
import com.evritro.jmt.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdraw: the balance, a choice of amounts, the channel (1 WeChat, 2 AliPay with its account), submit, records.
 */
public class WithDrawActivity extends BaseActivity implements IWithDrawView {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate.
     */
    TextView mtvTitle;
    TextView mtvMenu;
    TextView mtvCouldWithDraw;
    Button mbtnSubmit;
    TextView mtvTips;
    TextView mtvMoreTips;
    TextView mtvBindWeiChat;
    ImageView mivWeichatOffImg;
    TextView mtvWeichatOfficialTip;
    TextView mtvWeichatOffName;
    TextView mtvBindAliPay;
    View mviewAliPay;
    TextView mtvAddQQ;
    RecyclerView mRecyNum;
    EditText metAliPay;
    WithDrawPresent mPresent;
    /**
     * Last successful withdraw info; it stays null until the info arrives, so record does nothing
     * before then.
     */
    WithDrawInfoBody mInfo;
    NumAdapter mAdapter = new NumAdapter();
    /**
     * 0 means no channel yet, and 1 and 2 are set by choose; submit refuses 0.
     */
    int mType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithDrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        metAliPay = (EditText) findViewById(R.id.et_ali_pay);
        mtvTitle.setText("提现");
        // Amounts are laid out three to a row.
        mRecyNum.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyNum.setAdapter(mAdapter);
        // Without a service QQ from the config, the whole QQ row is hidden rather than showing an
        // empty tip.
        if (Constant.SERVICE_QQ != null) {
            mtvAddQQ.setText(Constant.SERVICE_QQ.getQqTips() + Constant.SERVICE_QQ.getQqNumber());
        } else {
            findViewById(R.id.lay_add_qq).setVisibility(View.GONE);
        }
        // Starts with no channel: neither channel button is selected and all channel views are
        // hidden.
        choose(0);
        mPresent = new WithDrawPresent();
        // The presenter is attached before the first request so that its answer can reach this
        // screen.
        mPresent.attachView(this);
        mPresent.getWithDrawInfo(JSON.toJSONString(new BaseRequest()));
    }

    @Override
    public void showWithDrawInfo(WithDrawInfoResult result) {
        if (!ResultUtil.checkCode(this, result) || result.getData() == null) return;
        mInfo = result.getData();
        mtvCouldWithDraw.setText(NumberUtil.getMoneyNumber(mInfo.getBalance()));
        mtvTips.setText(mInfo.getTips());
        mtvWeichatOffName.setText(mInfo.getWeichatOffName());
        mtvWeichatOfficialTip.setText(mInfo.getWeichatOffTip());
        // The amount list may have changed, so the old index is dropped before the new list is
        // set, and the user must pick again.
        mAdapter.mSelected = -1;
        // A missing list becomes an empty one, so the grid shows no amounts and submit never gets
        // past its first check.
        mAdapter.mList = mInfo.getAmounts() == null ? new ArrayList<Integer>() : mInfo.getAmounts();
        mAdapter.notifyDataSetChanged();
        ImageUtil.load(mivWeichatOffImg, mInfo.getWeichatOffImg());
    }

    @Override
    public void showWithDrawResult(BaseResult result) {
        if (ResultUtil.checkCode(this, result)) {
            // The server's message is shown when there is one; otherwise a fixed confirmation text
            // is shown.
            showToast(TextUtils.isEmpty(result.getMsg()) ? "提现申请已提交" : result.getMsg());
            // Reloading the info refreshes the balance and clears the chosen amount.
            mPresent.getWithDrawInfo(JSON.toJSONString(new BaseRequest()));
        }
    }

    void submit() {
        String account = metAliPay.getText().toString().trim();
        // The checks run in this order: amount, then channel, then the account, which is checked
        // only for channel 2.
        if (mAdapter.mSelected < 0) {
            showToast("请选择提现金额");
        } else if (mType == 0) {
            showToast("请选择提现方式");
        } else if (mType == 2 && TextUtils.isEmpty(account)) {
            showToast("请输入支付宝账号");
        } else {
            WithDrawRequest request = new WithDrawRequest();
            // Example: with amounts [10, 30, 50] and the third one tapped, mSelected is 2 and the
            // request carries 50.
            request.setMoney(mAdapter.mList.get(mAdapter.mSelected));
            request.setType(mType);
            // The account is sent only for channel 2; channel 1 sends null.
            request.setAccount(mType == 2 ? account : null);
            mPresent.withDraw(JSON.toJSONString(request));
        }
    }

    void onClickWeiChat() {
        choose(1);
    }

    void bindAliPay() {
        choose(2);
    }

    /**
     * Sets the channel and shows only its own views: the WeChat image, tip and name for 1, the
     * AliPay block for 2, and none for 0.
     */
    private void choose(int type) {
        mType = type;
        mtvBindWeiChat.setSelected(type == 1);
        mtvBindAliPay.setSelected(type == 2);
        int wx = type == 1 ? View.VISIBLE : View.GONE;
        mivWeichatOffImg.setVisibility(wx);
        mtvWeichatOfficialTip.setVisibility(wx);
        mtvWeichatOffName.setVisibility(wx);
        mviewAliPay.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    void record() {
        if (mInfo != null) WebActivity.start(this, mInfo.getRecordLink());
    }

    void goAddQQ() {
        // Uses the config's Android key; without a config the tap does nothing.
        if (Constant.SERVICE_QQ != null) AppUtils.joinQQGroup(this, Constant.SERVICE_QQ.getQqKeyAndroid());
    }

    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.detachView();
    }

    /** The amounts in yuan; a tap selects one. */
    static class NumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Never null; showWithDrawInfo replaces the whole list.
         */
        List<Integer> mList = new ArrayList<>();
        /**
         * -1 means no amount is chosen; any other value is an index into mList.
         */
        int mSelected = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            // Each cell takes its column's full width.
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setBackgroundResource(R.drawable.bg_tab);
            tv.setPadding(0, 30, 0, 30);
            tv.setGravity(android.view.Gravity.CENTER);
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(NumberUtil.getMoneyNumber(mList.get(position)) + "元");
            // Only the chosen cell is marked as selected.
            tv.setSelected(position == mSelected);
            tv.setOnClickListener(v -> {
                // The whole grid is redrawn so that the previously chosen cell loses its selected
                // state.
                mSelected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
