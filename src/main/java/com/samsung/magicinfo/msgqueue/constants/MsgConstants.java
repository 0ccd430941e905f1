/*
 * String message types for download queue messages. Each value equals its constant's name, and the
 * FTP values share the "MSG_FTP" prefix that MsgConverterImpl tests.
 */
package com.samsung.magicinfo.msgqueue.constants;


public class MsgConstants { 
	
	public static final String MSG_FTP_DOWNLOAD_START = "MSG_FTP_DOWNLOAD_START";
	public static final String MSG_FTP_DOWNLOAD_END = "MSG_FTP_DOWNLOAD_END";
	public static final String MSG_CIFS_DOWNLOAD_START = "MSG_CIFS_DOWNLOAD_START";
	public static final String MSG_CIFS_DOWNLOAD_END = "MSG_CIFS_DOWNLOAD_END";
	
	public static final String MSG_INVALID_TYPE = "MSG_INVALID_TYPE";
}
