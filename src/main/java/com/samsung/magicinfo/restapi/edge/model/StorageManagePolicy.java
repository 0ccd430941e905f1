/*
 * Age limits after which older edge files are deleted automatically.
 */
package com.samsung.magicinfo.restapi.edge.model;

public enum StorageManagePolicy {
	ONE_MONTH("ONE_MONTH"), 
	SIX_MONTH("SIX_MONTH"), 
	ONE_YEAR("ONE_YEAR"), 
	TWO_YEAR("TWO_YEAR"),
	ALL("ALL");

	private StorageManagePolicy(String policy) {
		
	}
}
