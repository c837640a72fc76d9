/*
 * Binds LoginByPhoneActivity's views and click handlers to a source view. The constructor looks up
 * each required view and writes it into the activity's fields. For each clickable view it also
 * keeps its own reference and sets a DebouncingOnClickListener that calls the matching activity
 * method. A missing required view makes the lookup throw. unbind reverses all of this once.
 */
package com.evritro.jmt.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class LoginByPhoneActivity_ViewBinding<T extends LoginByPhoneActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These fields hold the clickable views apart from the target's fields, so unbind can still
   * remove their listeners after the target fields are nulled.
   */
  private View view2131296500;

  private View view2131296329;

  private View view2131296437;

  private View view2131296741;

  private View view2131296848;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The add-QQ layout is both stored in mAddQQ and wired to goAddQQ, so the same View object is
    // referenced in two places.
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "field 'mAddQQ' and method 'goAddQQ'");
    target.mAddQQ = view;
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mtvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'mtvErrorTip'", TextView.class);
    target.mtvChangeLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_change_login_tip, "field 'mtvChangeLoginTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296329 = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // Both back views call back, each through its own listener and its own stored field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the clicked view over as a TextView so togglePasswordShow can change its
        // label; a view of another type would fail the cast.
        target.togglePasswordShow(Utils.<TextView>castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvAddQQ = null;
    target.metPhone = null;
    target.metPassword = null;
    target.mAddQQ = null;
    target.mtvErrorTip = null;
    target.mtvChangeLoginTip = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // them.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;

    this.target = null;
  }
}
