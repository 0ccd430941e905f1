package org.apache.ftpserver.entity;

/**
 *
 * 다운로드 서버 정보 모델
 *
 */
public class DownloadServerEntity {
    /**
     * Fields start as null; none of the getters supply a default.
     */
    private String host_name; // 다운로드 서버 호스트명
    private String ip_address; // 다운로드 서버 IP 주소
    /**
     * The public ports are Strings while the private ports are Long, so callers must convert
     * between the two forms.
     */
    private String web_port; // 다운로드 서버 연결 포트
    private String ftp_port;
    private String server_type; // 서버 타입 구분
    private String schedule_file_path; // 다운로드 이용내역 파일 업로드 경로
    
    /**
     * The private_* fields are a separate address and port set, alongside ip_address, web_port and
     * ftp_port.
     */
    private String private_ip_address; // 사설 IP
    private Long private_web_port; // 사설 web port
    private Long private_ftp_port; // 사설 ftp port
    /**
     * A Boolean rather than a boolean, so it can be null when unset; unboxing it directly would
     * throw NullPointerException.
     */
    private Boolean private_mode; // 사설 여부
    
    /**
     * Getter for private_web_port
     * @return Long return the private_web_port
     */
    public Long getPrivate_web_port() {
        return private_web_port;
    }
    /**
     * Setter for private_web_port
     * @param private_web_port Set for private_web_port
     */
    public void setPrivate_web_port(Long private_web_port) {
        this.private_web_port = private_web_port;
    }
    /**
     * Getter for private_ftp_port
     * @return Long return the private_ftp_port
     */
    public Long getPrivate_ftp_port() {
        return private_ftp_port;
    }
    /**
     * Setter for private_ftp_port
     * @param private_ftp_port Set for private_ftp_port
     */
    public void setPrivate_ftp_port(Long private_ftp_port) {
        this.private_ftp_port = private_ftp_port;
    }
    /**
     * Getter for private_mode
     * @return Boolean return the private_mode
     */
    public Boolean getPrivate_mode() {
        return private_mode;
    }
    /**
     * Setter for private_mode
     * @param private_mode Set for private_mode
     */
    public void setPrivate_mode(Boolean private_mode) {
        this.private_mode = private_mode;
    }
    /**
     * Getter for private_ip_address
     * @return String return the private_ip_address
     */
    public String getPrivate_ip_address() {
        return private_ip_address;
    }
    /**
     * Setter for private_ip_address
     * @param private_ip_address Set for private_ip_address
     */
    public void setPrivate_ip_address(String private_ip_address) {
        this.private_ip_address = private_ip_address;
    }
    /**
     * Getter for ftp_port
     * @return String return the ftp_port
     */
    public String getFtp_port() {
        return ftp_port;
    }
    /**
     * Setter for ftp_port
     * @param ftp_port Set for ftp_port
     */
    public void setFtp_port(String ftp_port) {
        this.ftp_port = ftp_port;
    }
    /**
     * Getter for host_name
     * @return String return the host_name
     */
    public String getHost_name() {
        return host_name;
    }
    /**
     * Setter for host_name
     * @param host_name Set for host_name
     */
    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }
    /**
     * Getter for ip_address
     * @return String return the ip_address
     */
    public String getIp_address() {
        return ip_address;
    }
    /**
     * Setter for ip_address
     * @param ip_address Set for ip_address
     */
    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }
    /**
     * Getter for server_type
     * @return String return the server_type
     */
    public String getServer_type() {
        return server_type;
    }
    /**
     * Setter for server_type
     * @param server_type Set for server_type
     */
    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }
    /**
     * Getter for web_port
     * @return String return the web_port
     */
    public String getWeb_port() {
        return web_port;
    }
    /**
     * Setter for web_port
     * @param web_port Set for web_port
     */
    public void setWeb_port(String web_port) {
        this.web_port = web_port;
    }
    /**
     * Getter for schedule_file_path
     * @return String return the schedule_file_path
     */
    public String getSchedule_file_path() {
        return schedule_file_path;
    }
    /**
     * Setter for schedule_file_path
     * @param schedule_file_path Set for schedule_file_path
     */
    public void setSchedule_file_path(String schedule_file_path) {
        this.schedule_file_path = schedule_file_path;
    }
    
}
