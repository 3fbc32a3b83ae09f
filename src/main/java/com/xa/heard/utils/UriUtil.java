/*
 * Builds and resolves local file paths under external storage, and clears and measures the app's
 * cache folders. getLocalStorageDir composes a "/sdcard/..." path from the app version name, an
 * optional user serial and a LocalDirType subfolder. It then resolves that path through
 * getFileByPath, which replaces the "/sdcard" or "/mnt/sdcard" prefix with the real external
 * storage root. clearCache and getCacheSize both work on the Glide image cache plus the folder
 * from getHeardPath, using the recursive helpers deleteFolderFile and getFolderSize. getFormatSize
 * turns the byte total into a readable string.
 */
package com.xa.heard.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.xa.heard.AApplication;
import com.xa.heard.utils.image.GlideCacheUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 文件路径管理类，根据文件类型创建相应的文件目录
 */
public final class UriUtil {
    private static final String TAG = "UriUtil";

    /**
     * Tags for whether a file was sent, received or came from a third party; each constant carries
     * a short string form returned by getValue.
     */
    public static enum FromType {
        SEND("send"), RECEIVE("receive"), Third("3rd");

        private String value;

        private FromType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Subfolder names used by getLocalStorageDir; a value containing a slash, such as VOIP_RECORD
     * or MBLOG_SINA, yields nested folders because the path is created with mkdirs.
     */
    public static enum LocalDirType {
        //欲添加目录，在此定义一个新的字段。
        IMAGE("image"), VOICE("voice"), VIDEO("video"), THUMB_NAIL(
                "thumbnail"), DOWNLOAD("download"), FACE("face"), VOIP_RECORD(
                "voip/record"), TEMP("temp"),
        DCIM("DCIM/hitalk"), UPGRADE("upgrade"), LOG("log"),
        MBLOG_SINA("mblog/sina"), IM("im"), SNS("sns"), EMAIL(
                "email");
        // 目录值一定不要重复。

        private String value;

