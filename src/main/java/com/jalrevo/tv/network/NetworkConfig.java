/*
 * Holds only string constants for choosing the server base address and keeps no state.
 */
package com.jalrevo.tv.network;

public final class NetworkConfig {
    //服务器地址在 SharedPreferences 中的键
    public static final String BASE_URL_KEY = "base_url";
    //未设置服务器地址时使用的默认地址
    public static final String DEFAULT_BASE_URL = "http://yun.host.example/";
}
