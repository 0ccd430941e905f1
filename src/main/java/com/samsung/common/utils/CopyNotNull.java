/*
 * Marker annotation with no elements, allowed on fields and kept at runtime for reflection.
 */
package com.samsung.common.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CopyNotNull {


}
