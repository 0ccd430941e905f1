/*
 * Immutable single-part key wrapping a content id. equals and hashCode are both based on that id,
 * so equal ids find the same map entry.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.util.Objects;

/**
 * Groups traffic statistics rows by content; compared by value as a map key.
 */
public class TrafficKey {
	private final String contentId;

	public TrafficKey(String contentId) {
		this.contentId = contentId;
	}

	public String getContentId() {
		return contentId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// An exact class match keeps subclasses unequal, and a null contentId equals another null
		// one.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		TrafficKey other = (TrafficKey) obj;
		return Objects.equals(contentId, other.contentId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(contentId);
	}

	@Override
	public String toString() {
		// Returns the id itself, so a null id gives null rather than the text null.
		return contentId;
	}
}
