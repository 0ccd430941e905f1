package com.samsung.magicinfo.framework.scheduler.entity;

/**
 * A frame (or channel) row of a program as listed by the schedule admin queries.
 */
public class ProgramFrameEntity extends FrameEntity {

	/**
	 * A fixed number keeps this class's serialized form readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
}
