package com.samsung.magicinfo.openapi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 마샬링을  적용할 필드에 대해 UrlEncoding 변환하는 경우엔 UrlEncodingField를 지정한다.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface UrlEncodingField {

}
