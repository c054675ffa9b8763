/*
 * Converts epoch-millisecond timestamps and Date values into display strings, using shared static
 * SimpleDateFormat patterns in the device's default time zone. getDateRange classifies a moment
 * against the current clock into TODAY, YESTERDAY, THIS_WEEK, IN_A_WEEK, THIS_YEAR or 0, and
 * getChatRecentTime, getChatTime and getPhoneRecordTime each switch on that code to pick a label.
 * The year, month, day, hour and minute getters read fixed character positions out of the
 * "yyyy-MM-dd HH:mm" text, so they depend on that pattern's layout. Other helpers pad call
 * durations, build bill numbers from today's date, and test whether a moment lies inside a
 * configured window.
 */
package com.jalrevo.tv.utils;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    private static String TAG = "TimeUtils";
    /**
     * Seven days in milliseconds, 7 × 24 × 60 × 60 × 1000; getDateRange compares the raw
     * millisecond gap against it.
     */
    private static final long A_WEEK_LONG = 604800000;
    /**
     * Shared formatter instances built with the default locale and time zone; every method that
     * formats through them shares the same objects.
     */
    public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat yyyy_MM_dd_HH_mm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat hh_mm = new SimpleDateFormat("hh:mm");

    public static SimpleDateFormat HH_mm_ss = new SimpleDateFormat("HH:mm:ss");
    public static SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyy/MM/dd");
    public static SimpleDateFormat MonthDay = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat YearMonthDay = new SimpleDateFormat("yyyy年M月d日");
    public static SimpleDateFormat YearMonthDayHHmm = new SimpleDateFormat("yyyy年M月d日 HH:mm");
    public static SimpleDateFormat MM_dd = new SimpleDateFormat("MM-dd");


    /**
     * Returns an empty string when either the date or the formatter is null.
     */
    public static String getTimeByFormat(Date date, SimpleDateFormat s) {
        if (date != null && s != null) {
            return s.format(date);
        }
        return "";
    }

    /**
     * A Date is always built here, so only a null formatter gives the empty string.
     */
    public static String getTimeByFormat(long timeStamp, SimpleDateFormat s) {
        return getTimeByFormat(new Date(timeStamp), s);
    }

    /**
     * 获取当前日期 00:00:00
     *
     * @return
     */
    public static String getCurrentDayStart() {
        // The date part is formatted in the default time zone and the fixed midnight text is
        // appended, giving a string like "yyyy-MM-dd 00:00:00" rather than a timestamp.
        return getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd) + " 00:00:00";
    }

    /**
     * 获取当前日期 23:59:59
     *
     * @return
     */
    public static String getCurrentDayEnd() {
        return getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd) + " 23:59:59";
    }

    /**
     * Builds a new formatter from the pattern on each call; DateFormat.format accepts a Number and
     * treats it as epoch milliseconds.
     */
    public static String getTimeByFormat(long timeStemp, String s) {
        SimpleDateFormat sdf = new SimpleDateFormat(s);
        return sdf.format(timeStemp);
    }

    public static String stampToDate(String s) {
        // The string must hold a decimal millisecond count, or the Long constructor throws
        // NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        return yyyy_MM_dd_HH_mm_ss.format(date);
    }

    public static String timeStampToDate(long l) {
        Date date = new Date(l);
        return yyyy_MM_dd_HH_mm.format(date);
    }


    public static String timeStampToDateshort(long l) {
        // Keeps the first 11 characters of "yyyy-MM-dd HH:mm", which are the date followed by its
        // trailing space.
        return timeStampToDate(l).substring(0, 11);
    }

    public static String timeStampToDateSimple(long l) {
        Date date = new Date(l);
        return yyyyMMdd.format(date);
    }


    public static String timeStamp(long l) {
        // Each part goes through Integer.parseInt, so leading zeros drop: a month of "03" becomes
        // 3 in the result.
        return getYearByTimeStamp(l) + "年" + getMonthByTimeStamp(l) + "月" +
                getDayByTimeStamp(l) + "日";
    }


    /**
     * 获得当前时间的ms
     *
     * @return
     */
    public static long getTimeStampString() {
        // Current time as epoch milliseconds.
        return new Date().getTime();
    }

    /**
     * 获取年份
     *
     * @param timeStamp
     * @return
     */
    public static int getYearByTimeStamp(long timeStamp) {
        // Characters 0–4 of "yyyy-MM-dd HH:mm" hold the year; this assumes a four-digit year so
        // the later offsets line up.
        return Integer.parseInt(timeStampToDate(timeStamp).substring(0, 4));
    }

    /**
     * 获取月份
     *
     * @param timeStamp
     * @return
     */
    public static int getMonthByTimeStamp(long timeStamp) {
        // Characters 5–7 hold the two-digit month, parsed to 1–12.
        return Integer.parseInt(timeStampToDate(timeStamp).substring(5, 7));
    }

    public static int getDayByTimeStamp(long timeStamp) {
        // Characters 8–10 hold the two-digit day of month.
        return Integer.parseInt(timeStampToDate(timeStamp).substring(8, 10));
    }

    public static String getWeekByTimeStamp(long timeStamp) {
        return getWeekByTimeStamp(timeStamp, "星期");
    }

    public static String getWeekByTimeStampV2(long timeStamp) {
        return getWeekByTimeStampV2(timeStamp, "星期");
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the matching day character is
     * appended to the given prefix, and the prefix comes back unchanged for any other value.
     */
    public static String getWeekByTimeStamp(long timeStamp, String week) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            week += "日";
        } else if (w == 2) {
            week += "一";
        } else if (w == 3) {
            week += "二";
        } else if (w == 4) {
            week += "三";
        } else if (w == 5) {
            week += "四";
        } else if (w == 6) {
            week += "五";
        } else if (w == 7) {
            week += "六";
        }
        return week;
    }

    /**
     * Same lookup as getWeekByTimeStamp but appends a digit, numbering Monday 1 through Saturday 6
     * and Sunday 7.
     */
    public static String getWeekByTimeStampV2(long timeStamp, String week) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeStamp));
        int w = calendar.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            week += "7";
        } else if (w == 2) {
            week += "1";
        } else if (w == 3) {
            week += "2";
        } else if (w == 4) {
            week += "3";
        } else if (w == 5) {
            week += "4";
        } else if (w == 6) {
            week += "5";
        } else if (w == 7) {
            week += "6";
        }
        return week;
    }

    /**
     * 获取小时
     *
     * @param timeStamp
     * @return
     */

    public static int getHourByTimeStamp(long timeStamp) {
        // Characters 11–13 of "yyyy-MM-dd HH:mm" give the 24-hour hour.
        return Integer.parseInt(timeStampToDate(timeStamp).substring(11, 13));
    }

    /**
     * 获取分钟
     *
     * @param timeStamp
     * @return
     */

    public static int getMinuteByTimeStamp(long timeStamp) {
        // Characters 14–16 give the minute.
        return Integer.parseInt(timeStampToDate(timeStamp).substring(14, 16));
    }

    /**
     * 获取秒数
     *
     * @param timeStamp
     * @return
     */

    public static int getSecondByTimeStamp(long timeStamp) {
        // timeStampToDate stops at the minutes ("yyyy-MM-dd HH:mm"), so the seconds are read from
        // the full "yyyy-MM-dd HH:mm:ss" form.
        return Integer.parseInt(getTimeByFormat(timeStamp, yyyy_MM_dd_HH_mm_ss).substring(17, 19));
    }

    /**
     * The current year is read before setTime overwrites the calendar with the argument's fields.
     */
    public static boolean isNowYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);    //当前年
        calendar.setTime(date);
        return nowYear == calendar.get(Calendar.YEAR);
    }

    /**
     * Counts whole calendar days from the given date up to today by day-of-year. Across years it
     * adds each full year's length from the date's year up to, but not including, the current one,
     * then corrects by the day-of-year gap. Example: day 360 of a 365-day year seen on day 5 of
     * the next year gives 365 + (5 − 360) = 10.
     */
    public static int getDateBefore(Date s) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(s);
        int y = calendar.get(Calendar.YEAR);
        int d = calendar.get(Calendar.DAY_OF_YEAR);
        if (y != year) {
            int r = 0;
            for (int i = y; i < year; i++) {
                // Gregorian leap-year rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    r += 366;
                } else {
                    r += 365;
                }
            }
            return r + (day - d);
        }
        return day - d;
    }

    /**
     * 与当前日期差值
     *
     * @param s
     * @return
     */
    public static int getDateRange(Date s) {
        // The current fields are captured first because setTime replaces them with the target's.
        // The checks run in priority order, so a date that is both yesterday and in this week
        // reports YESTERDAY.
        Calendar calendar = Calendar.getInstance();
        long current = calendar.getTimeInMillis();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int wc = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(s);
        long c = calendar.getTimeInMillis();
        int y = calendar.get(Calendar.YEAR);
        int d = calendar.get(Calendar.DAY_OF_YEAR);
        int dm = calendar.get(Calendar.DAY_OF_MONTH);
        int wcc = calendar.get(Calendar.WEEK_OF_YEAR);

        boolean isNowYear = true;
        int dayInterval = (d - day);
        if (year != y) {
            isNowYear = false;
        }
        if (isNowYear && dayInterval == 0) {
            return TODAY;
        }
        // The 365/364 branch with dm == 31 is Dec 31 of the year before, seen on Jan 1.
        if (isNowYear && dayInterval == -1 || year - y == 1 && day == 1 && (dayInterval == (365) || dayInterval == (364)) && dm == 31) {
            return YESTERDAY;
        }
        // Same WEEK_OF_YEAR in the current year, which also matches later days of the current
        // week.
        if (isNowYear && (wc == wcc)) {
            return THIS_WEEK;
        }
        // A raw gap under seven days; a moment later than now gives a negative gap and also lands
        // here unless an earlier check caught it. Returns 0 when nothing matches, which callers
        // send to their default branch.
        if (current - c < A_WEEK_LONG) {
            return IN_A_WEEK;
        }
        if (isNowYear) {
            return THIS_YEAR;
        }
        return 0;
    }

    /**
     * True only when year and day-of-year both equal today's in the default time zone.
     */
    public static boolean isToday(Date s) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(s);
        int y = calendar.get(Calendar.YEAR);
        int d = calendar.get(Calendar.DAY_OF_YEAR);
        int dayInterval = (d - day);
        boolean isNowYear = true;
        if (year != y) {
            isNowYear = false;
        }
        if (isNowYear && dayInterval == 0) {
            return true;
        }
        return false;
    }

    public static boolean isYesterday(Date s) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(s);
        int y = calendar.get(Calendar.YEAR);
        int d = calendar.get(Calendar.DAY_OF_YEAR);
        int dm = calendar.get(Calendar.DAY_OF_MONTH);
        int dayInterval = (d - day);
        boolean isNowYear = true;
        if (year != y) {
            isNowYear = false;
        }
        // The second clause covers 31 December seen on 1 January: day-of-year 366 or 365 minus
        // today's 1 gives 365 or 364.
        if (isNowYear && dayInterval == -1 || year - y == 1 && day == 1 && (dayInterval == (365) || dayInterval == (364)) && dm == 31) {
            return true;
        }
        return false;
    }

    public static boolean isDayBeforeYesterday(Date s) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(s);
        int y = calendar.get(Calendar.YEAR);
        int d = calendar.get(Calendar.DAY_OF_YEAR);
        int dm = calendar.get(Calendar.DAY_OF_MONTH);
        int dayInterval = (d - day);
        boolean isNowYear = true;
        if (year != y) {
            isNowYear = false;
        }
        if (isNowYear && (dayInterval == -2 || ((dayInterval == (364) || dayInterval == (363)) && dm == 31))) {
            return true;
        }
        return false;
    }

    /**
     * Codes returned by getDateRange; 0 means none of them applies.
     */
    public static final int TODAY = 1;
    public static final int YESTERDAY = 2;
    public static final int THIS_WEEK = 3;
    public static final int IN_A_WEEK = 4;
    public static final int THIS_YEAR = 5;

    /**
     * Today shows HH:mm, yesterday a fixed word, this week or the last seven days the day name
     * with the short prefix, and anything else the full Chinese date.
     */
    public static String getChatRecentTime(long timeStamp) {
        Date date = new Date(timeStamp);
        String formatString = "";

        int dr = getDateRange(date);
        switch (dr) {
            case TODAY:
                formatString = TimeUtils.HH_mm.format(date);
                break;

            case YESTERDAY:
                formatString = "昨天";
                break;

            case THIS_WEEK:
            case IN_A_WEEK:
                formatString = getWeekByTimeStamp(timeStamp, "周");
                break;
            case THIS_YEAR:
            default:
                formatString = TimeUtils.YearMonthDay.format(date);
                break;
        }

        return formatString;
    }

    /**
     * Same classification as getChatRecentTime, but every label except the full date-and-time one
     * also carries HH:mm.
     */
    public static String getChatTime(long timeStamp) {
        Date date = new Date(timeStamp);
        String formatString = "";

        int dr = getDateRange(date);
        switch (dr) {
            case TODAY:
                formatString = TimeUtils.HH_mm.format(date);
                break;

            case YESTERDAY:
                formatString = "昨天 " + TimeUtils.HH_mm.format(date);
                break;

            case THIS_WEEK:
            case IN_A_WEEK:
                formatString = getWeekByTimeStamp(timeStamp, "周") + " " + TimeUtils.HH_mm.format(date);
                break;
            case THIS_YEAR:
            default:
                formatString = TimeUtils.YearMonthDayHHmm.format(date);
                break;
        }

        return formatString;
    }

    public static void setChatTime(TextView headTextView, long time, long lastTime) {
        Date date = new Date(time);
        //两次时间差超过2分钟才显示时间
        if (time - lastTime > 1000 * 60 * 2) {
            headTextView.setVisibility(View.VISIBLE);
            headTextView.setText(getChatTime(time));
        } else {
            headTextView.setVisibility(View.GONE);
        }
    }

    //大于两分钟不能撤回
    public static boolean overRecallTime(long time) {
        long now = new Date().getTime();
        // True once more than 120000 ms have passed since the given time.
        return (now - time) > 1000 * 60 * 2;
    }

    //通话记录显示时长
    public static String getPhoneRecordDuration(long seconds) {

        // Seconds under 60 are zero-padded, e.g. 7 gives "00:00:07".
        if (seconds < 60) {
            return "00:00:" + (seconds > 9 ? seconds : "0" + seconds);
        }
        // Example: 75 gives m = 1, s = 15 and so "00:01:15".
        if (seconds >= 60 && seconds < 3600) {
            long m = seconds / 60;
            long s = seconds % 60;
            return "00:" + (m > 9 ? String.valueOf(m) : ("0" + String.valueOf(m))) + ":" + (s > 9 ? String.valueOf(s) : ("0" + String.valueOf(s)));
        } else {
            // Example: 3725 gives h = 1, m = 2, s = 5 and so "01:02:05"; hours of 100 or more
            // print with as many digits as they need.
            long h = seconds / 3600;
            long m = seconds % 3600 / 60;
            long s = seconds % 3600 % 60;
            return (h > 9 ? String.valueOf(h) : ("0" + String.valueOf(h))) + ":" + (m > 9 ? String.valueOf(m) : ("0" + String.valueOf(m)))
                    + ":" + (s > 9 ? String.valueOf(s) : ("0" + String.valueOf(s)));
        }
    }

    //通话记录显示时间
    public static String getPhoneRecordTime(long timeStamp) {
        Date date = new Date(timeStamp);
        String formatString = "";

        int dr = getDateRange(date);
        switch (dr) {
            case TODAY:
                //以上午/下午显示
                if (getHourByTimeStamp(timeStamp) < 12) {
                    formatString = "上午" + hh_mm.format(date);
                } else {
                    formatString = "下午" + hh_mm.format(date);
                }
                break;

            case YESTERDAY:
                formatString = "昨天";
                break;

            case THIS_WEEK:
                formatString = getWeekByTimeStamp(timeStamp);
                break;
            // Unlike the chat labels, dates within the last seven days but outside this week fall
            // through to the full yyyy/MM/dd date here.
            case IN_A_WEEK:
            case THIS_YEAR:
            default:
                formatString = TimeUtils.yyyyMMdd.format(date);
                break;
        }

        return formatString;
    }

    //好友收藏时间显示
    public static String getChatCollectTime(long timeStamp) {
        Date date = new Date(timeStamp);
        // Whole-day gap from getDateBefore: 0 and 1 get words, 30 or more is capped at one fixed
        // label, and the rest print the count.
        long d = getDateBefore(date);
        String formatString = "";
        if (d == 0) {
            formatString = "今天";
        } else if (d == 1) {
            formatString = "昨天";
        } else if (d >= 30) {
            formatString = "30天前";
        } else {
            formatString = (d) + "天前";
        }
        return formatString;
    }

    //星期几   周日是数值1，周一是数值2，以此类推
    public static int getWeekByTime(long time) {
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(new Date(time)); //设置时间为传入的时间

        // Maps Calendar's 1 (Sunday) to 7 (Saturday) onto 0 to 6; -1 is the fallback for any value
        // outside that range.
        int weekIndex;
        int w = cal.get(Calendar.DAY_OF_WEEK);
        if (w == 1) {
            weekIndex = 0;
        } else if (w == 2) {
            weekIndex = 1;
        } else if (w == 3) {
            weekIndex = 2;
        } else if (w == 4) {
            weekIndex = 3;
        } else if (w == 5) {
            weekIndex = 4;
        } else if (w == 6) {
            weekIndex = 5;
        } else if (w == 7) {
            weekIndex = 6;
        } else {
            weekIndex = -1;
        }
        return weekIndex;
    }

    /**
     * 挂账单号自动生成
     */
    public static String getHangBills(int checkNum) {
        String todayData = TimeUtils.getTimeByFormat(System.currentTimeMillis(), TimeUtils.yyyy_MM_dd);
        // Today's date without dashes is 8 digits, so the combined length shows how many digits
        // checkNum + 1 has. Lengths 9, 10 and 11 pad it to four digits, e.g. checkNum 4 gives "5"
        // and then "0005"; four or more digits are appended as they are.
        String money_num_str = todayData.replace("-", "") + String.valueOf(checkNum + 1);
        if (money_num_str.length() == 9) {
            String num_str = String.valueOf(checkNum + 1);
            num_str = "000".concat(num_str);
            money_num_str = todayData.replace("-", "") + num_str;

        } else if (money_num_str.length() == 10) {
            String num_str = String.valueOf(checkNum + 1);
            num_str = "00".concat(num_str);
            money_num_str = todayData.replace("-", "") + num_str;
        } else if (money_num_str.length() == 11) {
            String num_str = String.valueOf(checkNum + 1);
            num_str = "0".concat(num_str);
            money_num_str = todayData.replace("-", "") + num_str;
        }
        return money_num_str;
    }

    //判断当前时间是否在启用时间内
    public static boolean timeIsOk(String fromData, String toData, String fromTime, String toTime, String typeFormat, long nowTime) {
        // With a plain date format, the date range and the time-of-day range are checked
        // separately, both with inclusive bounds, so the window repeats daily between fromTime and
        // toTime.
        if ("yyyy-MM-dd".equals(typeFormat)) {
            //判断日期
            long fromDataStamp = ToolsUtils.date2TimeStamp(fromData, typeFormat);
            LogUtils.e("开始日期--->>>" + fromDataStamp);
            long toDataStamp = ToolsUtils.date2TimeStamp(toData, typeFormat);
            LogUtils.e("结束日期--->>>" + toDataStamp);
            // Today's date is formatted and parsed back so it is compared at the same date-only
            // precision as the bounds.
            long nowDataStamp = ToolsUtils.date2TimeStamp(TimeUtils.getTimeByFormat(nowTime, typeFormat), typeFormat);
            LogUtils.e("当前日期--->>>" + nowDataStamp);
            if (nowDataStamp >= fromDataStamp && nowDataStamp <= toDataStamp) {
                //判断时间
                long fromTimeStamp = ToolsUtils.date2TimeStamp(fromTime, "HH:mm:ss");
                LogUtils.e("起始时间--->>>" + fromTimeStamp);
                long toTimeStamp = ToolsUtils.date2TimeStamp(toTime, "HH:mm:ss");
                LogUtils.e("结束时间--->>>" + toTimeStamp);
                // The current moment is cut down to HH:mm:ss and parsed with the same pattern as
                // the bounds, so only the time of day is compared.
                long nowTimeStamp = ToolsUtils.date2TimeStamp(TimeUtils.getTimeByFormat(nowTime, "HH:mm:ss"), "HH:mm:ss");
                LogUtils.e("当前时间--->>>" + nowTimeStamp);
                if (nowTimeStamp >= fromTimeStamp && nowTimeStamp <= toTimeStamp) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            //判断时间
            long fromTimeStamp = ToolsUtils.date2TimeStamp(fromData + " " + fromTime, typeFormat);
            LogUtils.e("开始日期--->>>" + fromTimeStamp);
            long toTimeStamp = ToolsUtils.date2TimeStamp(toData + " " + toTime, typeFormat);
            LogUtils.e("结束日期--->>>" + toTimeStamp);
            LogUtils.e("当前日期--->>>" + nowTime);
            if (nowTime >= fromTimeStamp && nowTime <= toTimeStamp) {
                return true;
            } else {
                return false;
            }
        }
    }
}
