/*
 * Holds one device group's columns together with in-memory links for building a group tree: a
 * parent reference, a child list and a device list. The no-argument constructor installs a child
 * list that re-sorts itself by group name, in descending order, after every add. addChildGroup
 * feeds that list and skips null children and children already present. The all-arguments
 * constructor and clone copy field references as they are, so a copy shares its parent, child list
 * and device list with its source.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.magicinfo.openapi.annotation.CdataField;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The alias is the fully qualified class name, so XML produced by XStream uses that exact string
 * as the element name for this type.
 */
@XStreamAlias("com.samsung.magicinfo.framework.device.deviceInfo.entity.DeviceGroup")
public class DeviceGroup implements Serializable {

	private static final long serialVersionUID = -8354251414738073564L;	
	private Long index;
	private Long group_id;	
	private Long p_group_id;	
	private Long group_depth;
	@CdataField private String group_name;
	@CdataField private String description;
	/**
	 * Fields marked XStreamOmitField (is_root, default_program_id and device_list) are neither
	 * written nor read by XStream, so they come back null after an XStream round trip.
	 */
	@XStreamOmitField private Boolean is_root;
	private String creator_id;
	@XStreamOmitField private String default_program_id;
	private Timestamp create_date;
	private String group_type;
	private Long device_count;
	private Boolean vwl_group;
	private Boolean is_redundancy;
	private String vwt_id;
	private Long min_priority;
	private String device_type;	
	private String device_id;	
	private Long total_count;
	
	private Boolean analysis_status;
	
	@Override
	public DeviceGroup clone () {
		DeviceGroup deviceGroup = null;
		try {
			// DeviceGroup implements Serializable but not Cloneable, so Object.clone throws
			// CloneNotSupportedException for a plain DeviceGroup, and the catch branch supplies
			// the copy.
			deviceGroup = (DeviceGroup) super.clone();
		} catch (CloneNotSupportedException e) {
			// Every field is passed by reference, including parentGroup, childrenGroup and
			// device_list, so the copy's lists are the same objects as the source's, and a child
			// added through one shows in both.
			deviceGroup = new DeviceGroup (index, group_id, p_group_id, group_depth, group_name, description, 
					is_root, creator_id, default_program_id, create_date, group_type, device_count, vwl_group, 
					is_redundancy, vwt_id, min_priority, device_type, device_id, total_count,
					analysis_status, parentGroup, childrenGroup, device_list);
		}
		return deviceGroup;
	}
		
	
	/**
	 * Assigns each argument as given, with no null checks. Unlike the no-argument constructor, it
	 * keeps the supplied childrenGroup list, so that list does not sort itself, and a null list
	 * makes addChildGroup throw NullPointerException.
	 */
	public DeviceGroup(Long index, Long group_id, Long p_group_id, Long group_depth, String group_name,
			String description, Boolean is_root, String creator_id, String default_program_id, Timestamp create_date,
			String group_type, Long device_count, Boolean vwl_group, Boolean is_redundancy, String vwt_id,
			Long min_priority, String device_type, String device_id, Long total_count, Boolean analysis_status,
			DeviceGroup parentGroup, List<DeviceGroup> childrenGroup, List<Device> device_list) {
		this.index = index;
		this.group_id = group_id;
		this.p_group_id = p_group_id;
		this.group_depth = group_depth;
		this.group_name = group_name;
		this.description = description;
		this.is_root = is_root;
		this.creator_id = creator_id;
		this.default_program_id = default_program_id;
		this.create_date = create_date;
		this.group_type = group_type;
		this.device_count = device_count;
		this.vwl_group = vwl_group;
		this.is_redundancy = is_redundancy;
		this.vwt_id = vwt_id;
		this.min_priority = min_priority;
		this.device_type = device_type;
		this.device_id = device_id;
		this.total_count = total_count;
		
		this.analysis_status = analysis_status;
		this.parentGroup = parentGroup;
		this.childrenGroup = childrenGroup;
		this.device_list = device_list;
	}

