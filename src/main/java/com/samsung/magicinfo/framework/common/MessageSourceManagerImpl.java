/*
 * Resolves localized messages through one lazily created Spring ResourceBundleMessageSource shared
 * by a single process-wide instance.
 */
package com.samsung.magicinfo.framework.common;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

public class MessageSourceManagerImpl implements MessageSourceManager {

	private static volatile MessageSourceManagerImpl instance = null;
	private static ResourceBundleMessageSource rms = null;

	public static MessageSourceManagerImpl getInstance() {
		if(instance == null){
			synchronized (MessageSourceManagerImpl.class) {
				if(instance == null){
					instance = new MessageSourceManagerImpl();
					rms = new ResourceBundleMessageSource();
					// Bundles are resolved from the classpath base name resource/messages, with
					// Spring adding the locale suffix.
					rms.setBasename("resource/messages");
				}
			}
		}
		return instance;
	}
	
	@Override
	public String getMessageSource(String message, Locale locale) {
		
		// Passes no placeholder arguments; an unknown key makes Spring throw
		// NoSuchMessageException.
		return rms.getMessage(message, null, locale);
	}

}
