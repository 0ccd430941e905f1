package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.ActionParameter;
import com.vaadin.ui.AbstractField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;

import java.io.Serializable;
import java.util.List;

/**
 * Convenience abstract class for Action parameters components
 * 
 * This base class specifies how parameters of ActionItem for communication with
 * the service must be assembled
 * 
 */
@SuppressWarnings("serial")
public abstract class ActionParameterComponent extends EditorComponent {
	private static final long serialVersionUID = 1L;

	protected GridLayout layout;
	protected Label parameterNameLabel;
	protected ActionParameter actionParameter;
	/**
	 * Filled by subclasses in buildEditor; each field's caption must match the name of the model
	 * field it edits.
	 */
	protected List<AbstractField<? extends Serializable>> editorFields;

	public ActionParameterComponent(ActionParameter parameter) {
		this.actionParameter = parameter;
	}

	/**
	 * Only usable once a subclass has assigned layout in buildLayout.
	 */
	protected void setCompositionRoot() {
		setCompositionRoot(layout);
	}

	public abstract ActionParameter getValue();
}
