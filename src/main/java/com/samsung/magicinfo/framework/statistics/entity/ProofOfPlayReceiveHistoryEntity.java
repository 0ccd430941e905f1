/*
 * Bean with one String field per day of a month, DAY1 to DAY31, plus the device id; it does no
 * checks and offers no indexed access, so code that works by day number must pick the getter or
 * setter by its name.
 */
package com.samsung.magicinfo.framework.statistics.entity;

/**
 * One device's row of a month's proof-of-play receive history: the status of each day.
 */
public class ProofOfPlayReceiveHistoryEntity {

	/**
	 * Identifies which device the row belongs to; nothing here ties the row to a month, so only
	 * whoever filled it knows which month it covers.
	 */
	private String device_id;
	/**
	 * Field DAYn holds the status for day n; nothing here limits the fields to the month's length,
	 * and a day that is never set stays null, as DAY31 would for a 30-day month.
	 */
	private String DAY1;
	private String DAY2;
	private String DAY3;
	private String DAY4;
	private String DAY5;
	private String DAY6;
	private String DAY7;
	private String DAY8;
	private String DAY9;
	private String DAY10;
	private String DAY11;
	private String DAY12;
	private String DAY13;
	private String DAY14;
	private String DAY15;
	private String DAY16;
	private String DAY17;
	private String DAY18;
	private String DAY19;
	private String DAY20;
	private String DAY21;
	private String DAY22;
	private String DAY23;
	private String DAY24;
	private String DAY25;
	private String DAY26;
	private String DAY27;
	private String DAY28;
	private String DAY29;
	private String DAY30;
	/**
	 * The last of the 31 day slots; a 31-day month needs all of DAY1 to DAY31 set to leave no null
	 * day.
	 */
	private String DAY31;

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	/**
	 * Under the JavaBeans rule, getDAY1 maps to the property DAY1, not dAY1, because
	 * java.beans.Introspector leaves a name unchanged when its first two letters are capitals;
	 * property-based binding therefore uses the same uppercase names as the fields.
	 */
	public String getDAY1() {
		return DAY1;
	}

	/**
	 * The parameter has the field's name, so the this. prefix is needed; without it the line would
	 * assign the parameter to itself and leave the field null.
	 */
	public void setDAY1(String DAY1) {
		this.DAY1 = DAY1;
	}

	public String getDAY2() {
		return DAY2;
	}

	public void setDAY2(String DAY2) {
		this.DAY2 = DAY2;
	}

	public String getDAY3() {
		return DAY3;
	}

	public void setDAY3(String DAY3) {
		this.DAY3 = DAY3;
	}

	public String getDAY4() {
		return DAY4;
	}

	public void setDAY4(String DAY4) {
		this.DAY4 = DAY4;
	}

	public String getDAY5() {
		return DAY5;
	}

	public void setDAY5(String DAY5) {
		this.DAY5 = DAY5;
	}

	public String getDAY6() {
		return DAY6;
	}

	public void setDAY6(String DAY6) {
		this.DAY6 = DAY6;
	}

	public String getDAY7() {
		return DAY7;
	}

	public void setDAY7(String DAY7) {
		this.DAY7 = DAY7;
	}

	public String getDAY8() {
		return DAY8;
	}

	public void setDAY8(String DAY8) {
		this.DAY8 = DAY8;
	}

	public String getDAY9() {
		return DAY9;
	}

	public void setDAY9(String DAY9) {
		this.DAY9 = DAY9;
	}

	public String getDAY10() {
		return DAY10;
	}

	public void setDAY10(String DAY10) {
		this.DAY10 = DAY10;
	}

	public String getDAY11() {
		return DAY11;
	}

	public void setDAY11(String DAY11) {
		this.DAY11 = DAY11;
	}

	public String getDAY12() {
		return DAY12;
	}

	public void setDAY12(String DAY12) {
		this.DAY12 = DAY12;
	}

	public String getDAY13() {
		return DAY13;
	}

	public void setDAY13(String DAY13) {
		this.DAY13 = DAY13;
	}

	public String getDAY14() {
		return DAY14;
	}

	public void setDAY14(String DAY14) {
		this.DAY14 = DAY14;
	}

	public String getDAY15() {
		return DAY15;
	}

	public void setDAY15(String DAY15) {
		this.DAY15 = DAY15;
	}

	public String getDAY16() {
		return DAY16;
	}

	public void setDAY16(String DAY16) {
		this.DAY16 = DAY16;
	}

	public String getDAY17() {
		return DAY17;
	}

	public void setDAY17(String DAY17) {
		this.DAY17 = DAY17;
	}

	public String getDAY18() {
		return DAY18;
	}

	public void setDAY18(String DAY18) {
		this.DAY18 = DAY18;
	}

	public String getDAY19() {
		return DAY19;
	}

	public void setDAY19(String DAY19) {
		this.DAY19 = DAY19;
	}

	public String getDAY20() {
		return DAY20;
	}

	public void setDAY20(String DAY20) {
		this.DAY20 = DAY20;
	}

	public String getDAY21() {
		return DAY21;
	}

	public void setDAY21(String DAY21) {
		this.DAY21 = DAY21;
	}

	public String getDAY22() {
		return DAY22;
	}

	public void setDAY22(String DAY22) {
		this.DAY22 = DAY22;
	}

	public String getDAY23() {
		return DAY23;
	}

	public void setDAY23(String DAY23) {
		this.DAY23 = DAY23;
	}

	public String getDAY24() {
		return DAY24;
	}

	public void setDAY24(String DAY24) {
		this.DAY24 = DAY24;
	}

	public String getDAY25() {
		return DAY25;
	}

	public void setDAY25(String DAY25) {
		this.DAY25 = DAY25;
	}

	public String getDAY26() {
		return DAY26;
	}

	public void setDAY26(String DAY26) {
		this.DAY26 = DAY26;
	}

	public String getDAY27() {
		return DAY27;
	}

	public void setDAY27(String DAY27) {
		this.DAY27 = DAY27;
	}

	public String getDAY28() {
		return DAY28;
	}

	public void setDAY28(String DAY28) {
		this.DAY28 = DAY28;
	}

	public String getDAY29() {
		return DAY29;
	}

	public void setDAY29(String DAY29) {
		this.DAY29 = DAY29;
	}

	public String getDAY30() {
		return DAY30;
	}

	public void setDAY30(String DAY30) {
		this.DAY30 = DAY30;
	}

	public String getDAY31() {
		return DAY31;
	}

	public void setDAY31(String DAY31) {
		this.DAY31 = DAY31;
	}
}
