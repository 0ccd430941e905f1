/*
 * Holds one rule condition as a mutable bean, and turns structured input into the flat string
 * fields stored beside it. setDatalinkConfig unpacks the config map into the server address,
 * polling interval, value location and view, and tag fields. setValue(List<Map>) joins value
 * entries into one semicolon-separated value string, using a range format when sign is "rg". Both
 * methods read other fields first. Call setConfig before setDatalinkConfig, and set sign before
 * setValue(List<Map>), or the derived fields stay unchanged.
 */
package com.samsung.magicinfo.framework.ruleset.entity;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

public class Condition {
	private String condition_id;
	private String condition_name;
	private Long organization_id;
	private String organization_name;
	private String creator;
	private Timestamp create_date;
	private Timestamp modify_date;
	private String sign;
	private String source;
	private String type;
	private String value;
	private String value_type;
	private String server_address;
	private String value_location;
	private String datalink_view;
	private String tag_match_type;
	private String tag_match_column;
	private String tags;
	private Boolean is_public;
	private String description;
	private String repeat_type;
	private Boolean is_invert;
	private Integer datalink_polling_interval;
	/**
	 * values and config hold the structured input. value, server_address,
	 * datalink_polling_interval, datalink_view, value_location, tag_match_column, tag_match_type
	 * and tags hold the flat form that the last two methods build from that input.
	 */
	private List<Map> values;
	private Map config;
	
	public String getRepeat_type() {
		return repeat_type;
	}

	public void setRepeat_type(String repeat_type) {
		this.repeat_type = repeat_type;
	}

	public Boolean getIs_invert() {
		return is_invert;
	}

	public void setIs_invert(Boolean is_invert) {
		this.is_invert = is_invert;
	}
	
	public String getCondition_id() {
		return condition_id;
	}

	public void setCondition_id(String condition_id) {
		this.condition_id = condition_id;
	}

	public String getCondition_name() {
		return condition_name;
	}

	public void setCondition_name(String condition_name) {
		this.condition_name = condition_name;
	}

	public Long getOrganization_id() {
		return organization_id;
	}

	public void setOrganization_id(Long organization_id) {
		this.organization_id = organization_id;
	}

	public String getOrganization_name() {
		return organization_name;
	}

	public void setOrganization_name(String organization_name) {
		this.organization_name = organization_name;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Timestamp getCreate_date() {
		return create_date;
	}

	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}

	public Timestamp getModify_date() {
		return modify_date;
	}

	public void setModify_date(Timestamp modify_date) {
		this.modify_date = modify_date;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue_type() {
		return value_type;
	}

	public void setValue_type(String value_type) {
		this.value_type = value_type;
	}

	public String getServer_address() {
		return server_address;
	}

	public void setServer_address(String server_address) {
		this.server_address = server_address;
	}

	public String getValue_location() {
		return value_location;
	}

	public void setValue_location(String value_location) {
		this.value_location = value_location;
	}

	public String getDatalink_view() {
		return datalink_view;
	}

	public void setDatalink_view(String datalink_view) {
		this.datalink_view = datalink_view;
	}

	public String getTag_match_type() {
		return tag_match_type;
	}

	public void setTag_match_type(String tag_match_type) {
		this.tag_match_type = tag_match_type;
	}

	public String getTag_match_column() {
		return tag_match_column;
	}

	public void setTag_match_column(String tag_match_column) {
		this.tag_match_column = tag_match_column;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public Boolean getIs_public() {
		return is_public;
	}

	public void setIs_public(Boolean is_public) {
		this.is_public = is_public;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getDatalink_polling_interval() {
		return datalink_polling_interval;
	}

	public void setDatalink_polling_interval(Integer datalink_polling_interval) {
		this.datalink_polling_interval = datalink_polling_interval;
	}
	
	public List<Map> getValues() {
		return values;
	}

	public void setValues(List<Map> values) {
		this.values = values;
	}

	public Map getConfig() {
		return config;
	}

	public void setConfig(Map config) {
		this.config = config;
	}
	
	/**
	 * Does nothing when config is null. Only keys present in the map overwrite fields, except that
	 * server_address and the polling interval are always written. If any cast fails, for example
	 * when value_location is not a Map, the outer catch clears config. Fields set before the
	 * failure keep their new values.
	 */
	public void setDatalinkConfig() {
		Map config = this.config;
		Integer pollingInterval = null;
		
		try {
			if(config != null) {
				// An absent server_address key yields null, and that null overwrites any earlier
				// address.
				this.server_address = (String)config.get("server_address");
				
				try {
					// A missing key makes get return null, so toString throws. That exception and
					// a non-numeric text both land in the catch and give 30. The text "60" gives
					// 60.
					pollingInterval = Integer.valueOf(config.get("polling_interval").toString());
				}catch(Exception e) {
					pollingInterval = 30;
				}
				
				this.datalink_polling_interval = pollingInterval;
				
				if(config.containsKey("value_location")){
					// value_location must itself be a Map. Its "view" entry goes to datalink_view
					// and its "text" entry goes to value_location.
					Map locationValueMap = (Map)config.get("value_location");
					this.datalink_view = (String)locationValueMap.get("view");
					this.value_location = (String)locationValueMap.get("text");
				}
				
				if(config.containsKey("tag_list")) {
					Map tagListMap = (Map)config.get("tag_list");
					
					if(tagListMap.containsKey("column"))
						this.tag_match_column = (String)tagListMap.get("column");
	
					if(tagListMap.containsKey("match_type"))
						this.tag_match_type = (String)tagListMap.get("match_type");
	
					if(tagListMap.containsKey("tags")) {
						// Tags are joined with commas and no trailing separator: ["a","b","c"]
						// gives "a,b,c". An empty list gives "", which still replaces the previous
						// tags.
						String tagStr = "";
						List<String> tags = (List<String>)tagListMap.get("tags");
						for(String tag : tags) {
							if(tagStr.length() > 0)
								tagStr += ",";
							tagStr += tag;
						}
						this.tags = tagStr;
					}
				}
			}
		}catch(Exception e) {
			// Clearing config here means a later call to setDatalinkConfig does nothing until
			// setConfig is called again.
			this.config = null;
		}
	}

	/**
	 * Overloads setValue, and the joined string is passed on to the String setter. A null sign
	 * returns early and leaves value alone. With sign set, a null list throws on iteration. An
	 * empty list writes "".
	 */
	public void setValue(List<Map> values) {
		String valueStr = "";

		if(sign == null)
			return;

		// range values are joined as "start-end"
		if(sign.equalsIgnoreCase("rg")) {
			for (Map valueObj : values)
			{
				if(valueStr.length() > 0)
					valueStr += ";";

				Map<String, String> value = (Map)valueObj.get("value");
				String start = value.get("start");
				String end = value.get("end");
				valueStr += start + "-" + end;
			}
		}else {
			// Each entry's "value" must be a String: [{value:"a"},{value:"b"}] gives "a;b".
			for (Map valueObj : values)
			{
				if(valueStr.length() > 0)
					valueStr += ";";

				valueStr += (String)valueObj.get("value");
			}
		}

		setValue(valueStr);
	}
}
