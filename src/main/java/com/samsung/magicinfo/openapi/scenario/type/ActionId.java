/*
 * Immutable key naming an OpenAPI action, with equals and hashCode over both names so it can be
 * used as a map or set key; either name may be null.
 */
package com.samsung.magicinfo.openapi.scenario.type;

import java.io.Serializable;

/**
 * Identifies an OpenAPI action: the service name and the action (method) name.
 */
public class ActionId implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String serviceName;
    private final String actionName;

    public ActionId(String serviceName, String actionName) {
        this.serviceName = serviceName;
        this.actionName = actionName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getActionName() {
        return actionName;
    }

    @Override
    public int hashCode() {
        // A null name hashes as 0; e.g. ("a", null) gives 31 * "a".hashCode() = 31 * 97 = 3007.
        return 31 * (serviceName == null ? 0 : serviceName.hashCode()) + (actionName == null ? 0 : actionName.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionId)) {
            return false;
        }
        ActionId other = (ActionId) obj;
        // Equal when both names match, with two nulls counted as a match; this agrees with
        // hashCode.
        return (serviceName == null ? other.serviceName == null : serviceName.equals(other.serviceName))
                && (actionName == null ? other.actionName == null : actionName.equals(other.actionName));
    }

    @Override
    public String toString() {
        // Null names print as "null", e.g. ("svc", null) gives "svc.null".
        return serviceName + "." + actionName;
    }
}
