package org.apache.ftpserver.entity;

import java.sql.Timestamp;

/**
 * Holds a content id together with its registration and deletion timestamps.
 */
public class DownloadContentsListEntity {

    private String content_id; // 컨텐츠 아이디
    /**
     * Both timestamps start as null until they are set.
     */
    private Timestamp reg_date;
    private Timestamp del_date;
    
    /**
     * Getter for content_id
     * @return String return the content_id
     */
    public String getContent_id() {
        return content_id;
    }
    /**
     * Setter for content_id
     * @param content_id Set for content_id
     */
    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }
    /**
     * Getter for del_date
     * @return Timestamp return the del_date
     */
    public Timestamp getDel_date() {
        return del_date;
    }
    /**
     * Setter for del_date
     * @param del_date Set for del_date
     */
    public void setDel_date(Timestamp del_date) {
        this.del_date = del_date;
    }
    /**
     * Getter for reg_date
     * @return Timestamp return the reg_date
     */
    public Timestamp getReg_date() {
        return reg_date;
    }
    /**
     * Setter for reg_date
     * @param reg_date Set for reg_date
     */
    public void setReg_date(Timestamp reg_date) {
        this.reg_date = reg_date;
    }
    

}
