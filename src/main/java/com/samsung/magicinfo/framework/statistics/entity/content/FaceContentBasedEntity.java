/*
 * Bean for one gender and age bucket of a content's audience; play_dow and play_dow_string are set
 * separately, so nothing keeps the text in step with the number.
 */
package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * Audience of a content by gender and age, per period.
 */
public class FaceContentBasedEntity {

	private String gender;
	private String age;
	/**
	 * Primitive int, so an unset value reads 0.
	 */
	private int play_dow;
	private String play_dow_string;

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

	public int getPlay_dow() {
		return play_dow;
	}

	public void setPlay_dow(int play_dow) {
		this.play_dow = play_dow;
	}

	public String getPlay_dow_string() {
		return play_dow_string;
	}

	public void setPlay_dow_string(String play_dow_string) {
		this.play_dow_string = play_dow_string;
	}
}
