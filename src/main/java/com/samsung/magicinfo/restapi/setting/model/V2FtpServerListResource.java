/*
 * Response wrapper for a list view, holding a menu name, named Menu entries, status and message
 * text, message properties and a write flag. The constructor creates both maps up front, so they
 * are never null. Entries are added only through putMenu and putMessageProperties.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.common.Menu;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * NON_NULL leaves null fields such as an unset status or message out of the JSON, but menu has no
 * setter and is built in the constructor, so it is always present, as an empty object when nothing
 * was put.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class V2FtpServerListResource {
    private String menuName;
    private Map<String, Menu> menu;
    private String status;
    private String message;
    private Map<String, String> messageProperties;
    /**
     * canWrite starts true and stays true until setCanWrite(false) is called.
     */
    private boolean canWrite = true;

    public V2FtpServerListResource() {
        // LinkedHashMap keeps menu entries in the order putMenu added them; putting an existing
        // key replaces its value and keeps its place.
        menu = new LinkedHashMap();
        messageProperties = new HashMap();
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuName() {
        return menuName;
    }

    public Map<String, Menu> getMenu() {
        return this.menu;
    }

    public void putMenu(String key, Menu leftMenu) {
        menu.put(key, leftMenu);
    }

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
}
