/*
 * Serializable base whose toString renders the runtime object's fields by reflection, inherited by
 * subclasses.
 */
package com.samsung.magicinfo.auth.domain.base;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class DomainBase implements Serializable {
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
