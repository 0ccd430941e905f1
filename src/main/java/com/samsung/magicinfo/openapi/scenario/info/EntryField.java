/*
 * JAXB binding for an entryfield element, whose text content is its value and whose attributes
 * give name, type, alias and aliasType. It implements SupportedValueField like ActionParameter and
 * Field, so code that resolves aliases can treat all three alike. The resolved value is held in
 * aliasValue, apart from value, so the text read from the document is kept unchanged.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * "entryfield" element of an entry: one property value of the entry's object. An entry field with
 * an alias takes its value from the supporter of that alias.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "value"
})
public class EntryField implements SupportedValueField {

    private static final long serialVersionUID = 1L;

    // Bound to the element's text through @XmlValue, so an entryfield carries text only and no
    // child elements.
    @XmlValue
    protected String value;

    @XmlAttribute(name = "name")
    protected String name;

    @XmlAttribute(name = "type")
    protected String type;

    @XmlAttribute(name = "alias")
    protected String alias;

    @XmlAttribute(name = "aliasType")
    protected String aliasType;

    // Not part of the XML; null until resolution sets it.
    @XmlTransient
    protected String aliasValue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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

    // True for any alias other than null or the empty string; a whitespace-only alias counts as
    // present.
    @Override
    public boolean isDependencyResolveRequired() {
        return alias != null && !alias.isEmpty();
    }
}
