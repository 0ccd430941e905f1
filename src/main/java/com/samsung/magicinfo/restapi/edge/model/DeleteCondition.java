/*
 * Two timings for removing synchronized files from an edge server.
 */
package com.samsung.magicinfo.restapi.edge.model;

public enum DeleteCondition {
	ONCE_A_DAY("ONCE_A_DAY"), 
	IMMEDIATE("IMMEDIATE");
	
	private DeleteCondition(String condition) {
		
	}
}
