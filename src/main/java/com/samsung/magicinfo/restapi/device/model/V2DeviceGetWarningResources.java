/*
 * Response pairing one warning rule with a list of threshold elements. NON_NULL omits either one
 * when it is null.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * A warning rule with the threshold elements a rule can use.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceGetWarningResources {
	private V2DeviceWarningRule warningRule;
	/**
	 * An empty list is still written as [], since NON_NULL only skips null values.
	 */
	private List<V2DeviceThreshold> elementList;

	public V2DeviceWarningRule getWarningRule() {
		return warningRule;
	}

	public void setWarningRule(V2DeviceWarningRule warningRule) {
		this.warningRule = warningRule;
	}

	public List<V2DeviceThreshold> getElementList() {
		return elementList;
	}

	public void setElementList(List<V2DeviceThreshold> elementList) {
		this.elementList = elementList;
	}
}
