package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This object includes parsed and filtering or amended data.
 *
 */
public class SelectCondition implements Serializable {

    /**
     * Serialized form is fixed by this value; changing it makes previously serialized conditions
     * unreadable.
     */
    private static final long serialVersionUID = -2449054090694534196L;

    private String device_id;
    private String device_model_name;
    private Long group_id;
    private String group_name;

    /**
     * Paging offset and page size are primitives, so an unset condition pages from 0 with size 0.
     */
    private int start_index;
    private int page_size;

    private String sort_name;
    private String order_dir;

    private String menu;
    private String cmd;
    private String src_name;

    /**
     * Kept as a Boolean so unset can be told apart from false; the getter collapses null to false.
     */
    private Boolean isRoot;
    private Long org_id;
    private String console_id;
    private String agent_id;
    private String status_view_mode;
    private String disconn_period;

    private String as_state;

    /**
     * Group ids arrive here as one string; nothing in this class splits or checks them.
     */
    private String filter_group_ids;
    private String image_view_mode;
    private String device_type;
    /**
     * Holds several device types at once next to the single device_type string; the two are set
     * independently.
     */
    private String[] device_type_arr;
    private Long device_type_version;
    private String vwl_group;
    private String expiration_date;
    private String custom_input_val;

    private String role_name;
    private String user_id;

    private String group_mode;
    private String tagFilter;
    private String sourceFilter;
    /**
     * Parsed tag ids live beside the raw tagFilter string; setting one never updates the other.
     */
    private List<Long> tagFilterList;
    /**
     * Parsed source ids live beside the raw sourceFilter string; setting one never updates the
     * other.
     */
    private List<Long> sourceFilterList;

    /**
     * Both filters stay null until a non-blank string is given, so callers must treat null as no
     * filter.
     */
    private String[] hasAlarmFilter = null;
    private String[] hasFunctionFilter = null;

    /**
     * Holds the keyword already lowercased and wrapped for a LIKE match, not the raw user input.
     */
    private String commonSearchKeyword;

    private String type;
    private String view_mode;
    private Boolean recommend_play;

    private Long start_id;
    private Long end_id;

    private String code;

    private String[] rm_device_types;

    private Boolean is_deleted;

    private String firmware_indicators;

    private Timestamp post_time;

    /**
     * @return the view_mode
     */
    public String getView_mode() {
        return view_mode;
    }

    /**
     * @param view_mode the viewMode to set
     */
    public void setView_mode(String view_mode) {
        this.view_mode = view_mode;
    }

    /**
     * @return the tagFilterList
     */
    public List<Long> getTagFilterList() {
        return tagFilterList;
    }

    /**
     * @param tagFilterList the tagFilterList to set
     */
    public void setTagFilterList(List<Long> tagFilterList) {
        this.tagFilterList = tagFilterList;
    }

    /**
     * @return the tagFilter
     */
    public String getTagFilter() {
        return tagFilter;
    }

    /**
     * @param tagFilter the tagFilter to set
     */
    public void setTagFilter(String tagFilter) {
        this.tagFilter = tagFilter;
    }

    /**
     * @return the user_id
     */
    public String getUser_id() {
        return user_id;
    }

    /**
     * @param user_id the user_id to set
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * for permission control by role group
     *
     * @return role_name
     */
    public String getRole_name() {
        return role_name;
    }

    /**
     * 권한 컨트롤을 위한 role_name
     *
     * @param role_name the roleType to set
     */
    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /**
     * @return the deviceId
     */
    public String getDevice_id() {
        return device_id;
    }

    /**
     * @param device_id the deviceId to set
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * @return the device_model_name name
     */
    public String getDevice_model_name() {
        return device_model_name;
    }

    /**
     * @param device_model_name the device_model_name name to set
     */
    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    /**
     * @return the group_id
     */
    public Long getGroup_id() {
        return group_id;
    }

    /**
     * @param group_id the groupId to set
     */
    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    /**
     * @return the start_index
     */
    public int getStart_index() {
        return start_index;
    }

    /**
     * @param start_index the start_index to set
     */
    public void setStart_index(int start_index) {
        this.start_index = start_index;
    }

    /**
     * @return the page_size
     */
    public int getPage_size() {
        return page_size;
    }

