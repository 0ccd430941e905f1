/*
 * JAXB binding for an entry element: name and type attributes plus entryfield children, bound as
 * EntryField objects in document order. The content list is created on first read and returned
 * live, with no setter.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * "entry" element of a list field: one element of the list, of class type, made of entry fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "content"
})
@XmlRootElement(name = "entry")
public class Entry implements Serializable {

    private static final long serialVersionUID = 1L;

    // Despite the List<Serializable> type, every item unmarshalled here is an EntryField, since
    // only entryfield elements are bound and the content is not mixed.
    @XmlElement(name = "entryfield", type = EntryField.class)
    protected List<Serializable> content;

    @XmlAttribute(name = "name")
    protected String name;

    @XmlAttribute(name = "type")
    protected String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
