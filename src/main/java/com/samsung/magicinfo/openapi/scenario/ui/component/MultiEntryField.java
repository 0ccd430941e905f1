/*
 * Shows a list of entry rows, one MultiEntryLayout per value, under an "Add Entry" button, and
 * reads the rows back as a list of Entry. initContent puts the button first and then one row for
 * each stored entry. A click appends one more row, seeded with the first stored entry. getValue
 * walks the main layout and collects each row's entry in display order.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.info.Entry;
import com.samsung.magicinfo.openapi.scenario.ui.layout.MultiEntryLayout;
import com.vaadin.server.ThemeResource;
import com.vaadin.ui.AbstractLayout;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomField;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiEntryField extends CustomField<Serializable> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Caps the number of components in the main layout, and that count includes the add button.
	 */
	private static final short MAX_ENTRIES_NUM = 10;
	
	protected List<Serializable> scenarioFieldEntries;
	
	protected VerticalLayout layout;
	
	protected Button buttonAdd;
	
	public MultiEntryField(List<Serializable> fieldEntries) {
		layout = new VerticalLayout();
		this.scenarioFieldEntries = fieldEntries;
	}

	@Override
	protected Component initContent() {
        buttonAdd = new Button("Add Entry");
        buttonAdd.setIcon(new ThemeResource("img\\add.png"), "Add Entry");
        buttonAdd.setStyleName("link");
        buttonAdd.addClickListener(new Button.ClickListener() {
            
			private static final long serialVersionUID = 1L;

			public void buttonClick(Button.ClickEvent event) {
            	// The count includes the button, so clicks stop adding once nine rows exist: at a
            	// count of 9 (button plus 8 rows) one more row is added, and at 10 the
            	// notification is shown instead. Rows built from the initial list are not capped,
            	// and an empty entry list makes every click show the notification.
            	if(getMainLayout().getComponentCount() < MAX_ENTRIES_NUM && scenarioFieldEntries.size() > 0) {
                    addSingleEntry(getEntries().get(0));
            	} else {
            		Notification.show("No more multiple items supported", Notification.Type.TRAY_NOTIFICATION);
            	}
			}
		}); 
        
        getMainLayout().addComponent(buttonAdd);

        // The initial rows are added after the button, so the button stays at the top.
        addMultipleEntry(getEntries());
        
		return layout;
	}

	protected void addMultipleEntry(List<Serializable> entries) {
		for(Serializable entry : entries) {
			addSingleEntry(entry);
		}
	}

	protected void addSingleEntry(Serializable entry) {
		MultiEntryLayout multiEntryLayout = new MultiEntryLayout(getMainLayout(), entry); 
		getMainLayout().addComponent(multiEntryLayout);
	}
	
	@Override
	public Serializable getValue() {
		ArrayList<Entry> entries = new ArrayList<Entry>();
		
		// The add button is not a MultiEntryLayout, so the type check drops it and only rows
		// contribute entries.
		for(Iterator<Component> compIter = getMainLayout().iterator(); compIter.hasNext();) {
			Component layoutComponent = compIter.next();
			if (layoutComponent instanceof MultiEntryLayout) {
				MultiEntryLayout meLayout = (MultiEntryLayout) layoutComponent;
				Entry singleEntry = meLayout.getEntryValue();
				entries.add(singleEntry);
			}
		}
		
		return entries;
	}
	
	protected AbstractLayout getMainLayout() {
		return layout;
	}
	
	protected List<Serializable> getEntries() {
		return scenarioFieldEntries;
	}

	@Override
	public Class<? extends Serializable> getType() {
		return null;
	}

}
