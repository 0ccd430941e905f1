/*
 * Turns a stored ruleset Condition entity into its REST view. The constructor copies the scalar
 * columns first, then parses the single value column into Value entries, and for datalink
 * conditions gathers the datalink columns into a DatalinkConfig. Value splits one item into start
 * and end only for range conditions. The no-argument constructor leaves everything null, for
 * callers that fill the fields through setters.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.samsung.magicinfo.framework.ruleset.entity.Condition;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * REST view of one ruleset condition. The stored value string holds the values separated by ';',
 * a range as "start-end"; a datalink condition also carries its datalink settings.
 */
public class V2ConditionResource {
	private String conditionId;
	private String conditionName;
	private Long organizationId;
	private String organizationName;
	private String creator;
	private Timestamp createDate;
	private Timestamp modifyDate;
	private String source;
	private String type;
	private String valueType;
	private String sign;
	private Boolean isInvert;
	private Boolean isPublic;
	private String repeatType;
	private String description;
	private List<Value> values;
	/**
	 * Stays null unless type is datalink.
	 */
	private DatalinkConfig datalinkConfig;

	public String getConditionId() {
		return conditionId;
	}

	public void setConditionId(String conditionId) {
		this.conditionId = conditionId;
	}

	public String getConditionName() {
		return conditionName;
	}

	public void setConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Timestamp getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Timestamp createDate) {
		this.createDate = createDate;
	}

	public Timestamp getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(Timestamp modifyDate) {
		this.modifyDate = modifyDate;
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

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public Boolean getIsInvert() {
		return isInvert;
	}

	public void setIsInvert(Boolean isInvert) {
		this.isInvert = isInvert;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}

	public String getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Value> getValues() {
		return values;
	}

	public void setValues(List<Value> values) {
		this.values = values;
	}

	public DatalinkConfig getDatalinkConfig() {
		return datalinkConfig;
	}

	public void setDatalinkConfig(DatalinkConfig datalinkConfig) {
		this.datalinkConfig = datalinkConfig;
	}

	public V2ConditionResource() {
	}

	/**
	 * Copies each column unchanged, then derives values and datalinkConfig. Both derived steps
	 * read this.sign and this.type, so those assignments must stay above them.
	 */
	public V2ConditionResource(Condition condition) {
		this.conditionId = condition.getCondition_id();
		this.conditionName = condition.getCondition_name();
		this.organizationId = condition.getOrganization_id();
		this.organizationName = condition.getOrganization_name();
		this.creator = condition.getCreator();
		this.createDate = condition.getCreate_date();
		this.modifyDate = condition.getModify_date();
		this.source = condition.getSource();
		this.type = condition.getType();
		this.valueType = condition.getValue_type();
		this.sign = condition.getSign();
		this.isInvert = condition.getIs_invert();
		this.isPublic = condition.getIs_public();
		this.repeatType = condition.getRepeat_type();
		this.description = condition.getDescription();

		// A null value column leaves values null rather than an empty list.
		if (condition.getValue() != null) {
			this.values = new ArrayList<>();
			// String.split drops trailing empty pieces, so "a;b;" gives two items. An empty piece
			// in the middle, as in "a;;b", still becomes its own Value.
			for (String item : condition.getValue().split(";")) {
				Value value = new Value();
				// Only a sign of rg in any case, and only an item that contains '-', become a
				// range. For example, with sign "RG" the value "1-5;9" gives start 1 and end 5,
				// then value 9. With sign "eq" the same text gives the values "1-5" and "9".
				if ("rg".equalsIgnoreCase(sign) && item.indexOf("-") > -1) {
					// The limit of 2 splits at the first '-' only, so "1-5-7" gives start "1" and
					// end "5-7".
					String[] range = item.split("-", 2);
					value.setStart(range[0]);
					value.setEnd(range[1]);
				} else {
					value.setValue(item);
				}
				this.values.add(value);
			}
		}

		// The datalink check is case-insensitive. Any other type leaves datalinkConfig null.
		if ("datalink".equalsIgnoreCase(type)) {
			DatalinkConfig config = new DatalinkConfig();
			config.setServerAddress(condition.getServer_address());
			config.setPollingInterval(condition.getDatalink_polling_interval());
			// The entity's datalink view column becomes valueLocationView, and its value location
			// column becomes valueLocationText.
			config.setValueLocationView(condition.getDatalink_view());
			config.setValueLocationText(condition.getValue_location());
			config.setTagMatchColumn(condition.getTag_match_column());
			config.setTagMatchType(condition.getTag_match_type());
			// Tags are comma-separated, so "a,b" gives ["a","b"]. A null or zero-length tag string
			// leaves tags null, not an empty array.
			if (condition.getTags() != null && condition.getTags().length() > 0) {
				config.setTags(condition.getTags().split(","));
			}
			this.datalinkConfig = config;
		}
	}

	/**
	 * One parsed item of the value column. It has either value set, or start and end set, never
	 * both.
	 */
	public static class Value {
		private String value;
		private String start;
		private String end;

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getStart() {
			return start;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public String getEnd() {
			return end;
		}

		public void setEnd(String end) {
			this.end = end;
		}
	}

	/**
	 * Datalink settings of a condition, filled only by the outer constructor for datalink
	 * conditions.
	 */
	public static class DatalinkConfig {
		private String serverAddress;
		private Integer pollingInterval;
		private String valueLocationView;
		private String valueLocationText;
		private String tagMatchColumn;
		private String tagMatchType;
		private String[] tags;

		public String getServerAddress() {
			return serverAddress;
		}

		public void setServerAddress(String serverAddress) {
			this.serverAddress = serverAddress;
		}

		public Integer getPollingInterval() {
			return pollingInterval;
		}

		public void setPollingInterval(Integer pollingInterval) {
			this.pollingInterval = pollingInterval;
		}

		public String getValueLocationView() {
			return valueLocationView;
		}

		public void setValueLocationView(String valueLocationView) {
			this.valueLocationView = valueLocationView;
		}

		public String getValueLocationText() {
			return valueLocationText;
		}

		public void setValueLocationText(String valueLocationText) {
			this.valueLocationText = valueLocationText;
		}

		public String getTagMatchColumn() {
			return tagMatchColumn;
		}

		public void setTagMatchColumn(String tagMatchColumn) {
			this.tagMatchColumn = tagMatchColumn;
		}

		public String getTagMatchType() {
			return tagMatchType;
		}

		public void setTagMatchType(String tagMatchType) {
			this.tagMatchType = tagMatchType;
		}

		public String[] getTags() {
			return tags;
		}

		public void setTags(String[] tags) {
			this.tags = tags;
		}
	}
}
