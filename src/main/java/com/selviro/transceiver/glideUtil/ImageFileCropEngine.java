package com.selviro.transceiver.glideUtil;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.selviro.transceiver.ui.slide.selfinfo.view.ClipImageActivity;

import java.util.ArrayList;

/**
 * PictureSelector crop engine using the app's own ClipImageActivity. ClipImageActivity writes the
 * crop to the Uri in MediaStore.EXTRA_OUTPUT and returns it in the same extra, where
 * PictureSelector reads it (Crop.getOutput).
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // requireContext throws if the fragment is no longer attached.
        Intent intent = new Intent(fragment.requireContext(), ClipImageActivity.class);
        intent.setData(srcUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
        // Launched from the fragment with PictureSelector's requestCode, so the result reaches
        // that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }
}
