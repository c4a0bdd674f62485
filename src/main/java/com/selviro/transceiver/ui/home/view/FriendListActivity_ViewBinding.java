/*
 * Assigns FriendListActivity's view fields from a root view, the window's decor view when none is
 * given. It routes clicks on new_friend to onViewClicked through a debouncing listener. unbind
 * nulls the fields and removes that listener; calling it a second time throws
 * IllegalStateException.
 */
package com.selviro.transceiver.ui.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.MyFriendListView;

public class FriendListActivity_ViewBinding implements Unbinder {
  private FriendListActivity target;

  /**
   * Kept so unbind can detach the click listener after the target field is cleared.
   */
  private View newFriendView;

  public FriendListActivity_ViewBinding(FriendListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendListActivity_ViewBinding(final FriendListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.new_friend, "field 'newFriend' and method 'onViewClicked'");
    target.newFriend = Utils.castView(view, R.id.new_friend, "field 'newFriend'", RelativeLayout.class);
    newFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rightLetter = Utils.findRequiredViewAsType(source, R.id.right_letter, "field 'rightLetter'", MyFriendListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.etsearch = Utils.findRequiredViewAsType(source, R.id.et_sc, "field 'etsearch'", EditText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendListActivity target = this.target;
    // target doubles as the bound flag: it is set in the constructor and cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newFriend = null;
    target.recyclerView = null;
    target.rightLetter = null;
    target.title = null;
    target.etsearch = null;
    target.count = null;

    newFriendView.setOnClickListener(null);
    newFriendView = null;
  }
}
