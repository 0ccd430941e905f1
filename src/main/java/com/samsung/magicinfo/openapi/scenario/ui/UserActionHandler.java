package com.samsung.magicinfo.openapi.scenario.ui;

import com.samsung.magicinfo.openapi.scenario.info.ScenarioId;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.info.Scenarios;
import com.samsung.magicinfo.openapi.scenario.result.ActionItemResult;
import com.samsung.magicinfo.openapi.scenario.type.ActionId;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This is the main interface to implement logic of Scenario UI worksheet
 * 
 * This interface must provide access to business logic of Scenario Builder
 * 
 * Class implementing this interface must release the following dataflow
 * 
 * Scenario UI framework -> userActionHandler -> modelService execution flow ->
 * modelService -> userActionHandler -> Scenario UI framework
 * 
 */
public interface UserActionHandler {
	/**
	 * Gathers the group and service data and opens the add-scenario dialog; addScenario is then
	 * called with the user's choices.
	 */
	public void preAddScenario();

	public void addScenario(String groupNameValue, String scenarioNameValue,
			Collection<ActionId> actionItemsValue);

	public void populateScenarioEditors(ScenarioId selectedScenario);

	public void updateScenario(String scenarioGroupName,
			ScenarioItem updatedScenario);

	/**
	 * Returns each executed scenario mapped to the results of its action items.
	 */
	public Map<ScenarioItem, List<ActionItemResult>> executeScenarios(
			String scenarioGroupName);

	public void resetScenarios();

	/**
	 * Returns true when the export to the given service succeeded.
	 */
	public boolean exportAllScenarios(String serviceUrl);

	public Scenarios importScenarios(String serviceUrl);

	public void removeScenarioGroup(String scenarioGroupName);

	public void removeSingleScenario(String scenarioGroupName, String scenarioName);
}
