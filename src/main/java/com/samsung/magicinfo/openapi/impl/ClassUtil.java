package com.samsung.magicinfo.openapi.impl;

import com.samsung.common.logger.LoggingManagerV2;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.logging.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.classreading.MetadataReaderFactory;
import org.springframework.core.type.classreading.SimpleMetadataReaderFactory;

/**
 * Reflection helpers of the OpenAPI: class scanning, method lookup and bean properties.
 */
public class ClassUtil {
	static Logger logger = LoggingManagerV2.getLogger(ClassUtil.class);

	/**
	 * All classes of the package and its sub-packages found on the class path.
	 */
	public static List<Class> getAllClasses(String packageName) throws ClassNotFoundException {
		List<Class> classes = new ArrayList<Class>();
		try {
			Resource[] resources = new PathMatchingResourcePatternResolver()
					.getResources("classpath*:" + packageName.replace('.', '/') + "/**/*.class");
			MetadataReaderFactory readerFactory = new SimpleMetadataReaderFactory();
			for (Resource resource : resources) {
				// Class.forName also runs each class's static initializers; a class that cannot be
				// loaded throws out of the method.
				classes.add(Class.forName(readerFactory.getMetadataReader(resource).getClassMetadata().getClassName()));
			}
		} catch (IOException e) {
			// A scan failure is logged and the classes found before it are returned.
			logger.error("", e);
		}
		return classes;
	}

	/**
	 * The first public method of the bean with the given name, or null.
	 */
	public static Method getMethod(Object bean, String methodName) {
		// With overloads the first match wins, and getMethods gives no fixed order.
		for (Method method : bean.getClass().getMethods()) {
			if (method.getName().equals(methodName)) {
				return method;
			}
		}
		return null;
	}

	/**
	 * Hands the caller's token to the service bean through its setToken(String).
	 */
	public static void invokeSetToken(Object bean, String token)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// The explicit parameter type lets a null token still match setToken(String).
		MethodUtils.invokeMethod(bean, "setToken", new Object[] { token }, new Class[] { String.class });
	}

	/**
	 * The bean properties of the class keyed by property name, or null if it cannot be introspected.
	 */
	public static HashMap<String, PropertyDescriptor> getPropertyDescriptorMap(Class cls) {
		try {
			HashMap<String, PropertyDescriptor> map = new HashMap<String, PropertyDescriptor>();
			for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
				map.put(pd.getName(), pd);
			}
			return map;
		} catch (IntrospectionException e) {
			logger.error("", e);
			return null;
		}
	}
}
