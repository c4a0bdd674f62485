/*
 * Binds ChangePhotoDialog's three TextViews and their click handling, and undoes both in unbind.
 * The one-argument constructor looks the views up in the dialog's decor view. Each view found is
 * stored in the dialog's field and also kept here, so that unbind can detach its listener later.
 */
package com.selviro.transceiver.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;

public class ChangePhotoDialog_ViewBinding implements Unbinder {
  private ChangePhotoDialog target;

  private View takePhotoView;
  private View fromAlbumView;
  private View cancelView;

  public ChangePhotoDialog_ViewBinding(ChangePhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhotoDialog_ViewBinding(final ChangePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if the id is absent from source, so the
    // layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = Utils.castView(view, R.id.take_photo, "field 'takePhoto'", TextView.class);
    takePhotoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the view to onViewClicked,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_album, "field 'fromAlbum' and method 'onViewClicked'");
    target.fromAlbum = Utils.castView(view, R.id.from_album, "field 'fromAlbum'", TextView.class);
    fromAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    ChangePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhoto = null;
    target.fromAlbum = null;
    target.cancel = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    fromAlbumView.setOnClickListener(null);
    fromAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
