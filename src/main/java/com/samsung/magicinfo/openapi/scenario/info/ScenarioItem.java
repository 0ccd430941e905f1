/*
 * JAXB binding for a scenarioItem: a name attribute, then actionItem children followed by an
 * expectedResult element, in the order propOrder fixes for marshalling. Action items are kept in
 * document order, and the list is created on first read and returned live.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * "scenarioItem" element: a named scenario, its action items and the result expected from the last one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "actionItem",
    "expectedResult"
})
public class ScenarioItem {

    protected List<ActionItem> actionItem;

    // Text of the expectedResult child element; null when that element is absent.
    protected String expectedResult;

    @XmlAttribute(name = "name")
    protected String name;

    public List<ActionItem> getActionItem() {
        if (actionItem == null) {
            actionItem = new ArrayList<ActionItem>();
        }
        return this.actionItem;
    }

    public String getExpectedResult() {
        return expectedResult;
    }

    public void setExpectedResult(String expectedResult) {
        this.expectedResult = expectedResult;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
