/*
 * JAXB root element scenarios holding an ordered list of scenario groups, bound by field access,
 * with lookup by group name and value-based equality over that list.
 */
package com.samsung.magicinfo.openapi.scenario.info;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "scenarioGroup"
})
@XmlRootElement(name = "scenarios")
public class Scenarios {

    // Left null until first read; getScenarioGroup creates it lazily, so equals, hashCode and
    // toString see null for a never-read list, and a null list is not equal to an empty one.
    protected List<ScenarioGroup> scenarioGroup;

    // Returns the live field, so callers add and remove groups through it directly.
    public List<ScenarioGroup> getScenarioGroup() {
        if (scenarioGroup == null) {
            scenarioGroup = new ArrayList<ScenarioGroup>();
        }
        return this.scenarioGroup;
    }
    
    // Linear search returning the first group whose name equals groupName, or null if none
    // matches; a group with a null name throws NullPointerException.
    public ScenarioGroup getGroupByName(String groupName) {
        for (ScenarioGroup gr : getScenarioGroup()) {
            if (gr.getName().equals(groupName)) {
                return gr;
            }
        }
        
        return null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((scenarioGroup == null) ? 0 : scenarioGroup.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Scenarios other = (Scenarios) obj;
        if (scenarioGroup == null) {
            if (other.scenarioGroup != null) {
                return false;
            }
        } else if (!scenarioGroup.equals(other.scenarioGroup)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Scenarios [scenarioGroup=" + scenarioGroup + "]";
    }

}
