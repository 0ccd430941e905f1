package com.samsung.common.utils;

import com.samsung.common.logger.LoggingManagerV2;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.Logger;

public class DaoTools {

	private static final String DATETIME_PATTERN =  //this code supports 24 hour clock only
	    "[1-2]{1}[0-9]{3}[-/][0-1][0-9][-/][0-3][0-9](\\s[0-9]{2}:[0-9]{2}(:[0-9]{2}(\\.[0-9]?[0-9]?[0-9]?)?)?)?"; //yyyy-MM-dd OR yyyy/MM/dd patterns both are supported 
                    // +hh:mm:ss.SSS

	private static final String TABLE_COLUMN_NAME_PATTERN = "[A-Za-z][A-Za-z0-9_\\.]*";
	private static final String NUMERIC_PATTERN = "-?[0-9]+(\\.[0-9]+)?";

	static Logger logger = LoggingManagerV2.getLogger(DaoTools.class);

	public static int offsetStartPost(int startPos) {
		return startPos > 0 ? startPos - 1 : 0;
	}

	public static String toUpperCaseNullSafe(String param) {
		if (param != null) {
			return param.toUpperCase();
		}
		return null;
	}

	public static String safeTableOrColumnName(String param) {
		String returnValue;
		if (StringUtils.isBlank(param)) {
			returnValue = "";
		} else if (param.matches(TABLE_COLUMN_NAME_PATTERN)) {
			returnValue = param.toUpperCase();
		} else {
			throw new IllegalArgumentException("Invalid table/column name: " + param);
		}
		return returnValue;
	}

	public static String safeSortOrder(String param) {
		String returnValue;
		if (StringUtils.isBlank(param)) {
			returnValue = "";
		} else if ("ASC".equalsIgnoreCase(param)) {
			returnValue = "ASC";
		} else if ("DESC".equalsIgnoreCase(param)) {
			returnValue = "DESC";
		} else {
			logger.warn("Invalid value for order: " + param);
			returnValue = "";
		}

		return returnValue;
	}

	public static String safeDateTimeString(String dateTime) {
		
		if (dateTime == null || isNullTextOrEmpty(dateTime)) {
			return dateTime;
		}
		
		if (dateTime.matches(DATETIME_PATTERN)) {
			return dateTime;
		} else {
			throw new IllegalArgumentException("Invalid date/time format: " + dateTime);
		}
	}

	public static Object safeNumeric(Object param) {
		if (param == null || isNullTextOrEmpty(param)) {
			return param;
		}
		
		String value = String.valueOf(param);

		if (value.matches(NUMERIC_PATTERN)) {
			return value;
		} else {
			throw new IllegalArgumentException("Invalid number format: " + value);
		}
	}
	
	private static boolean isNullTextOrEmpty(Object param) {
		String value = String.valueOf(param);
		return "null".equalsIgnoreCase(value) || "".equals(value);
	}

	public static Object safeBoolean(Object param) {
		
		if (param == null) {
			return null;
		} else {
			String value = String.valueOf(param);

			if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value) ||
					"1".equals(value) || "0".equals(value) ||
					"NULL".equals(value)) {
				return param;
			} else {
				throw new IllegalArgumentException("Invalid boolean value: " + param);
			}
		}
	}
}
