/*
 * Edits an action parameter that holds one string value. The name label sits in column 0 of a 5x1
 * grid, and a text field spans columns 1 to 4, with a validator picked by the parameter type.
 * getValue validates that field and writes its text back as the parameter's only content value.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.ActionParameter;
import com.samsung.magicinfo.openapi.scenario.ui.validation.ValidatorFactory;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimpleActionParameterComponent extends ActionParameterComponent{
	
	private static final long serialVersionUID = 1L;

	public SimpleActionParameterComponent(ActionParameter parameter) {
		super(parameter);
	}
	
	@Override
	public void buildLayout() {
		layout = new GridLayout(5, 1);
		layout.setSpacing(true);
		layout.setWidth(100, Unit.PERCENTAGE);
		layout.addStyleName("action-param-editor-grid");
		setCompositionRoot(layout);
	}
	
	@Override
	public void buildEditor() {
		parameterNameLabel = new Label(actionParameter.getName());
		parameterNameLabel.setWidth(110, Unit.PIXELS);
		layout.addComponent(parameterNameLabel, 0, 0);
		// Column 1, where the text field starts, takes all extra width.
		layout.setColumnExpandRatio(1, 1.0f);
		int rowIndex = 0;
		
		editorFields = new ArrayList<>();

		Iterator iterator = actionParameter.getContent().iterator();
		// Only the first content value is used and any others are ignored. When the content is
		// empty, no field is created, and getValue then leaves the content empty.
		if (iterator.hasNext()) {

			Serializable f = (Serializable) iterator.next();

			if (f.getClass().equals(String.class)) {
				// simple string type with one input field
				String value = (String) f;

				TextField fValue = new TextField();
				fValue.setWidth(250, Unit.PIXELS);
				fValue.setValue(value);
				fValue.addValidator(ValidatorFactory.get(actionParameter.getType()));
				fValue.setImmediate(true);
				layout.addComponent(fValue, 1, rowIndex, 4, rowIndex);
				editorFields.add(fValue);

			} else {
				// Any first value that is not a String stops editor construction with an
				// IllegalArgumentException.
				throw new IllegalArgumentException("Action Parameter " + actionParameter.getName()
						+ " has incorrect format of value, operation cannot be completed");
			}
		}
	}

	@Override
	public ActionParameter getValue() {
		List<String> apFieldList = new ArrayList<String>();
		if(editorFields.size() > 0) {
			AbstractField<?> editor = editorFields.get(0);

			// validate throws when the validator rejects the text. This happens before the content
			// is cleared, so a rejected value leaves the parameter unchanged.
			editor.validate();
			apFieldList.add(editor.getValue().toString());
		}
	
		// The content list is replaced in place, and the same ActionParameter object is returned.
		actionParameter.getContent().clear();
		actionParameter.getContent().addAll(apFieldList);
		return actionParameter;
	}
	
}
