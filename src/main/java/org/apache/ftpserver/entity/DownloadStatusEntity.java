package org.apache.ftpserver.entity;

import java.sql.Timestamp;

/**
 *
 * Download 상태 정보
 */
public class DownloadStatusEntity {

    /**
     * Fields start as null. The setters take camelCase names but assign the snake_case fields,
     * which match the column names.
     */
    private String file_id; // 파일 아이디
    private String device_id; // 단말 아이디
    private String file_name; // 파일명
    /**
     * The state code is free text; this class does not restrict it to particular values.
     */
    private String state; // 다운로드 상태 코드
    private String host_name; // 다운로드 서버 호스트명
    private String protocol; // 다운로드 프로토콜 구분자
    /**
     * The start and last times are Timestamps, unlike the String dates in DownloadFileSyncStatus.
     */
    private Timestamp start_date; // 다운로드 시작 날짜
    private Timestamp last_date; // 다운로드 마지막 날짜

    /**
     * @return file_id
     */
    public String getFile_id() {
        return file_id;
    }

    /**
     * @param fileId
     *            Set file_id.
     */
    public void setFile_id(String fileId) {
        file_id = fileId;
    }

    /**
     * @return device_id
     */
    public String getDevice_id() {
        return device_id;
    }

    /**
     * @param deviceId
     *            Set device_id.
     */
    public void setDevice_id(String deviceId) {
        device_id = deviceId;
    }

    /**
     * @return file_name
     */
    public String getFile_name() {
        return file_name;
    }

    /**
     * @param fileName
     *            Set file_name.
     */
    public void setFile_name(String fileName) {
        file_name = fileName;
    }

    /**
     * @return state
     */
    public String getState() {
        return state;
    }

    /**
     * @param state
     *            Set state.
     */
    public void setState(String state) {
        this.state = state;
    }

    /**
     * @return host_name
     */
    public String getHost_name() {
        return host_name;
    }

    /**
     * @param hostName
     *            Set host_name.
     */
    public void setHost_name(String hostName) {
        host_name = hostName;
    }

    /**
     * @return protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol
     *            Set protocol.
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return start_date
     */
    public Timestamp getStart_date() {
        return start_date;
    }

    /**
     * @param startDate
     *            Set start_date.
     */
    public void setStart_date(Timestamp startDate) {
        start_date = startDate;
    }

    /**
     * @return last_date
     */
    public Timestamp getLast_date() {
        return last_date;
    }

    /**
     * @param lastDate
     *            Set last_date.
     */
    public void setLast_date(Timestamp lastDate) {
        last_date = lastDate;
    }
}
