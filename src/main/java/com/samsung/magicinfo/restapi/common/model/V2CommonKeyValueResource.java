/*
 * value is typed Object, so Jackson writes whatever is stored, and when reading JSON it takes the
 * mapper's natural type, e.g. 5 becomes an Integer.
 */
package com.samsung.magicinfo.restapi.common.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * A key and its value (a string or a number).
 */
@ApiModel
public class V2CommonKeyValueResource {

	@ApiModelProperty(dataType = "string", value = "Key")
	private String key;

	@ApiModelProperty(value = "Value")
	private Object value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
