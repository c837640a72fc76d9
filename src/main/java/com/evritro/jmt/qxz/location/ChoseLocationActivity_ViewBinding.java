/*
 * Connects ChoseLocationActivity's title, current-city and list fields to their layout views, and
 * forwards clicks on R.id.iv_back to back(); unbind undoes both. Each lookup is a required one, so
 * a layout missing any of these ids fails while binding rather than later.
 */
package com.evritro.jmt.qxz.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class ChoseLocationActivity_ViewBinding<T extends ChoseLocationActivity> implements Unbinder {
  protected T target;

  /**
   * The back-button view, kept only so unbind can remove its listener.
   */
  private View view2131296437;

  @UiThread
  public ChoseLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mtvCurrentCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mtvCurrentCity'", TextView.class);
    target.mRcy = Utils.findRequiredViewAsType(source, R.id.rcy_content, "field 'mRcy'", RecyclerView.class);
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mtvTitle = null;
    target.mtvCurrentCity = null;
    target.mRcy = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    this.target = null;
  }
}
