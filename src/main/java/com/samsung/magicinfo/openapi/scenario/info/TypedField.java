/*
 * Serializable contract for anything with a readable and writable type string.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.io.Serializable;

public interface TypedField extends Serializable{

    public String getType();
    
    public void setType(String type);
    
}
