/*
 * Response item built from a content product code history entity. It exposes the entity's creation
 * timestamp as changeDate and its code list as values.
 */
package com.samsung.magicinfo.restapi.contents.model;

import com.samsung.magicinfo.framework.content.entity.ContentProductCodeHistoryEntity;
import java.sql.Timestamp;
import java.util.List;

/**
 * One change of the product codes of a content: when, and the codes it left.
 */
public class V2ProductCodeChangeHistory {
	private Timestamp changeDate;
	private List<String> values;

	public Timestamp getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(Timestamp changeDate) {
		this.changeDate = changeDate;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public V2ProductCodeChangeHistory() {
	}

	/**
	 * Stores whatever the entity's two getters return. A null history throws NullPointerException
	 * at the first getter call.
	 */
	public V2ProductCodeChangeHistory(ContentProductCodeHistoryEntity history) {
		this.changeDate = history.getCreate_date();
		this.values = history.getValues();
	}
}
