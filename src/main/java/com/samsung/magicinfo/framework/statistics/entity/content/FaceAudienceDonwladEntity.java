/*
 * Carries one row of face-audience figures for download: a content id and name, a device id and
 * name, a start time kept as text, and headcounts by age band, by gender, by band crossed with
 * gender, and per-band unknown buckets. The class has no logic of its own, and each value reads
 * back exactly as a caller stored it. Fields never set keep the Java defaults of 0 for counts and
 * null for text. Nothing ties the totals to the breakdowns, so any agreement between them is up to
 * the code that fills the object.
 */
package com.samsung.magicinfo.framework.statistics.entity.content;

public class FaceAudienceDonwladEntity {
	
	/**
	 * Per-band totals; teen and young_adult, declared near the end, complete this group, so a
	 * report over every band must read all five.
	 */
	private int kid;
	private int adult;
	private int senior;
	
	/**
	 * Gender totals are independent of the band and cross fields; setting one never updates
	 * another.
	 */
	private int male;
	private int female;
	private int recognized_count;
	private int attention_count;
	
	
	
	/**
	 * Stored exactly as given, not summed from the breakdown fields, so it can disagree with them
	 * if the caller supplies inconsistent values.
	 */
	private int total_count;
	/**
	 * Kept as a String rather than a Timestamp, so its format is whatever the caller wrote;
	 * nothing here parses, checks or orders it.
	 */
	private String start_time;
	private String content_id;
	private String content_name;
	private String device_id;
	private String device_name;
	
	/**
	 * Band-by-gender cells; for example, setting kid_male to 3 and kid_female to 4 leaves kid at
	 * whatever was set separately, not 7.
	 */
	private int kid_male;
	private int kid_female;
	private int teen_male;
	private int teen_female;
	private int youngAdult_male;
	private int youngAdult_female;
	private int adult_male;
	private int adult_femail;
	private int senior_male;
	private int senior_female;
	/**
	 * Stands apart from the per-band unknown fields below; neither is derived from the other.
	 */
	private int unknow;
	
	/**
	 * One unknown bucket per age band, each holding only the value last set for it.
	 */
	private int kid_unknown;
	private int teen_unknown;
	private int youngAdult_unknown;
	private int adult_unknown;
	private int senior_unknown;
	
	
	private int teen;
	private int young_adult;

	public int getKid() {
		return kid;
	}
	public void setKid(int kid) {
		this.kid = kid;
	}
	public int getAdult() {
		return adult;
	}
	public void setAdult(int adult) {
		this.adult = adult;
	}
	public int getSenior() {
		return senior;
	}
	public void setSenior(int senior) {
		this.senior = senior;
	}
	public int getMale() {
		return male;
	}
	public void setMale(int male) {
		this.male = male;
	}
	public int getFemale() {
		return female;
	}
	public void setFemale(int female) {
		this.female = female;
	}
	public int getRecognized_count() {
		return recognized_count;
	}
	public void setRecognized_count(int recognized_count) {
		this.recognized_count = recognized_count;
	}
	public int getAttention_count() {
		return attention_count;
	}
	public void setAttention_count(int attention_count) {
		this.attention_count = attention_count;
	}
	public int getTotal_count() {
		return total_count;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getContent_name() {
		return content_name;
	}
	public void setContent_name(String content_name) {
		this.content_name = content_name;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getDevice_name() {
		return device_name;
	}
	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}
	public int getKid_female() {
		return kid_female;
	}
	public void setKid_female(int kid_female) {
		this.kid_female = kid_female;
	}
	public int getKid_male() {
		return kid_male;
	}
	public void setKid_male(int kid_male) {
		this.kid_male = kid_male;
	}
	public int getTeen_male() {
		return teen_male;
	}
	public void setTeen_male(int teen_male) {
		this.teen_male = teen_male;
	}
	public int getTeen_female() {
		return teen_female;
	}
	public void setTeen_female(int teen_female) {
		this.teen_female = teen_female;
	}
	public int getYoungAdult_male() {
		return youngAdult_male;
	}
	public void setYoungAdult_male(int youngAdult_male) {
		this.youngAdult_male = youngAdult_male;
	}
	public int getYoungAdult_female() {
		return youngAdult_female;
	}
	public void setYoungAdult_female(int youngAdult_female) {
		this.youngAdult_female = youngAdult_female;
	}
	public int getAdult_male() {
		return adult_male;
	}
	public void setAdult_male(int adult_male) {
		this.adult_male = adult_male;
	}
	/**
	 * The accessor names follow the field spelling, so JavaBeans-style lookup sees this property
	 * as adult_femail.
	 */
	public int getAdult_femail() {
		return adult_femail;
	}
	public void setAdult_femail(int adult_femail) {
		this.adult_femail = adult_femail;
	}
	public int getSenior_male() {
		return senior_male;
	}
	public void setSenior_male(int senior_male) {
		this.senior_male = senior_male;
	}
	public int getSenior_female() {
		return senior_female;
	}
	public void setSenior_female(int senior_female) {
		this.senior_female = senior_female;
	}
	/**
	 * Likewise, this property is seen as unknow under bean naming.
	 */
	public int getUnknow() {
		return unknow;
	}
	public void setUnknow(int unknow) {
		this.unknow = unknow;
	}
	public int getKid_unknown() {
		return kid_unknown;
	}
	public void setKid_unknown(int kid_unknown) {
		this.kid_unknown = kid_unknown;
	}
	public int getTeen_unknown() {
		return teen_unknown;
	}
	public void setTeen_unknown(int teen_unknown) {
		this.teen_unknown = teen_unknown;
	}
	public int getYoungAdult_unknown() {
		return youngAdult_unknown;
	}
	public void setYoungAdult_unknown(int youngAdult_unknown) {
		this.youngAdult_unknown = youngAdult_unknown;
	}
	public int getAdult_unknown() {
		return adult_unknown;
	}
	public void setAdult_unknown(int adult_unknown) {
		this.adult_unknown = adult_unknown;
	}
	public int getSenior_unknown() {
		return senior_unknown;
	}
	public void setSenior_unknown(int senior_unknown) {
		this.senior_unknown = senior_unknown;
	}
	/**
	 * These accessors sit last, after the unknown buckets, but teen and young_adult belong with
	 * the band totals kid, adult and senior.
	 */
	public int getTeen() {
		return teen;
	}
	public void setTeen(int teen) {
		this.teen = teen;
	}
	public int getYoung_adult() {
		return young_adult;
	}
	public void setYoung_adult(int young_adult) {
		this.young_adult = young_adult;
	}
	
}
