/*
 * Maps a ContentFile record into a JSON-facing resource for the content REST API and documents
 * each field for Swagger. The static convert methods are the entry point. The single-record form
 * reads the entity's getters, turns its "Y" flag strings into booleans and its creation timestamp
 * into text, then fills a new instance through the setters. The list form applies it to each
 * element. Fields start at empty or false values, and the class-level NON_EMPTY rule keeps null
 * and empty-string fields out of the serialized output, so a String field that convert does not
 * set is normally omitted.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.common.utils.DateUtils;
import com.samsung.common.utils.StrUtils;
import com.samsung.magicinfo.framework.content.entity.ContentFile;
import com.samsung.magicinfo.framework.kpi.annotation.KPI;
import com.samsung.magicinfo.framework.kpi.annotation.LogProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.Pattern;

/**
 * With the "" defaults below, NON_EMPTY means an unset String field never appears in the JSON, and
 * a field set to null is dropped the same way.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(description = "(createDate) is based on server local time.")
public class V2ContentFileResource {
    /**
     * The pattern accepts only the 8-4-4-4-12 hexadecimal group layout, in either letter case,
     * with literal hyphens between groups. It takes effect only when this object goes through Bean
     * Validation.
     */
    @ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string", value = "Uploaded file ID")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message="Uploaded file id.")
	private String fileId = "";
    @ApiModelProperty(dataType = "string", value = "Uploaded file name")
	private String fileName = "";
    @KPI
    @ApiModelProperty(dataType = "long", value = "Uploaded file size")
	private long fileSize = 0;
    @ApiModelProperty(dataType = "string", value = "Uploaded file path")
	private String filePath = "";
    @ApiModelProperty(dataType = "string", value = "Hash code value according to the uploaded content")
	private String hashCode = "";
	/**
	 * Exposed through getIsUploadCompleted and setIsUploadCompleted rather than an isX accessor,
	 * so the bean property keeps the "is" prefix in its name.
	 */
	@ApiModelProperty(dataType = "string", value = "Whether the file has been uploaded\r\n" +
			"(true : upload complete, false : upload fail)")
	private boolean isUploadCompleted = false;
	@KPI
	@ApiModelProperty(dataType = "string", value = "Uploaded file type")
	private String fileType = "";
	@ApiModelProperty(dataType = "string", value = "Creator (author) ID of the content")
	private String creatorId = "";
	/**
	 * Stored as already-formatted text. convert fills it from the entity timestamp using the
	 * pattern year-month-day followed by 24-hour time.
	 */
	@ApiModelProperty(example = "2016-01-01 00:00:00", dataType = "string", value = "Creation date of the content")
    @JsonFormat(pattern="yyyy-mm-dd hh:mm:ss")
	private String createDate = "";
	@ApiModelProperty(dataType = "boolean",  value = "Whether it is streaming content\r\n" +
			"(whether data is transmitted continuously and played back in real time)")
	private boolean isStreaming = false;
	/**
	 * Boxed so it can stay null, and a null index is left out of the JSON by NON_EMPTY.
	 */
	@ApiModelProperty(dataType = "integer", value = "Request index value")	
	private Integer requestIndex = null;
	@ApiModelProperty(dataType = "string", value = "Html welcome page of web content")
	private String htmlStartPage = "";	
	@ApiModelProperty(dataType = "string", value = "URL Address of the content")	
	private String urlAddress = "";
	@ApiModelProperty(dataType = "string", value = "Refresh interval")	
	private String refreshInterval = "";
	@ApiModelProperty(dataType = "string", value = "Uploaded SSSP Web app file ID")
	private String ssspWgtFileId = "";	
	@ApiModelProperty(dataType = "string", value = "Configuration file ID of uploaded SSSP Web app")	
	private String ssspConfigFileID = "";
	/**
	 * Validated against the same hex group layout as fileId. convert never sets this field or the
	 * two SSSP file IDs above, so they keep their "" defaults unless a caller sets them
	 * afterwards.
	 */
	@LogProperty(valueType = "ID")
    @ApiModelProperty(example = "00000000-0000-0000-0000-000000000000", dataType = "string",  value = "Created content ID with uploaded file.")
	@Pattern(regexp="^[0-9A-Fa-f]{8}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{4}\\-[0-9A-Fa-f]{12}$", message="Created content id with uploaded file.")
	private String contentId = "";	

	public String getFileId() {
		return this.fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	
	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getHashCode() {
		return this.hashCode;
	}

	public void setHashCode(String hashCode) {
		this.hashCode = hashCode;
	}

	public boolean getIsUploadCompleted() {
		return this.isUploadCompleted;
	}

	public void setIsUploadCompleted(boolean isUploadCompleted) {
		this.isUploadCompleted = isUploadCompleted;
	}

	public String getFileType() {
		return this.fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}	
	
	public String getCreatorId() {
		return this.creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}
	
	public String getCreateDate() {
		return this.createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	
	public boolean getIsStreaming() {
		return this.isStreaming;
	}

	public void setIsStreaming(boolean isStreaming) {
		this.isStreaming = isStreaming;
	}	
	
	public Integer getRequestIndex() {
		return requestIndex;
	}

	public void setRequestIndex(Integer requestIndex) {
		this.requestIndex = requestIndex;
	}	
	
	public String getHtmlStartPage() {
		return this.htmlStartPage;
	}

	public void setHtmlStartPage(String htmlStartPage) {
		this.htmlStartPage = htmlStartPage;
	}

	public String getUrlAddress() {
		return this.urlAddress;
	}

	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	public String getRefreshInterval() {
		return this.refreshInterval;
	}

	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public String getSsspWgtFileId() {
		return this.ssspWgtFileId;
	}

	public void setSsspWgtFileId(String ssspWgtFileId) {
		this.ssspWgtFileId = ssspWgtFileId;
	}
	
	public String getSsspConfigFileID() {
		return this.ssspConfigFileID;
	}

	public void setSsspConfigFileID(String ssspConfigFileID) {
		this.ssspConfigFileID = ssspConfigFileID;
	}

	public String getContentId() {
		return this.contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
	
	/**
	 * Returns null for a null argument instead of an empty object, so callers, including the list
	 * form, must allow null results. Otherwise each entity getter is copied through its matching
	 * setter. The two flags and the date are the exceptions, because they are converted first.
	 */
	public static V2ContentFileResource convert(ContentFile contentFile) {
		V2ContentFileResource file = null;		
		
		if(contentFile != null) {
			// Both flag strings pass through StrUtils.nvl before comparison, while create_date is
			// read as is and handed to DateUtils for formatting.
			String is_upload_completed = StrUtils.nvl(contentFile.getIs_upload_completed());
			Timestamp create_date = contentFile.getCreate_date();
			String is_streaming = StrUtils.nvl(contentFile.getIs_streaming());
			
			boolean isUploadCompleted = false;
			// Only the exact, case-sensitive string "Y" yields true. For example, "Y" gives true,
			// while "N", "y" or an empty value leave the default false. The same rule applies to
			// is_streaming below.
			if(!"".equals(is_upload_completed) && is_upload_completed.contentEquals("Y")) 
			{
				isUploadCompleted = true;
			}
			
			// The pattern yields text of the form year-month-day followed by 24-hour hours,
			// minutes and seconds, matching the example documented on createDate.
			String createDate = DateUtils.timestamp2String(create_date, "yyyy-MM-dd HH:mm:ss");
			boolean isStreaming = false;
			if(!"".equals(is_streaming) && is_streaming.contentEquals("Y")) 
			{
				isStreaming = true;
			}		
	
			// Created only after all derived values are ready. Each setter below overwrites the
			// matching default with the entity's value, which may itself be null.
			file = new V2ContentFileResource();
			file.setFileId(contentFile.getFile_id());
			file.setFileName(contentFile.getFile_name());
			file.setFileSize(contentFile.getFile_size());
			file.setFilePath(contentFile.getFile_path());
			file.setHashCode(contentFile.getHash_code());
			file.setIsUploadCompleted(isUploadCompleted);
			file.setFileType(contentFile.getFile_type());
			file.setCreatorId(contentFile.getCreator_id());
			file.setCreateDate(createDate);
			file.setIsStreaming(isStreaming);
			file.setRequestIndex(contentFile.getReqIndex());
			file.setHtmlStartPage(contentFile.getHtml_start_page());
			file.setUrlAddress(contentFile.getUrl_address());			
			file.setRefreshInterval(contentFile.getRefresh_interval());
		}
		
		return file;
	}
	
	/**
	 * Always returns a non-null list, which is empty when contentFiles is null or empty. Order
	 * follows the input. A null element produces a null entry rather than being skipped, because
	 * the single-record convert returns null for it.
	 */
	public static List<V2ContentFileResource> convert(List<ContentFile> contentFiles) {
		List<V2ContentFileResource> files = new ArrayList<>();
		
		if(contentFiles != null) {
			for(ContentFile contentFile : contentFiles) {
				files.add(V2ContentFileResource.convert(contentFile));
			}
		}
		
		return files;
	}

}
