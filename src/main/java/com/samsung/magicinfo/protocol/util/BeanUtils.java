package com.samsung.magicinfo.protocol.util;

import org.springframework.web.context.ContextLoader;

/**
 * Looks up Spring beans by name from code that Spring does not create (DAOs, jobs, servlets),
 * through the root web application context that ContextLoaderListener started.
 */
public class BeanUtils {

	/**
	 * Works only once the root context has started. Before that getCurrentWebApplicationContext
	 * returns null and this throws NullPointerException. An unknown name throws
	 * NoSuchBeanDefinitionException.
	 */
	public static Object getBean(String name) {
		return ContextLoader.getCurrentWebApplicationContext().getBean(name);
	}
}
