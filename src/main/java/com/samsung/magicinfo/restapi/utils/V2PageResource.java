/*
 * A serializable page envelope that holds one page of items together with paging metadata for REST
 * responses. The static factories set the total count, the list and, in most cases, the page size.
 * The total comes from a plain count, a PageManager or a PagedListInfo, and one factory also sets
 * the start index. recordsReturned, recordsFiltered, the sort fields and isOutDoorSBox are set
 * only through their setters, so after a factory call they stay at 0, null or false.
 */
package com.samsung.magicinfo.restapi.utils;

import com.samsung.common.db.PagedListInfo;
import com.samsung.common.utils.page.PageManager;

import java.io.Serializable;
import java.util.List;

public class V2PageResource<T> implements Serializable {
    private int recordsReturned;
    private int recordsTotal;
    private int recordsFiltered;
    private int startIndex;
    private String sortColumn;
    private String sortOrder;
    private int pageSize;
    private List<T> list;
    private boolean isOutDoorSBox;

    public V2PageResource() {

    }

    /**
     * Sets only the total and the list; pageSize and startIndex stay 0.
     */
    public static <T> V2PageResource<T> createPageResource(List<T> list, int totalCount) {
        // The local variable has the same name as the class, and Java resolves V2PageResource.setX
        // to the variable, so these are instance calls on the new object.
        V2PageResource<T> V2PageResource = new V2PageResource<T>();
        V2PageResource.setRecordsTotal(totalCount);
        V2PageResource.setList(list);
        return V2PageResource;
    }

    public static <T> V2PageResource<T> createPageResource(List<T> list, PageManager pageManager) {

        V2PageResource<T> V2PageResource = new V2PageResource<T>();
        V2PageResource.setRecordsTotal(pageManager.getTotalRowCount());
        V2PageResource.setList(list);

        // The total is written twice. The second write clamps a count that is not positive to 0,
        // so a row count of -3 is stored as 0.
        if (pageManager.getTotalRowCount() > 0) {
            V2PageResource.setRecordsTotal(pageManager.getTotalRowCount());
        } else {
            V2PageResource.setRecordsTotal(0);
        }
        V2PageResource.setPageSize(pageManager.getPageSize());

        return V2PageResource;
    }

    /**
     * The total comes from totalRows and not from the PageManager, which supplies only the page
     * size; for example, totalRows -1 is stored as 0.
     */
    public static <T> V2PageResource<T> createPageResourceForSearch(List<T> list, PageManager pageManager, int totalRows) {

        V2PageResource<T> V2PageResource = new V2PageResource<T>();
        V2PageResource.setList(list);

        if (totalRows > 0) {
            V2PageResource.setRecordsTotal(totalRows);
        } else {
            V2PageResource.setRecordsTotal(0);
        }

        V2PageResource.setPageSize(pageManager.getPageSize());

        return V2PageResource;
    }

    /**
     * The total comes from pagedListInfo and is not clamped. The list and page size come from the
     * arguments, not from pagedListInfo.
     */
    public static <T> V2PageResource<T> createPageResource(List<T> list, PagedListInfo<T> pagedListInfo, int pageSize) {

        V2PageResource<T> V2PageResource = new V2PageResource<T>();
        V2PageResource.setRecordsTotal(pagedListInfo.getTotalRowCount());
        V2PageResource.setList(list);
        V2PageResource.setPageSize(pageSize);

        return V2PageResource;
    }

    public static <T> V2PageResource<T> createPageResource(List<T> list, PagedListInfo<T> pagedListInfo, int startIndex, int pageSize) {
        // Builds the page through the three-argument factory and then adds the start index.
        V2PageResource<T> V2PageResource = createPageResource(list, pagedListInfo, pageSize);
        V2PageResource.setStartIndex(startIndex);

        return V2PageResource;
    }

    public int getRecordsReturned() {
        return recordsReturned;
    }

    public void setRecordsReturned(int recordsReturned) {
        this.recordsReturned = recordsReturned;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    /**
     * The getter is named getIsOutDoorSBox, so JavaBeans introspection derives the property name
     * isOutDoorSBox rather than outDoorSBox.
     */
    public boolean getIsOutDoorSBox() {
        return isOutDoorSBox;
    }

    public void setIsOutDoorSBox(boolean isOutDoorSBox) {
        this.isOutDoorSBox = isOutDoorSBox;
    }

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Stores the given list reference as it is, without making a copy.
     */
    public void setList(List<T> list) {
        this.list = list;
    }
}
