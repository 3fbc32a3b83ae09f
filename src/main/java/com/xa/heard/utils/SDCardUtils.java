package com.xa.heard.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * External storage state, root path and file removal.
 */
public class SDCardUtils {

    private SDCardUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The external storage root, ending with the separator, e.g. "/storage/emulated/0/".
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * Deletes one file; false when the path is empty, missing or not a plain file.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
