/*
 * Response wrapper for a single download server, with the same menu, status, message and
 * write-flag fields as the list resource plus a DownloadServerEntity in data. There is no
 * constructor that builds the maps, so menu and messageProperties stay null until the first put
 * call creates them.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.common.Menu;

import java.util.HashMap;
import java.util.Map;

import org.apache.ftpserver.entity.DownloadServerEntity;

public class V2FtpServerResource {
    private String menuName;
    private Map<String, Menu> menu;
    private String status;
    private String message;
    private Map<String, String> messageProperties;
    /**
     * canWrite starts true and stays true until setCanWrite(false) is called.
     */
    private boolean canWrite = true;
    /**
     * data holds the exact reference passed to setData, and getData returns that same reference.
     */
    private DownloadServerEntity data;

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public Map<String, Menu> getMenu() {
        // Returns null if putMenu has never been called, so callers must check before iterating.
        return this.menu;
    }

    /**
     * Creates the menu map on first use, so menu stays null until an entry is added.
     */
    public void putMenu(String key, Menu leftMenu) {
        if (menu == null) {
            // A HashMap keeps no insertion order, so menu entries may come back in any order,
            // unlike the list resource's LinkedHashMap.
            menu = new HashMap<>();
        }
        menu.put(key, leftMenu);
    }

    /**
     * Likewise creates the messageProperties map on first use.
     */
    public void putMessageProperties(String key, String value) {
        if (messageProperties == null) {
            messageProperties = new HashMap<>();
        }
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
