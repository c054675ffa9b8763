/*
 * Null-tolerant string checks; isBlank also counts the text "null" as blank, while isNotEmpty
 * rejects only null and "".
 */
package com.jalrevo.tv.utils;

/**
 * 字符串判断工具类。
 */
public class StringUtils {

    /**
     * null、空串、只含空白字符，或 String.valueOf(null) 得到的 "null"，都算空白。
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Unlike isNotBlank, "  " and "null" both pass here.
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 两个字符串内容相同（都为 null 也算相同）。
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