    /**
     * @param page_size the page_size to set
     */
    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * @return the sort_name
     */
    public String getSort_name() {
        return sort_name;
    }

    /**
     * @param sort_name the sort_name to set
     */
    public void setSort_name(String sort_name) {
        this.sort_name = sort_name;
    }

    /**
     * @return the order_dir
     */
    public String getOrder_dir() {
        return order_dir;
    }

    /**
     * @param order_dir the order_dir to set
     */
    public void setOrder_dir(String order_dir) {
        this.order_dir = order_dir;
    }

    /**
     * @return the menu
     */
    public String getMenu() {
        return menu;
    }

    /**
     * @param menu the menu to set
     */
    public void setMenu(String menu) {
        this.menu = menu;
    }

    /**
     * @return the cmd
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * @param cmd the cmd to set
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * @return the src_name
     */
    public String getSrc_name() {
        return src_name;
    }

    /**
     * @param src_name the src_name to set
     */
    public void setSrc_name(String src_name) {
        this.src_name = src_name;
    }

    /**
     * @return the isRoot
     */
    public Boolean getIsRoot() {
        // An unset flag reads as false, so callers never see null even though the field allows it.
        if (isRoot == null) {
            return false;
        }
        return isRoot;
    }

    /**
     * @param isRoot the isRoot to set
     */
    public void setIsRoot(Boolean isRoot) {
        this.isRoot = isRoot;
    }

    /**
     * @return the org_id
     */
    public Long getOrg_id() {
        return org_id;
    }

    /**
     * @param org_id the org_id to set
     */
    public void setOrg_id(Long org_id) {
        this.org_id = org_id;
    }

    /**
     * @return the console_id
     */
    public String getConsole_id() {
        return console_id;
    }

    /**
     * @param console_id the console_id to set
     */
    public void setConsole_id(String console_id) {
        this.console_id = console_id;
    }

    /**
     * @return the agent_id
     */
    public String getAgent_id() {
        return agent_id;
    }

    /**
     * @param agent_id the agent_id to set
     */
    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    /**
     * @return the status_view_mode
     */
    public String getStatus_view_mode() {
        return status_view_mode;
    }

    /**
     * @param status_view_mode the status_view_mode to set
     */
    public void setStatus_view_mode(String status_view_mode) {
        this.status_view_mode = status_view_mode;
    }

    /**
     * @return the group_name
     */
    public String getGroup_name() {
        return group_name;
    }

    /**
     * @param group_name the group_name to set
     */
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * @return the as_state
     */
    public String getAs_state() {
        return as_state;
    }

    /**
     * @param as_state the as_state to set
     */
    public void setAs_state(String as_state) {
        this.as_state = as_state;
    }

    /**
     * @return the filter_group_ids
     */
    public String getFilter_group_ids() {
        return filter_group_ids;
    }

    /**
     * @param filter_group_ids the filter_group_ids to set
     */
    public void setFilter_group_ids(String filter_group_ids) {
        this.filter_group_ids = filter_group_ids;
    }

    /**
     * @return the image_view_mode
     */
    public String getImage_view_mode() {
        return image_view_mode;
    }

    /**
     * @param image_view_mode the image_view_mode to set
     */
    public void setImage_view_mode(String image_view_mode) {
        this.image_view_mode = image_view_mode;
    }

    /**
     * @return the device_type
     */
    public String getDevice_type() {
        return device_type;
    }

    /**
     * @param device_type the device_type to set
     */
    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * @return the device_type_arr
     */
    public String[] getDevice_type_arr() {
        return device_type_arr;
    }

    /**
     * @param device_type_arr the device_type_arr to set
     */
    public void setDevice_type_arr(String[] device_type_arr) {
        this.device_type_arr = device_type_arr;
    }

    /**
     * @return the vwl_group
     */
    public String getVwl_group() {
        return vwl_group;
    }

    public Long getDevice_type_version() {
        return device_type_version;
    }

    public void setDevice_type_version(Long device_type_version) {
        this.device_type_version = device_type_version;
    }

    /**
     * @param vwl_group the vwl_group to set
     */
    public void setVwl_group(String vwl_group) {
        this.vwl_group = vwl_group;
    }

