/*
 * Formats today's Chinese lunar month and day as text, using android.icu ChineseCalendar and two
 * lookup tables.
 */
package com.jalrevo.tv.utils;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * 农历日期工具类，由 ChineseCalendar 换算。
 */
public class LunarTimeUtils {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Index 0 is empty so that DIGITS[n] is the numeral for n. getDayName never uses index 0 for
     * days 1 to 30.
     */
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 今天的农历月和日，如 "冬月十二"，闰月前加 "闰"。
     */
    public static String getLunarDate() {
        ChineseCalendar calendar = new ChineseCalendar(new Date());//今天(应用的时钟, 与公历日期同源)
        int month = calendar.get(ChineseCalendar.MONTH);//0起
        boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        // MONTHS is indexed by the 0-based month, so month 10 gives 冬月. A leap month reuses its
        // month's name with the prefix.
        return (leap ? "闰" : "") + MONTHS[month] + getDayName(day);
    }

    private static String getDayName(int day) {
        // Examples: 1 gives 初一, 10 gives 初十, 15 gives 十五, 20 gives 二十, 23 gives 廿三, and 30 gives
        // 三十.
        if (day <= 10) {
            return "初" + DIGITS[day];
        } else if (day < 20) {
            return "十" + DIGITS[day - 10];
        } else if (day == 20) {
            return "二十";
        } else if (day < 30) {
            return "廿" + DIGITS[day - 20];
        }
        return "三十";
    }
}
