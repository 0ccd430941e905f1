/*
 * Implements the JAX-RPC MessageContext property operations over a single HashMap keyed by
 * property name. The message context classes in this package build on it. Setting an existing key
 * replaces its value.
 */
package com.samsung.magicinfo.protocol.context;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.handler.MessageContext;

public class MessageProperty implements MessageContext, Serializable {
    
    private static final long serialVersionUID = 2640687267360214352L;
    
    private Map htProperty = new HashMap();
    
    public void setProperty(String key, Object obj) {
        this.htProperty.put(key, obj);
    }
    
    public Object getProperty(String key) {
        return this.htProperty.get(key);
    }
    
    public void removeProperty(String key) {
        this.htProperty.remove(key);
    }
    
    public boolean containsProperty(String key) {
        return this.htProperty.containsKey(key);
    }
    
    /**
     * Returns the live key-set iterator, so adding or removing properties while iterating makes it
     * fail.
     */
    public Iterator getPropertyNames() {
        return this.htProperty.keySet().iterator();
    }
    
}
