/*
 * Binds BindEmailActivity's fields to its views. The constructor finds each required view by id in
 * the source tree and casts it to the field's type. For send_sms, bind and skip it also installs a
 * DebouncingOnClickListener that calls the activity's onViewClicked. Those three views are kept in
 * fields so unbind can detach their listeners and null every bound field on the activity.
 */
package com.selviro.transceiver.ui.login.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View sendSmsClick;
  private View bindClick;
  private View skipClick;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is absent or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", TextView.class);
    View view;
    // One lookup serves both the field cast and the click listener, and the view is remembered for
    // unbind.
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", TextView.class);
    sendSmsClick = view;
    // The debouncing wrapper lets ButterKnife drop repeat clicks that arrive in quick succession
    // before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onViewClicked'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", MaterialButton.class);
    bindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", MaterialButton.class);
    skipClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindEmailActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.email = null;
    target.sms = null;
    target.sendSms = null;
    target.bind = null;
    target.skip = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    sendSmsClick.setOnClickListener(null);
    sendSmsClick = null;
    bindClick.setOnClickListener(null);
    bindClick = null;
    skipClick.setOnClickListener(null);
    skipClick = null;
  }
}
