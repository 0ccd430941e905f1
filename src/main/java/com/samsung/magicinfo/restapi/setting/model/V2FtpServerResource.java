package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.common.Menu;

import java.util.Map;

import org.apache.ftpserver.entity.DownloadServerEntity;

/**
 * Unlike the list resource, no constructor creates the maps here and null fields are serialized.
 */
public class V2FtpServerResource {
    private String menuName;
    private Map<String, Menu> menu;
    private String status;
    private String message;
    private Map<String, String> messageProperties;
    private boolean canWrite = true;
    private DownloadServerEntity data;

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public Map<String, Menu> getMenu() {
        return this.menu;
    }

    /**
     * Throws NullPointerException, since nothing in this class assigns menu.
     */
    public void putMenu(String key, Menu leftMenu) {
        menu.put(key, leftMenu);
    }

    /**
     * Also throws NullPointerException, since messageProperties is never assigned either.
     */
    public void putMessageProperties(String key, String value) {
        messageProperties.put(key, value);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCanWrite() {
        return canWrite;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public DownloadServerEntity getData() {
        return data;
    }

    public void setData(DownloadServerEntity data) {
        this.data = data;
    }
}
