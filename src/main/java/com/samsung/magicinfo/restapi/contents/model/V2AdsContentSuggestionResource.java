/*
 * Wraps two lists offered as ADS-content suggestions, ad unit ids and publisher info entries, with
 * accessors that store and return the list references themselves rather than copies.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.Valid;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
@ApiModel(
	value = "V2AdsContentSuggestionResource",
	description = "This model be used for ads content suggestion info."
)
public class V2AdsContentSuggestionResource {

	public List<String> getAdUnitIdList() {
		return adUnitIdList;
	}

	public void setAdUnitIdList(List<String> adUnitIdList) {
		this.adUnitIdList = adUnitIdList;
	}

	public List<V2AdsContentPublisherInfo> getPublisherInfoList() {
		return publisherInfoList;
	}

	public void setPublisherInfoList(
		List<V2AdsContentPublisherInfo> publisherInfoList
	) {
		this.publisherInfoList = publisherInfoList;
	}

	@Valid
	@ApiModelProperty(
		dataType = "list",
		value = "List of ads content ad unit id",
		reference = "String"
	)
	List<String> adUnitIdList = null;

	@Valid
	@ApiModelProperty(
		dataType = "list",
		value = "List of ads content publisher info",
		reference = "V2AdsContentPublisherInfo"
	)
	List<V2AdsContentPublisherInfo> publisherInfoList = null;
}
