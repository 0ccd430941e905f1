/*
 * Converts a stored ruleset Result entity into its REST view. The constructor copies the scalar
 * columns, lowercases the contents type, passes the content id list and content list through, and
 * builds a Filter only when the result type is dynamic. Content and Filter are nested value
 * holders. Content is the element type that the entity's content list already uses. Filter gathers
 * the ten filter columns of a dynamic result. The no-argument constructor is for callers that fill
 * fields through setters.
 */
package com.samsung.magicinfo.restapi.ruleset.model;

import com.samsung.magicinfo.framework.ruleset.entity.Result;
import java.sql.Timestamp;
import java.util.List;

/**
 * REST view of one play result of a ruleset: a static list of contents or playlists, or a dynamic
 * filter that picks them by name.
 */
public class V2ResultResource {
	private String resultId;
	private String resultName;
	private Long organizationId;
	private String organizationName;
	private String creator;
	private Timestamp createDate;
	private Timestamp modifyDate;
	/**
	 * Stored in lower case when built from an entity; a setter can store any case.
	 */
	private String contentsType;
	/**
	 * Decides whether filter is built. The comparison with "dynamic" ignores case.
	 */
	private String type;
	private Boolean isPublic;
	private Long defaultDuration;
	private String deviceType;
	/**
	 * A Float, unlike the long device type version used by message schedule defaults, so
	 * fractional versions fit.
	 */
	private Float deviceTypeVersion;
	private String description;
	/**
	 * Holds bare content ids, while contentList holds full Content entries. The constructor fills
	 * both from the entity independently, with no check that they agree.
	 */
	private List<String> contentsIDList;
	private List<Content> contentList;
	/**
	 * Null unless the result is dynamic.
	 */
	private Filter filter;

	public String getResultId() {
		return resultId;
	}

	public void setResultId(String resultId) {
		this.resultId = resultId;
	}

	public String getResultName() {
		return resultName;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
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

	public String getContentsType() {
		return contentsType;
	}

	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}

	public Long getDefaultDuration() {
		return defaultDuration;
	}

