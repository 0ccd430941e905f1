/*
 * Carries the query parameters for listing devices: paging through startIndex and pageSize,
 * sorting, group, device type, tag, source, alarm and function filters, plus caller details such
 * as userId, roleName and orgId. Twenty-six of the forty fields have two accessor pairs, a
 * camelCase one and a snake_case one, and both pairs read and write the same field. A value set
 * under either name is therefore visible under both, and the last write wins. Only
 * setCommonSearchKeyword, setAlarmFiltersByString and setFunctionFiltersByString change what they
 * receive; every other setter stores the value or reference as given.
 */
package com.samsung.magicinfo.rms.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import org.apache.commons.lang.StringUtils;

@ApiModel(value = "DeviceFilter", description = "Deviec List Filter Model")
public class DeviceFilter {
    private String          deviceId;
    private String          deviceModelName;
    private String          groupId;
    private String          groupName;
    /**
     * Primitive ints default to 0, so an unset start index or page size reads as 0,
     * indistinguishable from an explicit zero.
     */
    private int             startIndex;
    private int             pageSize;
    private String          sortName;
    private String          orderDir;
    private String          menu;
    private String          cmd;
    private String          srcName;
    /**
     * Boxed types can be null, which gives isRoot, orgId and recommendPlay an unset state
     * alongside their real values.
     */
    private Boolean         isRoot;
    private Long            orgId;
    private String          consoleId;
    private String          agentId;
    private String          statusViewMode;
    private String          asState;
    private String          filterGroupIds;
    private String          imageViewMode;
    private String          deviceType;
    /**
     * Kept independently of deviceType; no accessor derives one from the other, so a caller may
     * fill either or both.
     */
    private String[]        deviceTypeArr;
    private String          vwlGroup;
    private String          expirationDate;
    private String          customInputVal;
    private String          roleName;
    private String          userId;
    private String          groupMode;
    private String          tagFilter;
    /**
     * Stored separately from the tagFilter string; nothing here parses that string into this list,
     * so both must be filled by the caller if both are needed.
     */
    private List<Long>      tagFilterList;    
    /**
     * Null means no alarm filter until setHasAlarmFilter or setAlarmFiltersByString assigns an
     * array.
     */
    private String[]        hasAlarmFilter = null;
    private String[]        hasFunctionFilter = null;
    private String          commonSearchKeyword;
    private String          tagMode;
    private String 			locale;
    private String			isApproved;
    private String          viewMode;
    private String          sourceFilter;
    /**
     * Like tagFilterList, this list is not derived from sourceFilter; the setter keeps the
     * caller's list object, so later changes to that list show through the getter.
     */
    private List<Long>      sourceFilterList;
    private Boolean         recommendPlay;
    /**
     * The one field with only a snake_case accessor pair, so under bean naming it is known only as
     * disconn_period.
     */
    private String          disconn_period;
    
