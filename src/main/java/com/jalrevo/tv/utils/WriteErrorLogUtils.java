/*
 * Builds an error report from an exception, the request URL and parameters and the server
 * response, and writes it to a file in the FileUtils ERROR_LOG folder on a new background thread.
 * The Context variant first collects the app version and every field of android.os.Build into a
 * map, prefixes them with a timestamp, and writes a new file per call whose name carries a
 * second-level time and the millisecond clock. The variant without Context skips device info and
 * appends to one file per day named from TimeUtils' day format. Both return before the file is
 * written, and both write nothing when FileUtils reports no SD card.
 */
package com.jalrevo.tv.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WriteErrorLogUtils {

    /**
     *
     * @param ctx
     * @param ex
     * @param url
     * @param params
     * @param result ---后台的返回的信息
     */
    public static void writeErrorLog(Context ctx, Throwable ex, final String url, final String params, String result){
        // The map is filled by collectDeviceInfo and then drives the header section of the report.
        Map<String, String> infos = new HashMap<>();
        // 收集当前手机版本信息
        collectDeviceInfo(ctx, infos);
        saveCrashInfoToFile(infos, ex, url,params,result);
    }

    /**
     * 将异常信息写入本地
     * @param ex
     * @param url --url接口
     * @param params -- 参数
     * @param result --- 返回的信息
     */
    public static void writeErrorLog(Throwable ex, final String url, final String params, String result){
        // Writes only the exception, response, URL and params, without device information.
        saveCrashInfoToFile(ex, url,params,result);
    }

    /**
     * 收集设备参数信息
     *
     * @param context
     * @param infos
     */
    private static void collectDeviceInfo(Context context, Map<String, String> infos) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            // A null versionName is stored as the text "null" so each map value is a non-null
            // string.
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // getDeclaredFields returns every field of Build; a field that cannot be read is printed
        // and skipped, leaving the rest in the map.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Build fields are static, so the receiver argument is ignored. A field whose
                // value is null is written as "null".
                infos.put(field.getName(), String.valueOf(field.get("")));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存错误信息到文件中
     */
    private static void saveCrashInfoToFile(Map<String, String> infos, Throwable ex, final String url, final String params, String result) {

        final StringBuilder builder = new StringBuilder();
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        // The timestamp header and key=value lines appear only when device info was collected; an
        // empty map leaves the report starting with the stack trace.
        if (infos.size()>0){
            String time_str = TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd_HH_mm_ss);
            builder.append("\r\n");
            builder.append(time_str).append("\n");
            for (Map.Entry<String, String> entry : infos.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                builder.append(key).append("=").append(value).append("\n");
            }
        }


        if (ex != null) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            // 从异常本身开始，依次打印整条 cause 链
            Throwable cause = ex;
            // Each exception in the chain is printed into the same StringWriter, so the whole
            // chain ends up in one string.
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();

            }
            printWriter.close();
            String result1 = writer.toString();
            builder.append(result1).append("\n");
        }
        if (!TextUtils.isEmpty(result)){
            builder.append("后台返回的消息--->>>").append(result).append("\n");
        }
        // url and params are appended even when null, as the text "null".
        builder.append("请求的接口名---->>>").append(url).append("\n").append("请求的参数---->>>").append(params);
        // This is logged as soon as the text is built, before the background thread has written
        // anything.
        LogUtils.e("写入完成");

        /**将文件形式写入**/
        long timestamp = System.currentTimeMillis();
        String time = formatter.format(new Date());
        // The millisecond timestamp keeps names distinct for calls within the same formatted
        // second.
        final String fileName = "crash__"+ time + "_" + timestamp + ".log";

        final String content = builder.toString();
        if (FileUtils.isSdcardExist()) {//sd卡存在
            // The write runs on a new thread per call; failures there are only printed and never
            // reach the caller.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = FileUtils.getPath(FileUtils.FolderType.ERROR_LOG);
                        FileUtils.createDirFile(path);
                        // Try-with-resources closes the stream even when write throws; without the
                        // append flag the new file is created or overwritten.
                        try (FileOutputStream fos = new FileOutputStream(path + fileName)) {
                            fos.write(content.getBytes());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * 保存错误信息到文件中
     */
    private static void saveCrashInfoToFile( Throwable ex, final String url, final String params, String result) {

        final StringBuilder builder = new StringBuilder();

        if (ex != null) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            // 从异常本身开始，依次打印整条 cause 链
            Throwable cause = ex;
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();

            }
            printWriter.close();
            String result1 = writer.toString();
            builder.append(result1).append("\n");
        }
        if (!TextUtils.isEmpty(result)){
            builder.append("后台返回的消息--->>>").append(result).append("\n");
        }
        builder.append("---->>>").append(url).append("\n").append("---->>>").append(params).append("\n");
        LogUtils.e("写入完成");

        /**将文件形式写入**/
        String time = TimeUtils.getTimeByFormat(System.currentTimeMillis(),TimeUtils.yyyy_MM_dd);
        // Every call on the same day targets the same file name, so reports accumulate in it.
        final String fileName = "phone_log_"+ time + ".log";

        final String content = builder.toString();
        if (FileUtils.isSdcardExist()) {//sd卡存在
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = FileUtils.getPath(FileUtils.FolderType.ERROR_LOG);
                        FileUtils.createDirFile(path);
                        // The true flag opens the file in append mode, so each report is added
                        // after the earlier ones of that day.
                        try (FileOutputStream fos = new FileOutputStream(path + fileName,true)) {
                            fos.write(content.getBytes());
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

}
