/*
 * Screen that scans QR codes with the camera or from a gallery image and opens the add-friend
 * screen for the id the code holds. Both camera and gallery decoding report through the delegate
 * set in init, so every result lands in onScanQRCodeSuccess. The camera starts in onStart and
 * stops in onStop, and the view is released in onDestroy. The gallery path asks for storage
 * permission, opens a picker and decodes the chosen file on return.
 */
package com.selviro.transceiver.ui.friend.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.bean.QRBean;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.ui.friend.contract.IQRCodeContract;
import com.selviro.transceiver.ui.friend.presenter.QRCodePresenter;
import com.selviro.transceiver.util.FileUtil;
import com.selviro.transceiver.util.ToastTool;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;

public class QRCodeActivity extends BaseActivity<QRCodePresenter> implements IQRCodeContract.View, QRCodeView.Delegate {


    private static final String TAG = QRCodeActivity.class.getSimpleName();
    /**
     * Request code for the gallery picker, checked in onActivityResult.
     */
    private static final int REQUEST_PICK = 101;

    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.iv_scan_scan)
    ZXingView ivScanScan;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Override
    protected QRCodePresenter createPresenter() {
        return new QRCodePresenter(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qr_code;
    }

    /**
     * The camera is requested; onStart opens it, and a grant given after onStart (the first
     * launch's question) opens it then.
     */
    @Override
    protected void init() {
        this.requestPermission(new String[]{Manifest.permission.CAMERA}, new PermissionsCall() {
            @Override
            public void okPermissions() {
                ivScanScan.startCamera();
                ivScanScan.startSpotAndShowRect();
            }

            @Override
            public void notPermissions(ArrayList<String> deniedPermissionList) {

            }
        });

        // Registers this activity as the receiver of decode results; without it, no scan reaches
        // onScanQRCodeSuccess.
        ivScanScan.setDelegate(this);
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.scan);
        title.setRightBtnText(R.string.album);
        // The right title button opens the gallery instead of scanning live.
        title.setRightCallback(view -> album());
    }

    private void album() {
        // Asks for storage read access before the picker opens; gotoAlbum runs when the request
        // emits its result.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    gotoAlbum();
                });
    }

    private void gotoAlbum() {
        Log.d("evan", "*****************打开图库********************");
        // The chooser wraps an ACTION_PICK on external images; the picked URI returns in
        // onActivityResult under REQUEST_PICK.
        startActivityForResult(Intent.createChooser(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                ResHelper.getString(this, R.string.str_chose_photo)), REQUEST_PICK);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starting here, after super, restarts the preview each time the screen becomes visible
        // again.
        ivScanScan.startCamera();
        ivScanScan.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop so the camera is released while the screen is hidden.
        ivScanScan.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the scan view's resources before the activity is torn down.
        ivScanScan.onDestroy();
        super.onDestroy();

    }


    /**
     * Scanned text must be JSON with an id field; any other code is told as not recognised.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result == null || result.isEmpty()) {
            ToastTool.showNormalShort(this, getString(R.string.weishib));
        } else {
            Log.e(TAG, "onScanQRCodeSuccess: " + result);
            QRBean qrBean = null;
            try {
                // A parse failure leaves qrBean null; valid JSON without an id gives a bean whose
                // id is null.
                qrBean = new Gson().fromJson(result, new TypeToken<QRBean>() {
                }.getType());
            } catch (JsonParseException e) {
                // not JSON: told below as not recognised
            }
            if (qrBean == null || qrBean.getId() == null) {
                ToastTool.showNormalShort(this, getString(R.string.weishib));
            } else if (!qrBean.getId().equals("")) {
                showActivity(AddFriendActivity.class, qrBean.getId());
            }
        }
    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the scan frame first, so it reappears even when the pick is cancelled.
        ivScanScan.showScanRect();
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only picks that carry data are decoded; the URI is turned into a file path for the
        // decoder.
        if (requestCode == REQUEST_PICK && data != null) {
            Log.e(TAG, "onActivityResult: sdsdasadasdsa");
            Uri uri = data.getData();
            ivScanScan.decodeQRCode(FileUtil.getRealFilePathFromUri(this, uri));
        }
    }


}
