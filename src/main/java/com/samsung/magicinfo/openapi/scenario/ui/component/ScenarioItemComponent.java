/*
 * Edits one ScenarioItem. It shows a name label followed by one ActionItemComponent for each
 * action item. The components are kept in aiList, in the scenario's order, so that getValue can
 * read them back. aiList is created in buildEditor, which therefore has to run before getValue.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.ActionItem;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

public class ScenarioItemComponent extends EditorComponent {
	
	private static final long serialVersionUID = 1L;
	
	protected VerticalLayout layout;
	
	protected Label scenarioNameLabel;
	
	protected ScenarioItem scenarioItem;
	
	protected List<ActionItemComponent> aiList;
	
	public ScenarioItemComponent(ScenarioItem sce) {
		this.scenarioItem = sce;
	}
	
	public ScenarioItem getScenarioValue() {
		return scenarioItem;
	}
	
	@Override
	protected void buildLayout() {
		layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setMargin(false);
		layout.addStyleName("scenario-layout");
		setCompositionRoot(layout);
	}

	@Override
	protected void buildEditor() {
		
		scenarioNameLabel = new Label("Scenario: " + scenarioItem.getName());
		scenarioNameLabel.addStyleName("scenario-text-label");
		layout.addComponent(scenarioNameLabel);
		
		aiList = new ArrayList<ActionItemComponent>();
		for(ActionItem ai : scenarioItem.getActionItem()) {
			ActionItemComponent aiComp = new ActionItemComponent(ai);
			layout.addComponent(aiComp);
			aiList.add(aiComp);
		}		
	}
	
	public ScenarioItem getValue() {
		// The values are gathered into a separate list first. Only then is the scenario's own list
		// cleared and refilled in place, so the same ScenarioItem instance is returned with
		// updated action items in component order.
		List<ActionItem> aiResList = new ArrayList<ActionItem>();
		for(ActionItemComponent aiComp : aiList) {
			ActionItem item = aiComp.getValue();
			aiResList.add(item);
		}
		
		scenarioItem.getActionItem().clear();
		scenarioItem.getActionItem().addAll(aiResList);
		
		return scenarioItem;
	}
	
}
