package org.apache.ftpserver.entity;

/**
 *  다운로드 파일 동기화 상태 정보
 *
 */
public class DownloadFileSyncStatus {

    /**
     * Every field starts as an empty string rather than null, so the getters never return null
     * unless null is set explicitly.
     */
    private String hash_code = "";
    private String creator_id = "";
    /**
     * The registration time is stored as text, not as a Timestamp, so no format is checked here.
     */
    private String create_date = "";                // 등록시간 
    private String file_type = "";
    /**
     * The streaming flag and delete_lock are kept as Strings; their allowed values are not
     * enforced by this class.
     */
    private String is_Streaming = "";
    private String delete_lock = "";
    private String file_id = "";
    private String host_name = "";
    /**
     * sync_date is also text, like create_date, and is never parsed here.
     */
    private String sync_date = "";
    /**
     * Getter for hash_code
     * @return String return the hash_code
     */
    public String getHash_code() {
        return hash_code;
    }
    /**
     * Setter for hash_code
     * @param hash_code Set for hash_code
     */
    public void setHash_code(String hash_code) {
        this.hash_code = hash_code;
    }
    /**
     * Getter for creator_id
     * @return String return the creator_id
     */
    public String getCreator_id() {
        return creator_id;
    }
    /**
     * Setter for creator_id
     * @param creator_id Set for creator_id
     */
    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }
    /**
     * Getter for create_date
     * @return String return the create_date
     */
    public String getCreate_date() {
        return create_date;
    }
    /**
     * Setter for create_date
     * @param create_date Set for create_date
     */
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
    /**
     * Getter for file_type
     * @return String return the file_type
     */
    public String getFile_type() {
        return file_type;
    }
    /**
     * Setter for file_type
     * @param file_type Set for file_type
     */
    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }
    /**
     * Getter for is_Streaming
     * @return String return the is_Streaming
     */
    public String getIs_Streaming() {
        return is_Streaming;
    }
    /**
     * Setter for is_Streaming
     * @param is_Streaming Set for is_Streaming
     */
    public void setIs_Streaming(String is_Streaming) {
        this.is_Streaming = is_Streaming;
    }
    /**
     * Getter for delete_lock
     * @return String return the delete_lock
     */
    public String getDelete_lock() {
        return delete_lock;
    }
    /**
     * Setter for delete_lock
     * @param delete_lock Set for delete_lock
     */
    public void setDelete_lock(String delete_lock) {
        this.delete_lock = delete_lock;
    }
    /**
     * Getter for file_id
     * @return String return the file_id
     */
    public String getFile_id() {
        return file_id;
    }
    /**
     * Setter for file_id
     * @param file_id Set for file_id
     */
    public void setFile_id(String file_id) {
        this.file_id = file_id;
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
     * Getter for sync_date
     * @return String return the sync_date
     */
    public String getSync_date() {
        return sync_date;
    }
    /**
     * Setter for sync_date
     * @param sync_date Set for sync_date
     */
    public void setSync_date(String sync_date) {
        this.sync_date = sync_date;
    }
        
}
