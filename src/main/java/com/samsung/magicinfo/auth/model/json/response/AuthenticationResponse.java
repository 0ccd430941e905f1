/*
 * Response bean with three constructors: no-arg, token only, and token plus the three preference
 * strings. Any field a constructor does not take stays null until its setter is called.
 */
package com.samsung.magicinfo.auth.model.json.response;

import com.samsung.magicinfo.auth.model.base.ModelBase;

/**
 * Token issued by /auth, with the user's date, time and schedule preferences on a password login.
 */
public class AuthenticationResponse extends ModelBase {

    private static final long serialVersionUID = 1L;

    private String token;
    private String dateFormat;
    private String timeFormat;
    private String scheduleFirstDay;

    /**
     * No-arg constructor for code that builds the object first and then fills it through the
     * setters.
     */
    public AuthenticationResponse() {
    }

    /**
     * Token-only response; date format, time format and schedule first day stay null.
     */
    public AuthenticationResponse(String token) {
        this.token = token;
    }

    /**
     * All four parameters are strings, taken in the order token, date format, time format,
     * schedule first day, so swapped arguments still compile and silently land in the wrong field.
     */
    public AuthenticationResponse(String token, String dateFormat, String timeFormat, String scheduleFirstDay) {
        this.token = token;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.scheduleFirstDay = scheduleFirstDay;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getScheduleFirstDay() {
        return scheduleFirstDay;
    }

    public void setScheduleFirstDay(String scheduleFirstDay) {
        this.scheduleFirstDay = scheduleFirstDay;
    }
}
