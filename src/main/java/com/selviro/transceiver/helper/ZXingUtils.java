package com.selviro.transceiver.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class ZXingUtils {

    /**
     * Black-on-white QR code of w x h pixels; high error correction so a centre logo still scans.
     * Null when the content cannot be encoded.
     */
    public static Bitmap createQRImage(String content, int w, int h) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Without this hint ZXing encodes as ISO-8859-1, and non-Latin text would not survive a
        // scan.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A one-module quiet zone instead of ZXing's default four, so the code fills more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major: pixel (x, y) sits at y * w + x. For example, with w = 200, point (5, 2)
            // is index 405.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws logo in the centre of src, its width being ratio of src's width. src is returned as
     * it is when either bitmap is missing.
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo, float ratio) {
        if (src == null || logo == null) return src;
        int w = src.getWidth();
        int h = src.getHeight();
        float logoW = w * ratio;
        // Height keeps the logo's aspect ratio. For example, src 400 wide, ratio 0.2 and a 100 x
        // 50 logo give an 80 x 40 logo.
        float logoH = logoW * logo.getHeight() / logo.getWidth();
        // Drawn on a mutable copy so src itself is left unchanged.
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        // Centred. For example, 400 x 400 with an 80 x 40 logo spans (160, 180) to (240, 220).
        RectF dst = new RectF((w - logoW) / 2, (h - logoH) / 2, (w + logoW) / 2, (h + logoH) / 2);
        // A null source rect scales the whole logo into dst; the filter flag smooths that scaling.
        new Canvas(result).drawBitmap(logo, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Centre square of bitmap cut to a circle; null in, null out.
     */
    public static Bitmap getCirleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first; SRC_IN then keeps bitmap pixels only where the circle is.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Offsets that centre the square. For example, 300 x 200 gives size 200, left 50, top 0.
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return result;
    }
}
