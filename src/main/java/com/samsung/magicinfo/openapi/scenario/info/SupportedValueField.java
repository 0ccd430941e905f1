/*
 * TypedField extension adding an alias type and alias value, plus a flag saying whether dependency
 * resolution is required.
 */
package com.samsung.magicinfo.openapi.scenario.info;

public interface SupportedValueField extends TypedField{

    public void setAliasValue(String aliasValue);

    public boolean isDependencyResolveRequired();
    
    public String getAliasType();
    public void setAliasType(String aliasType);
    public String getAliasValue();
}
