/*
 * Connects the views in a fragment's layout to the fragment's view fields and click handlers, and
 * disconnects them again. The constructor looks up every view under the given root and stores it
 * in a field of the target. It also attaches debounced click listeners that call the target's
 * handler methods, and keeps each clickable view so its listener can be removed later. unbind
 * reverses all of this: it nulls the target's fields, clears every listener and drops the target.
 * A second unbind then fails because target is already null.
 */
package com.evritro.jmt.qxz.desc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

/**
 * ButterKnife binding for the fragment. It can only be created after the fragment's layout exists,
 * because every lookup is required and fails on a missing id.
 */
public class DescDetailFragment_ViewBinding<T extends DescDetailFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind sets it to null. unbind uses null here to detect that it has
     * already run.
     */
    protected T target;

    /**
     * These 21 View fields exist only so unbind can remove the click listeners set in the
     * constructor. None of them is read anywhere else.
     */
    private View tvLevelView;
    private View tvAwardPerValidTipView;
    private View ivLookRuleDetailView;
    private View tvLookRuleDetailView;
    private View layValidDescCountView;
    private View layTotalDescCountView;
    private View layShareAdView;
    private View tvDescDescIncomeTipMoreView;
    private View ivDescDescIncomeTipMoreView;
    private View layShareWeichatView;
    private View layGoShareIncomeView;
    private View layCopyCodeView;
    private View layShareQrOneView;
    private View layShareQrTwoView;
    private View layRuleTipsView;
    private View btnShare1View;
    private View btnShare2View;
    private View btnShare3View;
    private View btnShare4View;
    private View btnShare5View;
    private View tvSaveShareType2View;

    @UiThread
    public DescDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused scratch variable. It holds the view most recently looked up for a click listener,
        // so one lookup can serve both the field cast and the listener.
        View view;
        // findRequiredViewAsType looks up the view and casts it in one step. A view of the wrong
        // class throws rather than being stored.
        target.mSV = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSV'", NestedScrollView.class);
        target.mtvValidDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvValidDescCount'", TextView.class);
        target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
        target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
        target.mtvDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_desc_income, "field 'mtvDescIncome'", TextView.class);
        target.mtvIncomeFromDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_from_desc, "field 'mtvIncomeFromDesc'", TextView.class);
        target.mtvIncomeFromDescDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_from_desc_desc, "field 'mtvIncomeFromDescDesc'", TextView.class);
        target.mtvTodayDescNum = Utils.findRequiredViewAsType(source, R.id.tv_today_desc_num, "field 'mtvTodayDescNum'", TextView.class);
        target.mtvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mtvCode'", TextView.class);
        target.mRecyDoc = Utils.findRequiredViewAsType(source, R.id.rcy_doc, "field 'mRecyDoc'", RecyclerView.class);
        // The view is found once and then both cast into mtvLevel and given a listener. That is
        // why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'mtvLevel' and method 'goLevel'");
        target.mtvLevel = Utils.castView(view, R.id.tv_level, "field 'mtvLevel'", TextView.class);
        // Kept so unbind can clear the listener. Without it the listener would keep a reference to
        // the fragment after unbinding.
        tvLevelView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before its posted reset
        // has run. A quick double tap therefore calls goLevel once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLevel();
            }
        });
        // goLevel is wired to five views: this one, tv_level, both look-rule-detail views and
        // lay_rule_tips. Changing goLevel affects all of them.
        view = Utils.findRequiredView(source, R.id.tv_award_per_valid_tip, "field 'mtvAwardPerValidTip' and method 'goLevel'");
        target.mtvAwardPerValidTip = Utils.castView(view, R.id.tv_award_per_valid_tip, "field 'mtvAwardPerValidTip'", TextView.class);
        tvAwardPerValidTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLevel();
            }
        });
        target.mtvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'mtvShareMoney'", TextView.class);
        // Bound as a plain View with no cast, so any view class is accepted for lay_share_body.
        target.mShareBody = Utils.findRequiredView(source, R.id.lay_share_body, "field 'mShareBody'");
        target.mtvTotalDescIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_income, "field 'mtvTotalDescIncome'", TextView.class);
        target.mtvShareType4Code = Utils.findRequiredViewAsType(source, R.id.tv_share_type_4_code, "field 'mtvShareType4Code'", TextView.class);
        target.mivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mivCode'", ImageView.class);
        target.mivShareType4CodeOne = Utils.findRequiredViewAsType(source, R.id.iv_share_type_4_code_one, "field 'mivShareType4CodeOne'", ImageView.class);
        target.mivShareType4CodeTwo = Utils.findRequiredViewAsType(source, R.id.iv_share_type_4_code_two, "field 'mivShareType4CodeTwo'", ImageView.class);
        target.mCbRule = Utils.findRequiredViewAsType(source, R.id.cb_show_rule, "field 'mCbRule'", CheckBox.class);
        target.mtvRuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_rule_title, "field 'mtvRuleTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_look_rule_detail, "field 'mivRuleDetail' and method 'goLevel'");
        target.mivRuleDetail = Utils.castView(view, R.id.iv_look_rule_detail, "field 'mivRuleDetail'", ImageView.class);
        ivLookRuleDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look_rule_detail, "field 'mtvLookRuleDetail' and method 'goLevel'");
        target.mtvLookRuleDetail = Utils.castView(view, R.id.tv_look_rule_detail, "field 'mtvLookRuleDetail'", TextView.class);
        tvLookRuleDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLevel();
            }
        });
        target.mtvRuleDetail = Utils.findRequiredViewAsType(source, R.id.tv_rule_detail, "field 'mtvRuleDetail'", TextView.class);
        // Only a click handler is bound here, with no field. The view is reachable solely through
        // layValidDescCountView until unbind.
        view = Utils.findRequiredView(source, R.id.lay_valid_desc_count, "method 'goDescInfo'");
        layValidDescCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDescInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_total_desc_count, "method 'goDescInfo'");
        layTotalDescCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goDescInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_share_ad, "method 'goShareByAD'");
        layShareAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShareByAD();
            }
        });
        // The text and image versions of the income tip both lead to goIncomeInfo. The same
        // pairing is used for the two desc-count layouts and goDescInfo.
        view = Utils.findRequiredView(source, R.id.tv_desc_desc_income_tip_more, "method 'goIncomeInfo'");
        tvDescDescIncomeTipMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goIncomeInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_desc_desc_income_tip_more, "method 'goIncomeInfo'");
        ivDescDescIncomeTipMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goIncomeInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_share_weichat, "method 'shareNormal'");
        layShareWeichatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareNormal();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_go_share_income, "method 'shareIncome'");
        layGoShareIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareIncome();
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_copy_code, "method 'copyCode'");
        layCopyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyCode();
            }
        });
        // saveBitmap receives the clicked view p0. Both QR layouts share one handler, which can
        // tell them apart by that argument.
        view = Utils.findRequiredView(source, R.id.lay_share_qr_one, "method 'saveBitmap'");
        layShareQrOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveBitmap(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_share_qr_two, "method 'saveBitmap'");
        layShareQrTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveBitmap(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_rule_tips, "method 'goLevel'");
        layRuleTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goLevel();
            }
        });
        // All five share buttons call goShareType with the clicked view. The handler must work out
        // which button was pressed from p0, for example by its id.
        view = Utils.findRequiredView(source, R.id.btn_share_1, "method 'goShareType'");
        btnShare1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShareType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_2, "method 'goShareType'");
        btnShare2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShareType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_3, "method 'goShareType'");
        btnShare3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShareType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_4, "method 'goShareType'");
        btnShare4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShareType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share_5, "method 'goShareType'");
        btnShare5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShareType(p0);
            }
        });
        // Last of the 21 listeners. Any new clickable view added here needs a matching field above
        // and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.tv_save_share_type_2, "method 'saveShareType2'");
        tvSaveShareType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveShareType2();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind. This makes double unbinding fail loudly
        // instead of quietly calling listeners on nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls all 24 fields that the constructor filled, so the fragment stops holding views
        // after its view is destroyed. Any later access to them in the fragment sees null.
        target.mSV = null;
        target.mtvValidDescCount = null;
        target.mtvTotalDescCount = null;
        target.mtvDescDescCount = null;
        target.mtvDescIncome = null;
        target.mtvIncomeFromDesc = null;
        target.mtvIncomeFromDescDesc = null;
        target.mtvTodayDescNum = null;
        target.mtvCode = null;
        target.mRecyDoc = null;
        target.mtvLevel = null;
        target.mtvAwardPerValidTip = null;
        target.mtvShareMoney = null;
        target.mShareBody = null;
        target.mtvTotalDescIncome = null;
        target.mtvShareType4Code = null;
        target.mivCode = null;
        target.mivShareType4CodeOne = null;
        target.mivShareType4CodeTwo = null;
        target.mCbRule = null;
        target.mtvRuleTitle = null;
        target.mivRuleDetail = null;
        target.mtvLookRuleDetail = null;
        target.mtvRuleDetail = null;

        // Each listener is removed before its reference is dropped. Otherwise the view would keep
        // an anonymous listener that still holds the fragment.
        tvLevelView.setOnClickListener(null);
        tvLevelView = null;
        tvAwardPerValidTipView.setOnClickListener(null);
        tvAwardPerValidTipView = null;
        ivLookRuleDetailView.setOnClickListener(null);
        ivLookRuleDetailView = null;
        tvLookRuleDetailView.setOnClickListener(null);
        tvLookRuleDetailView = null;
        layValidDescCountView.setOnClickListener(null);
        layValidDescCountView = null;
        layTotalDescCountView.setOnClickListener(null);
        layTotalDescCountView = null;
        layShareAdView.setOnClickListener(null);
        layShareAdView = null;
        tvDescDescIncomeTipMoreView.setOnClickListener(null);
        tvDescDescIncomeTipMoreView = null;
        ivDescDescIncomeTipMoreView.setOnClickListener(null);
        ivDescDescIncomeTipMoreView = null;
        layShareWeichatView.setOnClickListener(null);
        layShareWeichatView = null;
        layGoShareIncomeView.setOnClickListener(null);
        layGoShareIncomeView = null;
        layCopyCodeView.setOnClickListener(null);
        layCopyCodeView = null;
        layShareQrOneView.setOnClickListener(null);
        layShareQrOneView = null;
        layShareQrTwoView.setOnClickListener(null);
        layShareQrTwoView = null;
        layRuleTipsView.setOnClickListener(null);
        layRuleTipsView = null;
        btnShare1View.setOnClickListener(null);
        btnShare1View = null;
        btnShare2View.setOnClickListener(null);
        btnShare2View = null;
        btnShare3View.setOnClickListener(null);
        btnShare3View = null;
        btnShare4View.setOnClickListener(null);
        btnShare4View = null;
        btnShare5View.setOnClickListener(null);
        btnShare5View = null;
        tvSaveShareType2View.setOnClickListener(null);
        tvSaveShareType2View = null;

        // Cleared last, after every field and listener is released. This marks the binding as
        // finished for the check at the top.
        this.target = null;
    }
}
