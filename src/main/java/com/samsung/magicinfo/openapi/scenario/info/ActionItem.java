/*
 * JAXB binding for one action item: the service and method attributes name the call, and the
 * actionParameter child elements, in document order, give its arguments. The parameter list is
 * created on first read and returned live, so callers add parameters through getActionParameter,
 * as there is no setter.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * "actionItem" element: one call of an OpenAPI method (service and method) with its parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "actionParameter"
})
public class ActionItem {

    // Bound to the repeated actionParameter children by field access; null until unmarshalled or
    // first read.
    protected List<ActionParameter> actionParameter;

    @XmlAttribute(name = "service")
    protected String service;

    @XmlAttribute(name = "method")
    protected String method;

    public List<ActionParameter> getActionParameter() {
        if (actionParameter == null) {
            actionParameter = new ArrayList<ActionParameter>();
        }
        return this.actionParameter;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
