/*
 * Accumulates audience figures for one device and one content name. The figures are a total count,
 * dwell time, attention count, attention time and a separate standard time, plus gender and age
 * strings. Callers can set values directly or build them up with the add methods, which add to the
 * current field. The int fields start at Java's default of 0, so add calls with no prior set sum
 * from zero.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

public class AudienceInfoEntity {

	private String device_name;
	private String content_name;
	/**
	 * Gender and age have no access modifier, so classes in the same package can read and write
	 * them directly without using the getters and setters.
	 */
	String gender;
	String age;
	private int total_count;
	private int dwell_time;
	private int attention_count;
	private int attention_time;
	/**
	 * There is no add method for this field, so it changes only through its setter and is never
	 * built up by the add calls below.
	 */
	private int attentions_stdTime;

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

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public String getContent_name() {
		return content_name;
	}

	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}

	public int getDwell_time() {
		return dwell_time;
	}

	public void setDwell_time(int dwell_time) {
		this.dwell_time = dwell_time;
	}

	public int getAttention_count() {
		return attention_count;
	}

	public void setAttention_count(int attention_count) {
		this.attention_count = attention_count;
	}

	public int getAttention_time() {
		return attention_time;
	}

	public void setAttention_time(int attention_time) {
		this.attention_time = attention_time;
	}

	public int getAttentions_stdTime() {
		return attentions_stdTime;
	}

	public void setAttentions_stdTime(int attentions_stdTime) {
		this.attentions_stdTime = attentions_stdTime;
	}

	/**
	 * Adds to the running total instead of replacing it. For example, calling addTotalCount(3) and
	 * then addTotalCount(4) on a new instance gives 7. A sum past Integer.MAX_VALUE wraps to a
	 * negative value.
	 */
	public void addTotalCount(int viewCount) {
		this.total_count += viewCount;
	}

	public void addDwellTime(int duration) {
		this.dwell_time += duration;
	}

	public void addAttentionCount(int attentionCount) {
		this.attention_count += attentionCount;
	}

	/**
	 * Like addDwellTime, this adds a duration to the current attention time, so repeated calls add
	 * up.
	 */
	public void addAttentionTime(int duration) {
		this.attention_time += duration;
	}

}
