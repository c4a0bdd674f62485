/*
 * Wires MainActivity to its layout. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the activity. Nine of those views also get a debounced click
 * listener that forwards to the activity's single onViewClicked(View) handler. Those nine views
 * are kept in the *Click fields so that unbind can later detach their listeners. unbind must be
 * called once, after binding: it clears every bound field on the activity and every listener, and
 * a second call throws.
 */
package com.selviro.transceiver.ui.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.youth.banner.Banner;
import com.selviro.transceiver.R;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.RoundImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MainActivity target;

  /**
   * Each *Click field keeps a view that got a click listener, so unbind can remove that listener.
   * These are separate from the activity's own fields, which unbind clears on their own.
   */
  private View friendListClick;

  private View myGroupClick;

  private View musicClick;

  private View fmClick;

  private View takePhotoClick;

  private View recordVideoClick;

  private View turnOffClick;

  private View lookClick;

  private View deviceClick;

  /**
   * Binds against the activity's window decor view, so every id below is searched in the whole
   * window content. The activity must already have its content view set, or the required lookups
   * fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the quoted field or method if the
   * id is absent in source, and a cast to the wrong type also throws. So a layout change that
   * drops or retypes one of these ids fails here at bind time rather than later.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Reused for every view that needs both a field and a listener, so the same reference can be
    // cast for the field and then kept for unbind.
    View view;


    view = Utils.findRequiredView(source, R.id.friend_list, "field 'friendList' and method 'onViewClicked'");
    target.friendList = Utils.castView(view, R.id.friend_list, "field 'friendList'", ViewGroup.class);
    friendListClick = view;
    // The debounced listener drops a click that arrives before the previous debounced click has
    // been released. It passes the clicked view through, so the activity can tell the nine sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_group, "field 'myGroup' and method 'onViewClicked'");
    target.myGroup = Utils.castView(view, R.id.my_group, "field 'myGroup'", ViewGroup.class);
    myGroupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music, "field 'music' and method 'onViewClicked'");
    target.music = Utils.castView(view, R.id.music, "field 'music'", ViewGroup.class);
    musicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm, "field 'fm' and method 'onViewClicked'");
    target.fm = Utils.castView(view, R.id.fm, "field 'fm'", ViewGroup.class);
    fmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onViewClicked'");
    target.takePhoto = Utils.castView(view, R.id.take_photo, "field 'takePhoto'", ViewGroup.class);
    takePhotoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_video, "field 'recordVideo' and method 'onViewClicked'");
    target.recordVideo = Utils.castView(view, R.id.record_video, "field 'recordVideo'", ViewGroup.class);
    recordVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_off, "field 'turnOff' and method 'onViewClicked'");
    target.turnOff = Utils.castView(view, R.id.turn_off, "field 'turnOff'", ViewGroup.class);
    turnOffClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so they are looked up as plain View without a cast and need
    // nothing removed on unbind.
    target.friendListView = Utils.findRequiredView(source, R.id.view_friend_list, "field 'friendListView'");
    target.myGroupView = Utils.findRequiredView(source, R.id.view_my_group, "field 'myGroupView'");
    target.musicView = Utils.findRequiredView(source, R.id.view_music, "field 'musicView'");
    target.fmView = Utils.findRequiredView(source, R.id.view_fm, "field 'fmView'");
    target.takePhotoView = Utils.findRequiredView(source, R.id.view_take_photo, "field 'takePhotoView'");
    target.recordVideoView = Utils.findRequiredView(source, R.id.view_record_video, "field 'recordVideoView'");
    target.turnOffView = Utils.findRequiredView(source, R.id.view_turn_off, "field 'turnOffView'");
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", MaterialButton.class);
    lookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceBg = Utils.findRequiredViewAsType(source, R.id.device_bg, "field 'deviceBg'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.device, "field 'device' and method 'onViewClicked'");
    // Unlike the other click targets, which are cast to ViewGroup or MaterialButton, device is a
    // TextView, but it still routes its clicks to the same onViewClicked handler.
    target.device = Utils.castView(view, R.id.device, "field 'device'", TextView.class);
    deviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", ImageView.class);
    target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
    target.power_status = Utils.findRequiredViewAsType(source, R.id.power_status, "field 'power_status'", ImageView.class);
    target.noInternet = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternet'", LinearLayout.class);
    target.ll_device_info = Utils.findRequiredView(source, R.id.ll_device_info, "field 'll_device_info'");
    target.iv_device_logo = Utils.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'iv_device_logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before clearing so the rest of the method can still reach the activity
    // after this.target is nulled.
    MainActivity target = this.target;
    // The *Click fields are also nulled below, so a second call would otherwise hit a null
    // listener view. This check reports that case as an IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the view tree, so any use of
    // these fields after unbind sees null.
    target.title = null;
    target.banner = null;
    target.friendList = null;
    target.myGroup = null;
    target.music = null;
    target.fm = null;
    target.takePhoto = null;
    target.recordVideo = null;
    target.turnOff = null;
    target.friendListView = null;
    target.myGroupView = null;
    target.musicView = null;
    target.fmView = null;
    target.takePhotoView = null;
    target.recordVideoView = null;
    target.turnOffView = null;
    target.navView = null;
    target.drawerLayout = null;
    target.look = null;
    target.deviceBg = null;
    target.device = null;
    target.power = null;
    target.tv_battery = null;
    target.power_status = null;
    target.noInternet = null;
    target.ll_device_info = null;
    target.iv_device_logo = null;

    // Removing each listener matters because the anonymous listeners capture the activity. Without
    // it, a view that outlives the binding would keep the activity reachable and could still call
    // onViewClicked.
    friendListClick.setOnClickListener(null);
    friendListClick = null;
    myGroupClick.setOnClickListener(null);
    myGroupClick = null;
    musicClick.setOnClickListener(null);
    musicClick = null;
    fmClick.setOnClickListener(null);
    fmClick = null;
    takePhotoClick.setOnClickListener(null);
    takePhotoClick = null;
    recordVideoClick.setOnClickListener(null);
    recordVideoClick = null;
    turnOffClick.setOnClickListener(null);
    turnOffClick = null;
    lookClick.setOnClickListener(null);
    lookClick = null;
    deviceClick.setOnClickListener(null);
    deviceClick = null;
  }
}