	public DeviceGroup(){
		this.childrenGroup = new ArrayList<DeviceGroup>() {
			@Override
			public boolean add(DeviceGroup child) {
				// Appends first and then re-sorts the whole list, so the position of the new child
				// does not matter and every add costs a full sort.
				super.add(child);
				
				//sort
				Collections.sort(this, new Comparator<DeviceGroup>() {
					@Override
					public int compare(DeviceGroup o1, DeviceGroup o2) {
						// Negating String.compareTo gives descending, case-sensitive order. For
						// example, adding "Hall" to ["Lobby", "Atrium"] yields ["Lobby", "Hall",
						// "Atrium"]. Uppercase precedes lowercase in compareTo, so "apple" sorts
						// ahead of "Zone" here. Once the list holds two or more children, every
						// group name must be non-null or the comparison throws.
						return o1.getGroup_name().compareTo(o2.getGroup_name()) * -1;
					}
					
				});
				
				return true;
			}			
		};
	}
	
	/**
	 * Public and initially null. It is filled only through the constructor, the setter or direct
	 * field access.
	 */
	@XStreamOmitField public List<Device> device_list = null;
	
	private DeviceGroup parentGroup;
	/**
	 * Only the list created by the no-argument constructor keeps itself sorted. A list passed to
	 * the all-arguments constructor or to setChildrenGroup keeps whatever order its owner gives
	 * it.
	 */
	private List<DeviceGroup> childrenGroup;
	
	
	
	
	public Boolean getAnalysis_status() {
		return analysis_status;
	}
	public void setAnalysis_status(Boolean analysis_status) {
		this.analysis_status = analysis_status;
	}
	public List<Device> getDevice_list() {
		return device_list;
	}
	public void setDevice_list(List<Device> device_list) {
		this.device_list = device_list;
	}	
	/**
	 * These accessors use camel case, unlike the rest, so bean introspection sees the property as
	 * deviceId rather than device_id.
	 */
	public String getDeviceId() {
		return device_id;
	}
	public void setDeviceId(String device_id) {
		this.device_id = device_id;
	}
	public Long getIndex() {
		return index;
	}
	public void setIndex(Long index) {
		this.index = index;
	}
	public String getCreator_id() {
		return creator_id;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public Long getP_group_id() {
		return p_group_id;
	}
	public void setP_group_id(Long p_group_id) {
		this.p_group_id = p_group_id;
	}
	public Long getGroup_depth() {
		return group_depth;
	}
	public void setGroup_depth(Long group_depth) {
		this.group_depth = group_depth;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Boolean getIs_root() {
		return is_root;
	}
	public void setIs_root(Boolean is_root) {
		this.is_root = is_root;
	}
	public String getDefault_program_id() {
		return default_program_id;
	}
	public void setDefault_program_id(String default_program_id) {
		this.default_program_id = default_program_id;
	}
	public String getGroup_type() {
		return group_type;
	}
	public void setGroup_type(String groupType) {
		group_type = groupType;
	}
	public Long getDevice_count() {
		return device_count;
	}
	public void setDevice_count(Long device_count) {
		this.device_count = device_count;
	}
	public Boolean getVwl_group() {
		return vwl_group;
	}
	public void setVwl_group(Boolean vwl_group) {
		this.vwl_group = vwl_group;
	}
	public Boolean getIs_redundancy() {
		return is_redundancy;
	}
	public void setIs_redundancy(Boolean is_redundancy) {
		this.is_redundancy = is_redundancy;
	}
	public String getVwt_id() {
		return vwt_id;
	}
	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}
	public Long getMin_priority() {
		return min_priority;
	}
	public void setMin_priority(Long min_priority) {
		this.min_priority = min_priority;
	}	
	public String getDevice_type() {
		return device_type;
	}
	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}
	public Long getTotal_count() {
		return total_count;
	}
	public void setTotal_count(Long total_count) {
		this.total_count = total_count;
	}
	public DeviceGroup getParentGroup() {
		return parentGroup;
	}
	public void setParentGroup(DeviceGroup parentGroup) {
		this.parentGroup = parentGroup;
	}
	public List<DeviceGroup> getChildrenGroup() {
		return childrenGroup;
	}
	/**
	 * Replacing the list drops the self-sorting behaviour installed by the no-argument
	 * constructor.
	 */
	public void setChildrenGroup(List<DeviceGroup> childrenGroup) {
		this.childrenGroup = childrenGroup;
	}	
	public void addChildGroup (DeviceGroup child) {
		// contains uses equals, which DeviceGroup does not override, so duplicates are detected by
		// identity only: two distinct objects with the same group_id are both added.
		// ArrayList.contains accepts null, so running it before the null test is harmless.
		if (!this.childrenGroup.contains(child) && child != null) {
			this.childrenGroup.add(child);
		}
	}
}
