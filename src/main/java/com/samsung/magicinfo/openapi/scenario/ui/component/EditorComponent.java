package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.vaadin.ui.CustomComponent;

/*
 * This class represents templates (layouts) for user interface component parts
 * Template is created on attach() event as soon as requested by framework
 * 
 */
@SuppressWarnings("serial")
public abstract class EditorComponent extends CustomComponent {

	/**
	 * Layout and editors are rebuilt on every attach, so detaching and reattaching discards
	 * earlier edits not saved through getValue.
	 */
	@Override
	public void attach() {
		super.attach();

		buildLayout(); // build layout (customized below)
		buildEditor(); // build editor components with layout referenced above
	}

	// This method is meant to provide custom build logic for each type of
	// component
	protected abstract void buildLayout();

	/**
	 * Called after buildLayout and may use the layout it created.
	 */
	protected abstract void buildEditor();

}
