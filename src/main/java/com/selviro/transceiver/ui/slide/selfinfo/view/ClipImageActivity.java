package com.selviro.transceiver.ui.slide.selfinfo.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the centred square of the picture in getData() and writes it as JPEG to the Uri in
 * MediaStore.EXTRA_OUTPUT (or a cache file). Returns RESULT_OK with that Uri as data and as the
 * EXTRA_OUTPUT extra (read by PictureSelector).
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * Side of the cropped square in pixels.
     */
    private static final int SIZE = 800;

    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.clip_image)
    ImageView clipImage;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen only loads a picture and writes it back locally.
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initTitle() {
        title.setTitle(R.string.clip_image_title);
        title.setRightBtnText(R.string.ok);
        title.setRightCallback(v -> save());
    }

    @Override
    protected void init() {
        // The square view shows exactly the part that is kept; Glide also applies the EXIF rotation.
        Glide.with(this).asBitmap().load(getIntent().getData()).centerCrop().override(SIZE).into(clipImage);
    }

    private void save() {
        // Nothing to save until the picture has loaded.
        if (!(clipImage.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        // The caller's target wins, so the crop lands where the caller will look for it.
        Uri out = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out == null) {
            // Milliseconds in the name give each crop its own cache file, e.g. clip_<millis>.jpg.
            out = Uri.fromFile(new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg"));
        }
        // try-with-resources closes the stream before setResult, so the file is complete when the
        // caller reads it.
        try (OutputStream os = getContentResolver().openOutputStream(out)) {
            ((BitmapDrawable) clipImage.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            // The screen stays open on failure, so the user can press OK again.
            toast(R.string.clip_image_fail);
            return;
        }
        // The same Uri goes in both places, so a caller reading either one finds the file.
        setResult(RESULT_OK, new Intent().setData(out).putExtra(MediaStore.EXTRA_OUTPUT, out));
        finish();
    }
}
