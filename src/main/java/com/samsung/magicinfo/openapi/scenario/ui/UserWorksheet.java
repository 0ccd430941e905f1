package com.samsung.magicinfo.openapi.scenario.ui;

import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.type.ActionId;
import com.vaadin.ui.Component;

import java.util.List;
import java.util.Map;

/**
 * This interface must implement visualization logic of Scenario UI
 * 
 */
public interface UserWorksheet {
	/**
	 * Returns the root Vaadin component that the main layout shows as its content.
	 */
	public Component getUIComponent();

	// show Add New Scenario dialog here
	public void showAddScenarioDialog(
			Map<String, List<String>> scenarioGroupMap,
			Map<String, List<ActionId>> servicesMap);

	/**
	 * Fills the editors with the given scenario; called after the dispatcher loads it from the
	 * model.
	 */
	public void populateEditors(ScenarioItem scenarioItem);
}
