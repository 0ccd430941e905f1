/*
 * Holds the search, sort and paging values of one content or playlist list request as a bean with
 * private fields, reached only through its getters and setters, with no checks or defaults beyond
 * Java's own null and 0.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.content;

import java.io.Serializable;

/**
 * Search condition of the content and playlist lists (an OpenAPI request parameter).
 */
public class ContentCondition implements Serializable {

    /**
     * Java compares this value on deserialization; keeping it fixed stops the computed value,
     * which shifts with the class's members, from rejecting earlier serialized instances.
     */
    static final long serialVersionUID = 1L;

    /**
     * The String fields stay null until set, and nothing here checks them against a set of allowed
     * values or sort directions.
     */
    private String searchType;
    private String searchText;
    private String searchMediaType;
    private String searchCreatorId;
    private String expirationStatusFilter;
    private String sortName;
    private String sortDir;
    /**
     * startPos and pageSize are primitive ints, so a request that never sets them reads as 0 for
     * both rather than as unset.
     */
    private int startPos;
    private int pageSize;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchMediaType() {
        return searchMediaType;
    }

    public void setSearchMediaType(String searchMediaType) {
        this.searchMediaType = searchMediaType;
    }

    public String getSearchCreatorId() {
        return searchCreatorId;
    }

    public void setSearchCreatorId(String searchCreatorId) {
        this.searchCreatorId = searchCreatorId;
    }

    public String getExpirationStatusFilter() {
        return expirationStatusFilter;
    }

    public void setExpirationStatusFilter(String expirationStatusFilter) {
        this.expirationStatusFilter = expirationStatusFilter;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortDir() {
        return sortDir;
    }

    public void setSortDir(String sortDir) {
        this.sortDir = sortDir;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
