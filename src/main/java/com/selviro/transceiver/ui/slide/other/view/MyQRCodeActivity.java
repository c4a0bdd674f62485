/*
 * Shows the signed-in user's QR code with their avatar in the middle. When the network is up, init
 * requests the QR content. When the result arrives, init waits for the image view's layout, then
 * on a new thread fetches the avatar by URL, renders the QR at the view's size, lays the avatar on
 * top and hands the bitmap back to the UI thread. With no network, or on an IOException while
 * fetching, a failure toast is shown instead.
 */
package com.selviro.transceiver.ui.slide.other.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import butterknife.BindView;

import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.account.UserAccountManager;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.helper.ResHelper;
import com.selviro.transceiver.helper.ZXingUtils;
import com.selviro.transceiver.net.ApiRetrofit;
import com.selviro.transceiver.ui.slide.other.contract.IMyQRCodeContract;
import com.selviro.transceiver.ui.slide.other.presenter.MyQRCodePresenter;
import com.selviro.transceiver.util.LogLog;
import com.selviro.transceiver.util.NetWorkUtils;
import com.selviro.transceiver.view.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class MyQRCodeActivity extends BaseActivity<MyQRCodePresenter> implements IMyQRCodeContract.View {

    @BindView(R.id.iv_qr)
    ImageView mIvQr;
    @BindView(R.id.title)
    TitleBar title;

    @Override
    protected MyQRCodePresenter createPresenter() {
        return new MyQRCodePresenter(this);
    }

    @Override
    protected void init() {
        if (NetWorkUtils.netWorkCheck(MyApp.getInstance())) {
            // toMain delivers the returned string on the main thread, and that string is the
            // content encoded into the QR image.
            ApiRetrofit.getInstance().getApiService().getgetAfQRCodeInfor().fromIo().<String>convert2Data().toMain().manage(getManager()).subscribe(result -> {
                // Posting to the view queues the work behind its pending layout, so the width and
                // height read below are the laid-out size, which becomes the QR bitmap size.
                mIvQr.post(()->{
                    // Opening the URL stream does network I/O, which Android forbids on the main
                    // thread, so fetching and bitmap work run on a plain thread.
                    new Thread(()->{
                        LogLog.log(mIvQr.getWidth());
                        LogLog.log(mIvQr.getHeight());
                        try (InputStream avatar = new URL(UserAccountManager.getInstance().getUser().getAvatar().getFileUrl()).openStream()) {
                            Bitmap bitmap = ZXingUtils.createQRImage(result, mIvQr.getWidth(), mIvQr.getHeight());
                            // The avatar is fetched, cropped to a circle and drawn at 0.2 of the
                            // QR size. Any IOException here means no image is set at all, not even
                            // the bare QR code. The avatar's stream is closed either way.
                            Bitmap qrWithLogo = ZXingUtils.addLogo(bitmap, ZXingUtils.getCirleBitmap(BitmapFactory.decodeStream(avatar)), 0.2F);
                            // Views may only be touched on the UI thread, so the finished bitmap
                            // goes back there to be set.
                            runOnUiThread(()->{
                                mIvQr.setImageBitmap(qrWithLogo);
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(()->{
                                toast(ResHelper.getString(MyQRCodeActivity.this, R.string.str_qrcode_fail));
                            });
                        }
                    }).start();
                });
            });
        } else {
            // Without a network no request is made, and only the failure toast appears.
            toast(ResHelper.getString(this, R.string.str_qrcode_fail));
        }
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.two_code);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_qrcode;
    }

}
