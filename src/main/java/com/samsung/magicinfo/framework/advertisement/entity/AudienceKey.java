/*
 * Immutable three-part key whose fields are fixed by the constructor. equals and hashCode both use
 * exactly content id, gender and age, so two keys built from equal strings hash alike and match in
 * a map.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.util.Objects;

/**
 * Groups audience statistics rows by content, gender and age; compared by value as a map key.
 */
public class AudienceKey {
	private final String contentId;
	private final String gender;
	private final String age;

	public AudienceKey(String contentId, String gender, String age) {
		this.contentId = contentId;
		this.gender = gender;
		this.age = age;
	}

	public String getContentId() {
		return contentId;
	}

	public String getGender() {
		return gender;
	}

	public String getAge() {
		return age;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass is used rather than instanceof, so a subclass instance never equals an
		// AudienceKey. Objects.equals lets any part be null.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		AudienceKey other = (AudienceKey) obj;
		return Objects.equals(contentId, other.contentId) && Objects.equals(gender, other.gender) && Objects.equals(age, other.age);
	}

	@Override
	public int hashCode() {
		return Objects.hash(contentId, gender, age);
	}

	@Override
	public String toString() {
		// Joins the parts with slashes and prints null for a missing part, so a key with content
		// c1, no gender and age 20 prints as c1/null/20.
		return contentId + "/" + gender + "/" + age;
	}
}
