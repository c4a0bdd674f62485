package com.selviro.transceiver.ui.music.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

/**
 * Binds the title and play views and routes all five buttons to onViewClicked through debouncing
 * listeners.
 */
public class MusicPlayerActivity_ViewBinding implements Unbinder {
  private MusicPlayerActivity target;

  private View playClick;

  private View voiceLowerClick;

  private View voiceHigherClick;

  private View lastClick;

  private View nextClick;

  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Binds against the decor view, so every required id must exist in the activity layout or
    // binding throws.
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // The play view is both a bound field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_lower, "method 'onViewClicked'");
    voiceLowerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_higher, "method 'onViewClicked'");
    voiceHigherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "method 'onViewClicked'");
    lastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.play = null;

    // Clears each listener so the views no longer hold the activity after unbinding.
    playClick.setOnClickListener(null);
    playClick = null;
    voiceLowerClick.setOnClickListener(null);
    voiceLowerClick = null;
    voiceHigherClick.setOnClickListener(null);
    voiceHigherClick = null;
    lastClick.setOnClickListener(null);
    lastClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}
