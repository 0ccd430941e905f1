/*
 * Describes one effect by id, name and direction type, and keeps a map from direction key strings
 * to labels that is rebuilt from the type. Setting a non-empty direction type triggers the
 * rebuild, so the map follows the type unless the map is set directly afterwards.
 */
package com.samsung.magicinfo.framework.content.entity;

import java.util.HashMap;
import java.util.Map;

public class Effect {

	private Long		effect_id;
	private String		effect_name;
	private String		direction_type;

	// direction type에 대한 설명
	private Map<String, String> direction_type_map;

	public Long getEffect_id() {
		return effect_id;
	}

	public void setEffect_id(Long effect_id) {
		this.effect_id = effect_id;
	}

	public String getEffect_name() {
		return effect_name;
	}

	public void setEffect_name(String effect_name) {
		this.effect_name = effect_name;
	}

	public String getDirection_type() {
		return direction_type;
	}

	/**
	 * Null or an empty string skips the rebuild, leaving any earlier map in place next to the new
	 * type.
	 */
	public void setDirection_type(String direction_type) {
		this.direction_type = direction_type;
		if (direction_type != null && !direction_type.equals("")) {
			getDirectionTypeListByDirectionType();
		}
	}

	// direction type 설명
	public void setDirection_type_map(Map<String, String> direction_type_map) {
		this.direction_type_map = direction_type_map;
	}

	public Map<String, String> getDirection_type_map() {
		return this.direction_type_map;
	}

	/**
	 * Despite its name it returns nothing; it replaces the map with a new HashMap built from
	 * direction_type. Matching is exact and case-sensitive, and an unknown type leaves an empty
	 * map. For example "dir4" gives N, E, S, W on keys "0" to "3" going clockwise, while "dir8"
	 * gives eight keys "0" to "7" clockwise from N.
	 */
	public void getDirectionTypeListByDirectionType() {
		if (direction_type == null)
			return;

		direction_type_map = new HashMap<String, String>();
		if (direction_type.equals("dir4")) {

			direction_type_map.put("1", "E");
			direction_type_map.put("3", "W");
			direction_type_map.put("2", "S");
			direction_type_map.put("0", "N");

		} else if (direction_type.equals("dir4d")) {

			// The diagonal type uses the odd keys 1, 3, 5 and 7, the same keys the eight-way type
			// gives to the diagonals.
			direction_type_map.put("1", "NE");
			direction_type_map.put("3", "SE");
			direction_type_map.put("5", "SW");
			direction_type_map.put("7", "NW");

		} else if (direction_type.equals("dir8")) {

			direction_type_map.put("2", "E");
			direction_type_map.put("6", "W");
			direction_type_map.put("4", "S");
			direction_type_map.put("0", "N");
			direction_type_map.put("1", "NE");
			direction_type_map.put("3", "SE");
			direction_type_map.put("5", "SW");
			direction_type_map.put("7", "NW");

		} else if (direction_type.equals("dir3")) {

			direction_type_map.put("5", "X");
			direction_type_map.put("2", "Y");
			direction_type_map.put("0", "Z");
		}
	}
}
