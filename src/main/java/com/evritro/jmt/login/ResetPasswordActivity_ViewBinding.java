/*
 * Binds ResetPasswordActivity's title, three password fields and submit button to a source view.
 * It sets debouncing click listeners on submit, the show-password label and the back icon, which
 * call submit, togglePasswordShow and back. unbind clears the activity fields, removes the three
 * listeners and drops the target, so a second call throws.
 */
package com.evritro.jmt.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind.
   */
  protected T target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296343;

  private View view2131296848;

  private View view2131296437;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'metOldPassword'", EditText.class);
    target.metNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'metNewPassword'", EditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The submit view is found once as a plain View, then cast to Button for mbtnSubmit; the same
    // object gets the submit listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mbtnSubmit' and method 'submit'");
    target.mbtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mbtnSubmit'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_password, "method 'togglePasswordShow'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam hands the clicked view over as a TextView so its label can be changed.
        target.togglePasswordShow(Utils.<TextView>castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metOldPassword = null;
    target.metNewPassword = null;
    target.metPassword = null;
    target.mbtnSubmit = null;

    // The listeners are removed through the stored references, since the target fields were
    // already nulled above.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
