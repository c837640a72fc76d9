/*
 * Binds the views of a WithDrawActivity layout to the activity's fields and routes clicks on six
 * of them to its methods, then undoes all of it in unbind. The constructor looks up each view by
 * id under source and casts it to the field's type, so a missing id or a wrong type fails at bind
 * time. The description strings passed to the Utils calls are used only in those failure messages.
 * The views that receive listeners are kept in this binding's own fields, because the listeners
 * must be detached later. Call the constructor once and unbind once; a second unbind throws.
 */
package com.evritro.jmt.qxz.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class WithDrawActivity_ViewBinding<T extends WithDrawActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared and is what the guard in
   * unbind checks.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the listener from this view. The matching activity field
   * is nulled separately.
   */
  private View menuClickView;

  private View submitClickView;

  private View weChatClickView;

  private View aliPayClickView;

  private View addQQClickView;

  private View backClickView;

  /**
   * Runs on the UI thread. Each lookup is against source, so source must be the inflated root that
   * contains every id used below.
   */
  @UiThread
  public WithDrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    View view;
    // A single lookup serves both the field and the click listener, so the cast and the listener
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_title_menu, "field 'mtvMenu' and method 'record'");
    target.mtvMenu = Utils.castView(view, R.id.tv_title_menu, "field 'mtvMenu'", TextView.class);
    menuClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls record only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
    target.mtvCouldWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_could_with_draw, "field 'mtvCouldWithDraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    submitClickView = view;
    // The debouncing matters most here, because a quick double tap on the button triggers submit
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mtvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mtvTips'", TextView.class);
    target.mtvMoreTips = Utils.findRequiredViewAsType(source, R.id.tv_more_tips, "field 'mtvMoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bing_weichat, "field 'mtvBindWeiChat' and method 'onClickWeiChat'");
    target.mtvBindWeiChat = Utils.castView(view, R.id.tv_bing_weichat, "field 'mtvBindWeiChat'", TextView.class);
    weChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeiChat();
      }
    });
    target.mivWeichatOffImg = Utils.findRequiredViewAsType(source, R.id.iv_weichat_off_img, "field 'mivWeichatOffImg'", ImageView.class);
    target.mtvWeichatOfficialTip = Utils.findRequiredViewAsType(source, R.id.tv_weichat_tip, "field 'mtvWeichatOfficialTip'", TextView.class);
    target.mtvWeichatOffName = Utils.findRequiredViewAsType(source, R.id.tv_weichat_off_name, "field 'mtvWeichatOffName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bing_ali_pay, "field 'mtvBindAliPay' and method 'bindAliPay'");
    target.mtvBindAliPay = Utils.castView(view, R.id.tv_bing_ali_pay, "field 'mtvBindAliPay'", TextView.class);
    aliPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindAliPay();
      }
    });
    // This view is bound as a plain View with no cast, so any view type in the layout is accepted
    // for this id.
    target.mviewAliPay = Utils.findRequiredView(source, R.id.lay_ali_pay, "field 'mviewAliPay'");
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.mRecyNum = Utils.findRequiredViewAsType(source, R.id.rcy_withdraw_num, "field 'mRecyNum'", RecyclerView.class);
    // No activity field is bound for this view. Only the listener is attached, and addQQClickView
    // is what lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "method 'goAddQQ'");
    addQQClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Releases every reference taken in the constructor. Because of CallSuper, a subclass that
   * overrides this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping references to views it no longer uses
    // once this binding is released.
    target.mtvTitle = null;
    target.mtvMenu = null;
    target.mtvCouldWithDraw = null;
    target.mbtnSubmit = null;
    target.mtvTips = null;
    target.mtvMoreTips = null;
    target.mtvBindWeiChat = null;
    target.mivWeichatOffImg = null;
    target.mtvWeichatOfficialTip = null;
    target.mtvWeichatOffName = null;
    target.mtvBindAliPay = null;
    target.mviewAliPay = null;
    target.mtvAddQQ = null;
    target.mRecyNum = null;

    // The anonymous listeners capture target, so each listener is removed before the view
    // reference is dropped.
    menuClickView.setOnClickListener(null);
    menuClickView = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;

    weChatClickView.setOnClickListener(null);
    weChatClickView = null;

    aliPayClickView.setOnClickListener(null);
    aliPayClickView = null;

    addQQClickView.setOnClickListener(null);
    addQQClickView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    // Cleared last, so the guard above throws if unbind is called a second time.
    this.target = null;
  }
}
