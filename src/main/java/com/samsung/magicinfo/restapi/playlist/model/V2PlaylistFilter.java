/*
 * Holds the query parameters for a playlist list search, adding to the fields of
 * V2ListQueryFilter. Every field gets its default from its initializer, and the constructor only
 * calls super. A request that omits a parameter therefore still yields a usable value. Most
 * strings default to an empty string, some to fixed values such as "ALL", "0", "-1" or "PREMIUM",
 * and the rest and the lists to null. Bean Validation annotations limit the creator search text
 * and cascade into the category list when the object is validated. The accessors store and return
 * values as given.
 */
package com.samsung.magicinfo.restapi.playlist.model;

import com.samsung.magicinfo.restapi.common.model.V2ListQueryFilter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@ApiModel(description = "(endModifiedDate, startModifiedDate) are based on server local time.")
public class V2PlaylistFilter extends V2ListQueryFilter {
	
	/**
	 * Defaults to an empty string rather than null; when validated, values longer than 50
	 * characters fail, while null passes the size check.
	 */
	@ApiModelProperty(dataType = "string", value = "The value used to search by the name of the creator.")
	@Size(max=50, message = "[PlaylistFilter][searchCreator]max size is 20.")
	private String searchCreator = "";
	
	/**
	 * Kept as a raw string with no format check here; the example uses year-month-day.
	 */
	@ApiModelProperty(dataType = "string", value = "Search by end modified date.", example = "2020-12-31")
	private String endModifiedDate = "";
	
	@ApiModelProperty(dataType = "string", value = "Search by start modified date.", example = "2020-01-01")
	private String startModifiedDate = "";
	
	@ApiModelProperty(dataType = "string", value = "Login user ID", example = "admin")
	private String userId = "";
	
	/**
	 * allowableValues only documents the choices for Swagger; nothing here rejects other strings.
	 */
	@ApiModelProperty(dataType = "string", example = "ALL", value = "ALL : for all playlists\r\n"
			+ "GROUPED : for my playlist\r\n"
			+ "USER : for playlist target by user", allowableValues="ALL,USER,GROUPED")
	private String groupType = "ALL";
	
	/**
	 * A group id carried as a string, with "0" as the default.
	 */
	@ApiModelProperty(dataType = "string", value = "Group ID of specified playlist for filtering")
	private String groupId = "0";
	
	/**
	 * Null by default, unlike the empty-string defaults above, so callers can tell an unset device
	 * type from a blank one.
	 */
	@ApiModelProperty(dataType = "string", value = "Supported device type \r\n 'SPLAYER' should be used with the device type version.", allowableValues="SPLAYER,iPLAYER,WPLAYER,APLAYER,LPLAYER")
	private String deviceType = null;
	
	/**
	 * Null by default, which keeps an omitted list distinct from an empty one.
	 */
	@ApiModelProperty(dataType = "list", value = "All : \"on\", general : 0 , VideoWall : 2, sync play:3, advertising : 4, tag : 5, nested : 6")
	private List<String> playlistTypes = null;
	
	@Valid
	@ApiModelProperty(dataType = "list", value = "Resource of category groupId. Refer to GET .../cms/playlists/{playlistId}/details")
	private List<Long> categoryIds;
	
	@ApiModelProperty(dataType = "string", value = "ID of the organization to which the user belongs.")
	private String userOrganizationId = null;
	
	@ApiModelProperty(example = "-1", value = "Not exactly known")
	private String searchId = "-1";
	
	/**
	 * "PREMIUM" unless the request sends another value.
	 */
	@ApiModelProperty(dataType = "string", example = "PREMIUM", value = "Product Type")
	private String productType = "PREMIUM";
	
	/**
	 * Like deviceType, null until set; allowableValues is documentation only.
	 */
	@ApiModelProperty(dataType = "string", value = "Device type version of the playlist only exists when SPLAYER", allowableValues="3,4,5,6,7")
	private String deviceTypeVersion = null;
	
	@ApiModelProperty(dataType = "string", value = "If playlist type is advertisement, response 'true'", allowableValues="true, false")
	private String adSchedule = null;
	
