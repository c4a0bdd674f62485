/*
 * Connects TakeVedioActivity to its layout. The two text views are looked up by id and stored on
 * the activity, and the sure view gets a debounced listener that calls the no-argument
 * onViewClicked. unbind clears both fields and removes that listener, and throws if the binding
 * was already cleared.
 */
package com.selviro.transceiver.ui.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;

public class TakeVedioActivity_ViewBinding implements Unbinder {
  private TakeVedioActivity target;

  /**
   * Held only so unbind can detach the listener, since sure has no field on the activity.
   */
  private View sureClick;

  public TakeVedioActivity_ViewBinding(TakeVedioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TakeVedioActivity_ViewBinding(final TakeVedioActivity target, View source) {
    this.target = target;

    target.tv_device_serice = Utils.findRequiredViewAsType(source, R.id.tv_device_serice, "field 'tv_device_serice'", TextView.class);
    target.et_other_mac = Utils.findRequiredViewAsType(source, R.id.et_other_mac, "field 'et_other_mac'", EditText.class);
    View view;
    // Looks up a view that is bound only to a method, not a field; the lookup still throws if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    sureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TakeVedioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_serice = null;
    target.et_other_mac = null;

    sureClick.setOnClickListener(null);
    sureClick = null;
  }
}
