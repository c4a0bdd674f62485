/*
 * Connects SettingActivity's annotated fields to views in its layout and routes their clicks to
 * onViewClicked. The constructor looks up each id in the source view, stores the cast view in the
 * activity field and keeps the raw view in a private field. It also attaches a debouncing click
 * listener to each clickable view. unbind reverses this by clearing the activity fields and
 * detaching each listener. The target field doubles as a bound flag, so unbind may run only once
 * per binding.
 */
package com.selviro.transceiver.ui.slide.setting.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a second call.
   */
  private SettingActivity target;

  /**
   * These raw views are kept only so that unbind can still remove their listeners after the
   * activity fields are cleared.
   */
  private View softUpdateView;
  private View changeLanguageView;
  private View aboutUsView;
  private View suggestionView;
  private View exitView;
  private View cancelAccountView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the content view must already be set, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // The lookup throws an error naming the field if the id is missing or the view has another
    // type. title gets no click listener because onViewClicked does not list its id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    View view;
    // Each clickable row follows the same steps: find the view, cast it into the field, remember
    // it, then attach a listener. The listener forwards the clicked view so the switch in
    // onViewClicked can read its id.
    view = Utils.findRequiredView(source, R.id.soft_update, "field 'softUpdate' and method 'onViewClicked'");
    target.softUpdate = Utils.castView(view, R.id.soft_update, "field 'softUpdate'", ViewGroup.class);
    softUpdateView = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has handled, so a
    // quick double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_language, "field 'changeLanguage' and method 'onViewClicked'");
    target.changeLanguage = Utils.castView(view, R.id.change_language, "field 'changeLanguage'", ViewGroup.class);
    changeLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onViewClicked'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", ViewGroup.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggestion, "field 'suggestion' and method 'onViewClicked'");
    target.suggestion = Utils.castView(view, R.id.suggestion, "field 'suggestion'", ViewGroup.class);
    suggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onViewClicked'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", MaterialButton.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_account, "field 'cancel_account' and method 'onViewClicked'");
    target.cancel_account = Utils.castView(view, R.id.cancel_account, "field 'cancel_account'", ViewGroup.class);
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Fails on a second call because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.softUpdate = null;
    target.changeLanguage = null;
    target.aboutUs = null;
    target.suggestion = null;
    target.exit = null;
    target.cancel_account = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    softUpdateView.setOnClickListener(null);
    softUpdateView = null;
    changeLanguageView.setOnClickListener(null);
    changeLanguageView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
