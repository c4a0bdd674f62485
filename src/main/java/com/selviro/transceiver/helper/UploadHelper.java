/*
 * Builds a multipart image upload. Each given file is checked, wrapped as an image/png request
 * body, and put into a map of parts that is passed to the API service's uploadFile call; the
 * result is that call's RxJavaHelper after fromIo. No files, or a missing or unreadable file,
 * yields an error RxJavaHelper holding a CodeException with a localized message instead.
 */
package com.selviro.transceiver.helper;

import com.selviro.transceiver.R;
import com.selviro.transceiver.account.FileItemDto;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.dto.BaseDTO;
import com.selviro.transceiver.exception.CodeException;
import com.selviro.transceiver.net.ApiRetrofit;
import com.selviro.transceiver.net.NetConfig;
import com.selviro.transceiver.rxjava.RxJavaHelper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadHelper {

    private static final MediaType MEDIA_TYPE = MediaType.parse("image/png");
    private static final String KEY_IMG = "file";

    public static RxJavaHelper<BaseDTO<List<FileItemDto>>> upload(BaseActivity mContext, File... files) {
        if (files == null || files.length == 0)
            return RxJavaHelper.error(new CodeException(ResHelper.getString(mContext, R.string.str_file_not_exists), NetConfig.Code.DEF, true));
        Map<String, RequestBody> bodyMap = new LinkedHashMap<>();
        for (File file : files) {
            // Checks stop at the first bad file, so nothing is sent if any file in the batch
            // fails.
            if (!file.exists())
                return RxJavaHelper.error(new CodeException(ResHelper.getString(mContext, R.string.str_file_not_exists), NetConfig.Code.DEF, true));
            if (!file.canRead())
                return RxJavaHelper.error(new CodeException(ResHelper.getString(mContext, R.string.str_file_can_not_read), NetConfig.Code.DEF, true));
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
            String fileName = file.getName();
            // The name is rebuilt from the current time plus everything from the first dot, so
            // "a.b.png" becomes the millisecond count followed by ".b.png"; names without a dot
            // are kept as they are.
            if (fileName.contains(".")) {
                int index = fileName.indexOf(".");
                fileName = System.currentTimeMillis() + fileName.substring(index);
            }
            // The key carries the form field name and the filename together, to fill the multipart
            // header. Two files given the same key replace one another in the map, and the map
            // keeps insertion order.
            bodyMap.put(KEY_IMG + "\"; filename=\"" + fileName, requestBody);
        }
        return ApiRetrofit.getInstance().getApiService().uploadFile(bodyMap).fromIo();
    }


}
