/*
 * Edits a scenario's expected result, with a "No result" check box. On attach it shows the
 * scenario name, the check box, and a text area that fills the remaining space. A missing expected
 * result is first stored as an empty string. Both listeners write getValue back into the
 * ScenarioItem on each change, so the item stays current without a separate save step. Ticking the
 * box disables the area and stores an empty result, but the area keeps its text, and unticking
 * stores that text again.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.vaadin.data.Property;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

/**
 * This component represents Scenario expected result text area
 * 
 */

@SuppressWarnings("serial")
public class ExpectedResultComponent extends EditorComponent {

	protected VerticalLayout layout;

	protected Label scenarioNameLabel;

	protected ScenarioItem scenarioItem;
	protected TextArea resultTextArea;

	protected CheckBox emptyResultBox;

	public ExpectedResultComponent(ScenarioItem sce) {
		scenarioItem = sce;
	}

	@Override
	protected void buildLayout() {
		layout = new VerticalLayout();
		layout.setSpacing(true);
		layout.setMargin(false);

		setCompositionRoot(layout);
	}

	@Override
	protected void buildEditor() {
		scenarioNameLabel = new Label("Scenario: " + scenarioItem.getName());
		scenarioNameLabel.addStyleName("scenario-text-label");

		emptyResultBox = new CheckBox("No result");
		// The value is set before the listener is added, so this initial false fires no change
		// event.
		emptyResultBox.setValue(false);
		emptyResultBox.setImmediate(true);
		emptyResultBox.addValueChangeListener(new ResultBoxValueListener());

		resultTextArea = new TextArea();
		resultTextArea.setSizeFull();
		resultTextArea.setImmediate(true);
		resultTextArea.addValueChangeListener(new ExpectedValueListener());

		String exp = scenarioItem.getExpectedResult();
		// Stores "" back on the item, so a null expected result never reaches later readers
		// through this editor.
		if (exp == null || exp.isEmpty()) {
			exp = "";
			scenarioItem.setExpectedResult(exp);
		}

		// The listener is already attached, so a non-empty initial text fires
		// ExpectedValueListener, which stores the same text again.
		resultTextArea.setValue(exp);
		resultTextArea.setEnabled(true);

		layout.addComponent(scenarioNameLabel);
		layout.addComponent(emptyResultBox);
		layout.addComponent(resultTextArea);
		layout.setExpandRatio(resultTextArea, 1.0f);

		layout.setSizeFull();

	}

	/**
	 * Needs attach to have run, because the check box and text area are created in buildEditor. A
	 * ticked box overrides whatever the text area holds.
	 */
	public String getValue() {
		if (emptyResultBox.getValue()) {
			return "";
		}

		return resultTextArea.getValue();
	}

	// scenario listener for checkBox value change
	class ResultBoxValueListener implements Property.ValueChangeListener {

		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			if (emptyResultBox.getValue()) { // checkBox is selected
				resultTextArea.setEnabled(false);
			} else {
				resultTextArea.setEnabled(true);
			}

			scenarioItem.setExpectedResult(getValue());
		}

	}

	// scenario listener for TextArea value change
	class ExpectedValueListener implements Property.ValueChangeListener {

		@Override
		public void valueChange(Property.ValueChangeEvent event) {
			scenarioItem.setExpectedResult(getValue());
		}

	}
}
