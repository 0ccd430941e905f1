/*
 * Holds one raw sample of a timestamp, a count and a duration, set once through the constructor
 * and exposed only through getters.
 */
package com.samsung.magicinfo.framework.advertisement.entity;

import java.sql.Timestamp;

public class FaceRawEntity {
	Timestamp time;
	int duration;
	int count;
	
	/**
	 * The arguments come in the order time, count, duration, which differs from the order the
	 * fields are declared in. Callers must pass count before duration.
	 */
	public FaceRawEntity(Timestamp time, int count, int duration) {
		this.time = time; 
		this.count = count;
		this.duration = duration;
	}
	public Timestamp getTime() {
		return time;
	}
	public int getDuration() {
		return duration;
	}
	public int getCount() {
		return count;
	}
	
}
