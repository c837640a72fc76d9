/*
 * Connects MeFragment's view fields to views found by id in a layout root, and forwards clicks on
 * eighteen views to fragment methods; unbind reverses all of it. The constructor uses
 * ButterKnife's required lookups, so a missing id or a wrong widget type stops the bind with an
 * exception. Each clickable view is also kept in a private field, which is the only place unbind
 * can find it again to remove its listener. Views that are only read are written straight into the
 * fragment. unbind is meant to run once, after which target is null.
 */
package com.evritro.jmt.qxz.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This and each following private View field hold one clickable view, here R.id.lay_bind_phone,
   * so that unbind can clear its listener; they serve no other purpose.
   */
  private View view2131296504;

  private View view2131296871;

  private View view2131296526;

  private View view2131296737;

  private View view2131296478;

  private View view2131296472;

  private View view2131296570;

  private View view2131296564;

  private View view2131296528;

  private View view2131296886;

  private View view2131296514;

  private View view2131296529;

  private View view2131296559;

  private View view2131296548;

  private View view2131296441;

  private View view2131296517;

  private View view2131296479;

  private View view2131296566;

  /**
   * Runs on the UI thread. source must contain every id used below, and the lookups happen in this
   * order, so the first missing id is the one reported.
   */
  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    target.mtvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mtvNick'", TextView.class);
    target.mtvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtvPhone'", TextView.class);
    // The description names both the field and the method, so a failed lookup points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.lay_bind_phone, "field 'mBindPhone' and method 'bindPhone'");
    // mBindPhone is a plain View, so no cast is needed, unlike tv_today_earn below.
    target.mBindPhone = view;
    view2131296504 = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks arriving in quick succession
    // before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    target.mtvShifuID = Utils.findRequiredViewAsType(source, R.id.tv_shifu_ID, "field 'mtvShifuID'", TextView.class);
    // Found as a plain View first so the same object can take the click listener, then cast to
    // TextView for the field; castView throws if the layout holds another widget type.
    view = Utils.findRequiredView(source, R.id.tv_today_earn, "field 'mtvTodayEarn' and method 'goTodayEarn'");
    target.mtvTodayEarn = Utils.castView(view, R.id.tv_today_earn, "field 'mtvTodayEarn'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    // Read-only counters and labels get a typed lookup written straight into the fragment, with no
    // click handling and no private field.
    target.mtvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mtvBalance'", TextView.class);
    target.mtvWithdrawCount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_count, "field 'mtvWithdrawCount'", TextView.class);
    target.mtvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_valid_desc_count, "field 'mtvDescCount'", TextView.class);
    target.mtvTotalDescCount = Utils.findRequiredViewAsType(source, R.id.tv_total_desc_count, "field 'mtvTotalDescCount'", TextView.class);
    target.mtvDescDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_desc_count, "field 'mtvDescDescCount'", TextView.class);
    target.mtvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'mtvShareTips'", TextView.class);
    target.mtvInviteTips = Utils.findRequiredViewAsType(source, R.id.tv_invite_tips, "field 'mtvInviteTips'", TextView.class);
    // Both a field and a click target; inputInviteCode handles taps.
    view = Utils.findRequiredView(source, R.id.lay_input_code, "field 'mviewInputCode' and method 'inputInviteCode'");
    target.mviewInputCode = view;
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputInviteCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_qq, "field 'mtvAddQQ' and method 'goAddQQ'");
    target.mtvAddQQ = Utils.castView(view, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.rcy_notices, "field 'mRecy'", RecyclerView.class);
    // Looked up for the field only. It has no listener and no private field, so unbind clears just
    // the fragment reference.
    target.mViewShareActivity = Utils.findRequiredView(source, R.id.view_share_activity, "field 'mViewShareActivity'");
    // Tapping the share image calls onClickShareActivity; its close button,
    // R.id.iv_share_activity_close, is bound separately further down.
    view = Utils.findRequiredView(source, R.id.iv_share_activity, "field 'mivShareActivity' and method 'onClickShareActivity'");
    target.mivShareActivity = Utils.castView(view, R.id.iv_share_activity, "field 'mivShareActivity'", ImageView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareActivity();
      }
    });
    // The field is typed as ViewFlipper, and that type is checked when binding.
    target.mMarqueetv = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mMarqueetv'", ViewFlipper.class);
    target.mRecyTextNotification = Utils.findRequiredViewAsType(source, R.id.rcy_text_notification, "field 'mRecyTextNotification'", RecyclerView.class);
    // R.id.iv_qxz_me_ad fills mivBanner and routes taps to goBannerAd.
    view = Utils.findRequiredView(source, R.id.iv_qxz_me_ad, "field 'mivBanner' and method 'goBannerAd'");
    target.mivBanner = Utils.castView(view, R.id.iv_qxz_me_ad, "field 'mivBanner'", ImageView.class);
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBannerAd();
      }
    });
    target.mtvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mtvLevel'", TextView.class);
    target.mtvShareLevel = Utils.findRequiredViewAsType(source, R.id.tv_share_level, "field 'mtvShareLevel'", TextView.class);
    target.mtvRegisterDay = Utils.findRequiredViewAsType(source, R.id.tv_register_day, "field 'mtvRegisterDay'", TextView.class);
    // From here on the views are bound only for clicks: the fragment gets no field for them, and
    // the private field is their only reference.
    view = Utils.findRequiredView(source, R.id.lay_teach, "method 'goTeach'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeach();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_tips, "method 'share'");
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_invite_tips, "method 'apprentice'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apprentice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'withdraw'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc_contri, "method 'goDescContri'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescContri();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_level, "method 'goLevel'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_share_level, "method 'goTeacherLevel'");
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTeacherLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "method 'goSetting'");
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    // A second route to goTodayEarn, so both R.id.tv_today_earn and R.id.iv_card_more trigger the
    // same action.
    view = Utils.findRequiredView(source, R.id.iv_card_more, "method 'goTodayEarn'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTodayEarn();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_desc_info, "method 'goDescCount'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDescCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_activity_close, "method 'closeShareActivity'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeShareActivity();
      }
    });
    // Last of the eighteen listeners; each one set in this constructor has a matching removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.lay_sign_activity, "method 'goSignActivity'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSignActivity();
      }
    });
  }

  /**
   * Clears the fragment fields first, then detaches each listener, then drops target; calling it
   * again throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These 24 assignments match the 24 fragment fields set in the constructor and drop the
    // fragment's references to the views.
    target.mivHead = null;
    target.mtvNick = null;
    target.mtvPhone = null;
    target.mBindPhone = null;
    target.mtvShifuID = null;
    target.mtvTodayEarn = null;
    target.mtvBalance = null;
    target.mtvWithdrawCount = null;
    target.mtvDescCount = null;
    target.mtvTotalDescCount = null;
    target.mtvDescDescCount = null;
    target.mtvShareTips = null;
    target.mtvInviteTips = null;
    target.mviewInputCode = null;
    target.mtvAddQQ = null;
    target.mRecy = null;
    target.mViewShareActivity = null;
    target.mivShareActivity = null;
    target.mMarqueetv = null;
    target.mRecyTextNotification = null;
    target.mivBanner = null;
    target.mtvLevel = null;
    target.mtvShareLevel = null;
    target.mtvRegisterDay = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captured target; the private field is nulled right after.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
