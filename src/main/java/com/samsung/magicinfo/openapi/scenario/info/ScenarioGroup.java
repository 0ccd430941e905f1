/*
 * JAXB binding for a scenarioGroup: the name attribute plus scenarioItem children in document
 * order. The item list is created on first read and returned live, so adding to it changes the
 * group.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * "scenarioGroup" element: a named group of scenario items.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenarioItem"
})
public class ScenarioGroup {

    // Null until unmarshalled or first requested through getScenarioItem.
    protected List<ScenarioItem> scenarioItem;

    @XmlAttribute(name = "name")
    protected String name;

    public List<ScenarioItem> getScenarioItem() {
        if (scenarioItem == null) {
            scenarioItem = new ArrayList<ScenarioItem>();
        }
        return this.scenarioItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
