package com.samsung.magicinfo.openapi.scenario.info;

import java.io.Serializable;

/**
 * Identifies a scenario by its name and the name of its group.
 */
public class ScenarioId implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There is no equals or hashCode, so two ids with the same names are different keys in a map
     * or set.
     */
    private final String scenarioName;
    private final String scenarioGroup;

    public ScenarioId(String scenarioName, String scenarioGroup) {
        this.scenarioName = scenarioName;
        this.scenarioGroup = scenarioGroup;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public String getScenarioGroup() {
        return scenarioGroup;
    }
}
