package com.samsung.magicinfo.restapi.ruleset.model;

import com.samsung.magicinfo.framework.ruleset.entity.RuleSet;

/**
 * One ruleset of a ruleset list; totalSize (the size of its contents) is set only on request.
 */
public class V2RulesetListResource extends V2RulesetResource {
	/**
	 * Stays null unless set; the RuleSet constructor does not fill it.
	 */
	private Long totalSize;

	public V2RulesetListResource() {
	}

	/**
	 * Fills only the inherited fields.
	 */
	public V2RulesetListResource(RuleSet ruleset) {
		super(ruleset);
	}

	public Long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(Long totalSize) {
		this.totalSize = totalSize;
	}
}
