/*
 * Connects FMActivity's fields and click handling to views in its layout. The constructor looks up
 * five required views and assigns them to the activity's fields, then wires six views whose clicks
 * all forward to the activity's single onViewClicked(View), which tells them apart by id. unbind
 * reverses both steps and can run only once.
 */
package com.selviro.transceiver.ui.fm.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;
import com.selviro.transceiver.view.SlideRecyclerView;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalSeekBar;

public class FMActivity_ViewBinding implements Unbinder {
  private FMActivity target;

  private View voiceLower;

  private View voiceHigher;

  private View fmLast;

  private View fmNext;

  private View llFmCollect;

  private View llFmExit;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public FMActivity_ViewBinding(FMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FMActivity_ViewBinding(final FMActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.ovalSeekbar = Utils.findRequiredViewAsType(source, R.id.oval_seekbar, "field 'ovalSeekbar'", OvalSeekBar.class);
    target.fmOpContainer = Utils.findRequiredViewAsType(source, R.id.vg_fm_op_container, "field 'fmOpContainer'", ViewGroup.class);
    target.tv_fm_status = Utils.findRequiredViewAsType(source, R.id.tv_fm_status, "field 'tv_fm_status'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.voice_lower, "method 'onViewClicked'");
    // The clickable views are kept in fields only so unbind can detach their listeners later.
    voiceLower = view;
    // Each listener is a DebouncingOnClickListener, which filters rapid repeat clicks before
    // forwarding the clicked view itself to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_higher, "method 'onViewClicked'");
    voiceHigher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_last, "method 'onViewClicked'");
    fmLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_next, "method 'onViewClicked'");
    fmNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_collect, "method 'onViewClicked'");
    llFmCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fm_exit, "method 'onViewClicked'");
    llFmExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FMActivity target = this.target;
    // target is cleared at once, so a second unbind call finds null and throws instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ovalSeekbar = null;
    target.fmOpContainer = null;
    target.tv_fm_status = null;
    target.recyclerView = null;

    // Removing each listener stops these views from calling into the activity after unbinding, and
    // nulling the fields releases the references.
    voiceLower.setOnClickListener(null);
    voiceLower = null;
    voiceHigher.setOnClickListener(null);
    voiceHigher = null;
    fmLast.setOnClickListener(null);
    fmLast = null;
    fmNext.setOnClickListener(null);
    fmNext = null;
    llFmCollect.setOnClickListener(null);
    llFmCollect = null;
    llFmExit.setOnClickListener(null);
    llFmExit = null;
  }
}
