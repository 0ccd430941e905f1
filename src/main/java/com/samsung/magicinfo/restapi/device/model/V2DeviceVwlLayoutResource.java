/*
 * Describes a video wall layout: a linear flag, a grid count on each axis, a document width and
 * height, the list of child layout items, and a failure detail. Counts and sizes are primitive
 * longs, so they are always written to JSON, as 0 when unset. The list and the failure object are
 * omitted when null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.samsung.magicinfo.restapi.common.model.V2CommonDeleteFail;
import java.util.List;

/**
 * Layout of a signage video wall: grid size, document size and its displays.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceVwlLayoutResource {
	private boolean linear;
	private long xCount;
	private long yCount;
	private long documentWidth;
	private long documentHeight;
	private List<V2DeviceChildVwlLayoutItem> childLayoutList;
	/**
	 * A V2CommonDeleteFail; when it is null, NON_NULL drops the key.
	 */
	private V2CommonDeleteFail failReson;

	public boolean isLinear() {
		return linear;
	}

	public void setLinear(boolean linear) {
		this.linear = linear;
	}

	/**
	 * With a lowercase x after get, JSON binding names this property xCount, and likewise yCount
	 * for the accessors below.
	 */
	public long getxCount() {
		return xCount;
	}

	public void setxCount(long xCount) {
		this.xCount = xCount;
	}

	public long getyCount() {
		return yCount;
	}

	public void setyCount(long yCount) {
		this.yCount = yCount;
	}

	public long getDocumentWidth() {
		return documentWidth;
	}

	public void setDocumentWidth(long documentWidth) {
		this.documentWidth = documentWidth;
	}

	public long getDocumentHeight() {
		return documentHeight;
	}

	public void setDocumentHeight(long documentHeight) {
		this.documentHeight = documentHeight;
	}

	public List<V2DeviceChildVwlLayoutItem> getChildLayoutList() {
		return childLayoutList;
	}

	public void setChildLayoutList(List<V2DeviceChildVwlLayoutItem> childLayoutList) {
		this.childLayoutList = childLayoutList;
	}

	public V2CommonDeleteFail getFailReson() {
		return failReson;
	}

	public void setFailReson(V2CommonDeleteFail failReson) {
		this.failReson = failReson;
	}
}
