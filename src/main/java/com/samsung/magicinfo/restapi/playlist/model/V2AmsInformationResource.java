package com.samsung.magicinfo.restapi.playlist.model;

/**
 * The audience (gender and age) a content of a playlist was last set to play for.
 */
public class V2AmsInformationResource {
	/**
	 * There is no JsonInclude rule here, unlike the edge models, so this class does not drop null
	 * gender or age.
	 */
	private String contentId;
	private String gender;
	private String age;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}
}
