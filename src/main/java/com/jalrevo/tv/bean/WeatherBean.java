/*
 * All three values are plain strings, so any units or formatting are kept exactly as received.
 */
package com.jalrevo.tv.bean;

import com.jalrevo.tv.base.BaseBean;

/**
 * 天气信息：天气、温度、风向风力。
 */
public class WeatherBean extends BaseBean {
    private String weather;
    private String temperature;
    private String wind;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind() {
        return wind;
    }
}
