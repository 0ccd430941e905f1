/*
 * Marks a method, field or parameter with string attributes and a lawReview flag, which default to
 * empty and false; runtime retention lets code read them through reflection.
 */
package com.samsung.magicinfo.framework.kpi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface KPI {
    String value() default "";
    String name() default "";
    String valueType() default "";
    String eventType() default "";
    boolean lawReview() default false;
}
