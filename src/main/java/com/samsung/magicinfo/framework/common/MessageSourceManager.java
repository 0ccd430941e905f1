/*
 * Declares a lookup of localized message text by key and locale.
 */
package com.samsung.magicinfo.framework.common;

import java.util.Locale;

public interface MessageSourceManager {
	String getMessageSource(String message, Locale locale);
}
