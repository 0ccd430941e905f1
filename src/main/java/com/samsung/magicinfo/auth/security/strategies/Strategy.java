/*
 * Marks a strategy class. Because it is kept at runtime and meta-annotated with Component,
 * annotated classes can be found by Spring component scanning, and type and profiles can be read
 * by reflection.
 */
package com.samsung.magicinfo.auth.security.strategies;

import com.samsung.magicinfo.auth.security.strategies.model.AuthType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Component
public @interface Strategy {
    Class type() ;

    AuthType[] profiles() default {};
}
