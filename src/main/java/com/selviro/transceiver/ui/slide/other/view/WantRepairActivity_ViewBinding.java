/*
 * Connects WantRepairActivity's annotated fields to views in its layout and routes clicks to its
 * handlers. The constructor looks up each required view by id, casts it to the field's type and
 * stores it. For clickable views it keeps the view and attaches a listener. unbind clears every
 * field, removes the listeners, and can only run once.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

public class WantRepairActivity_ViewBinding implements Unbinder {
  private WantRepairActivity target;

  private View titleView;
  private View machineView;
  private View toRepairNowView;

  public WantRepairActivity_ViewBinding(WantRepairActivity target) {
    // Uses the activity window's decor view as the root, so all ids are searched in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public WantRepairActivity_ViewBinding(final WantRepairActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string is what
    // the error message names.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TitleBar.class);
    titleView = view;
    // The debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title and machine views both go to onViewClicked(View), which picks the action by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.machine, "field 'machine' and method 'onViewClicked'");
    target.machine = Utils.castView(view, R.id.machine, "field 'machine'", TextView.class);
    machineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.cause = Utils.findRequiredViewAsType(source, R.id.cause, "field 'cause'", EditText.class);
    view = Utils.findRequiredView(source, R.id.to_repair_now, "field 'toRepairNow' and method 'onViewClicked'");
    target.toRepairNow = Utils.castView(view, R.id.to_repair_now, "field 'toRepairNow'", MaterialButton.class);
    toRepairNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The submit button calls the no-argument onViewClicked overload, which runs the form
        // checks.
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WantRepairActivity target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.machine = null;
    target.code = null;
    target.user = null;
    target.phone = null;
    target.cause = null;
    target.toRepairNow = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    titleView.setOnClickListener(null);
    titleView = null;
    machineView.setOnClickListener(null);
    machineView = null;
    toRepairNowView.setOnClickListener(null);
    toRepairNowView = null;
  }
}
