package com.samsung.magicinfo.openapi.web;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Gives the OpenAPI controller the beans of the Spring context by name.
 */
@Component
public class SpringBeansProvider {

	@Autowired
	private ApplicationContext applicationContext;

	/**
	 * The bean of that name, or null if the context has none.
	 */
	public Object getBean(String name) {
		// This returns null rather than throwing for an unknown name. A bean that exists but fails
		// to create still throws.
		return applicationContext.containsBean(name) ? applicationContext.getBean(name) : null;
	}
}
