/*
 * Extends the insight index resource with a list of per-content index values. The copy constructor
 * builds a new list that holds the same value objects, while the no-argument and entity
 * constructors leave values null.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.samsung.magicinfo.framework.setup.entity.InsightIndexEntity;
import com.samsung.magicinfo.restapi.setting.model.V2InsightIndexResource;

import java.util.ArrayList;
import java.util.List;

public class V2InsightIndexForContentResource extends V2InsightIndexResource {

	private List<V2InsightIndexValueForContentResource> values;

	public V2InsightIndexForContentResource() {
	}

	public V2InsightIndexForContentResource(V2InsightIndexForContentResource resource) {
		super(resource);

		this.values = new ArrayList<V2InsightIndexValueForContentResource>();
		// Throws NullPointerException if the source's values list is null, because
		// ArrayList.addAll rejects a null collection.
		this.values.addAll(resource.values);
	}

	public V2InsightIndexForContentResource(InsightIndexEntity entity) {
		super(entity);
	}

	public List<V2InsightIndexValueForContentResource> getValues() {
		return values;
	}

	public void setValues(List<V2InsightIndexValueForContentResource> values) {
		this.values = values;
	}
	
}
