/*
 * Carries the settings of a CIFS-type content item: the content and group it belongs to, the
 * owning user id, the remote address, login credentials, directory, refresh interval, and polling
 * and login-retry switches. Every field is a String that starts as "", except type, which is
 * preset to "CIFS". The accessors copy values in and out unchanged. Under NON_EMPTY, fields left
 * at "" are absent from serialized JSON.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Size;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(
		value = "V2CifsContentSettingResource",
		description = "CIFS (Common Internet File System) is a protocol that allows programs to make requests for files or services on remote computers over the Internet."
)
public class V2CifsContentSettingResource {
	@ApiModelProperty(dataType = "string", example = "00000000-0000-0000-0000-000000000000", allowEmptyValue = true, value = "ID of the content")
	private String contentId = "";

	@ApiModelProperty(dataType = "string", value = "Media type of the content", example = "CIFS", allowableValues = "CIFS")
	private String type = "CIFS";

	@ApiModelProperty(dataType = "string", value = "Login user ID", example = "admin")
	@Size(max = 64, message = "[ContentFilter][userId] max size is 64.")
	private String userId = "";

	@ApiModelProperty(dataType = "string", example = "0", value = "ID of the group to which the content belongs")
	private String groupId = "";

	@ApiModelProperty(dataType = "string", value = "Name of the CIFS Content")
	private String cifsContentName = "";

	@ApiModelProperty(dataType = "string", example = "000.000.000.000", value = "IP address of the CIFS content")
	private String cifsIP = "";

	@ApiModelProperty(dataType = "string", value = "Login ID of the CIFS", example = "magicinfo")
	private String cifsLoginId = "";

	/**
	 * Stored and returned as given; once set to a non-empty value it is included whenever this
	 * object is serialized.
	 */
	@ApiModelProperty(dataType = "string", value = "Password of the CIFS")
	private String cifsPassword = "";

	@ApiModelProperty(dataType = "string", value = "Directory path of content in the CIFS", example = "Shared/CIFS")
	private String cifsDirectory = "";

	/**
	 * The interval is kept as text; this class neither parses it nor attaches a unit.
	 */
	@ApiModelProperty(dataType = "string", value = "Refresh interval of the CIFS")
	private String cifsRefreshInterval = "";

	/**
	 * Documented with dataType boolean, yet held as a String whose documented values are Y and N,
	 * so comparisons must use those letters.
	 */
	@ApiModelProperty(dataType = "boolean", value = "Whether polling is activated", allowableValues = "Y,N")
	private String canRefresh = "";

	/**
	 * The count arrives as text; the maximum of 6 appears only in the documentation string, and no
	 * parsing or limit check is done here.
	 */
	@ApiModelProperty(dataType = "string", value = "Number of login retries. maximum value is 6")
	private String loginRetryMaxCount = "";

	/**
	 * Like canRefresh, this is a Y or N letter stored as a String rather than a boolean.
	 */
	@ApiModelProperty(dataType = "string", value = "Whether to enable login retry ('Y' or 'N')")
	private String canLoginRetry = "";

	public String getContentId() {
		return this.contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCifsContentName() {
		return this.cifsContentName;
	}

	public void setCifsContentName(String cifsContentName) {
		this.cifsContentName = cifsContentName;
	}

	public String getCifsIP() {
		return this.cifsIP;
	}

	public void setCifsIP(String cifsIP) {
		this.cifsIP = cifsIP;
	}

	public String getCifsLoginId() {
		return this.cifsLoginId;
	}

	public void setCifsLoginId(String cifsLoginId) {
		this.cifsLoginId = cifsLoginId;
	}

	public String getCifsPassword() {
		return this.cifsPassword;
	}

	public void setCifsPassword(String cifsPassword) {
		this.cifsPassword = cifsPassword;
	}

	public String getCifsDirectory() {
		return this.cifsDirectory;
	}

	public void setCifsDirectory(String cifsDirectory) {
		this.cifsDirectory = cifsDirectory;
	}

	public String getCifsRefreshInterval() {
		return this.cifsRefreshInterval;
	}

	public void setCifsRefreshInterval(String cifsRefreshInterval) {
		this.cifsRefreshInterval = cifsRefreshInterval;
	}

	public String getCanRefresh() {
		return this.canRefresh;
	}

	public void setCanRefresh(String canRefresh) {
		this.canRefresh = canRefresh;
	}

	public String getLoginRetryMaxCount() {
		return this.loginRetryMaxCount;
	}

	public void setLoginRetryMaxCount(String loginRetryMaxCount) {
		this.loginRetryMaxCount = loginRetryMaxCount;
	}

	public String getCanLoginRetry() {
		return this.canLoginRetry;
	}

	public void setCanLoginRetry(String canLoginRetry) {
		this.canLoginRetry = canLoginRetry;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
