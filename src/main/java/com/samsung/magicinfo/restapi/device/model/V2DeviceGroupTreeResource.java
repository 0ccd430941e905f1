/*
 * Represents one node of the device group tree as sent to the client: its id, parent and depth,
 * two counts, and view-state flags. Instances are made either through the bean setters or through
 * the nested builder, which writes the same private fields directly and returns the very object it
 * filled. Nodes can nest through parentsGroupIds, a list of further nodes of this same type.
 * NON_NULL drops null wrapper fields from JSON, but the five primitive booleans are always
 * written.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * One node of the device group tree, with its state flags for the tree view.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGroupTreeResource {
	private Long groupId;
	private String groupName;
	/**
	 * Together with groupId and groupDepth this places the node in the tree; nothing here checks
	 * that parent and depth agree with each other.
	 */
	private Long parentGroupId;
	private Long groupDepth;
	private Long priority;
	private String type;
	private boolean videoWallMode;
	/**
	 * Long counts; when never set they stay null and are omitted from JSON, unlike a primitive
	 * that would be sent as 0.
	 */
	private Long resourceCount;
	private Long deviceCountIncludedSubGroup;
	/**
	 * Because the getter is named getIsDataExist, JSON binding names this property isDataExist,
	 * the same name the builder method uses.
	 */
	private boolean isDataExist;
	private boolean statusDisapled;
	private boolean statusOpened;
	private boolean statusSelected;
	/**
	 * A list of V2DeviceGroupTreeResource nodes, so writing a node to JSON also writes each node
	 * in this list in full; both the setter and the builder store the caller's list itself.
	 */
	private List<V2DeviceGroupTreeResource> parentsGroupIds;

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public Long getParentGroupId() {
		return parentGroupId;
	}

	public void setParentGroupId(Long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	public Long getGroupDepth() {
		return groupDepth;
	}

	public void setGroupDepth(Long groupDepth) {
		this.groupDepth = groupDepth;
	}

	public Long getPriority() {
		return priority;
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isVideoWallMode() {
		return videoWallMode;
	}

	public void setVideoWallMode(boolean videoWallMode) {
		this.videoWallMode = videoWallMode;
	}

	public Long getResourceCount() {
		return resourceCount;
	}

	public void setResourceCount(Long resourceCount) {
		this.resourceCount = resourceCount;
	}

	public Long getDeviceCountIncludedSubGroup() {
		return deviceCountIncludedSubGroup;
	}

	public void setDeviceCountIncludedSubGroup(Long deviceCountIncludedSubGroup) {
		this.deviceCountIncludedSubGroup = deviceCountIncludedSubGroup;
	}

	public boolean getIsDataExist() {
		return isDataExist;
	}

	public void setIsDataExist(boolean isDataExist) {
		this.isDataExist = isDataExist;
	}

	public boolean isStatusDisapled() {
		return statusDisapled;
	}

	public void setStatusDisapled(boolean statusDisapled) {
		this.statusDisapled = statusDisapled;
	}

	public boolean isStatusOpened() {
		return statusOpened;
	}

	public void setStatusOpened(boolean statusOpened) {
		this.statusOpened = statusOpened;
	}

	public boolean isStatusSelected() {
		return statusSelected;
	}

	public void setStatusSelected(boolean statusSelected) {
		this.statusSelected = statusSelected;
	}

	public List<V2DeviceGroupTreeResource> getParentsGroupIds() {
		return parentsGroupIds;
	}

	public void setParentsGroupIds(List<V2DeviceGroupTreeResource> parentsGroupIds) {
		this.parentsGroupIds = parentsGroupIds;
	}

	/**
	 * Holds one resource created up front. Each method sets one field on it and returns the
	 * builder, so calls can be chained.
	 */
	public static final class V2DeviceGroupTreeResourceBuilder {
		private final V2DeviceGroupTreeResource resource = new V2DeviceGroupTreeResource();

		/**
		 * Private constructor; builders are obtained only from aV2DeviceGroupTreeResource().
		 */
		private V2DeviceGroupTreeResourceBuilder() {
		}

		public static V2DeviceGroupTreeResourceBuilder aV2DeviceGroupTreeResource() {
			return new V2DeviceGroupTreeResourceBuilder();
		}

		/**
		 * Builder methods write the private field directly, which the nested class is allowed to
		 * do; none of them validates or copies its argument.
		 */
		public V2DeviceGroupTreeResourceBuilder groupId(Long groupId) {
			resource.groupId = groupId;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder groupName(String groupName) {
			resource.groupName = groupName;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder parentGroupId(Long parentGroupId) {
			resource.parentGroupId = parentGroupId;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder groupDepth(Long groupDepth) {
			resource.groupDepth = groupDepth;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder priority(Long priority) {
			resource.priority = priority;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder type(String type) {
			resource.type = type;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder videoWallMode(boolean videoWallMode) {
			resource.videoWallMode = videoWallMode;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder resourceCount(Long resourceCount) {
			resource.resourceCount = resourceCount;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder deviceCountIncludedSubGroup(Long deviceCountIncludedSubGroup) {
			resource.deviceCountIncludedSubGroup = deviceCountIncludedSubGroup;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder isDataExist(boolean isDataExist) {
			resource.isDataExist = isDataExist;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder statusDisapled(boolean statusDisapled) {
			resource.statusDisapled = statusDisapled;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder statusOpened(boolean statusOpened) {
			resource.statusOpened = statusOpened;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder statusSelected(boolean statusSelected) {
			resource.statusSelected = statusSelected;
			return this;
		}

		public V2DeviceGroupTreeResourceBuilder parentsGroupIds(List<V2DeviceGroupTreeResource> parentsGroupIds) {
			resource.parentsGroupIds = parentsGroupIds;
			return this;
		}

		/**
		 * Returns the held instance itself, not a copy. Calling build() twice yields the same
		 * object, and any builder call made after build() still changes the returned node, so use
		 * a fresh builder for each node.
		 */
		public V2DeviceGroupTreeResource build() {
			return resource;
		}
	}
}
