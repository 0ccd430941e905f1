/*
 * A HashMap from type name to MONodeConstraint, with typed put and get overloads so that callers
 * need no casts.
 */
package com.samsung.magicinfo.protocol.compiler;

import java.util.HashMap;

public class MONodeConstraints extends HashMap {

    private static final long serialVersionUID = -8236641470640018228L;

    public MONodeConstraints() {
        
    }
    
    public void put(String typeName, MONodeConstraint moNodeConstraint) {
        super.put(typeName, moNodeConstraint);
    }

    public MONodeConstraint get(String typeName) {
        return (MONodeConstraint) super.get(typeName);
    }
}
