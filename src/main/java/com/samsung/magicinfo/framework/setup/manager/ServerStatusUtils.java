package com.samsung.magicinfo.framework.setup.manager;

/**
 * Formats sizes and times of the server status for display.
 */
public class ServerStatusUtils {

	public static final String GIGA_BYTE = "GB";

	private ServerStatusUtils() {
	}

	/**
	 * @param bytes size in bytes
	 * @return whole gigabytes, e.g. "12GB"
	 */
	public static String formatSizeGB(long bytes) {
		// Integer division truncates: 5368709120 bytes gives "5GB", and 2147483647 gives "1GB".
		// The divisor 1073741824 still fits in an int.
		long gbytes = bytes / (1024 * 1024 * 1024);
		return gbytes + GIGA_BYTE;
	}

	/**
	 * @param bytes size in bytes
	 * @param mb true for megabytes with two decimals, false for whole kilobytes
	 */
	public static String formatSize(Long bytes, boolean mb) {
		// A null size becomes -1 and shows as "0 KB" or "-0.00 MB".
		long size = bytes == null ? -1L : bytes.longValue();
		if (!mb) {
			return (size / 1024) + " KB";
		}
		return String.format("%.2f MB", size / (1024.0 * 1024.0));
	}

	/**
	 * @param millis time in milliseconds
	 * @param seconds true for seconds, false for milliseconds
	 */
	public static String formatTime(Long millis, boolean seconds) {
		// Null becomes -1 and shows as "-1 ms" or "-0.001 s". 1500 gives "1.5 s".
		long time = millis == null ? -1L : millis.longValue();
		if (!seconds) {
			return time + " ms";
		}
		return (time / 1000.0f) + " s";
	}
}
