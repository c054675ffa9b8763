/*
 * Static helpers for an Android TV app: click debouncing, millisecond and timestamp formatting
 * (clock text, relative "ago" text, calendar dates and their reverse parsing), text validation and
 * filtering, dp/px conversion, soft-keyboard control, screen and window measurement, list sizing,
 * foreground detection and splitting of "name<address>" email strings. Every method is static and
 * independent, except that the keyboard helpers share one InputMethodManager created when the
 * class loads, and isFastClick keeps its state in the static lastClickTime. Timestamps given as
 * 10-digit values are read as seconds and all other lengths as milliseconds, in the String and
 * long getDateType overloads and in getStandardDate.
 */
package com.jalrevo.tv.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalrevo.tv.application.ByTvApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class ToolsUtils {
    private final static String TAG = "ToolsUtils";

    /**
     * 防止快速点击;
     * 必须利用全局的LastClickTime去做判断
     */
    public static long lastClickTime;
    /**
     * Shared by upSoftKeyboard, showSoftKeyboard, dismissSoftKeyboard and hideSoftKeyboard;
     * isShowKeyboard fetches its own manager from the given view instead.
     */
    private static InputMethodManager imm;

    static {
        // Runs once, the first time any member of the class is used, so the application context
        // must already be obtainable at that point or class initialisation fails.
        imm = (InputMethodManager) ByTvApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 防止快速点击
     *
     * @return
     */
    public static boolean isFastClick(int time) {
        long currentTime = System.currentTimeMillis();
        boolean flag = true;
        // Both branches record the current time, so every call, accepted or not, restarts the
        // window. With time = 500, calls at 0, 300 and 700 ms give false, true, true, because each
        // gap (300, 400) is measured from the previous call rather than from the last accepted
        // one.
        if ((currentTime - lastClickTime) < time) {
            flag = true;
            lastClickTime = currentTime;
        } else {
            flag = false;
            lastClickTime = currentTime;
        }
        return flag;

    }

    //根据毫秒数获取分钟
    public static String getTimeFromInt(long time) {
        // Zero and negative durations give the shorter "0:00", unlike the zero-padded "MM:SS" form
        // built below.
        if (time <= 0) {
            return "0:00";
        }
        // Minutes are not wrapped into hours: 125000 ms gives second 125, minute 2, second 5, so
        // "02:05", and 3,600,000 ms gives "60:00".
        int second = ((int) time / 1000);
        int minute = second / 60;
        second = second % 60;

        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append("0").append(String.valueOf(minute)).append(":");
        } else {
            sb.append("").append(String.valueOf(minute)).append(":");
        }
        if (second < 10) {
            sb.append("0").append(String.valueOf(second));
        } else {
            sb.append("").append(String.valueOf(second));
        }

        return sb.toString();

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 is 5.0, so 5 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 5 px at density 1.5 is about 3.33, plus 0.5 truncates to 3 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 格式化时间-- HH:mm、昨天、MM月dd日 或者 yyyy-MM-dd
     *
     * @param timeStamp
     * @return
     */
    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        String newMonth = "";
        Calendar today = Calendar.getInstance();
        Calendar todayBegin = Calendar.getInstance();
        todayBegin.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayBegin.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayBegin.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        todayBegin.set(Calendar.HOUR_OF_DAY, 0);
        todayBegin.set(Calendar.MINUTE, 0);
        todayBegin.set(Calendar.SECOND, 0);
        todayBegin.set(Calendar.MILLISECOND, 0);
        Calendar yesterdayBegin = Calendar.getInstance();
        yesterdayBegin.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterdayBegin.set(Calendar.MONTH, today.get(Calendar.MONTH));
        // On the first of a month this sets day 0; the default lenient Calendar normalises that to
        // the last day of the previous month, so yesterdayBegin stays correct across month and
        // year boundaries.
        yesterdayBegin.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayBegin.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayBegin.set(Calendar.MINUTE, 0);
        yesterdayBegin.set(Calendar.SECOND, 0);
        yesterdayBegin.set(Calendar.MILLISECOND, 0);

        // From here on "today" holds the input time, compared against the two midnights computed
        // above from the real current time.
        today.setTime(date);
        // The comparisons are strict, and any time after today's midnight, including a future one,
        // is shown as HH:mm.
        if (today.after(todayBegin))//判断给定时间是否是在今天，就转换为 时:分（如：10:48）
        {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            newMonth = sdf.format(timeStamp);
        } else if (today.before(todayBegin) && today.after(yesterdayBegin))//判断给定时间在昨天
        {
            newMonth = "昨天";
        } else if (today.get(Calendar.YEAR) == todayBegin.get(Calendar.YEAR))//判断给定时间是在今年
        {
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            newMonth = sdf.format(timeStamp);
        } else//否则显示完整日期
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            newMonth = sdf.format(timeStamp);
        }
        return newMonth;
    }

    /**
     * 将输入的String类型 时间转换为 标准格式时间
     *
     * @param timesTamp
     * @return 几天前 几年前
     */
    public static String getStandardDate(String timesTamp) {
        StringBuffer sb = new StringBuffer();
        // A non-numeric string throws NumberFormatException, as this parse has no catch.
        long t = Long.parseLong(timesTamp);
        long time;
        // A 10-digit value is taken as seconds and scaled to milliseconds before the difference
        // from now is taken; other lengths are taken as milliseconds.
        if (timesTamp.length() == 10) {
            time = System.currentTimeMillis() - (t * 1000);
        } else {
            time = System.currentTimeMillis() - t;
        }
        // Each unit is computed from the whole elapsed time with long division, so 90,000 ms gives
        // mill 90, minute 1, hour 0, day 0.
        long mill = (long) Math.ceil(time / 1000);//秒前
        long minute = (long) Math.ceil(time / 60 / 1000);// 分钟前
        long hour = (long) Math.ceil(time / 60 / 60 / 1000);// 小时
        long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000);// 天前

        // The largest nonzero unit wins. Days become years at 365 and months at 30: 400 days gives
        // "1年前", 45 days gives "1个月前", 12 days gives "12天前".
        if (day > 0) {
            long year = (long) Math.ceil(day / 365);
            if (year > 0) {
                sb.append(year + "年前");
            } else {
                long month = (long) Math.ceil(day / 30);
                if (month > 0) {
                    sb.append(month + "个月前");
                } else {
                    sb.append(day + "天前");
                }
            }

            return sb.toString();
        }
        if (hour > 0) {
            long dayHour = (long) Math.ceil(hour / 24);
            if (dayHour > 0) {
                sb.append(dayHour + "天前");
            } else {
                sb.append(hour + "小时前");
            }
            return sb.toString();
        }
        if (minute > 0) {
            long hourMinute = (long) Math.ceil(minute / 60);
            if (hourMinute > 0) {
                sb.append(hourMinute + "小时前");
            } else {
                sb.append(minute + "分钟前");
            }
            return sb.toString();
        }
        // Three seconds or less, and any future timestamp (negative elapsed time), reach the "刚刚"
        // return below.
        if (mill > 3) {
            long minuteSec = (long) Math.ceil(mill / 60);
            if (minuteSec > 0) {
                sb.append(minuteSec + "分钟前");
            } else {
                sb.append(mill + "秒前");
            }
            return sb.toString();
        }
        return "刚刚";
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        int days = 0;
        // month is 1-based here (1 = January); values outside 1..12 return 0.
        if (month == 2) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DATE, 1);//把日期设置为当月第一天
            // roll changes only the DATE field without carrying into MONTH, so stepping back from
            // day 1 wraps to the last day of the same February: 29 in 2024, 28 in 2023.
            calendar.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
            days = calendar.get(Calendar.DATE);
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            days = 31;
        }

        return days;
    }

    /**
     * 获取当前日期
     */
    public static String getDateType(final String sendTimes, String parseTye) {
        SimpleDateFormat sdf = new SimpleDateFormat(parseTye);
        long mills = 0;
        try {
            // Parsing comes first so a non-numeric string returns "" before any formatting; "0"
            // parses and is then mapped to "至今".
            mills = Long.parseLong(sendTimes);
        } catch (Exception e) {
            return "";
        }

        if ("0".equals(sendTimes)) {

            return "至今";
        }
        String newTimes;
        // As in getStandardDate, exactly 10 digits means seconds.
        if (sendTimes.length() == 10) {
            newTimes = sdf.format(new Date(mills * 1000));
        } else {
            newTimes = sdf.format(new Date(mills));
        }

        // Removes one leading zero by position. For patterns longer than six characters index 5 is
        // tested, e.g. "yyyy-MM-dd" turns "2023-07-12" into "2023-7-12"; for shorter ones index 3,
        // e.g. "MM月dd日" turns "05月03日" into "05月3日".
        if (parseTye.length() > 6) {
            if ('0' == newTimes.charAt(5)) {

                return newTimes.substring(0, 5) + newTimes.substring(6);
            }
        } else {
            if ('0' == newTimes.charAt(3)) {
                return newTimes.substring(0, 3) + newTimes.substring(4);
            }
        }
        return newTimes;
    }

    public static String getDateType(long sendTimes, String parseTye) {
        SimpleDateFormat sdf = new SimpleDateFormat(parseTye);
        // Zero is mapped to "至今" before any formatting or length check.
        if (0 == sendTimes) {
            return "至今";
        }

        String newTimes;
        // String.valueOf gives the digit count, so a 10-digit value is scaled from seconds to
        // milliseconds.
        if (String.valueOf(sendTimes).length() == 10) {
            newTimes = sdf.format(new Date(sendTimes * 1000));
        } else {
            newTimes = sdf.format(new Date(sendTimes));
        }

        // As in the String overload, only a pattern longer than six characters has the month's
        // leading zero at index 5; a shorter one is returned as formatted.
        if (parseTye.length() > 6 && '0' == newTimes.charAt(5)) {

            return newTimes.substring(0, 5) + newTimes.substring(6);
        }
        return newTimes;
    }

    /**
     * 例如：2013-07-12 13:54转换成时间戳。也可以修改转换成其他格式时间戳
     *
     * @param s 2013-07-12 13:54
     * @return
     */
    public static long date2TimeStamp(String s, String parseType) {
        try {
            // Puts back a month zero that getDateType dropped: "2023年7月12日" has '月' at index 6, so
            // a '0' is inserted at index 5 to give "2023年07月12日" before parsing.
            if (s.length() > 6 && '月' == s.charAt(6)) {
                s = s.substring(0, 5) + "0" + s.substring(5);
            }

            // parseType must match s exactly; any mismatch or parse error lands in the catch and
            // returns 0.
            return new SimpleDateFormat(parseType).parse(s).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 例如：2013-07-12 13:54转换成时间戳。也可以修改转换成其他格式时间戳
     *
     * @param time 2013-07-12 13:54
     * @return
     */
    public static String date2TimeStamps(String time, String parseType) {
        // Returns epoch seconds as a string, e.g. for feeding back into getDateType's 10-digit
        // path; a parse failure returns "".
        try {
            //转秒
            long times = new SimpleDateFormat(parseType).parse(time).getTime() / 1000;
            return String.valueOf(times);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 例如：163@163.com    //true
     */
    public static boolean isEmail(String str) {
        // matches() requires the whole string to fit: word characters, optional "-", "+" or "."
        // separated parts, '@', then a domain whose last part follows a dot.
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        return p.matcher(str).matches();
    }

    /**
     * 例如：123456789    //true
     * 因为qq号码必须至少5位数，所以要用这个正则表达式
     */
    public static boolean isQQ(String str) {
        // 5 to 15 digits with no leading zero: "10000" passes, "01234" and "1234" fail.
        Pattern p = Pattern.compile("[1-9][0-9]{4,14}");
        return p.matcher(str).matches();
    }

    /**
     * 例如：微信号 weixing123
     * 总共6~20个字符，第一个必须为字母，后面的可以字母、数字、“_”、“-”的组合
     */
    public static boolean isWeChat(String str) {
        // A letter followed by 5 to 19 letters, digits, '_' or '-', so 6 to 20 characters in
        // total.
        Pattern p = Pattern.compile("[a-zA-Z][a-zA-Z0-9_-]{5,19}");
        return p.matcher(str).matches();
    }

    /**
     * 设置Activity的背景的透明度
     */
    public static void setBackgroundAlpha(float alpha, Activity mAct) {
        // 设置背景透明度
        WindowManager.LayoutParams lp = mAct.getWindow().getAttributes();
        // alpha applies to the whole window, from 0 (fully transparent) to 1 (opaque).
        lp.alpha = alpha;
        mAct.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Changed attributes take effect only when written back through setAttributes.
        mAct.getWindow().setAttributes(lp);
    }

    public static void upSoftKeyboard() {
        // toggleSoftInput shows the keyboard if it is hidden and hides it if shown, so this and
        // dismissSoftKeyboard do the same thing and the result depends on the current state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(View v) {
        // Only a request; the view normally needs input focus for the keyboard to appear.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * 隐藏软键盘
     */
    public static void dismissSoftKeyboard() {
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 点击返回键时隐藏键盘
     */
    public static void hideSoftKeyboard(View view) {
        // Hides the keyboard attached to the view's window; a view not yet attached has no window
        // token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 判断键盘是否显示
     */
    public static boolean isShowKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view reports whether the input method is active at all, not whether
        // it is serving the given view.
        return imm.isActive();
    }

    /**
     * 获取屏幕高度
     */
    public static int getMoblieHeight() {
        // Uses display metrics from UIUtils.getContext() rather than from a specific window.
        return UIUtils.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getMobliewidth() {
        return UIUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 去除字符串中，非字母、数字和汉字的字符
     *
     * @param str 字符串
     * @return 去除后的字符串
     */
    public static String filter(String str) {
        // Keeps only ASCII letters, digits and CJK ideographs in U+4E00..U+9FA5: "a-b 中!" becomes
        // "ab中".
        String regEx = "[^a-zA-Z0-9\\u4e00-\\u9fa5]";
        return str.replaceAll(regEx, "");
    }

    /**
     * 计算listView每个item的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the list is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        if (listAdapter.getCount() > 0) {
            View listItem = listAdapter.getView(0, null, listView);
            // Measuring with 0, 0 means unspecified width and height, so the row reports its
            // natural size.
            listItem.measure(0, 0);
            // Only the first row is measured and its height multiplied by the count, so rows of
            // different heights are not accounted for.
            totalHeight = listItem.getMeasuredHeight() * listAdapter.getCount();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers lie between rows, so an empty adapter has none.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 判断某一个Activity是否运行在前端( Android进程分为五个级别，用户也可以自己提高某个进程的级别：
     * 1、前台进程 ( FOREGROUND_APP)
     * 2、可视进程 (VISIBLE_APP )
     * 3、次要服务进程 ( SECONDARY_SERVER)
     * 4、后台进程 ( HIDDEN_APP)
     * 5、内容供应节点( CONTENT_PROVIDER)
     */
    public static boolean isAppOnForeground(Context context) {
        long startTime = System.currentTimeMillis();
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null)
            return false;
        // Returns at the first process whose name equals the package name and whose importance is
        // IMPORTANCE_FOREGROUND; the elapsed-time log below is written only when none matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;
            }
        }
        long spaceTime = System.currentTimeMillis() - startTime;
        LogUtils.d("jiange遍历间隔: " + spaceTime);
        return false;
    }

    /**
     * 判断app是否在前台执行
     */
    public static boolean isApponForeground() {
        return isAppOnForeground(UIUtils.getContext());
    }

    //获取邮箱，规则:<123@qq.com>
    public static List<String> getEmailNoName(List<String> list) {
        List<String> result = new ArrayList<>();
        String filterRule = "@";
        String tempString = "";
        // The result has one entry per input, in the same order.
        for (int i = 0; i < list.size(); i++) {
            tempString = list.get(i);
            if (tempString.contains(filterRule)) {
                if (tempString.contains("<")) {
                    int point = tempString.lastIndexOf(">");
                    String start = "<";
                    tempString = tempString.substring(tempString.indexOf(start) + 1, point);
                }
            } else {
                tempString = null;
            }
            result.add(tempString);
        }
        return result;
    }


    /**
     * Email 过滤出name, 规则 name<123@qq.com> -------> name
     *
     * @param string
     * @return
     */
    public static String getEmailName(String string) {
        String filterRule = "@";
        String tempString = "";
        // Null input and strings without '@' give null, not "".
        if (string == null || !string.contains(filterRule)) {
            tempString = null;
        } else {
            if (!string.contains("<")) {
                tempString = string;
            } else {
                tempString = string.substring(0, string.indexOf("<"));
            }
        }
        return tempString;
    }


    //获取邮箱，规则:<123@qq.com>
    public static String getEmailByNEmail(String string) {
        String filterRule = "@";
        String tempString = "";
        // Requires both '@' and '.'; anything else gives "", not null.
        if (string.contains(filterRule) && string.contains(".")) {
            if (!string.contains("<")) {
                tempString = string;
            } else {
                int point = string.lastIndexOf(">");
                String start = "<";
                tempString = string.substring(string.indexOf(start) + 1, point);
            }
        } else {
            tempString = "";
        }
        return tempString;
    }

    /**
     * 获取一个邮件的收件人的邮箱，这里必须过滤出 123@qq.com 的格式，否则可能会崩溃
     */
    public static List<String> getEmailTos(String emailStr) {
        List<String> tos = new ArrayList<String>();
        if (!TextUtils.isEmpty(emailStr)) {
            String[] tempcc = emailStr.split(";");
            for (String mail : tempcc) {
                if (mail != null && mail.contains("@") && mail.contains("<") ) {
                    tos.add(mail.substring(mail.indexOf("<") + 1, mail.indexOf(">")));
                }
            }
            return tos;
        }
        // Null or empty input gives null rather than an empty list.
        return null;
    }


    /**
     * emailtos 可能存在 问题， 所有必须 对 方法进行过滤 ：
     * 123@qq.com|52
     */
    public static String getEmail(String mail) {
        String regex = "|";
        if (mail.contains(regex)) {
            return mail.substring(0, mail.indexOf(regex));
        } else {
            return mail;
        }
    }


    /**
     * 获取虚拟按健的高度
     *
     * @param windowManager
     * @return
     */
    public static int getPerMenuHeight(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full physical display, including system bars.
        display.getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        int realWidth = dm.widthPixels;

        DisplayMetrics dm2 = new DisplayMetrics();
        // getMetrics reports only the area available to the app, without the system decorations.
        display.getMetrics(dm2);
        int displayHeight = dm2.heightPixels;
        int displayWidth = dm2.widthPixels;
        LogUtils.i(TAG + "---realHeight=" + realHeight + "realWidth=" + realWidth + "displayHeight=" + displayHeight + "displayWidth=" + displayWidth);
        // Only heights are compared, e.g. 1920 - 1794 = 126 px; a bar placed along the side of the
        // screen changes width instead and yields 0 here.
        return (realHeight - displayHeight);
    }

    /**
     * 获取屏幕像素的数值
     *
     * @param activity
     * @return
     */
    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * 设置文本的类容，防止文本为空导致占位符消失的问题
     *
     * @param s
     * @return
     */
    public static String setTextViewContent(String s) {
        // Null or empty text becomes a single space.
        if (TextUtils.isEmpty(s)) {
            return " ";
        } else {
            return s;
        }
    }

    /**
     * 隐藏自带的键盘
     *
     * @param editText
     */
    public static void hideSoftInputMethod(EditText editText) {
        int currentVersion = Build.VERSION.SDK_INT;
        String methodName = null;
        // API 16 and later use setShowSoftInputOnFocus, API 14-15 use setSoftInputShownOnFocus,
        // and anything older gets no method name.
        if (currentVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (currentVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        // Without a method to call, TYPE_NULL stops the keyboard but also removes the EditText's
        // text input type.
        if (methodName == null) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                // getMethod finds only public methods, declared on EditText or inherited; the call
                // passes false so focusing the field no longer opens the keyboard.
                setShowSoftInputOnFocus = cls.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException e) {
                // Falls back to TYPE_NULL only when the method is missing; access or invocation
                // failures are just printed and the field keeps its keyboard.
                editText.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
