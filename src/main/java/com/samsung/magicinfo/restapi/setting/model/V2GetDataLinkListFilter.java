/*
 * Holds paging, sorting and search parameters for a list request: a sort column and direction, a
 * start index, search text, an order column and direction, and a result string. All fields are
 * Strings and are given defaults when the object is built.
 */
package com.samsung.magicinfo.restapi.setting.model;

import io.swagger.annotations.ApiModel;

@ApiModel(value = "V2GetDataLinkListFilter", description = "Setting V2GetDataLinkListFilter activationsSave method Filter Model")
public class V2GetDataLinkListFilter {

    public V2GetDataLinkListFilter() {

    }

    /**
     * With the defaults the list sorts by server_name ascending, the order column is "0"
     * ascending, and start index, search text and result are empty, so a request that sets nothing
     * still has a sort.
     */
    private String sort = "server_name";

    /**
     * sort the order by ascending or descending. the description data is : [descending, ascending]
     */

    private String dir = "asc";

    /**
     * Being a String, startIndex is not checked as a number here, and the empty default holds no
     * digits, so code that reads it as a number must handle that case.
     */
    private String startIndex = "";

    private String search_text = "";

    /**
     * orderDir and orderCol are a second sort pair kept apart from dir and sort; setting one pair
     * leaves the other unchanged.
     */
    private String orderDir = "asc";

    private String orderCol = "0";

    private String result = "";

    public String getOrderCol() {
        return orderCol;
    }

    public void setOrderCol(String orderCol) {
        this.orderCol = orderCol;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getSearch_text() {
        return search_text;
    }

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }

    public String getOrderDir() {
        return orderDir;
    }

    public void setOrderDir(String orderDir) {
        this.orderDir = orderDir;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
