/*
 * Extends V2InsightIndexResource with a list of InsightIndexValueEntity values. The entity
 * constructor hands the entity to the parent and leaves values null until setValues is called.
 */
package com.samsung.magicinfo.restapi.setting.model;

import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.framework.setup.entity.InsightIndexValueEntity;

import java.util.List;

public class V2InsightIndexWithValuesResource extends V2InsightIndexResource {
	private List<InsightIndexValueEntity> values;

	public V2InsightIndexWithValuesResource() {
	}

	public V2InsightIndexWithValuesResource(InsightIndexEntity entity) {
		super(entity);
	}

	public List<InsightIndexValueEntity> getValues() {
		return values;
	}

	public void setValues(List<InsightIndexValueEntity> values) {
		this.values = values;
	}
}
