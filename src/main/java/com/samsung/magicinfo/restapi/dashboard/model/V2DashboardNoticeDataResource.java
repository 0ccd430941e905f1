/*
 * Holds one dashboard notice as it is sent out: title, id, author id, write date, importance,
 * body, an image, a text and a url. Fields are public with matching getters and setters, and the
 * model description states that the write date is in server local time. Under NON_EMPTY, any field
 * left null or "" is omitted, so the "" and null initial values give the same JSON and differ only
 * for Java code that reads the getters.
 */
package com.samsung.magicinfo.restapi.dashboard.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.framework.notice.entity.ImageEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(noticeWriteDate) is based on server local time.")
public class V2DashboardNoticeDataResource {
    @ApiModelProperty(value = "Bring the title of the dashboard notification.", dataType = "string")
    public String noticeTitle = "";
    /**
     * Stays null until it is set, so a notice built without an id has no noticeId key.
     */
    @ApiModelProperty(value = "Bring the Id of the dashboard notification.", dataType = "interger")
    public Integer noticeId = null;
    /**
     * Swagger's dataType only shapes the generated docs; Jackson reads and writes this field as a
     * String.
     */
    @ApiModelProperty(value = "Get the dashboard notification user ID.", dataType = "interger")
    public String noticeUserId = "";
    /**
     * Kept as text that is already formatted, so the date format is whatever the caller stores
     * here; this class does no parsing.
     */
    @ApiModelProperty(value = "Gets the date on which the dashboard notification was written.", dataType = "string")
    public String noticeWriteDate = "";
    @ApiModelProperty(value = "Indicates the number of important dashboard reminders.", dataType = "integer")
    public Integer noticeImportant = null;
    /**
     * Has no initializer, so unlike the other String fields its getter returns null until it is
     * set.
     */
    @ApiModelProperty(value = "Bring the content of the dashboard notification.", dataType = "string")
    public String noticeContent;
    /**
     * Stays null, and so out of the JSON, unless an image is attached through setImage.
     */
    @ApiModelProperty(value = "Image Display Information", dataType = "ImageEntity")
    public ImageEntity image = null;
    @ApiModelProperty(value = "text of Notice", dataType = "String")
    public String text = null;
    @ApiModelProperty(value = "Url of update", dataType = "String")
    public String url = "";

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public Integer getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeUserId() {
        return noticeUserId;
    }

    public void setNoticeUserId(String noticeUserId) {
        this.noticeUserId = noticeUserId;
    }

    public String getNoticeWriteDate() {
        return noticeWriteDate;
    }

    public void setNoticeWriteDate(String noticeWriteDate) {
        this.noticeWriteDate = noticeWriteDate;
    }

    public Integer getNoticeImportant() {
        return noticeImportant;
    }

    public void setNoticeImportant(Integer noticeImportant) {
        this.noticeImportant = noticeImportant;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public ImageEntity getImage() {
        return image;
    }

    public void setImage(ImageEntity image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
