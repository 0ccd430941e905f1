/*
 * Edits one ActionItem. On attach it shows a "method:service" label and one parameter editor per
 * action parameter that has content. It picks the simple editor when the first content element is
 * a String and the advanced one otherwise. getValue gathers each editor's parameter and replaces
 * the item's parameter list with them, in editor order.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.ActionItem;
import com.samsung.magicinfo.openapi.scenario.info.ActionParameter;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This component represent Action item for editable components A number of such
 * action items forms Editable Scenario
 * 
 * There is a number of nested components supporting multiple number of action
 * parameters (Simple and complex)
 * 
 */
@SuppressWarnings("serial")
public class ActionItemComponent extends EditorComponent {
	private static final long serialVersionUID = 1L;

	protected VerticalLayout layout;
	protected Label aiMethodLabel, aiServiceLabel;
	protected ActionItem actionItem;
	protected List<ActionParameterComponent> actionParams;

	public ActionItemComponent(ActionItem ai) {
		actionItem = ai;
	}

	public ActionItem getAIValue() {
		return actionItem;
	}

	@Override
	protected void buildLayout() {
		layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setMargin(true);

		setCompositionRoot(layout);
	}

	@Override
	protected void buildEditor() {
		aiMethodLabel = new Label(actionItem.getMethod() + ":"
				+ actionItem.getService());
		aiMethodLabel.addStyleName("action-item-text-label");
		layout.addComponent(aiMethodLabel);
		layout.addStyleName("action-item-editor-grid");

		actionParams = new ArrayList<>();
		for (ActionParameter ap : actionItem.getActionParameter()) {
			// A parameter with empty content gets no editor, so getValue later removes it from the
			// item's parameter list.
			if (ap.getContent().size() > 0) {
				ActionParameterComponent apComp = null;

				// Only the first element decides the editor type; a list that mixes strings and
				// objects is treated by how it starts.
				if (ap.getContent().get(0) instanceof String) { // action
																// parameter can
																// have simple
																// or complex
																// structure
					apComp = new SimpleActionParameterComponent(ap);
				} else {
					apComp = new AdvancedActionParameterComponent(ap);
				}

				apComp.setWidth(100f, Unit.PERCENTAGE);
				layout.addComponent(apComp);

				actionParams.add(apComp);
			}
		}

	}

	/**
	 * Needs attach to have run, because actionParams is only created in buildEditor. It changes
	 * and returns the same ActionItem given to the constructor, not a copy.
	 */
	public ActionItem getValue() {
		List<ActionParameter> apList = new ArrayList<ActionParameter>();
		for (ActionParameterComponent apComp : actionParams) {
			ActionParameter ap = apComp.getValue();
			apList.add(ap);
		}

		actionItem.getActionParameter().clear();
		actionItem.getActionParameter().addAll(apList);

		return actionItem;
	}
}
