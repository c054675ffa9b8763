/*
 * Builds folder paths under the external storage root, creates folders on demand and checks
 * whether that storage is mounted; getPath itself creates nothing.
 */
package com.jalrevo.tv.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件目录工具类：下载目录和错误日志目录都在外部存储的 ByTv 目录下。
 */
public class FileUtils {

    public enum FolderType {
        DOWNLOAD, ERROR_LOG
    }

    //目录路径，以 "/" 结尾
    public static String getPath(FolderType type) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ByTv/";
        switch (type) {
            case ERROR_LOG:
                return root + "error_log/";
            case DOWNLOAD:
            // Any type other than ERROR_LOG maps here, so DOWNLOAD gives <root>/ByTv/download/.
            default:
                return root + "download/";
        }
    }

    //目录不存在时创建(含父目录)
    public static boolean createDirFile(String path) {
        File dir = new File(path);
        // Returns true if the path already existed or mkdirs created it, including any missing
        // parents.
        return dir.exists() || dir.mkdirs();
    }

    //外部存储是否已挂载
    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
