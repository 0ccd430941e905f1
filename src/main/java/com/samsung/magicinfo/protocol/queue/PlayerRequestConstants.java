/*
 * Fixed text values naming kinds of player requests: schedule deploy and undeploy, urgent content
 * and message, device approval, server and agent restart, and free size.
 */
package com.samsung.magicinfo.protocol.queue;

public class PlayerRequestConstants {
	/**
	 * 예약 전송
	 */
	public static final String SCHEDULE_DEPLOY = "schedule deploy";
	public static final String SCHEDULE_UNDEPLOY = "schedule undeploy";
	/**
	 * 긴급 전송
	 */
	public static final String URGENT_CONTENT = "urgent content";
	public static final String URGENT_MESSAGE = "urgent message";
	public static final String DEVICE_APPROVAL = "device approval";
	public static final String SERVER_RESTART = "server restart";
	public static final String AGENT_RESTART = "agent restart";
	public static final String FREESIZE = "freesize";
}
