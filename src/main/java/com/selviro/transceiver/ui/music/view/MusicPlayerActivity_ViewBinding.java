/*
 * Wires the music player activity's views for Butterknife. The constructor looks up the title bar
 * and play button fields and attaches a click listener to five buttons, each forwarding to the
 * activity's onViewClicked, which branches on the view id. It keeps a reference to each clicked
 * view so that unbind can detach the listeners and clear the activity's fields afterwards. Binding
 * must happen after the activity's layout is set, because every lookup is required.
 */
package com.selviro.transceiver.ui.music.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  private MusicPlayerActivity target;

  private View playView;

  private View voiceLowerView;

  private View voiceHigherView;

  private View lastView;

  private View nextView;

  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // The play button is both a field and a click target, so it is found once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    // Butterknife's debouncing listener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_lower, "method 'onViewClicked'");
    voiceLowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_higher, "method 'onViewClicked'");
    voiceHigherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "method 'onViewClicked'");
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextView = view;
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
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.play = null;

    // Clearing the listeners drops the views' hold on the activity through the anonymous listener
    // classes.
    playView.setOnClickListener(null);
    playView = null;
    voiceLowerView.setOnClickListener(null);
    voiceLowerView = null;
    voiceHigherView.setOnClickListener(null);
    voiceHigherView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
