/*
 * Holds one set of KPI summary figures: ten integer counts, one per category, plus a list of
 * license strings. Each field is package-private with a plain getter and setter. Other classes in
 * the same package can therefore read or write a field directly without going through the
 * accessors.
 */
package com.samsung.magicinfo.framework.kpi.entity;

import java.util.List;

public class SummaryKPI {
    /**
     * The int counts start at 0 and stay 0 until their setter is called, so an unset category
     * cannot be told apart from a real count of zero.
     */
    int        device;
    int        user;
    int        content;
    int        schedule;
    int        ruleset;
    int        playlist;
    int        datalink;
    int        edge;
    int        rm;
    int        organization;
    /**
     * Stays null until setLicense is called; the setter stores the given list reference, and
     * getLicense returns that same reference.
     */
    List<String> license;

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getRuleset() {
        return ruleset;
    }

    public void setRuleset(int ruleset) {
        this.ruleset = ruleset;
    }

    public int getPlaylist() {
        return playlist;
    }

    public void setPlaylist(int playlist) {
        this.playlist = playlist;
    }

    public int getDatalink() {
        return datalink;
    }

    public void setDatalink(int datalink) {
        this.datalink = datalink;
    }

    public int getEdge() {
        return edge;
    }

    public void setEdge(int edge) {
        this.edge = edge;
    }

    public int getRm() {
        return rm;
    }

    public void setRm(int rm) {
        this.rm = rm;
    }

    public int getOrganization() {
        return organization;
    }

    public void setOrganization(int organization) {
        this.organization = organization;
    }

    public List<String> getLicense() {
        return license;
    }

    public void setLicense(List<String> license) {
        this.license = license;
    }
}
