/*
 * Runtime annotation for methods and types that carries an array of version numbers as doubles,
 * readable through reflection.
 */
package com.samsung.magicinfo.mvc.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {
    public double[] value();
}
