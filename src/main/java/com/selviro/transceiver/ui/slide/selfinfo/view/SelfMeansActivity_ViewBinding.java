/*
 * Links SelfMeansActivity's fields and click handling to views under a root view. The constructor
 * looks up each required view, assigns the activity's fields, and sends clicks on the four action
 * views to onViewClicked through DebouncingOnClickListener. It keeps its own reference to each
 * clicked view so unbind() can detach the listeners and null the fields. unbind() works once only;
 * a second call throws IllegalStateException.
 */
package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.OvalImageView;

public class SelfMeansActivity_ViewBinding implements Unbinder {
  private SelfMeansActivity target;

  private View changeEmailView;

  private View changePwdView;

  private View changeHeadPhotoView;

  private View changeUsernameView;

  public SelfMeansActivity_ViewBinding(SelfMeansActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelfMeansActivity_ViewBinding(final SelfMeansActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has the wrong type, and the quoted
    // description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", OvalImageView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'email'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_email, "field 'change_email' and method 'onViewClicked'");
    target.change_email = view;
    changeEmailView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after handling
    // one, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "field 'change_pwd' and method 'onViewClicked'");
    target.change_pwd = view;
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar and username rows are only click targets with no activity field, so this class
    // holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.change_head_photo, "method 'onViewClicked'");
    changeHeadPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_username, "method 'onViewClicked'");
    changeUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelfMeansActivity target = this.target;
    // Clearing target first makes any later unbind() hit this check instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.headPhoto = null;
    target.email = null;
    target.name = null;
    target.change_email = null;
    target.change_pwd = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    changeEmailView.setOnClickListener(null);
    changeEmailView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    changeHeadPhotoView.setOnClickListener(null);
    changeHeadPhotoView = null;
    changeUsernameView.setOnClickListener(null);
    changeUsernameView = null;
  }
}
