/*
 * Extends V2InsightIndexForContentResource with a list of V2ProductCodeChangeHistory entries; the
 * copying constructor passes its argument to the superclass only, so history starts null.
 */
package com.samsung.magicinfo.restapi.contents.model;

import java.util.List;

public class V2ContentSalesDataResource extends V2InsightIndexForContentResource {

	private List<V2ProductCodeChangeHistory> history;

	public V2ContentSalesDataResource() {
	}

	public V2ContentSalesDataResource(V2InsightIndexForContentResource data) {
		super(data);
	}

	public List<V2ProductCodeChangeHistory> getHistory() {
		return history;
	}

	public void setHistory(List<V2ProductCodeChangeHistory> history) {
		this.history = history;
	}
}
