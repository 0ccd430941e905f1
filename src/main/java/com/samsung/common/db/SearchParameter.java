package com.samsung.common.db;

/**
 * A search value entered by the user, which list pages carry on in their links.
 */
public class SearchParameter {
	private String value;

	public SearchParameter(String value) {
		// Stored as given; this class does no encoding or escaping.
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
