/*
 * Carries the same string attributes as KPI but no lawReview, applies only to methods and fields,
 * and is kept at runtime so reflection can read it.
 */
package com.samsung.magicinfo.framework.kpi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface LogProperty {
    String value() default "";
    String name() default "";
    String valueType() default "";
    String eventType() default "";
}