        private LocalDirType(final String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 在SDCard来创建一个目录，在内部创建多个目录用来存放不同类型文件。
     *
     * @return 目录路径，创建失败时为 null
     */
    public static String getLocalStorageDir(final String userSerial,
                                            LocalDirType dirType) {
        // The string keeps the "/sdcard"-prefixed form, and that string is what gets returned; the
        // File resolved from it is used only to create the folders. Example: userSerial "u1" with
        // VOICE gives "/sdcard/<version name>/u1/voice/".
        final StringBuilder builder = new StringBuilder();
        builder.append("/sdcard");
        builder.append("/");
        builder.append(AApplication. getVersionName());
        builder.append("/");
        // A null serial or a null type leaves that segment out, so with both null the result is
        // "/sdcard/<version name>/".
        if (userSerial != null) {
            builder.append(String.valueOf(userSerial));
            builder.append("/");
        }

        if (dirType != null) {
            builder.append(dirType.getValue());
            builder.append("/");
        }

        // getFileByPath returns null for an SD path when no card is mounted and the device isn't
        // the emulator, and this method then returns null.
        final File file = getFileByPath(builder.toString());
        // exists is checked first because mkdirs returns false for a folder that is already there,
        // which would otherwise count as a failure.
        if (file != null && (file.exists() || file.mkdirs())) {
            // For the voice and image folders a hidden ".nomedia" file is placed so the media
            // scanner skips them; if creating it fails, that is only logged and the path is still
            // returned.
            if (dirType != null && dirType.compareTo(LocalDirType.VOICE) == 0) {
                // 语音文件不在媒体库扫描
                File ignoreMediaFile = new File(file,
                        ".nomedia");
                if (!ignoreMediaFile.exists()) {
                    AppLog.e(".nomedia not exist and create it");

                    try {
                        ignoreMediaFile.createNewFile();
                    } catch (final IOException e) {
                        AppLog.e(".nomedia not exist and create failed", e);
                    }
                }
            }

            if (dirType != null && dirType.compareTo(LocalDirType.IMAGE) == 0) {
                // 图片文件不在媒体库扫描
                File ignoreMediaFile = new File(file,
                        ".nomedia");
                if (!ignoreMediaFile.exists()) {
                    AppLog.e(".nomedia not exist and create it");

                    try {
                        ignoreMediaFile.createNewFile();
                    } catch (final IOException e) {
                        AppLog.e(".nomedia not exist and create failed", e);
                    }
                }
            }

            return builder.toString();
        }

        return null;
    }

    /**
     * Backslashes are turned into forward slashes first, so "\\sdcard\\a" is treated like
     * "/sdcard/a".
     */
    public static File getFileByPath(final String path) {
        String filePath = path.replaceAll("\\\\", "/");
        File file = null;
        boolean isSDPath = false;
        int offset = 0;
        // The offset is the prefix length: "/sdcard" is 7 characters and "/mnt/sdcard" is 11. So
        // "/sdcard/1.0/image/" leaves "/1.0/image/" to append under the external storage root.
        if (filePath.indexOf("/sdcard") == 0) {
            isSDPath = true;
            offset = 7;
        } else if (filePath.indexOf("/mnt/sdcard") == 0) {
            isSDPath = true;
            offset = 11;
        }
        // file stays null when the path has an SD prefix but neither branch below applies.
        if (isSDPath) {
            // 有SD卡，则放在SD卡中
            if (isExistSdcard()) {
                File root = Environment.getExternalStorageDirectory();
                final String fileName = filePath.substring(offset);
                file = new File(root, fileName);
            } else if (isEmulator()) {
                // 模拟器没有SD卡，因此取本地路径来模拟SD卡路径
                File root = Environment.getExternalStorageDirectory();
                final String fileName = filePath.substring(offset);
                file = new File(root, fileName);
            }
        } else {
            // 不是SD卡路径，直接使用原路径
            file = new File(filePath);
        }
        return file;
    }

    /**
     * 检查SD卡是否存在
     *
     * @return
     */
    private static boolean isExistSdcard() {
        // On the emulator the card is always reported present; on a device the external storage
        // state must equal MEDIA_MOUNTED.
        return isEmulator() ? true : Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 根据手机型号判断当前是否运行在模拟器上。
     *
     * @return
     */
    private static boolean isEmulator() {
        // Detection rests only on Build.MODEL being exactly "sdk".
        return "sdk".equals(android.os.Build.MODEL);
    }

    /**
     * Falls back to the fixed "/sdcard/xa/heard/" string when SDCardUtils reports no usable card.
     * Otherwise "xa/heard/" is appended directly to SDCardUtils.getSDCardPath(), with no separator
     * added here.
     */
    public static String getHeardPath(){
        String rootPath = "/sdcard/xa/heard/";
        if (SDCardUtils.isSDCardEnable()) {
            rootPath = SDCardUtils.getSDCardPath() + "xa/heard/";
        }
        return rootPath;
    }

    /**
     * Works depth first: every child is passed back in with deleteThisPath true before the folder
     * itself is handled, so a folder is removed only once it is empty. With deleteThisPath false
     * the contents are deleted but the top folder stays. Any exception is printed and ends the
     * walk at that point.
     */
    public static void  deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {//如果下面还有文件
                    File files[] = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件删除
                        file.delete();
                    } else {//目录
                        // A directory is kept when something inside could not be deleted, because
                        // delete would fail on a non-empty folder anyway.
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
            e.printStackTrace();
               }
            }
    }

    /**
     * 清理缓存
     * @param context
     */
    public static void clearCache(Context context){
        // Clears the image cache held by GlideCacheUtil first, then empties the heard folder while
        // keeping the folder itself, since deleteThisPath is false.
        GlideCacheUtil.getInstance().clearImageAllCache(context);

        /**
         * 清理 heard 目录下的文件
         */
        deleteFolderFile(UriUtil.getHeardPath(), false);
    }

    //获取缓存大小
    public static String getCacheSize(Context context){
        // Sums the Glide disk cache folder under the app cache dir and the heard folder; if the
        // first call throws, the second is skipped and the size stays at what was already reached.
        long cacheSize = 0;
        try {
           cacheSize = UriUtil.getFolderSize(new File(context.getCacheDir()+"/image_manager_disk_cache"));//图片缓存
            cacheSize += UriUtil.getFolderSize(new File(UriUtil.getHeardPath()));//文件缓存
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Recursively adds the length of each regular file under the folder. listFiles returns null
     * when the argument is not a readable directory; the exception that follows is caught, and the
     * sum so far (0 in that case) is returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1, rounded
        // half up to two decimals. Example: 1536 gives kiloByte 1.5 and "1.50KB". 500 stays below
        // 1 KB and prints as "500.0Byte" because size is a double.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