	/**
	 * Independent of isVwlMode below; setting one does not change the other.
	 */
	@ApiModelProperty(dataType = "string", value = "Recommend to use 'isVwlMode'", allowableValues="Y, N")
	private String isVwl = null;
	
	@ApiModelProperty(dataType = "string", value = "Check whether the Sync")
	private String isSync = null;
	
	@ApiModelProperty(dataType = "array", value = "Id list of playlist creators for filtering. Refer to GET .../cms/playlists/{playlistId}/details")
	private List<String> creatorIds;
	
	@ApiModelProperty(dataType = "string", value = "Check whether the video wall mode or not")
	private String isVwlMode = null;
	
	/**
	 * No initializer, so it stays null unless the request supplies it.
	 */
	@ApiModelProperty(dataType = "string", value = "Click All Playlists: INIT , Select subgroups in My Playlist & Select subgroups under Users in View by User :getGroup,\r\n"
			+ "User Click on View by User : ByUser , Recycle Bin Click : INIT")
	private String subMenu;

	
	/**
	 * Field initializers run as part of construction after super(), so the defaults above are in
	 * place once this returns.
	 */
	public V2PlaylistFilter() {
		super();
	}


	public String getSearchCreator() {
		return searchCreator;
	}


	public void setSearchCreator(String searchCreator) {
		this.searchCreator = searchCreator;
	}


	public String getEndModifiedDate() {
		return endModifiedDate;
	}


	public void setEndModifiedDate(String endModifiedDate) {
		this.endModifiedDate = endModifiedDate;
	}


	public String getStartModifiedDate() {
		return startModifiedDate;
	}


	public void setStartModifiedDate(String startModifiedDate) {
		this.startModifiedDate = startModifiedDate;
	}


	public String getUserId() {
		return userId;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public String getGroupType() {
		return groupType;
	}


	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}


	public String getGroupId() {
		return groupId;
	}


	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


	public String getDeviceType() {
		return deviceType;
	}


	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}


	/**
	 * Returns the stored list itself, so a caller that modifies it changes this filter.
	 */
	public List<String> getPlaylistTypes() {
		return playlistTypes;
	}


	public void setPlaylistTypes(List<String> playlistTypes) {
		this.playlistTypes = playlistTypes;
	}


	public List<Long> getCategoryIds() {
		return categoryIds;
	}


	public void setCategoryIds(List<Long> categoryIds) {
		this.categoryIds = categoryIds;
	}


	public String getUserOrganizationId() {
		return userOrganizationId;
	}


	public void setUserOrganizationId(String userOrganizationId) {
		this.userOrganizationId = userOrganizationId;
	}


	public String getSearchId() {
		return searchId;
	}


	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}


	public String getProductType() {
		return productType;
	}


	public void setProductType(String productType) {
		this.productType = productType;
	}


	public String getDeviceTypeVersion() {
		return deviceTypeVersion;
	}


	public void setDeviceTypeVersion(String deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}


	public String getAdSchedule() {
		return adSchedule;
	}


	public void setAdSchedule(String adSchedule) {
		this.adSchedule = adSchedule;
	}


	public String getIsVwl() {
		return isVwl;
	}


	public void setIsVwl(String isVwl) {
		this.isVwl = isVwl;
	}


	public String getIsSync() {
		return isSync;
	}


	public void setIsSync(String isSync) {
		this.isSync = isSync;
	}


	public List<String> getCreatorIds() {
		return creatorIds;
	}


	/**
	 * Stores the caller's list reference as is; null is accepted.
	 */
	public void setCreatorIds(List<String> creatorIds) {
		this.creatorIds = creatorIds;
	}


	public String getIsVwlMode() {
		return isVwlMode;
	}


	public void setIsVwlMode(String isVwlMode) {
		this.isVwlMode = isVwlMode;
	}


	public String getSubMenu() {
		return subMenu;
	}


	public void setSubMenu(String subMenu) {
		this.subMenu = subMenu;
	}

	
	
}
