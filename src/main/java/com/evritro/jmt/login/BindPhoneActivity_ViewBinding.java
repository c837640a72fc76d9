/*
 * Connects BindPhoneActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, failing with the quoted field or method description if a
 * view is missing or of the wrong type. It assigns the fields and installs debounced click
 * listeners that call back into the activity. Views that get listeners are also kept in private
 * fields so unbind can remove those listeners; unbind clears everything and may run only once.
 */
package com.evritro.jmt.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;
import com.evritro.jmt.view.VerifyEditText;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these views is kept only so unbind can clear its listener; views bound without a click
   * handler are not stored here.
   */
  private View viewIvPictureCode;

  private View viewBtnBind;

  private View viewLayAddQq;

  private View viewIvBack;

  private View viewTvBack;

  private View viewIvShowPassword;

  private View viewTvRefreshCode;

  @UiThread
  public BindPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.metPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'metPhone'", VerifyEditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'metPassword'", EditText.class);
    // The captcha image is both a bound field and a click target, so it is found once as a plain
    // View and then cast, and the same lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_picture_code, "field 'mivPictureCode' and method 'getPictureCode'");
    target.mivPictureCode = Utils.castView(view, R.id.iv_picture_code, "field 'mivPictureCode'", ImageView.class);
    viewIvPictureCode = view;
    // DebouncingOnClickListener ignores taps that arrive before its re-enable is posted, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPictureCode();
      }
    });
    target.metIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'metIdentify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mbtnBind' and method 'bind'");
    target.mbtnBind = Utils.castView(view, R.id.btn_bind, "field 'mbtnBind'", Button.class);
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_qq, "field 'mAddQQ' and method 'goAddQQ'");
    target.mAddQQ = view;
    viewLayAddQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddQQ();
      }
    });
    target.mtvAddQQ = Utils.findRequiredViewAsType(source, R.id.tv_add_qq, "field 'mtvAddQQ'", TextView.class);
    target.mtvChangeLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_change_login_tip, "field 'mtvChangeLoginTip'", TextView.class);
    target.mviewRefreshCode = Utils.findRequiredView(source, R.id.lay_refresh_picture_code, "field 'mviewRefreshCode'");
    target.mviewPictureCode = Utils.findRequiredView(source, R.id.lay_picture_code, "field 'mviewPictureCode'");
    // The back controls, the eye toggle and the refresh text have no field in the activity, so
    // only their listener views are stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_password, "method 'togglePasswordShow'");
    viewIvShowPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the ImageView that togglePasswordShow expects, so
        // the handler can change that view's icon.
        target.togglePasswordShow(Utils.castParam(p0, "doClick", 0, "togglePasswordShow", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_code, "method 'getPictureCode'");
    viewTvRefreshCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPictureCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared; a second call throws rather than
    // touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.metPhone = null;
    target.metPassword = null;
    target.mivPictureCode = null;
    target.metIdentify = null;
    target.mbtnBind = null;
    target.mAddQQ = null;
    target.mtvAddQQ = null;
    target.mtvChangeLoginTip = null;
    target.mviewRefreshCode = null;
    target.mviewPictureCode = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    viewIvPictureCode.setOnClickListener(null);
    viewIvPictureCode = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
    viewLayAddQq.setOnClickListener(null);
    viewLayAddQq = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewIvShowPassword.setOnClickListener(null);
    viewIvShowPassword = null;
    viewTvRefreshCode.setOnClickListener(null);
    viewTvRefreshCode = null;

    // target is cleared last, and this is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