	public Boolean getRecommendPlay() {
		return recommendPlay;
	}
	public void setRecommendPlay(Boolean recommendPlay) {
		this.recommendPlay = recommendPlay;
	}
	public String getViewMode() {
		return viewMode;
	}
	public void setViewMode(String viewMode) {
		this.viewMode = viewMode;
	}
	public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public String getDeviceModelName() {
        return deviceModelName;
    }
    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }
    public String getGroupId() {
        return groupId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public int getStartIndex() {
        return startIndex;
    }
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public String getSortName() {
        return sortName;
    }
    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
    public String getOrderDir() {
        return orderDir;
    }
    public void setOrderDir(String orderDir) {
        this.orderDir = orderDir;
    }
    public String getMenu() {
        return menu;
    }
    public void setMenu(String menu) {
        this.menu = menu;
    }
    public String getCmd() {
        return cmd;
    }
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
    public String getSrcName() {
        return srcName;
    }
    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }
    public Boolean getIsRoot() {
        return isRoot;
    }
    public void setIsRoot(Boolean isRoot) {
        this.isRoot = isRoot;
    }
    public Long getOrgId() {
        return orgId;
    }
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
    public String getConsoleId() {
        return consoleId;
    }
    public void setConsoleId(String consoleId) {
        this.consoleId = consoleId;
    }
    public String getAgentId() {
        return agentId;
    }
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
    public String getStatusViewMode() {
        return statusViewMode;
    }
    public void setStatusViewMode(String statusViewMode) {
        this.statusViewMode = statusViewMode;
    }
    public String getAsState() {
        return asState;
    }
    public void setAsState(String asState) {
        this.asState = asState;
    }
    public String getFilterGroupIds() {
        return filterGroupIds;
    }
    public void setFilterGroupIds(String filterGroupIds) {
        this.filterGroupIds = filterGroupIds;
    }
    public String getImageViewMode() {
        return imageViewMode;
    }
    public void setImageViewMode(String imageViewMode) {
        this.imageViewMode = imageViewMode;
    }
    /**
     * The allowable values only document the accepted types for Swagger. The setter stores any
     * string, including null or one outside that list.
     */
    @ApiModelProperty(value="device type for filter", allowableValues = "iPLAYER,SPLAYER,MPLAYER,LPLAYER,3rdPartyPLAYER,SIGNAGE,SIG_CHILD,APLAYER")
    public String getDeviceType() {
        return deviceType;
    }
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    public String[] getDeviceTypeArr() {
        return deviceTypeArr;
    }
    /**
     * Stores the caller's array itself rather than a copy, so later edits to that array change
     * this filter too.
     */
    public void setDeviceTypeArr(String[] deviceTypeArr) {
        this.deviceTypeArr = deviceTypeArr;
    }
    public String getVwlGroup() {
        return vwlGroup;
    }
    public void setVwlGroup(String vwlGroup) {
        this.vwlGroup = vwlGroup;
    }
    public String getExpirationDate() {
        return expirationDate;
    }
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
    public String getCustomInputVal() {
        return customInputVal;
    }
    public void setCustomInputVal(String customInputVal) {
        this.customInputVal = customInputVal;
    }
    public String getRoleName() {
        return roleName;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getGroupMode() {
        return groupMode;
    }
    public void setGroupMode(String groupMode) {
        this.groupMode = groupMode;
    }
    
    public String getTagFilter() {
		return tagFilter;
	}
	public void setTagFilter(String tagFilter) {
		this.tagFilter = tagFilter;
	}
	public List<Long> getTagFilterList() {
		return tagFilterList;
	}
	public void setTagFilterList(List<Long> tagFilterList) {
		this.tagFilterList = tagFilterList;
	}
	public String[] getHasAlarmFilter() {
		return hasAlarmFilter;
	}
	public void setHasAlarmFilter(String[] hasAlarmFilter) {
        this.hasAlarmFilter = hasAlarmFilter;
    }
	public String[] getHasFunctionFilter() {
		return hasFunctionFilter;
	}
	public void setHasFunctionFilter(String[] hasFunctionFilter) {
        this.hasFunctionFilter = hasFunctionFilter;
    }
    public String getCommonSearchKeyword() {
        return commonSearchKeyword;
    }
    public void setCommonSearchKeyword(String commonSearchKeyword) {
    		// Null is ignored and leaves any earlier keyword in place, so this setter cannot clear
    		// the keyword. Other input is lowercased with the JVM default locale, e.g. Lobby-01
    		// becomes lobby-01, which means getCommonSearchKeyword never returns upper-case
    		// letters.
    		if(commonSearchKeyword != null){
    			this.commonSearchKeyword = commonSearchKeyword.toLowerCase();
    		}
    }
    public String getTagMode() {
        return tagMode;
    }
    public void setTagMode(String tagMode) {
        this.tagMode = tagMode;
    }
	public String getLocale() {
		return locale;
	}
	public void setLocale(String locale) {
		this.locale = locale;
	}
	public String getIsApproved() {
		return isApproved;
	}
	public void setIsApproved(String isApproved) {
		this.isApproved = isApproved;
	}
	public String getSourceFilter() {
		return sourceFilter;
	}
	public void setSourceFilter(String sourceFilter) {
		this.sourceFilter = sourceFilter;
	}
	public List<Long> getSourceFilterList() {
		return sourceFilterList;
	}
	public void setSourceFilterList(List<Long> sourceFilterList) {
		this.sourceFilterList = sourceFilterList;
	}
	
	/**
	 * Snake_case twin of getUserId and backed by the same field; the hidden flag keeps this name
	 * out of the Swagger model while JavaBean-based binding can still use it.
	 */
	@ApiModelProperty(hidden = true)
	public String getUser_id() {
		return userId;
	}
	
	@ApiModelProperty(hidden = true)
	public void setUser_id(String user_id) {
		this.userId = user_id;
	}
	@ApiModelProperty(hidden = true)
	public String getRole_name() {
		return roleName;
	}
	@ApiModelProperty(hidden = true)
	public void setRole_name(String role_name) {
		this.roleName = role_name;
	}
	@ApiModelProperty(hidden = true)
	public String getDevice_id() {
		return deviceId;
	}
	@ApiModelProperty(hidden = true)
	public void setDevice_id(String device_id) {
		this.deviceId = device_id;
	}
	@ApiModelProperty(hidden = true)
	public String getDevice_model_name() {
		return deviceModelName;
	}
	@ApiModelProperty(hidden = true)
	public void setDevice_model_name(String device_model_name) {
		this.deviceModelName = device_model_name;
	}
	@ApiModelProperty(hidden = true)
	public String getGroup_id() {
		return groupId;
	}
	@ApiModelProperty(hidden = true)
	public void setGroup_id(String group_id) {
		this.groupId = group_id;
	}
	/**
	 * Returns the same int as getStartIndex, so it is likewise 0 when never set.
	 */
	@ApiModelProperty(hidden = true)
	public int getStart_index() {
		return startIndex;
	}
	@ApiModelProperty(hidden = true)
	public void setStart_index(int start_index) {
		this.startIndex = start_index;
	}
	@ApiModelProperty(hidden = true)
	public int getPage_size() {
		return pageSize;
	}
	@ApiModelProperty(hidden = true)
	public void setPage_size(int page_size) {
		this.pageSize = page_size;
	}
	@ApiModelProperty(hidden = true)
	public String getSort_name() {
		return sortName;
	}
	@ApiModelProperty(hidden = true)
	public void setSort_name(String sort_name) {
		this.sortName = sort_name;
	}
	@ApiModelProperty(hidden = true)
	public String getOrder_dir() {
		return orderDir;
	}
	@ApiModelProperty(hidden = true)
	public void setOrder_dir(String order_dir) {
		this.orderDir = order_dir;
	}
	@ApiModelProperty(hidden = true)
	public String getSrc_name() {
		return srcName;
	}
	@ApiModelProperty(hidden = true)
	public void setSrc_name(String src_name) {
		this.srcName = src_name;
	}
	@ApiModelProperty(hidden = true)
	public Long getOrg_id() {
		return orgId;
	}
	@ApiModelProperty(hidden = true)
	public void setOrg_id(Long org_id) {
		this.orgId = org_id;
	}
	@ApiModelProperty(hidden = true)
	public String getConsole_id() {
		return consoleId;
	}
	@ApiModelProperty(hidden = true)
	public void setConsole_id(String console_id) {
		this.consoleId = console_id;
	}
	@ApiModelProperty(hidden = true)
	public String getAgent_id() {
		return agentId;
	}
	@ApiModelProperty(hidden = true)
	public void setAgent_id(String agent_id) {
		this.agentId = agent_id;
	}
	/**
	 * Unlike the neighbouring snake_case pairs, this one has no hidden annotation, so Swagger
	 * lists status_view_mode next to statusViewMode.
	 */
	public String getStatus_view_mode() {
		return statusViewMode;
	}
	public void setStatus_view_mode(String status_view_mode) {
		this.statusViewMode = status_view_mode;
	}
	@ApiModelProperty(hidden = true)
	public String getGroup_name() {
		return groupName;
	}
	@ApiModelProperty(hidden = true)
	public void setGroup_name(String group_name) {
		this.groupName = group_name;
	}
	@ApiModelProperty(hidden = true)
	public String getAs_state() {
		return asState;
	}
	@ApiModelProperty(hidden = true)
	public void setAs_state(String as_state) {
		this.asState = as_state;
	}
	@ApiModelProperty(hidden = true)
	public String getFilter_group_ids() {
		return filterGroupIds;
	}
	@ApiModelProperty(hidden = true)
	public void setFilter_group_ids(String filter_group_ids) {
		this.filterGroupIds = filter_group_ids;
	}
	@ApiModelProperty(hidden = true)
	public String getImage_view_mode() {
		return imageViewMode;
	}
	@ApiModelProperty(hidden = true)
	public void setImage_view_mode(String image_view_mode) {
		this.imageViewMode = image_view_mode;
	}
	@ApiModelProperty(hidden = true)
	public String getDevice_type() {
		return deviceType;
	}
	@ApiModelProperty(hidden = true)
	public void setDevice_type(String device_type) {
		this.deviceType = device_type;
	}
	@ApiModelProperty(hidden = true)
	public String[] getDevice_type_arr() {
		return deviceTypeArr;
	}
	@ApiModelProperty(hidden = true)
	public void setDevice_type_arr(String[] device_type_arr) {
		this.deviceTypeArr = device_type_arr;
	}
	@ApiModelProperty(hidden = true)
	public String getVwl_group() {
		return vwlGroup;
	}
	@ApiModelProperty(hidden = true)
	public void setVwl_group(String vwl_group) {
		this.vwlGroup = vwl_group;
	}
	@ApiModelProperty(hidden = true)
	public String getExpiration_date() {
		return expirationDate;
	}
	@ApiModelProperty(hidden = true)
	public void setExpiration_date(String expiration_date) {
		this.expirationDate = expiration_date;
	}
	@ApiModelProperty(hidden = true)
	public String getCustom_input_val() {
		return customInputVal;
	}
	@ApiModelProperty(hidden = true)
	public void setCustom_input_val(String custom_input_val) {
		this.customInputVal = custom_input_val;
	}
	@ApiModelProperty(hidden = true)
	public String getGroup_mode() {
		return groupMode;
	}
	@ApiModelProperty(hidden = true)
	public void setGroup_mode(String group_mode) {
		this.groupMode = group_mode;
	}
	@ApiModelProperty(hidden = true)
	public void setAlarmFiltersByString(String alarmFilter) {
        // Blank input, meaning null, empty or whitespace only, leaves the current array untouched
        // instead of clearing it. Otherwise the text is split on commas without trimming, e.g. "a,
        // b" gives ["a", " b"], and String.split drops trailing empty parts, so "a,b," gives ["a",
        // "b"].
        if (StringUtils.isNotBlank(alarmFilter)) {
            hasAlarmFilter = alarmFilter.split(",");
        }
    }
	@ApiModelProperty(hidden = true)
	public void setFunctionFiltersByString(String functionFilter) {
        // Same splitting rules as setAlarmFiltersByString, but it writes hasFunctionFilter; blank
        // input again keeps whatever array was there.
        if (StringUtils.isNotBlank(functionFilter)) {
            hasFunctionFilter = functionFilter.split(",");
        }
    }
	@ApiModelProperty(hidden = true)
	public String getView_mode() {
		return viewMode;
	}
	@ApiModelProperty(hidden = true)
	public void setView_mode(String viewMode) {
		this.viewMode = viewMode;
	}
	@ApiModelProperty(hidden = true)
	public Boolean getRecommend_play() {
		return recommendPlay;
	}
	/**
	 * Writes the same Boolean as setRecommendPlay, so null passed here resets recommendPlay to its
	 * unset state.
	 */
	@ApiModelProperty(hidden = true)
	public void setRecommend_play(Boolean recommendPlay) {
		this.recommendPlay = recommendPlay;
	}
	@ApiModelProperty(hidden = true)
	public String getDisconn_period() {
		return disconn_period;
	}
	/**
	 * Stored as text with no parsing, so whatever period format the caller uses reaches the query
	 * unchanged.
	 */
	@ApiModelProperty(hidden = true)
	public void setDisconn_period(String disconn_period) {
		this.disconn_period = disconn_period;
	}
    
}
