/*
 * Compresses image files with Luban inside an RxJavaHelper chain, where the blocking get call runs
 * in the map step after fromIo. Null or empty input returns RxJavaHelper.empty() instead.
 */
package com.selviro.transceiver.helper;

import android.content.Context;

import com.selviro.transceiver.rxjava.RxJavaHelper;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public class CompressHelper {

    public static RxJavaHelper<List<File>> compress(Context context, List<String> paths) {
        if (paths == null || paths.isEmpty())
            return RxJavaHelper.empty();

        return RxJavaHelper
                .with(paths)
                .fromIo()
                .map(list -> Luban.with(context).load(paths).get());
    }

    public static RxJavaHelper<File> compress(Context context, String path) {
        if (StringHelper.isEmpty(path))
            return RxJavaHelper.empty();

        // Takes the first result, since exactly one path was loaded.
        return RxJavaHelper
                .with(path)
                .fromIo()
                .map(item -> Luban.with(context).load(path).get().get(0));
    }
}
