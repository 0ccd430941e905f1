/*
 * Model for one dated LED-dimming entry that gives the sunrise and sunset times for a month and
 * day. It is a plain bean of Long fields with getters and setters. Null fields are left out of the
 * JSON, and nothing validates dates or times.
 */
package com.samsung.magicinfo.rms.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;

/**
 * NON_NULL drops any unset field from the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description = "led dimming sunrise sunset times")
public class DimmingSunriseSunsetTimes {

    /**
     * The fields have no access modifier, so code in the same package can read or write them
     * directly without the setters. The hour and minute values are separate Longs with no range
     * check, so a value such as 25 or 61 is stored as given.
     */
    Long        month;
    Long        day;
    Long        sunriseHour;
    Long        sunriseMinute;
    Long        sunsetHour;
    Long        sunsetMinute;

    public Long getMonth() {
        return month;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public Long getDay() {
        return day;
    }

    public void setDay(Long day) {
        this.day = day;
    }

    public Long getSunriseHour() {
        return sunriseHour;
    }

    public void setSunriseHour(Long sunriseHour) {
        this.sunriseHour = sunriseHour;
    }

    public Long getSunriseMinute() {
        return sunriseMinute;
    }

    public void setSunriseMinute(Long sunriseMinute) {
        this.sunriseMinute = sunriseMinute;
    }

    public Long getSunsetHour() {
        return sunsetHour;
    }

    public void setSunsetHour(Long sunsetHour) {
        this.sunsetHour = sunsetHour;
    }

    public Long getSunsetMinute() {
        return sunsetMinute;
    }

    public void setSunsetMinute(Long sunsetMinute) {
        this.sunsetMinute = sunsetMinute;
    }
}
