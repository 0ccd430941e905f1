/*
 * Builds an editor made of removable blocks of Entry fields, stacked under an "Add Entry" button.
 * Each block is a vertical layout holding a delete button and then one EntryFieldComponent for
 * each Entry in the stored list. A click on add creates another block from that whole list. The
 * layout and editor are built on every attach.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.Entry;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbstractLayout;
import com.vaadin.ui.Button;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;
import java.util.List;

public class MultipleEntryContainerComponent extends EditorComponent {
	
	private static final long serialVersionUID = 1L;
	
	protected List<Serializable> scenarioFieldEntries;
	
	protected VerticalLayout layout;
	
	protected Button buttonAdd;
	
	@Override
	public void attach() {
		super.attach();
		// buildLayout must run first, because buildEditor adds the button and blocks to the layout
		// it creates. Each attach replaces the composition root, so the blocks are rebuilt from
		// the stored list.
		buildLayout();
        buildEditor();
	}
	
	public MultipleEntryContainerComponent(List<Serializable> fieldEntries) {
		this.scenarioFieldEntries = fieldEntries;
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
        buttonAdd = new Button("Add Entry");
        buttonAdd.setIcon(new ThemeResource("img\\add.png"), "Add Entry");
        buttonAdd.setStyleName("link");
        buttonAdd.addClickListener(new Button.ClickListener() {
            
			private static final long serialVersionUID = 1L;

			public void buttonClick(Button.ClickEvent event) {
            	// The count includes the add button, so at most nine blocks exist when clicking.
            	// There is no empty-list check, so an empty list gives a block holding only its
            	// delete button.
            	if(getMainLayout().getComponentCount() < 10) {
                    addMultipleEntry(getEntries());
            	} else {
            		Notification.show("No more multiple items supported", Notification.Type.TRAY_NOTIFICATION);
            	}
			}
		}); 
        
        layout.addComponent(buttonAdd);

        addMultipleEntry(getEntries());
	}

	protected void addMultipleEntry(List<Serializable> entries) {
		final VerticalLayout currentLayout = new VerticalLayout();
		currentLayout.setStyleName("action-param-multi-editor-grid");

		Button buttonRemove = new Button("Delete Entry");
		buttonRemove.setIcon(new ThemeResource("img\\delete.png"), "Delete Entry");
		buttonRemove.setStyleName("link");
		currentLayout.addComponent(buttonRemove);

		// add inner fields
		for (Serializable sceFEntry : entries) {
			// Values that are not Entry instances are skipped, so they get no field.
			if (sceFEntry instanceof Entry) {
				EntryFieldComponent ef = new EntryFieldComponent((Entry) sceFEntry);
				currentLayout.addComponent(ef);				
			}
		}

		// The parent layout and this block are captured as finals, so the delete listener removes
		// exactly this block from the layout it was added to.
		final AbstractLayout parentLayout = getMainLayout();
		parentLayout.addComponent(currentLayout);

		buttonRemove.addClickListener(new Button.ClickListener() {

			private static final long serialVersionUID = 1L;

			public void buttonClick(Button.ClickEvent event) {
				parentLayout.removeComponent(currentLayout);
			}
        });
	}
	
	protected AbstractLayout getMainLayout() {
		return layout;
	}
	
	protected List<Serializable> getEntries() {
		return scenarioFieldEntries;
	}

}
