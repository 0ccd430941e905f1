/*
 * JAXB binding for one actionParameter element. Its mixed content list holds text strings and
 * Field elements side by side, so a simple parameter is read from its text and a structured one
 * from its field children. The name, type, alias and aliasType attributes come from the XML, while
 * aliasValue is never marshalled and is only filled through the SupportedValueField setters.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * "actionParameter" element: a method parameter whose content is its value (text) or its fields.
 * A parameter with an alias takes its value from the supporter of that alias (aliasValue, resolved
 * when the scenario runs).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
public class ActionParameter implements SupportedValueField {

    private static final long serialVersionUID = 1L;

    // Text arrives as String items and field elements as Field items, interleaved in document
    // order, so callers must check the class of each item.
    @XmlElementRef(name = "field", type = Field.class)
    @XmlMixed
    protected List<Serializable> content;

    @XmlAttribute(name = "name")
    protected String name;

    @XmlAttribute(name = "type")
    protected String type;

    @XmlAttribute(name = "alias")
    protected String alias;

    @XmlAttribute(name = "aliasType")
    protected String aliasType;

    // Excluded from XML: it is lost on marshalling and stays null after unmarshalling until set.
    @XmlTransient
    protected String aliasValue;

    public List<Serializable> getContent() {
        if (content == null) {
            content = new ArrayList<Serializable>();
        }
        return this.content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String getAliasType() {
        return aliasType;
    }

    @Override
    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    @Override
    public String getAliasValue() {
        return aliasValue;
    }

    @Override
    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
    }

    // A null or empty alias means no dependency; e.g. alias="" returns false, while " " returns
    // true.
    @Override
    public boolean isDependencyResolveRequired() {
        return alias != null && !alias.isEmpty();
    }
}
