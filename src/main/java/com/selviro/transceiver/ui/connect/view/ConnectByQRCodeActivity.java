/*
 * Screen that scans QR codes with the camera through a ZXing scan view, with an exit button that
 * closes it. The camera is opened in onStart and released in onStop, so the preview runs only
 * while the screen is visible. The scan view reports to this activity through its delegate
 * callbacks.
 */
package com.selviro.transceiver.ui.connect.view;

import android.Manifest;
import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.android.material.button.MaterialButton;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.ui.connect.contract.IConnectByQRCodeContract;
import com.selviro.transceiver.ui.connect.presenter.ConnectByQRCodePresenter;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;

public class ConnectByQRCodeActivity extends BaseActivity<ConnectByQRCodePresenter> implements IConnectByQRCodeContract.View, QRCodeView.Delegate {


    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.exit)
    MaterialButton exit;

    @BindView(R.id.iv_scan_scan)
    ZXingView ivScanScan;

    @Override
    protected ConnectByQRCodePresenter createPresenter() {
        return new ConnectByQRCodePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_connect_by_qrcode;
    }

    @Override
    protected void init() {
        // Both permission callbacks are empty, so the delegate is set and the camera started in
        // onStart whatever the user answers.
        requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsCall() {
            @Override
            public void notPermissions(ArrayList<String> permissions) {

            }

            @Override
            public void okPermissions() {

            }
        });
        ivScanScan.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头开始预览，但是并未开始识别
        ivScanScan.startCamera();
        // Starts recognition and shows the scan frame; without this call the preview would show
        // but nothing would be recognised.
        ivScanScan.startSpotAndShowRect();

    }


    @Override
    protected void onStop() {
        // Releasing the camera here pairs with startCamera in onStart, so coming back to the
        // screen reopens it.
        ivScanScan.stopCamera();
        super.onStop();
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.connect_machine);
        title.setTitleBackground(R.color.main_bg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request and result code, redrawing the scan frame after any returned
        // activity.
        ivScanScan.showScanRect();
    }



    @Override
    public void onScanQRCodeSuccess(String result) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @OnClick(R.id.exit)
    public void onViewClicked() {
        finish();
    }
}