	public void setDefaultDuration(Long defaultDuration) {
		this.defaultDuration = defaultDuration;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public Float getDeviceTypeVersion() {
		return deviceTypeVersion;
	}

	public void setDeviceTypeVersion(Float deviceTypeVersion) {
		this.deviceTypeVersion = deviceTypeVersion;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getContentsIDList() {
		return contentsIDList;
	}

	public void setContentsIDList(List<String> contentsIDList) {
		this.contentsIDList = contentsIDList;
	}

	public List<Content> getContentList() {
		return contentList;
	}

	public void setContentList(List<Content> contentList) {
		this.contentList = contentList;
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public V2ResultResource() {
	}

	/**
	 * type is assigned before the dynamic check below reads it, so this order must hold.
	 */
	public V2ResultResource(Result result) {
		this.resultId = result.getResult_id();
		this.resultName = result.getResult_name();
		this.organizationId = result.getOrganization_id();
		this.organizationName = result.getOrganization_name();
		this.creator = result.getCreator();
		this.createDate = result.getCreate_date();
		this.modifyDate = result.getModify_date();
		// Lowercases the contents type, for example "PLAYLIST" becomes "playlist". A null contents
		// type stays null instead of throwing.
		this.contentsType = result.getContents_type() == null ? null : result.getContents_type().toLowerCase();
		this.type = result.getType();
		this.isPublic = result.getIs_public();
		this.defaultDuration = result.getDefault_duration();
		this.deviceType = result.getDevice_type();
		this.deviceTypeVersion = result.getDevice_type_version();
		this.description = result.getDescription();
		// Both lists come straight from the entity getters with no conversion here. getContentList
		// already returns this class's Content type.
		this.contentsIDList = result.getContentsIDList();
		this.contentList = result.getContentList();

		// A static result, or any type other than dynamic, skips this block and keeps filter null.
		if ("dynamic".equalsIgnoreCase(type)) {
			// Copies each filter column one to one. filter_value_1 through filter_value_4 map to
			// filterValue1 through filterValue4, and no value is interpreted here.
			Filter filter = new Filter();
			filter.setFilterSign(result.getFilter_sign());
			filter.setFilterSeparator(result.getFilter_separator());
			filter.setFilterSrcType(result.getFilter_src_type());
			filter.setFilterDstType(result.getFilter_dst_type());
			filter.setFilterExpression(result.getFilter_expression());
			filter.setFilterExpressionType(result.getFilter_expression_type());
			filter.setFilterValue1(result.getFilter_value_1());
			filter.setFilterValue2(result.getFilter_value_2());
			filter.setFilterValue3(result.getFilter_value_3());
			filter.setFilterValue4(result.getFilter_value_4());
			this.filter = filter;
		}
	}

	/**
	 * One content entry of a result's content list. Size is a Long, and play time and expiration
	 * date are plain strings with no format checked here.
	 */
	public static class Content {
		private String contentId;
		private String contentName;
		private String contentType;
		private Long contentSize;
		private String mediaType;
		private String playTime;
		private String expirationDate;

		public String getContentId() {
			return contentId;
		}

		public void setContentId(String contentId) {
			this.contentId = contentId;
		}

		public String getContentName() {
			return contentName;
		}

		public void setContentName(String contentName) {
			this.contentName = contentName;
		}

		public String getContentType() {
			return contentType;
		}

		public void setContentType(String contentType) {
			this.contentType = contentType;
		}

		public Long getContentSize() {
			return contentSize;
		}

		public void setContentSize(Long contentSize) {
			this.contentSize = contentSize;
		}

		public String getMediaType() {
			return mediaType;
		}

		public void setMediaType(String mediaType) {
			this.mediaType = mediaType;
		}

		public String getPlayTime() {
			return playTime;
		}

		public void setPlayTime(String playTime) {
			this.playTime = playTime;
		}

		public String getExpirationDate() {
			return expirationDate;
		}

		public void setExpirationDate(String expirationDate) {
			this.expirationDate = expirationDate;
		}
	}

	/**
	 * The filter settings of a dynamic result, filled only by the outer constructor. Each field is
	 * a raw string column.
	 */
	public static class Filter {
		private String filterSign;
		private String filterSeparator;
		private String filterSrcType;
		private String filterDstType;
		private String filterExpression;
		private String filterExpressionType;
		private String filterValue1;
		private String filterValue2;
		private String filterValue3;
		private String filterValue4;

		public String getFilterSign() {
			return filterSign;
		}

		public void setFilterSign(String filterSign) {
			this.filterSign = filterSign;
		}

		public String getFilterSeparator() {
			return filterSeparator;
		}

		public void setFilterSeparator(String filterSeparator) {
			this.filterSeparator = filterSeparator;
		}

		public String getFilterSrcType() {
			return filterSrcType;
		}

		public void setFilterSrcType(String filterSrcType) {
			this.filterSrcType = filterSrcType;
		}

		public String getFilterDstType() {
			return filterDstType;
		}

		public void setFilterDstType(String filterDstType) {
			this.filterDstType = filterDstType;
		}

		public String getFilterExpression() {
			return filterExpression;
		}

		public void setFilterExpression(String filterExpression) {
			this.filterExpression = filterExpression;
		}

		public String getFilterExpressionType() {
			return filterExpressionType;
		}

		public void setFilterExpressionType(String filterExpressionType) {
			this.filterExpressionType = filterExpressionType;
		}

		public String getFilterValue1() {
			return filterValue1;
		}

		public void setFilterValue1(String filterValue1) {
			this.filterValue1 = filterValue1;
		}

		public String getFilterValue2() {
			return filterValue2;
		}

		public void setFilterValue2(String filterValue2) {
			this.filterValue2 = filterValue2;
		}

		public String getFilterValue3() {
			return filterValue3;
		}

		public void setFilterValue3(String filterValue3) {
			this.filterValue3 = filterValue3;
		}

		public String getFilterValue4() {
			return filterValue4;
		}

		public void setFilterValue4(String filterValue4) {
			this.filterValue4 = filterValue4;
		}
	}
}
