/*
 * Mutable bean holding male and female quota counts for one age range.
 */
package com.samsung.magicinfo.framework.advertisement.entity.areainfo;

public class AreaAgeInfoEntity {
    /**
     * The range is stored as free text and is not parsed or checked. Both quotas start at 0 until
     * they are set.
     */
    private String age_range = null;
    private int male_quota = 0;
    private int female_quota = 0;

	public String getAge_range() {
		return age_range;
	}
	public void setAge_range(String age_range) {
		this.age_range = age_range;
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