    /**
     * @return the expiration_date
     */
    public String getExpiration_date() {
        return expiration_date;
    }

    /**
     * @param expiration_date the expiration_date to set
     */
    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    /**
     * @return the custom_input_val
     */
    public String getCustom_input_val() {
        return custom_input_val;
    }

    /**
     * @param custom_input_val the custom_input_val to set
     */
    public void setCustom_input_val(String custom_input_val) {
        this.custom_input_val = custom_input_val;
    }

    /**
     * @return the group_mode
     */
    public String getGroup_mode() {
        return group_mode;
    }

    /**
     * @param group_mode the group_mode to set
     */
    public void setGroup_mode(String group_mode) {
        this.group_mode = group_mode;
    }

    /**
     * Splits a comma-separated alarm filter; blank input keeps the current filter.
     *
     * @param alarmFilter comma-separated alarm filter values
     */
    public void setAlarmFiltersByString(final String alarmFilter) {
        // Blank or null input leaves the previous array untouched rather than clearing it; "a,b"
        // gives {"a","b"}.
        if (StringUtils.isNotBlank(alarmFilter)) {
            // Split keeps inner empty entries, so "a,,b" yields three elements with an empty
            // middle one.
            this.hasAlarmFilter = alarmFilter.split(",");
        }
    }

    /**
     * Splits a comma-separated function filter; blank input keeps the current filter.
     *
     * @param functionFilter comma-separated function filter values
     */
    public void setFunctionFiltersByString(final String functionFilter) {
        // Same rule as the alarm filter: blank input keeps the current array, so a filter cannot
        // be cleared here.
        if (StringUtils.isNotBlank(functionFilter)) {
            this.hasFunctionFilter = functionFilter.split(",");
        }
    }

    /**
     * @return the commonSearchKeyword
     */
    public String getCommonSearchKeyword() {
        return commonSearchKeyword;
    }

    /**
     * @param commonSearchKeyword the keyword, stored lowercase and wrapped in wildcards
     */
    public void setCommonSearchKeyword(final String commonSearchKeyword) {
        // Null input throws a NullPointerException; "Abc" is stored as "%abc%", and an empty
        // string gives "%%", matching everything.
        this.commonSearchKeyword = "%" + commonSearchKeyword.toLowerCase() + "%";
    }

    /**
     * @return the hasAlarmFilter
     */
    public String[] getHasAlarmFilter() {
        // Returns the stored array itself, so changes by the caller alter this condition.
        return hasAlarmFilter;
    }

    public String[] getHasFunctionFilter() {
        return hasFunctionFilter;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getDisconn_period() {
        return disconn_period;
    }

    public void setDisconn_period(String disconn_period) {
        this.disconn_period = disconn_period;
    }

    public Boolean getRecommend_play() {
        return recommend_play;
    }

    public void setRecommend_play(Boolean recommend_play) {
        this.recommend_play = recommend_play;
    }

    public Long getStart_id() {
        return start_id;
    }

    public void setStart_id(Long start_id) {
        this.start_id = start_id;
    }

    public Long getEnd_id() {
        return end_id;
    }

    public void setEnd_id(Long end_id) {
        this.end_id = end_id;
    }

    /**
     * @return code
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return the array of rm device types
     */
    public String[] getRm_device_types() {
        return rm_device_types;
    }

    /**
     * @param rm_device_types the array of rm device types
     */
    public void setRm_device_types(String[] rm_device_types) {
        this.rm_device_types = rm_device_types;
    }

    /**
     * Null means the deleted state was never set, distinct from false.
     */
    public Boolean getIs_deleted () {
        return is_deleted;
    }

    public void setIs_deleted ( Boolean is_deleted ) {
        this.is_deleted = is_deleted;
    }

    public String getFirmware_indicators() {
        return firmware_indicators;
    }

    public void setFirmware_indicators(String firmware_indicators) {
        this.firmware_indicators = firmware_indicators;
    }

    /**
     * Get the post time
     * @return Timestamp the post time
     */
    public Timestamp getPost_time() {
        return post_time;
    }

    /**
     * Set the post time
     * @param post_time Timestamp for the post time
     */
    public void setPost_time(Timestamp post_time) {
        this.post_time = post_time;
    }
}
