/*
 * Holds one mutable row of integer values: a time value plus three parallel groups of seven
 * per-weekday values, Sunday to Saturday, labelled type_a, type_b and type_c. Every field has a
 * plain getter and setter that neither validate nor convert, so any int, negatives included, is
 * stored as given. A new instance starts with time at -1 and all twenty-one weekday values at 0
 * until callers fill them through the setters.
 */
package com.samsung.magicinfo.framework.advertisement.entity.timeslot;

@SuppressWarnings("unused")
public class WeeklyAvailableTimeEntity
{
	/**
	 * Set to -1 by the constructor, unlike the weekday values, so -1 marks a row whose time was
	 * never set, as long as callers never store -1 themselves.
	 */
	private int time;

	/**
	 * First group of seven weekday values, Sunday through Saturday; the type_b and type_c groups
	 * below follow the same layout field for field.
	 */
	private int sunday_type_a;
	private int monday_type_a;
	private int tuesday_type_a;
	private int wednesday_type_a;
	private int thursday_type_a;
	private int friday_type_a;
	private int saturday_type_a;

	private int sunday_type_b;
	private int monday_type_b;
	private int tuesday_type_b;
	private int wednesday_type_b;
	private int thursday_type_b;
	private int friday_type_b;
	private int saturday_type_b;

	private int sunday_type_c;
	private int monday_type_c;
	private int tuesday_type_c;
	private int wednesday_type_c;
	private int thursday_type_c;
	private int friday_type_c;
	private int saturday_type_c;

	/**
	 * Assigns every field explicitly, but the zeros equal Java's int defaults, so only the time
	 * assignment changes what a bare instance would hold.
	 */
	public WeeklyAvailableTimeEntity()
	{
		this.time = -1;

		this.sunday_type_a = 0;
		this.monday_type_a = 0;
		this.tuesday_type_a = 0;
		this.wednesday_type_a = 0;
		this.thursday_type_a = 0;
		this.friday_type_a = 0;
		this.saturday_type_a = 0;

		this.sunday_type_b = 0;
		this.monday_type_b = 0;
		this.tuesday_type_b = 0;
		this.wednesday_type_b = 0;
		this.thursday_type_b = 0;
		this.friday_type_b = 0;
		this.saturday_type_b = 0;

		this.sunday_type_c = 0;
		this.monday_type_c = 0;
		this.tuesday_type_c = 0;
		this.wednesday_type_c = 0;
		this.thursday_type_c = 0;
		this.friday_type_c = 0;
		this.saturday_type_c = 0;
	}

	/**
	 * Accessors for all twenty-two fields follow one pattern: the getter returns the field and the
	 * setter overwrites it with no range check or side effect.
	 */
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public int getSunday_type_a() {
		return sunday_type_a;
	}
	public void setSunday_type_a(int sunday_type_a) {
		this.sunday_type_a = sunday_type_a;
	}
	public int getMonday_type_a() {
		return monday_type_a;
	}
	public void setMonday_type_a(int monday_type_a) {
		this.monday_type_a = monday_type_a;
	}
	public int getTuesday_type_a() {
		return tuesday_type_a;
	}
	public void setTuesday_type_a(int tuesday_type_a) {
		this.tuesday_type_a = tuesday_type_a;
	}
	public int getWednesday_type_a() {
		return wednesday_type_a;
	}
	public void setWednesday_type_a(int wednesday_type_a) {
		this.wednesday_type_a = wednesday_type_a;
	}
	public int getThursday_type_a() {
		return thursday_type_a;
	}
	public void setThursday_type_a(int thursday_type_a) {
		this.thursday_type_a = thursday_type_a;
	}
	public int getFriday_type_a() {
		return friday_type_a;
	}
	public void setFriday_type_a(int friday_type_a) {
		this.friday_type_a = friday_type_a;
	}
	public int getSaturday_type_a() {
		return saturday_type_a;
	}
	public void setSaturday_type_a(int saturday_type_a) {
		this.saturday_type_a = saturday_type_a;
	}
	/**
	 * Accessors for the type_b group, in the same Sunday-to-Saturday order as type_a.
	 */
	public int getSunday_type_b() {
		return sunday_type_b;
	}
	public void setSunday_type_b(int sunday_type_b) {
		this.sunday_type_b = sunday_type_b;
	}
	public int getMonday_type_b() {
		return monday_type_b;
	}
	public void setMonday_type_b(int monday_type_b) {
		this.monday_type_b = monday_type_b;
	}
	public int getTuesday_type_b() {
		return tuesday_type_b;
	}
	public void setTuesday_type_b(int tuesday_type_b) {
		this.tuesday_type_b = tuesday_type_b;
	}
	public int getWednesday_type_b() {
		return wednesday_type_b;
	}
	public void setWednesday_type_b(int wednesday_type_b) {
		this.wednesday_type_b = wednesday_type_b;
	}
	public int getThursday_type_b() {
		return thursday_type_b;
	}
	public void setThursday_type_b(int thursday_type_b) {
		this.thursday_type_b = thursday_type_b;
	}
	public int getFriday_type_b() {
		return friday_type_b;
	}
	public void setFriday_type_b(int friday_type_b) {
		this.friday_type_b = friday_type_b;
	}
	public int getSaturday_type_b() {
		return saturday_type_b;
	}
	public void setSaturday_type_b(int saturday_type_b) {
		this.saturday_type_b = saturday_type_b;
	}
	/**
	 * Accessors for the type_c group, in the same order.
	 */
	public int getSunday_type_c() {
		return sunday_type_c;
	}
	public void setSunday_type_c(int sunday_type_c) {
		this.sunday_type_c = sunday_type_c;
	}
	public int getMonday_type_c() {
		return monday_type_c;
	}
	public void setMonday_type_c(int monday_type_c) {
		this.monday_type_c = monday_type_c;
	}
	public int getTuesday_type_c() {
		return tuesday_type_c;
	}
	public void setTuesday_type_c(int tuesday_type_c) {
		this.tuesday_type_c = tuesday_type_c;
	}
	public int getWednesday_type_c() {
		return wednesday_type_c;
	}
	public void setWednesday_type_c(int wednesday_type_c) {
		this.wednesday_type_c = wednesday_type_c;
	}
	public int getThursday_type_c() {
		return thursday_type_c;
	}
	public void setThursday_type_c(int thursday_type_c) {
		this.thursday_type_c = thursday_type_c;
	}
	public int getFriday_type_c() {
		return friday_type_c;
	}
	public void setFriday_type_c(int friday_type_c) {
		this.friday_type_c = friday_type_c;
	}
	public int getSaturday_type_c() {
		return saturday_type_c;
	}
	public void setSaturday_type_c(int saturday_type_c) {
		this.saturday_type_c = saturday_type_c;
	}
}
