/*
 * Binds ChangePwdActivity's annotated views and its click handler. The constructor looks up each
 * required view under the source view and assigns it to the activity's fields, and it wires the
 * sure button to onViewClicked through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View sureView;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.pwdOld = Utils.findRequiredViewAsType(source, R.id.pwd_old, "field 'pwdOld'", EditText.class);
    target.pwdNew = Utils.findRequiredViewAsType(source, R.id.pwd_new, "field 'pwdNew'", EditText.class);
    target.pwdSure = Utils.findRequiredViewAsType(source, R.id.pwd_sure, "field 'pwdSure'", EditText.class);
    // sure is found as a plain View first, so the same view can be cast into the field and also
    // kept in sureView for unbind.
    View view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", MaterialButton.class);
    sureView = view;
    // DebouncingOnClickListener is Butter Knife's listener that drops rapid repeated clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.pwdOld = null;
    target.pwdNew = null;
    target.pwdSure = null;
    target.sure = null;

    // Clearing the listener drops the anonymous listener, which holds the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
