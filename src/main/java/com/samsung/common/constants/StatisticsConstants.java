package com.samsung.common.constants;

/**
 * Names of the proof-of-play files kept on disk, used when old ones are cleaned up.
 */
public class StatisticsConstants {
	/** Prefixes taken off a file name to reach the date it starts with. */
	public static final String[] arrPopFilePrefixList = {"POP_RECEIVE_"};

	/** Backup folders (yyyyMMdd) and backup zip files (yyyyMMdd_NNN.zip). */
	public static final String[] arrBackupRegExpList = {"\\d{8}", "\\d{8}_\\d{3}\\.zip"};

	/** Monthly received-file reports (POP_RECEIVE_<table date>.xls). */
	public static final String[] arrReportRegExpList = {"POP_RECEIVE_.+\\.xls"};
}
