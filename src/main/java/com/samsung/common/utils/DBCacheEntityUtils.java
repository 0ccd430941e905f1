package com.samsung.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Field copying between the parts of a cached device entry.
 */
public class DBCacheEntityUtils {

	/** Copies every field of source that is not null onto target (an object of the same class). */
	public static void copyNonNullProperties(Object target, Object source) {
		if (target == null || source == null) {
			return;
		}
		try {
			// Fields come from source's class. A target of another class makes field.set throw
			// IllegalArgumentException.
			for (Field field : fields(source.getClass())) {
				Object value = field.get(source);
				// A null in source never clears the target's value.
				if (value != null) {
					field.set(target, value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Copies the fields of source to the fields of the same name and type in each other object;
	 * a field marked {@link CopyNotNull} is copied only when it is not null.
	 */
	public static void copyPropertiesToOtherObjects(Object[] objects, Object source) {
		if (source == null) {
			return;
		}
		try {
			List<Field> sourceFields = fields(source.getClass());
			for (Object object : objects) {
				// Null entries are skipped, and so is source itself, which would only be copied
				// onto itself.
				if (object == null || object == source) {
					continue;
				}
				for (Field targetField : fields(object.getClass())) {
					for (Field sourceField : sourceFields) {
						// Fields match by name and exact type. A Long field and a long field of
						// the same name do not match.
						if (sourceField.getName().equals(targetField.getName()) && sourceField.getType().equals(targetField.getType())) {
							Object value = sourceField.get(source);
							// Without CopyNotNull on either field, a null in source overwrites the
							// target's value.
							if (value != null || !(sourceField.isAnnotationPresent(CopyNotNull.class) || targetField.isAnnotationPresent(CopyNotNull.class))) {
								targetField.set(object, value);
							}
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Walks up to Object, so inherited fields are included. Static and final fields are never
	 * copied.
	 */
	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}
}
