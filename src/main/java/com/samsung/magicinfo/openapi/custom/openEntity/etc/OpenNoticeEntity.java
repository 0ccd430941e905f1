/*
 * Holds one notice as a mutable bean: its ids, title, subject, read count, and start, end and
 * write times. Its eight fields match, in name and type, the first eight fields of Notice, which
 * adds userId and priority.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.etc;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A notice of the notice list.
 */
public class OpenNoticeEntity implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * The ids and the read count are primitive ints, so unset they read 0 and can never be null.
     */
    private int noticeId;
    private String noticeTitle;
    private int noticeListId;
    private String noticeSubject;
    private int readCount;
    /**
     * The start, end and write times are mutable Timestamps, stored and handed out by reference.
     * The setters do not check that the start comes before the end.
     */
    private Timestamp startDate;
    private Timestamp endDate;
    private Timestamp writeDate;

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public int getNoticeListId() {
        return noticeListId;
    }

    public void setNoticeListId(int noticeListId) {
        this.noticeListId = noticeListId;
    }

    public String getNoticeSubject() {
        return noticeSubject;
    }

    public void setNoticeSubject(String noticeSubject) {
        this.noticeSubject = noticeSubject;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public Timestamp getStartDate() {
        return startDate;
    }

    public void setStartDate(Timestamp startDate) {
        this.startDate = startDate;
    }

    public Timestamp getEndDate() {
        return endDate;
    }

    public void setEndDate(Timestamp endDate) {
        this.endDate = endDate;
    }

    public Timestamp getWriteDate() {
        return writeDate;
    }

    public void setWriteDate(Timestamp writeDate) {
        this.writeDate = writeDate;
    }
}
