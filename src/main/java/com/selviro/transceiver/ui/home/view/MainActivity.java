/*
 * Runs the home screen: it mirrors the Bluetooth link held by the application-wide provider, shows
 * battery and feature state parsed from device data, and routes taps on function tiles and drawer
 * entries to other screens or device commands. init wires the title bar, drawer header, banner
 * request and provider listener, and onResume and the provider callbacks re-run initTopView and
 * setFunction so the layout tracks the current connection. Provider callbacks that touch views
 * first hop to the UI thread. The presenter does the network work and answers through setBanner,
 * setMessageCount, setModel and deviceExit, while parsed device state sits in static fields of
 * DataParsing, which this class reads and clears.
 */
package com.selviro.transceiver.ui.home.view;

import android.Manifest;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.selviro.blue.utils.BleUtils;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountBean;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.device.DeviceModelDto;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ble.IssuedData;
import com.selviro.transceiver.ble.NotifyOrWriteUtil;
import com.selviro.transceiver.ble.StateInfoBean;
import com.selviro.transceiver.ble.Util.FunctionContro;
import com.selviro.transceiver.glideUtil.ImageUtils;
import com.selviro.transceiver.helper.SPHelper;
import com.selviro.transceiver.helper.result.ActivityResultHelper;
import com.selviro.transceiver.spp.MyProvider;
import com.selviro.transceiver.spp.NewEquipmentActivity;
import com.selviro.transceiver.ui.fm.view.FMActivity;
import com.selviro.transceiver.ui.home.MainActivityUtil;
import com.selviro.transceiver.ui.home.contract.IMainContract;
import com.selviro.transceiver.ui.home.model.BannerBean;
import com.selviro.transceiver.ui.home.presenter.MainPresenter;
import com.selviro.transceiver.ui.music.view.MusicPlayerActivity;
import com.selviro.transceiver.ui.slide.other.view.MyQRCodeActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryOffTimeActivity;
import com.selviro.transceiver.ui.slide.other.view.QueryTrueActivity;
import com.selviro.transceiver.ui.slide.other.view.UseGuideActivity;
import com.selviro.transceiver.ui.slide.other.view.WantRepairActivity;
import com.selviro.transceiver.ui.slide.selfinfo.view.SelfMeansActivity;
import com.selviro.transceiver.ui.slide.setting.view.SettingActivity;
import com.selviro.transceiver.ui.talkgroup.view.MyTalkGroupActivity;
import com.selviro.transceiver.util.DialogUtil;
import com.selviro.transceiver.util.GlideImageLoader;
import com.selviro.transceiver.util.NotificationUtil;
import com.selviro.transceiver.util.StringUtil;
import com.selviro.transceiver.util.ToastTool;
import com.selviro.transceiver.util.WebUtil;
import com.selviro.transceiver.view.ConfigDialogUtils;
import com.selviro.transceiver.view.TitleBar;
import com.selviro.transceiver.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the drawer's item listener and a listener on MyApp.myProvider, so
 * it receives UI, network and Bluetooth events in one place.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IMainContract.View, NavigationView.OnNavigationItemSelectedListener, MyProvider.ProviderListener {


    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.turn_off)
    ViewGroup turnOff;
    @BindView(R.id.view_turn_off)
    View turnOffView;
    @BindView(R.id.take_photo)
    ViewGroup takePhoto;
    @BindView(R.id.view_take_photo)
    View takePhotoView;
    @BindView(R.id.record_video)
    ViewGroup recordVideo;
    @BindView(R.id.view_record_video)
    View recordVideoView;
    @BindView(R.id.fm)
    ViewGroup fm;
    @BindView(R.id.view_fm)
    View fmView;
    @BindView(R.id.music)
    ViewGroup music;
    @BindView(R.id.view_music)
    View musicView;
    @BindView(R.id.my_group)
    ViewGroup myGroup;
    @BindView(R.id.view_my_group)
    View myGroupView;
    @BindView(R.id.friend_list)
    ViewGroup friendList;
    @BindView(R.id.view_friend_list)
    View friendListView;
    @BindView(R.id.device_bg)
    RoundImageView deviceBg;
    @BindView(R.id.device)
    TextView device;
    @BindView(R.id.power)
    ImageView power;
    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.power_status)
    ImageView power_status;
    @BindView(R.id.no_internet)
    LinearLayout noInternet;
    @BindView(R.id.look)
    MaterialButton look;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_device_logo)
    ImageView iv_device_logo;
    @BindView(R.id.ll_device_info)
    View ll_device_info;
    /**
     * Not bound by annotation because they live in the navigation header; initNavigation looks
     * them up, so it must run before showInfo.
     */
    TextView homeName;
    ImageView head;

    /**
     * Holds the "type" extra from the launching intent, which init passes to clickType once the
     * screen is set up.
     */
    String type=null;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }

    protected void requestPer() {

    }

    @Override
    protected void init() {
        requestPer();
        initTopView(isConnect(false));
        // When app notifications are disabled, offers a dialog whose right button opens the
        // notification settings through NotificationUtil; cancelling leaves them off.
        if(!NotificationUtil.isNotifyEnabled(this)){
            new ConfigDialogUtils(this)
                    .builder()
                    .setTitle(R.string.hint_text)
                    .setTitleBgColor(R.color.colorPrimary)
                    .setContent(R.string.notifycation_open_tips_text)
                    .setLeft(R.string.cancel)
                    .setRight(R.string.config_text)
                    .setRightColor(R.color.colorPrimary)
                    .setRightBack(new ConfigDialogUtils.RightCallBack() {
                        @Override
                        public void rightBtn(int what) {
                            NotificationUtil.openNotify(MainActivity.this);
                        }
                    }).show();
        }

        mPresenter.getBanner();
        drawerLayout.setFitsSystemWindows(true);
        drawerLayout.setClipToPadding(false);
        // initNavigation comes before showInfo because showInfo writes into the header views that
        // initNavigation finds.
        initTitle();
        initNavigation();
        showInfo(UserAccountManager.getInstance().getUser());
        // Unread message count is only fetched while a device is connected; onResume repeats this
        // check.
        if(isConnect(false)){
            mPresenter.getMessageCount();
        }
        // Registers for connection, data and parsed-state callbacks; onDestroy removes the same
        // listener so the provider stops calling into a destroyed activity.
        MyApp.myProvider.addListenr(this);
        String jpushId = JPushInterface.getRegistrationID(this);
        LogBlueUtils.e("jpushId::"+jpushId);
        // Sends this install's push registration ID to the presenter so the server can target
        // pushes, which arrive through push.
        mPresenter.bandleJpushId(jpushId);

        setFunction(DataParsing.contro);
        if (getIntent().hasExtra("type")) {
            type=getIntent().getStringExtra("type");
            clickType(type, null, null);
        }

        // Starts with the model picture for the fixed name "k1"; initTopView and
        // onConnectionStateChanged request it again with the connected device's name.
        mPresenter.getModelPicUrl("k1");
    }

    @Override
    public void onCommunicationRunning() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener is removed before the presenter disconnects, so no callback reaches this
        // activity during teardown.
        MyApp.myProvider.removeListenr(this);
        mPresenter.disConnectDeivce();
    }

    /**
     * Switches the header between the banner (disconnected) and the device block with name,
     * battery and logo (connected); the right title button always opens the device-pairing flow.
     */
    private void initTopView(boolean isConnect) {
        //右边按钮点击事件
        title.setRightCallback(view -> showPopuwindow());
        //设备状态显示
        if (isConnect) {
            title.setRightImage(R.mipmap.ico_connect);
            banner.setVisibility(View.GONE);
            ll_device_info.setVisibility(View.VISIBLE);
            deviceBg.setVisibility(View.VISIBLE);
            device.setVisibility(View.VISIBLE);
            power.setVisibility(View.VISIBLE);
            tv_battery.setVisibility(View.VISIBLE);
            initBattery();
            // Name, logo and model picture need a device object, so they are filled only while the
            // provider reports connected or connecting and has a device.
            if((MyApp.myProvider.getState()==BluetoothProfile.STATE_CONNECTED||MyApp.myProvider.getState()==BluetoothProfile.STATE_CONNECTING)&&MyApp.myProvider.getDevice()!=null){
                device.setText(StringUtil.nullTanst(MyApp.myProvider.getDevice().getName()));
                mPresenter.getModelPicUrl(MyApp.myProvider.getDevice().getName());
                MainActivityUtil.setDeviceLogo(true,iv_device_logo,MyApp.myProvider.getDevice().getName());
            }
        } else {
            title.setMessageGone();
            title.setRightImage(R.mipmap.ico_unconnect);
            banner.setVisibility(View.VISIBLE);
            ll_device_info.setVisibility(View.GONE);
            deviceBg.setVisibility(View.GONE);
            device.setVisibility(View.GONE);
            power.setVisibility(View.GONE);
            tv_battery.setVisibility(View.GONE);
            MainActivityUtil.setDeviceLogo(false,iv_device_logo,null);
        }

    }

    /**
     * Does nothing until the first status packet has been parsed; the battery value drives both
     * the drawable level and the text, and power_status is shown only when the battery state
     * equals 1.
     */
    private void initBattery() {
        if (DataParsing.stateInfoBean != null) {
            FileWriteUtils.initWrite("返回电量："+DataParsing.stateInfoBean.getBattery(),"电量返回数据");
            power.setImageLevel(DataParsing.stateInfoBean.getBatteryValue());
            tv_battery.setText(MainActivityUtil.getBattery(DataParsing.stateInfoBean.getBatteryValue()));
            if (DataParsing.stateInfoBean.getBatteryState() == 1) {
                power_status.setVisibility(View.VISIBLE);
            } else {
                power_status.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks connection on every return to the screen, since the link may have changed
        // while another activity was in front.
        if(isConnectWithOutShow()){
            mPresenter.getMessageCount();
        }
        initTopView(isConnectWithOutShow());
        setFunction(DataParsing.contro);
    }

    /**
     * Reads user.getAbi() and user.getAvatar() without null checks, so the stored account must
     * carry both.
     */
    private void showInfo(UserAccountBean user) {
        homeName.setText(user.getAbi().getName());
        Log.e(TAG, "rrrrrrrr show"+user.getAvatar().getFileUrl());
        ImageUtils.loadHead(this, user.getAvatar().getFileUrl(), head);
    }

    private void initNavigation() {
        navView.setBackgroundResource(R.color.white);
        navView.setNavigationItemSelectedListener(this);
        View headerView = navView.getHeaderView(0);
        head = headerView.findViewById(R.id.imageView);
        homeName = headerView.findViewById(R.id.home_name);

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: jijiiji" );
                // Opens the profile screen for a result and reloads name and avatar from the
                // account manager whatever result code comes back.
                ActivityResultHelper.init(MainActivity.this).startActivityForResult(SelfMeansActivity.class, new ActivityResultHelper.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        showInfo(UserAccountManager.getInstance().getUser());
                    }
                });
            }
        });
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.str_home);
        title.setLeftImage(R.drawable.title_left);
        title.setCallback(view -> openLeft());
    }

    @Override
    public void push(String type, String msg,Object o) {
        super.push(type, msg,o);
        // Only "InviteIntoGroup" gets extra handling here: false is stored under "msgdui" on the
        // UI thread; every other type goes to super alone.
        switch (type){
            case "InviteIntoGroup":
                runOnUiThread(() -> {
                    Log.e(TAG, "push: 邀请加入对讲机组" );
                    SPHelper.put("msgdui",false);
                });
                break;
        }

    }

    @OnClick({R.id.turn_off, R.id.record_video, R.id.take_photo, R.id.fm, R.id.music, R.id.my_group, R.id.friend_list, R.id.device,R.id.look})
    public void onViewClicked(View view) {
        // Tiles fall into three groups: turn_off, take_photo, record_video, fm and music need a
        // connection; take_photo and record_video also need contro.isVideo() and fm needs
        // contro.isFM(); my_group, friend_list and look open their screens without any check.
        switch (view.getId()) {
            case R.id.turn_off://关机
                if(!isConnect(false)){
                    ToastTool.showNormalShort(this,R.string.connect_first);
                    return;
                }
                // Drops a rapid second tap so two power-off dialogs cannot stack.
                if (isFastDoubleClick()) {
                    return;
                }
                turnOff();
                break;
            case R.id.take_photo://拍照
                if(!isConnect(false)){
                    ToastTool.showNormalShort(this,R.string.connect_first);
                    return;
                }
                if (DataParsing.contro==null|| !DataParsing.contro.isVideo()) {
                    ToastTool.showNormalShort(this, R.string.function_disupps_text);
                    return;
                }
                DialogUtil.showSingleDialogResId(this, R.string.take_one_photo);
                // The dialog is shown first, then the videoSetting(2) command is written to the
                // device.
                NotifyOrWriteUtil.writeData(IssuedData.videoSetting(2));
                break;
            case R.id.device:
                if (isConnect(true)) {
                    // Asks the device for its function flags again and redraws from the cached
                    // contro at once; the fresh reply arrives later through function(), which
                    // redraws again.
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_FUNCTION_CONTRO));
                    setFunction(DataParsing.contro);
                }
                break;
            case R.id.record_video://录像
                if(!isConnect(false)){
                    ToastTool.showNormalShort(this,R.string.connect_first);
                    return;
                }
                if (DataParsing.contro==null|| !DataParsing.contro.isVideo()) {
                    ToastTool.showNormalShort(this, R.string.function_disupps_text);
                    return;
                }
                takeVedio();
                break;
            case R.id.fm://FM功能
                if(!isConnect(false)){
                    ToastTool.showNormalShort(this,R.string.connect_first);
                    return;
                }
                if (DataParsing.contro==null|| !DataParsing.contro.isFM()) {
                    ToastTool.showNormalShort(this, R.string.function_disupps_text);
                    return;
                }
                showActivity(FMActivity.class);
                break;
            case R.id.music://music
                if(!isConnect(false)){
                    ToastTool.showNormalShort(this,R.string.connect_first);
                    return;
                }
                showActivity(MusicPlayerActivity.class);
                break;
            case R.id.my_group://对讲组队
                showActivity(MyTalkGroupActivity.class);
                break;
            case R.id.friend_list://朋友列表
                showActivity(FriendListActivity.class);
                break;
            case R.id.look://去联网
                showActivity(NoNetConnectActivity.class);
                break;
        }
    }


    /**
     * Asks for confirmation first; the connection is checked again inside the callback because the
     * link can drop while the dialog is open.
     */
    private void turnOff() {
        new ConfigDialogUtils(this).builder()
                .setContent(R.string.sure_turn_off).setRight(R.string.turn_off)
                .setRightBack(what -> {
                    if(isConnect(true)){
                        NotifyOrWriteUtil.writeData(IssuedData.closeDevice());
                    }
                }).show();
    }

    private void takeVedio() {
        if(isConnect(true)){
            showActivity(TakeVedioActivity.class);
        }
    }


    /**
     * Every item closes the drawer and the method returns true so the selection counts as handled;
     * nav_home is also unchecked so it does not stay highlighted.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                showActivity(MyQRCodeActivity.class);
                menuItem.setChecked(false);
                break;
            case R.id.is_true:
                showActivity(QueryTrueActivity.class);
                break;
            case R.id.off_time://查询过期时间
                showActivity(QueryOffTimeActivity.class);
                break;
            case R.id.use_tips:
                showActivity(UseGuideActivity.class);
                break;
            case R.id.repair_address://查询维修地址
                WebUtil.openBrowser(this, "https://shop.example");
                break;
            case R.id.want_repair:
                showActivity(WantRepairActivity.class);
                break;
            case R.id.setting:
                showActivity(SettingActivity.class);
                break;
            case R.id.message_item:
                showActivity(MessageCenterActivity.class);
                break;
        }
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    public void openLeft() {
        if (!drawerLayout.isDrawerOpen(navView)) {
            drawerLayout.openDrawer(navView);
        }
    }

    /**
     * Kept so the click listener looks up the list current at click time rather than the one
     * captured when it was created.
     */
    List<BannerBean> mBanners;

    @Override
    public void setBanner(List<BannerBean> banners) {
        mBanners = banners;
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        // Images come from getSlideShowPrice of each bean; a null list gives an empty image list,
        // so the banner starts with nothing to show.
        List<String> list = new ArrayList<>();
        if (banners != null) {
            for (BannerBean banne : banners) {
                list.add(banne.getSlideShowPrice());
            }
        }
        banner.setImages(list);
        //设置轮播时间
        banner.setDelayTime(5000);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The size check keeps a stale position in range: with 3 banners, positions 0 to 2
                // open their URLs and anything larger is ignored.
                if (mBanners != null && mBanners.size() > position) {
                    WebUtil.openBrowser(MainActivity.this, mBanners.get(position).getSlideShowUrl());
                }
            }
        });
    }


    private int mTitleHeight;

    /**
     * Reached from the title's right button; location plus Bluetooth scan and connect permissions
     * must all be granted before NewEquipmentActivity opens, and a denial does nothing.
     */
    public void showPopuwindow() {
        requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, new PermissionsCall() {
            @Override
            public void okPermissions() {
                showActivity(NewEquipmentActivity.class);
            }

            @Override
            public void notPermissions(ArrayList<String> deniedPermissionList) {


            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read after a focus change because the title has not been measured, and reports 0, before
        // the first layout pass.
        mTitleHeight = title.getMeasuredHeight();
    }

    @Override
    public void setMessageCount(int count) {
        // Any positive count shows the message marker; zero or a negative count hides it.
        if (count > 0) {
            title.setMessageVisible();
        } else {
            title.setMessageGone();
        }
    }

    @Override
    public void deviceExit(String imei) {
        deviceUnExit(imei);
    }

    /**
     * Drops the Bluetooth link before showing a single-button dialog with the IMEI on top; the
     * empty callback means confirming only dismisses it.
     */
    private void deviceUnExit(String imei) {
        MyApp.myProvider.disconnect();
        new ConfigDialogUtils(this)
                .builder()
                .setContent(R.string.buy_device_unexit)
                .setContentTop(imei)
                .setLeftVis(false)
                .setRightBack(what -> {

                }).show();
    }

    @Override
    public void onConnectionStateChanged(int newState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("设备状态改变："+(Looper.getMainLooper()==Looper.myLooper()));
                // dataType is set to READ_MODEL before the read request is written so the reply is
                // parsed as a model answer.
                if(newState==BluetoothProfile.STATE_CONNECTED) {
                    NotifyOrWriteUtil.dataType=IssuedData.Key.READ_MODEL;
                    NotifyOrWriteUtil.writeData(IssuedData.readFunction(IssuedData.Key.READ_MODEL));
                    mPresenter.getModelPicUrl(MyApp.myProvider.getDevice().getName());
                }
                // Parsed device state is cleared on every state change, including connect, so
                // initTopView and later redraws do not show data from a previous link.
                DataParsing.clear();
                initTopView(isConnect(false));
                // On disconnect the presenter is told as well and the logo falls back to its
                // unconnected form.
                if(newState==BluetoothProfile.STATE_DISCONNECTED) {
                    mPresenter.disConnectDeivce();
                    MainActivityUtil.setDeviceLogo(false,iv_device_logo,null);
                }
            }
        });
    }

    @Override
    public void onDataFound(byte[] reByte) {
        // Raw bytes go straight to NotifyOrWriteUtil on the calling thread; no view is touched
        // here.
        NotifyOrWriteUtil.notify(reByte);
    }

    @Override
    public void stateInfo(StateInfoBean stateInfoBean) {
        // The argument is not used; initBattery reads the same data from
        // DataParsing.stateInfoBean.
        runOnUiThread(this::initBattery);
    }

    @Override
    public void localMac(byte[] data) {
        runOnUiThread(() -> {
            // The data argument is not used; the presenter gets the hex of
            // DataParsing.curretDeviceId and of DataParsing.curretDevice, joined by a comma.
            mPresenter.connectDevice(BleUtils.toHexString(DataParsing.curretDeviceId)+","+BleUtils.toHexString(DataParsing.curretDevice));
        });
    }

    @Override
    public void connectStauts() {
        runOnUiThread(() -> {
            // Connected or connecting shows the device name when a device object exists; any other
            // state redraws the feature tiles and shows the unconnected text.
            if(MyApp.myProvider.getState()==BluetoothProfile.STATE_CONNECTED||MyApp.myProvider.getState()==BluetoothProfile.STATE_CONNECTING) {
                if(MyApp.myProvider.getDevice()!=null)
                device.setText(StringUtil.nullTanst(MyApp.myProvider.getDevice().getName()));
            }else{
                setFunction(DataParsing.contro);
                device.setText(R.string.device_unconnect_text);
            }
        });
    }

    @Override
    public void function(FunctionContro contro) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setFunction(contro);
            }
        });
    }


    @Override
    public void deviceSerial(String serial) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileWriteUtils.initWrite("设备序列号："+serial);
                // The empty-string concatenation turns a null serial into the text "null" before
                // the activation query.
                mPresenter.isActivate(""+serial);
            }
        });
    }

    @Override
    public void setModel(DeviceModelDto deviceModelDto) {
        runOnUiThread(() -> {
            ImageUtils.showImage(this,iv_device_logo,deviceModelDto.getNamePic(),R.drawable.ic_device1);
        });
    }

    /**
     * Each feature tile has a view_* companion view: while connected, a companion is hidden when
     * the device supports that feature and shown when it does not, and the music companion is
     * always hidden; while disconnected every companion is shown. Example: contro with isFM() true
     * and isVideo() false hides fmView and shows takePhotoView and recordVideoView.
     */
    private void setFunction(FunctionContro contro) {
        if(isConnect(false)){
            Log.e(TAG, "setFunction: 1111"  );
            musicView.setVisibility(View.GONE);
            fmView.setVisibility(contro.isFM()?View.GONE:View.VISIBLE);
            takePhotoView.setVisibility(contro.isVideo()?View.GONE:View.VISIBLE);
            recordVideoView.setVisibility(contro.isVideo()?View.GONE:View.VISIBLE);
        }else{
            Log.e(TAG, "setFunction: 2222" );
            musicView.setVisibility(View.VISIBLE);
            fmView.setVisibility(View.VISIBLE);
            takePhotoView.setVisibility(View.VISIBLE);
            recordVideoView.setVisibility(View.VISIBLE);
        }
    }

}
