/*
 * Carries one playlist entry's effect and scheduling settings as a plain mutable bean: content
 * identity and order, start and end transition effects with their delays, the play window,
 * audience fields and repeat days. Jackson fills it through the no-argument constructor and the
 * setters, and reads it back through the getters. The class-level NON_NULL rule drops any field
 * whose value is null when serializing. Defaults come from the field initializers, so a property
 * missing from incoming JSON keeps its default instead of becoming null. Only startDate,
 * expiredDate and contentDurationMilli carry format checks, and those run only when a caller
 * applies Bean Validation to the object.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;

/**
 * Only null values are dropped, so the four time fields that start as null (startDate,
 * expiredDate, startTime, expiredTime) are left out of output until set. Every other field is
 * written with its default, such as an empty inName or an inDirection of "-1".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@ApiModel(description="""
(startDate, startTime) are based on server local time.\r
(expiredDate, expiredTime) are based on user local time.""")
public class V2PlaylistContentEffectResource {

    /**
     * Starts as an empty string rather than null, so it is always serialized, and readers see null
     * only if a setter stores one.
     */
    @ApiModelProperty(value = "ID of the content", example = "00000000-0000-0000-0000-000000000000", dataType = "string")
    private String contentId = "";
    @ApiModelProperty(value = "The order of the contents that make up the playlist", example = "0", dataType = "long")
    private long contentOrder = 0;
    @ApiModelProperty(value = "Name of the start effect", dataType = "string")
    private String inName = "";
    @ApiModelProperty(value = "Duration of start effect", example = "0", dataType = "long")
    private long inDuration = 0;
    /**
     * Direction is a string even though the example looks numeric; the default "-1" is kept as
     * text, and nothing here converts or range-checks it.
     */
    @ApiModelProperty(value = "Direction of start effect", example = "-1", dataType = "string")
    private String inDirection = "-1";
    @ApiModelProperty(value = "Name of the end effect", dataType = "string")
    private String outName = "";
    @ApiModelProperty(value = "Duration of end effect", example = "0", dataType = "long")
    private long outDuration = 0;
    @ApiModelProperty(value = "Direction of end effect", example="-1", dataType = "string")
    private String outDirection = "-1";
    @ApiModelProperty(value = "Duration of the content", example = "0", dataType = "long")
    private long contentDuration = 0;
    /**
     * The pattern needs a space-separated date and 24-hour time: "2016-01-01 00:00:00" passes,
     * "2016-13-01 00:00:00" fails on the month and "2016-01-01 24:00:00" fails on the hour. Bean
     * Validation treats null as valid, so the null default passes until a value is supplied.
     */
    @ApiModelProperty(value = "Date the playlist started", example = "2016-01-01 00:00:00",dataType = "string")
    @Pattern(regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01]) ([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$", message = "[V2PlaylistItemResource][startDate] Not yyyy-mm-dd hh:mm:ss pattern.")
    private String startDate = null;
    /**
     * Same format rule as startDate; a bare date such as "2016-01-01" fails because the time part
     * is required.
     */
    @ApiModelProperty(value = "Date the playlist expired", example = "2016-01-01 00:00:00",dataType = "string")
    @Pattern(regexp = "^\\d{4}-(0[1-9]|1[0-2])-([0-2]\\d|3[01]) ([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d$", message = "[V2PlaylistItemResource][expiredDate] Not yyyy-mm-dd hh:mm:ss pattern.")
    private String expiredDate = null;
    @ApiModelProperty(value = "Gender information", dataType = "string")
    private String gender = "";
    @ApiModelProperty(value = "Age information", dataType = "string")
    private String age = "";
    @ApiModelProperty(value = "Delay duration of start effect", example = "0", dataType = "long")
    private long inDelayDuration = 0;
    @ApiModelProperty(value = "Delay direction of start effect", dataType = "string")
    private String inDelayDirection = "";
    @ApiModelProperty(value = "Delay duration of end effect", example = "0", dataType = "long")
    private long outDelayDuration = 0;
    @ApiModelProperty(value = "Delay direction of end effect", dataType = "string")
    private String outDelayDirection = "";
    /**
     * Unlike the other numeric effect fields, both delay divisions default to 1 rather than 0.
     */
    @ApiModelProperty(value = "Delay division of start effect", example = "1", dataType = "long")
    private long inDelayDiv = 1;
    @ApiModelProperty(value = "Delay division of end effect", example = "1", dataType = "long")
    private long outDelayDiv = 1;
    /**
     * Held as a string of digits: "1500" passes, the default empty string also passes because the
     * pattern allows zero digits, and "1.5" or "-1" fail. Null would pass as well.
     */
    @ApiModelProperty(value = "Content duration time (Millisecond)", dataType = "string")
    @Pattern(regexp = "^[0-9]*$", message = "[V2PlaylistItemResource][contentDurationMilli] Only number is available.")
    private String contentDurationMilli = "";
    @ApiModelProperty(value = "Refer to GET .../cms/playlists/{playlistId}/details", dataType = "string")
    private String amsRecogType = "";
    /**
     * No pattern is attached here, so unlike startDate, any string or null is accepted.
     */
    @ApiModelProperty(value = "Start Time for Content", dataType = "string")
    private String startTime = null;
    @ApiModelProperty(value = "Expiration time for content", dataType = "string")
    private String expiredTime = null;
    /**
     * The allowable values are Swagger documentation only; nothing in this class checks that the
     * string holds those day names or how they are separated.
     */
    @ApiModelProperty(value = "Days to repeat", example="mon,tue,wed,thu,fri,sat,sun",allowableValues="mon,tue,wed,thu,fri,sat,sun", dataType = "string")
    private String repeatType = "";
    /**
     * Stored as a string flag defaulting to "N", not as a boolean, so callers must compare the
     * text.
     */
    @ApiModelProperty(value = "Check to see if there are any plays referenced", example = "N", dataType = "string")
    private String isIndependentPlay = "N";
    /**
     * A primitive boolean, so it can never be null and is always serialized; Jackson names it
     * "contiguous" from the isContiguous getter.
     */
    @ApiModelProperty(value = "Contiguous effect check", allowableValues = "true, false", dataType = "boolean")
    private boolean contiguous = false;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public long getContentOrder() {
        return contentOrder;
    }

    public void setContentOrder(long contentOrder) {
        this.contentOrder = contentOrder;
    }

    public String getInName() {
        return inName;
    }

    public void setInName(String inName) {
        this.inName = inName;
    }

    public long getInDuration() {
        return inDuration;
    }

    public void setInDuration(long inDuration) {
        this.inDuration = inDuration;
    }

    public String getInDirection() {
        return inDirection;
    }

    public void setInDirection(String inDirection) {
        this.inDirection = inDirection;
    }

    public String getOutName() {
        return outName;
    }

    public void setOutName(String outName) {
        this.outName = outName;
    }

    public long getOutDuration() {
        return outDuration;
    }

    public void setOutDuration(long outDuration) {
        this.outDuration = outDuration;
    }

    public String getOutDirection() {
        return outDirection;
    }

    public void setOutDirection(String outDirection) {
        this.outDirection = outDirection;
    }

    public long getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(long contentDuration) {
        this.contentDuration = contentDuration;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public long getInDelayDuration() {
        return inDelayDuration;
    }

    public void setInDelayDuration(long inDelayDuration) {
        this.inDelayDuration = inDelayDuration;
    }

    public String getInDelayDirection() {
        return inDelayDirection;
    }

    public void setInDelayDirection(String inDelayDirection) {
        this.inDelayDirection = inDelayDirection;
    }

    public long getOutDelayDuration() {
        return outDelayDuration;
    }

    public void setOutDelayDuration(long outDelayDuration) {
        this.outDelayDuration = outDelayDuration;
    }

    public String getOutDelayDirection() {
        return outDelayDirection;
    }

    public void setOutDelayDirection(String outDelayDirection) {
        this.outDelayDirection = outDelayDirection;
    }

    public long getInDelayDiv() {
        return inDelayDiv;
    }

    public void setInDelayDiv(long inDelayDiv) {
        this.inDelayDiv = inDelayDiv;
    }

    public long getOutDelayDiv() {
        return outDelayDiv;
    }

    public void setOutDelayDiv(long outDelayDiv) {
        this.outDelayDiv = outDelayDiv;
    }

    public String getContentDurationMilli() {
        return contentDurationMilli;
    }

    public void setContentDurationMilli(String contentDurationMilli) {
        this.contentDurationMilli = contentDurationMilli;
    }

    public String getAmsRecogType() {
        return amsRecogType;
    }

    public void setAmsRecogType(String amsRecogType) {
        this.amsRecogType = amsRecogType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getIsIndependentPlay() {
        return isIndependentPlay;
    }

    public void setIsIndependentPlay(String isIndependentPlay) {
        this.isIndependentPlay = isIndependentPlay;
    }

    public boolean isContiguous() {
        return contiguous;
    }

    public void setContiguous(boolean contiguous) {
        this.contiguous = contiguous;
    }
}
