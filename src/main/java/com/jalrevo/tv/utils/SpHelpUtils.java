/*
 * Turns the comma-separated backup addresses saved under "wait_url" into a list of trimmed,
 * non-blank entries.
 */
package com.jalrevo.tv.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取登录时保存的备用服务器地址。
 */
public class SpHelpUtils {

    /**
     * "wait_url" 下以 "," 分隔保存的备用地址；没有时返回 null。
     */
    public static List<String> getWaitUrl() {
        String waitUrl = (String) SharedPreferencesUtils.get("wait_url", "");
        if (StringUtils.isBlank(waitUrl)) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        // Example: " a/ , ,null,b/" gives ["a/", "b/"], since isBlank also drops the literal
        // "null"; when nothing is left the method returns null, not an empty list.
        for (String url : waitUrl.split(",")) {
            if (StringUtils.isNotBlank(url)) {
                urls.add(url.trim());
            }
        }
        return urls.isEmpty() ? null : urls;
    }
}
