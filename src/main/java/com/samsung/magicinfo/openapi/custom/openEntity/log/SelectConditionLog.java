/*
 * Carries the user, search text, date range, sort and paging values of a log search as a mutable
 * bean with unchecked setters.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.log;

import java.io.Serializable;

/**
 * Search condition of the content and playlist logs (an OpenAPI request parameter).
 */
public class SelectConditionLog implements Serializable {

    static final long serialVersionUID = 1L;

    /**
     * The accessors are getUserID and setUserID, so bean introspection names this property userID,
     * keeping the capital D.
     */
    private String userID;
    private String searchText;
    /**
     * The date range is held as two Strings, so nothing is parsed or checked for order when they
     * are set.
     */
    private String startDate;
    private String endDate;
    private String sortColumn;
    private String sortOrder;
    /**
     * The snake-case accessors getStart_index and getPage_size give the bean properties
     * start_index and page_size. As ints, both read 0 when unset.
     */
    private int start_index;
    private int page_size;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getStart_index() {
        return start_index;
    }

    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
