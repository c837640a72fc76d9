/*
 * Connects an EditUserActivity to its profile-editing layout. The constructor looks up each
 * required view in the source view and stores ten of them in the activity's fields. It also gives
 * eight views debounced click listeners that call the activity's handlers, such as showEditNick,
 * setNick, choseSex and back. unbind undoes all of this: it nulls the activity fields, detaches
 * every listener, drops the held views and clears target. Because target is cleared last, unbind
 * can run only once per binding.
 */
package com.evritro.jmt.me.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evritro.jmt.R;

public class EditUserActivity_ViewBinding<T extends EditUserActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, and unbind uses it as the
   * sign that the binding is still live.
   */
  protected T target;

  /**
   * Each view field below keeps a clickable view only so that unbind can later remove the listener
   * set on it.
   */
  private View view2131296778;

  private View view2131296855;

  private View view2131296506;

  private View view2131296510;

  private View view2131296509;

  private View view2131296507;

  private View view2131296437;

  private View view2131296508;

  @UiThread
  public EditUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch reference reused for every view that gets a listener. Each view is copied into its
    // own field before the next lookup overwrites this one.
    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted text goes into the message. The layout must therefore contain every id
    // bound here.
    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mtvTitle'", TextView.class);
    target.mivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mivHead'", ImageView.class);
    // Lookup and cast are split here because this one view both fills mtvNick and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_input_nick, "field 'mtvNick' and method 'showEditNick'");
    target.mtvNick = Utils.castView(view, R.id.tv_input_nick, "field 'mtvNick'", TextView.class);
    view2131296778 = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // released, so a fast double tap calls showEditNick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditNick();
      }
    });
    target.mivNick = Utils.findRequiredViewAsType(source, R.id.iv_nick_icon, "field 'mivNick'", ImageView.class);
    target.metNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'metNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_nick, "field 'mtvSubmitNick' and method 'setNick'");
    target.mtvSubmitNick = Utils.castView(view, R.id.tv_submit_nick, "field 'mtvSubmitNick'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setNick();
      }
    });
    target.mtvChoseSex = Utils.findRequiredViewAsType(source, R.id.tv_chose_sex, "field 'mtvChoseSex'", TextView.class);
    target.mtvChoseAge = Utils.findRequiredViewAsType(source, R.id.tv_chose_year, "field 'mtvChoseAge'", TextView.class);
    target.mtvChoseEducation = Utils.findRequiredViewAsType(source, R.id.tv_chose_education, "field 'mtvChoseEducation'", TextView.class);
    target.mtvChoseJob = Utils.findRequiredViewAsType(source, R.id.tv_chose_job, "field 'mtvChoseJob'", TextView.class);
    // The layout rows and the back icon below are bound for clicks only and are never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.lay_chose_date, "method 'choseDatePicker'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseDatePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_sex, "method 'choseSex'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_job, "method 'choseJob'");
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_edu, "method 'choseEducation'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chose_img, "method 'choseImg'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choseImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or any unbind after target was cleared, fails here instead of reaching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the bound views.
    target.mtvTitle = null;
    target.mivHead = null;
    target.mtvNick = null;
    target.mivNick = null;
    target.metNick = null;
    target.mtvSubmitNick = null;
    target.mtvChoseSex = null;
    target.mtvChoseAge = null;
    target.mtvChoseEducation = null;
    target.mtvChoseJob = null;

    // Removing each listener also breaks that anonymous listener's reference to target, so a view
    // that is still held no longer keeps the activity reachable.
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;

    // Clearing target last arms the guard at the top of unbind.
    this.target = null;
  }
}
