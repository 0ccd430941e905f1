/*
 * Carries the details of one uploaded content file back to REST clients. The class has only
 * getters, and its constructor is private, so instances come from the nested builder. A caller
 * starts with aV2ContentFileResourceResponse(), chains any field setters, then calls build(),
 * which copies every builder field onto a new instance. Fields left unset take the builder's
 * defaults: empty strings, a size of 0, "N" for the two flag fields, and null for reqIndex.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Pattern;

@ApiModel(description = "(createDate) is based on server local time.")
public class V2ContentFileResourceResponse {
    /**
     * Bean Validation treats a null value as valid here. Any non-null string, including the empty
     * default, is matched against the 8-4-4-4-12 hexadecimal form shown in the example, with
     * letters in either case.
     */
    @ApiModelProperty(value = "Uploaded file ID", dataType = "string"
            , example = "00000000-0000-0000-0000-000000000000")
    @Pattern(regexp = "^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$",
             message = "Uploaded file id.")
    private String fileId = "";

    @ApiModelProperty(value = "Uploaded file name", dataType = "string")
    private String fileName = "";

    @ApiModelProperty(value = "Uploaded file size", dataType = "long")
    private Long fileSize = 0L;

    @ApiModelProperty(value = "Uploaded file path", dataType = "string")
    private String filePath = "";

    @ApiModelProperty(value = "Hash code value according to the uploaded content", dataType = "string")
    private String hashCode = "";

    /**
     * This field has no initializer here. build() always assigns the builder's value, which is "N"
     * unless isUploadCompleted(...) was called.
     */
    @ApiModelProperty(value = "Whether the file has been uploaded", dataType = "string")
    private String isUploadCompleted;

    @ApiModelProperty(value = "Uploaded file type", dataType = "string")
    private String fileType = "";

    @ApiModelProperty(value = "Id of creator of specific playlist, shows the author of a particular playlist.",
                      dataType = "string")
    private String creatorId = "";

    /**
     * The date is stored as a ready-formatted string. build() copies it as given, without parsing
     * it or checking it against the pattern.
     */
    @ApiModelProperty(value = "Creation Date, gets the creation date of the playlist", dataType = "string",
                              example = "2016-01-01 00:00:00")
    @JsonFormat(pattern = "yyyy-mm-dd hh:mm:ss")
    private String createDate = "";

    /**
     * Like isUploadCompleted, this flag has no initializer here and gets the builder's "N" default
     * through build().
     */
    @ApiModelProperty(value = "Whether it is streaming content\r\n(whether data is transmitted continuously and played back in real time", dataType = "string")
    private String isStreaming;

    /**
     * This is the only field with no default in either the class or the builder, so it stays null
     * unless reqIndex(...) is called.
     */
    @ApiModelProperty(value = "Request index value", dataType = "integer")
    private Integer reqIndex;

    @ApiModelProperty(value = "Html welcome page of web content", dataType = "string")
    private String htmlStartPage = "";

    @ApiModelProperty(value = "URL Address of the content", dataType = "string")
    private String urlAddress = "";

    @ApiModelProperty(value = "Refresh interval", dataType = "string")
    private String refreshInterval = "";

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getHashCode() {
        return hashCode;
    }

    public String getIsUploadCompleted() {
        return isUploadCompleted;
    }

    public String getFileType() {
        return fileType;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsStreaming() {
        return isStreaming;
    }

    public Integer getReqIndex() {
        return reqIndex;
    }

    public String getHtmlStartPage() {
        return htmlStartPage;
    }

    public String getUrlAddress() {
        return urlAddress;
    }

    public String getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Only build() calls this, and it then overwrites every field, so the field initializers above
     * never reach a caller.
     */
    private V2ContentFileResourceResponse() {}

    /**
     * The builder is mutable and has no locking. Each setter overwrites one field and returns this
     * so calls can chain. The same builder can call build() again, and each call makes a separate
     * instance holding the current values.
     */
    public static final class V2ContentFileResourceResponseBuilder {
        private String fileId = "";
        private String fileName = "";
        private Long fileSize = 0L;
        private String filePath = "";
        private String hashCode = "";
        /**
         * "N" is the starting value for both flag fields, isUploadCompleted and isStreaming.
         */
        private String isUploadCompleted = "N";
        private String fileType = "";
        private String creatorId = "";
        private String createDate = "";
        private String isStreaming = "N";
        private Integer reqIndex;
        private String htmlStartPage = "";
        private String urlAddress = "";
        private String refreshInterval = "";

        private V2ContentFileResourceResponseBuilder() {
        }

        /**
         * This is the only way to get a builder, because its constructor is private.
         */
        public static V2ContentFileResourceResponseBuilder aV2ContentFileResourceResponse() {
            return new V2ContentFileResourceResponseBuilder();
        }

        /**
         * Setters store their argument as is, null included, replacing the default. No check runs
         * here, including the fileId pattern.
         */
        public V2ContentFileResourceResponseBuilder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public V2ContentFileResourceResponseBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public V2ContentFileResourceResponseBuilder fileSize(Long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public V2ContentFileResourceResponseBuilder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Because this takes a String, it overloads Object.hashCode() rather than overriding it.
         * The builder's own hashCode() is unchanged.
         */
        public V2ContentFileResourceResponseBuilder hashCode(String hashCode) {
            this.hashCode = hashCode;
            return this;
        }

        public V2ContentFileResourceResponseBuilder isUploadCompleted(String isUploadCompleted) {
            this.isUploadCompleted = isUploadCompleted;
            return this;
        }

        public V2ContentFileResourceResponseBuilder fileType(String fileType) {
            this.fileType = fileType;
            return this;
        }

        public V2ContentFileResourceResponseBuilder creatorId(String creatorId) {
            this.creatorId = creatorId;
            return this;
        }

        public V2ContentFileResourceResponseBuilder createDate(String createDate) {
            this.createDate = createDate;
            return this;
        }

        public V2ContentFileResourceResponseBuilder isStreaming(String isStreaming) {
            this.isStreaming = isStreaming;
            return this;
        }

        public V2ContentFileResourceResponseBuilder reqIndex(Integer reqIndex) {
            this.reqIndex = reqIndex;
            return this;
        }

        public V2ContentFileResourceResponseBuilder htmlStartPage(String htmlStartPage) {
            this.htmlStartPage = htmlStartPage;
            return this;
        }

        public V2ContentFileResourceResponseBuilder urlAddress(String urlAddress) {
            this.urlAddress = urlAddress;
            return this;
        }

        public V2ContentFileResourceResponseBuilder refreshInterval(String refreshInterval) {
            this.refreshInterval = refreshInterval;
            return this;
        }

        /**
         * build() copies all fourteen fields through private access, which the nested class is
         * allowed. The assignment order does not matter, since each line touches a different
         * field.
         */
        public V2ContentFileResourceResponse build() {
            V2ContentFileResourceResponse v2ContentFileResourceResponse = new V2ContentFileResourceResponse();
            v2ContentFileResourceResponse.fileId = this.fileId;
            v2ContentFileResourceResponse.refreshInterval = this.refreshInterval;
            v2ContentFileResourceResponse.isStreaming = this.isStreaming;
            v2ContentFileResourceResponse.creatorId = this.creatorId;
            v2ContentFileResourceResponse.fileName = this.fileName;
            v2ContentFileResourceResponse.fileSize = this.fileSize;
            v2ContentFileResourceResponse.reqIndex = this.reqIndex;
            v2ContentFileResourceResponse.urlAddress = this.urlAddress;
            v2ContentFileResourceResponse.filePath = this.filePath;
            v2ContentFileResourceResponse.fileType = this.fileType;
            v2ContentFileResourceResponse.isUploadCompleted = this.isUploadCompleted;
            v2ContentFileResourceResponse.htmlStartPage = this.htmlStartPage;
            v2ContentFileResourceResponse.createDate = this.createDate;
            v2ContentFileResourceResponse.hashCode = this.hashCode;
            return v2ContentFileResourceResponse;
        }
    }
}
