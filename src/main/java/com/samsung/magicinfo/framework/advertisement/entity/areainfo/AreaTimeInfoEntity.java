/*
 * Mutable bean holding male and female quota counts for one time range.
 */
package com.samsung.magicinfo.framework.advertisement.entity.areainfo;

public class AreaTimeInfoEntity {
    /**
     * The time range is free text that is not parsed. Both quotas start at 0 until they are set.
     */
    private String time_range = null;
    private int male_quota = 0;
    private int female_quota = 0;

	public String getTime_range() {
		return time_range;
	}
	public void setTime_range(String time_range) {
		this.time_range = time_range;
	}
	public int getMale_quota() {
		return male_quota;
	}
	public void setMale_quota(int male_quota) {
		this.male_quota = male_quota;
	}
	public int getFemale_quota() {
		return female_quota;
	}
	public void setFemale_quota(int female_quota) {
		this.female_quota = female_quota;
	}
}
