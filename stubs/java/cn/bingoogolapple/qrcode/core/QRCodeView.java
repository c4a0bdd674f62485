// Stand-in for BGAQRCode-Android 1.3.x (cn.bingoogolapple.qrcode, not served here): QRCodeView, only the members the
// app calls. The camera is a device and is not driven here: onPreviewFrame takes what the camera would see.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    private final View scanRect;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        GradientDrawable box = new GradientDrawable();
        box.setStroke(size / 80, Color.GREEN);
        scanRect = new View(context);
        scanRect.setBackground(box);
        scanRect.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(scanRect, lp);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The camera opens only with the CAMERA permission granted, as a device's does. */
    public void startCamera() {
        // A denied camera just stays off here and onScanQRCodeOpenCameraError is never called,
        // unlike the library, which reports a failed camera open through it.
        cameraOn = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        scanRect.setVisibility(GONE);
    }

    public void startSpotAndShowRect() {
        spotting = true;
        showScanRect();
    }

    public void showScanRect() {
        scanRect.setVisibility(VISIBLE);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A camera frame: while spotting, a found code is reported once and spotting stops. Call on the main thread. */
    public void onPreviewFrame(Bitmap frame) {
        if (!cameraOn || !spotting) {
            return;
        }
        String result = decode(frame);
        if (result != null && !result.isEmpty()) {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /** Decodes the picture file off the main thread; the result, or null, goes to onScanQRCodeSuccess. */
    public void decodeQRCode(String picturePath) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 800);
            options.inJustDecodeBounds = false;
            String result = decode(BitmapFactory.decodeFile(picturePath, options));
            main.post(() -> {
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        }).start();
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new QRCodeReader().decode(binaryBitmap, HINTS).getText();
        } catch (Exception e) {
            return null;
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
