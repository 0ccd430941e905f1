/*
 * Request model for a notice: a numeric id, title, subject, start and end dates, and an importance
 * flag. The model description says the two dates are in server local time, and this class keeps
 * them as plain strings with no parsing or order check. Every field has a default, so anything the
 * client leaves out stays "" or false.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(noticeStartDate, noticeEndDate) are based on server local time.")
public class V2EnvironmentNoticeResource {

    @ApiModelProperty(value = "Needed to create dashboard ID", example = "1", dataType = "string")
    @Pattern(regexp = "^[0-9]*$", message = "Only number is available.")
    private String noticeId = "";

    @ApiModelProperty(value = "Needed to create dashboard name", example = "testTitle", dataType = "string")
    private String noticeTitle = "";

    @ApiModelProperty(value = "It is necessary to create a dashboard", example = "testSubject", dataType = "string")
    private String noticeSubject = "";

    /**
     * The example uses a year-month-day form, but nothing here enforces that form or checks that
     * the start comes before the end.
     */
    @ApiModelProperty(value = "Required to create dashboard date", example = "2016-09-01", dataType = "string")
    private String noticeStartDate = "";

    @ApiModelProperty(value = "Required to create a dashboard expiration date", example = "2016-09-01",
            dataType = "string")
    private String noticeEndDate = "";

    @ApiModelProperty(value = "Needed to create dashboard importance", example = "false", dataType = "boolean")
    private boolean important = false;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeSubject() {
        return noticeSubject;
    }

    public void setNoticeSubject(String noticeSubject) {
        this.noticeSubject = noticeSubject;
    }

    public String getNoticeStartDate() {
        return noticeStartDate;
    }

    public void setNoticeStartDate(String noticeStartDate) {
        this.noticeStartDate = noticeStartDate;
    }

    public String getNoticeEndDate() {
        return noticeEndDate;
    }

    public void setNoticeEndDate(String noticeEndDate) {
        this.noticeEndDate = noticeEndDate;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

}
