/*
 * Routes every user action from the scenario worksheet to a ScenarioModelManager and passes
 * results back. As a Spring prototype bean, after injection it builds a UserWorksheetUI and passes
 * itself in, so the worksheet calls back through the UserActionHandler methods. preAddScenario
 * reads the group and service maps from the model and asks the worksheet to open its add dialog.
 * populateScenarioEditors loads a scenario by id and hands it to the worksheet's editors. The
 * other methods delegate directly to the model manager and return its result.
 */
package com.samsung.magicinfo.openapi.scenario.ui;

import com.samsung.magicinfo.auth.UserContainer;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioId;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.info.Scenarios;
import com.samsung.magicinfo.openapi.scenario.model.ScenarioModelManager;
import com.samsung.magicinfo.openapi.scenario.result.ActionItemResult;
import com.samsung.magicinfo.openapi.scenario.type.ActionId;
import com.vaadin.ui.Component;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

/**
 * This class represents Dispatcher for all User UI interactions.
 * 
 * All logic of scenario building is routed in UserActionHandler interface
 * bridging between user worksheet and business modelManager.
 * 
 */

@SuppressWarnings("serial")
@Service("worksheetDispatcher")
@Scope("prototype")
public class WorksheetDispatcher implements UserActionHandler {
	/**
	 * Created in init and owned by this dispatcher; each user action that needs a visual reply
	 * goes back through it.
	 */
	private UserWorksheet userWorksheet;

	@Autowired
	private ScenarioModelManager modelManager;

	/**
	 * Runs after modelManager is injected, so the worksheet is built only once its callbacks can
	 * reach the model.
	 */
	@PostConstruct
	public void init() {
		userWorksheet = new UserWorksheetUI(this);
	}

	public Component getWorksheetUI() {
		return userWorksheet.getUIComponent();
	}

	/**
	 * Needs to be called before the user acts on the worksheet; MainScenarioWindowUI does so right
	 * after fetching the bean.
	 */
	public void setUserInfo(UserContainer uc) {
		modelManager.setUserInfo(uc);
	}

	@Override
	public void preAddScenario() {

		// Group names map to their scenario names, and service names map to the actions they
		// offer; both feed the add dialog's choices.
		Map<String, List<String>> scenarioMap = modelManager
				.getScenarioGroupMap();

		Map<String, List<ActionId>> servicesMap = modelManager.getServicesMap();

		userWorksheet.showAddScenarioDialog(scenarioMap, servicesMap);
	}

	@Override
	public void addScenario(String groupNameValue, String scenarioNameValue,
			Collection<ActionId> actionItemsValue) {

		modelManager.addScenario(groupNameValue, scenarioNameValue,
				actionItemsValue);

	}

	@Override
	public void populateScenarioEditors(ScenarioId selectedScenario) {
		ScenarioItem scenarioItem = modelManager.getScenario(selectedScenario);

		userWorksheet.populateEditors(scenarioItem);

	}

	@Override
	public void updateScenario(String scenarioGroupName,
			ScenarioItem updatedScenario) {
		modelManager.updateScenario(scenarioGroupName, updatedScenario);
	}

	@Override
	public Map<ScenarioItem, List<ActionItemResult>> executeScenarios(
			String scenarioGroupName) {

		return modelManager.executeScenarios(scenarioGroupName);
	}

	@Override
	public void resetScenarios() {
		modelManager.resetScenarios();
	}

	@Override
	public boolean exportAllScenarios(String serviceUrl) {

		return modelManager.exportAllScenarios(serviceUrl);
	}

	@Override
	public Scenarios importScenarios(String serviceUrl) {
		// The single-worksheet import is served by the model manager's import-all operation.
		return modelManager.importAllScenarios(serviceUrl);
	}

	@Override
	public void removeScenarioGroup(String scenarioGroupName) {
		modelManager.removeScenarioGroup(scenarioGroupName);
	}

	@Override
	public void removeSingleScenario(String scenarioGroupName, String scenarioName) {
		modelManager.removeScenario(scenarioGroupName, scenarioName);
	}

}
