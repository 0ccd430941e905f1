package com.samsung.magicinfo.framework.scheduler.constants;

/**
 * Values written into message files.
 */
public class MessageConstants {

	/**
	 * Background image names by the index stored in a message's bg_image. Index 0, the default,
	 * means no background image, and an empty name leaves the background out of the file.
	 */
	public static final String[] BG_IMAGE = { "" };
}
