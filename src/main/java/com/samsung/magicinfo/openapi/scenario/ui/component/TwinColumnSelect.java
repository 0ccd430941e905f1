/*
 * Offers a two-list picker for ActionId values. The left list holds candidates added with
 * addAction. The right list shows the chosen values and is backed by an IndexedContainer whose
 * items store a caption and the ActionId. ">>" copies the selected left values into new container
 * items, and "<<" removes the selected right items and then moves the selection to a nearby
 * remaining item. The child components are created in the constructor, so the caption and
 * multi-select setters work before attach, but the layout and listeners are only wired on the
 * first attach.
 */
package com.samsung.magicinfo.openapi.scenario.ui.component;

import com.samsung.magicinfo.openapi.scenario.type.ActionId;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.ListSelect;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class TwinColumnSelect extends CustomComponent {
	
	private static final String ADD_BUTTON_CAPTION = ">>";
	private static final String REMOVE_BUTTON_CAPTION = "<<";
	private static final String PROPERTY_CAPTION = "Caption";
	private static final String PROPERTY_VALUE = "Value";
    
	private GridLayout gridLayout;
	private ListSelect leftColumn;
	private ListSelect rightColumn; 
	/**
	 * Item ids in this container are Integers generated by addItem(), and they grow in insertion
	 * order, which the selection logic in RemoveValueClickListener relies on.
	 */
	private IndexedContainer selectedValuesContainer;
    private Button addToRightColumnButton;
    private Button removeFromRightColumnButton;
    private boolean built;

    public TwinColumnSelect() {
        super();
        init();
    }
    
	protected void init() {
		// Three columns by four rows. Both lists span all four rows, in columns 0 and 2, while the
		// buttons sit in rows 1 and 2 of the middle column.
		gridLayout = new GridLayout(3, 4);
		leftColumn = new ListSelect();
		rightColumn = new ListSelect();
		addToRightColumnButton = new Button(ADD_BUTTON_CAPTION);
		removeFromRightColumnButton = new Button(REMOVE_BUTTON_CAPTION);
	}

	@Override
	public void attach() {
		// The layout is built on the first attach only, so later attaches keep the same listeners
		// and the chosen values.
		super.attach();
		if (!built) {
			built = true;
			buildLayout();
	        buildEditor();
		}
	}
	
	@Override
	public void detach() {
		super.detach();
	}
	
	protected void buildLayout() {
		gridLayout.setSizeFull();
		gridLayout.setSpacing(true);
		setCompositionRoot(gridLayout);
	}

	protected void buildEditor() {
		leftColumn.setSizeFull();
		leftColumn.setNullSelectionAllowed(false);
		leftColumn.setImmediate(true);
		
		selectedValuesContainer = new IndexedContainer();
		selectedValuesContainer.addContainerProperty(PROPERTY_CAPTION, String.class, "");
		selectedValuesContainer.addContainerProperty(PROPERTY_VALUE, ActionId.class, null);

		rightColumn.setSizeFull();
		rightColumn.setNullSelectionAllowed(false);
		rightColumn.setImmediate(true);
		rightColumn.setContainerDataSource(selectedValuesContainer);
		rightColumn.setItemCaptionMode(AbstractSelect.ItemCaptionMode.ID);
		rightColumn.setItemCaptionPropertyId(PROPERTY_CAPTION);
		
		
		addToRightColumnButton.setWidth(50, Unit.PIXELS);
		addToRightColumnButton.addClickListener(new AddValueClickListener());

		removeFromRightColumnButton.setWidth(50, Unit.PIXELS);
		removeFromRightColumnButton.addClickListener(new RemoveValueClickListener());
		
		
		gridLayout.addComponent(leftColumn, 0, 0, 0, 3);
		gridLayout.addComponent(addToRightColumnButton, 1, 1);
		gridLayout.addComponent(removeFromRightColumnButton, 1, 2);
		gridLayout.addComponent(rightColumn, 2, 0, 2, 3);
		
		// The add button is aligned to the bottom of its cell and the remove button to the top, so
		// the pair sits together at the vertical centre.
		gridLayout.setComponentAlignment(addToRightColumnButton, Alignment.BOTTOM_CENTER);
		gridLayout.setComponentAlignment(removeFromRightColumnButton, Alignment.TOP_CENTER);
		
		// The two list columns share the extra width equally, and the middle column stays as wide
		// as the 50-pixel buttons.
		gridLayout.setColumnExpandRatio(0, 1.0f);
		gridLayout.setColumnExpandRatio(2, 1.0f);

	}
	
    public void setLeftColumnCaption(String caption) {
        leftColumn.setCaption(caption);
    }
    
    public void setRightColumnCaption(String caption) {
    	rightColumn.setCaption(caption);
    }
    
    public void setMultiSelect(boolean isMulti) {
		leftColumn.setMultiSelect(isMulti);
		rightColumn.setMultiSelect(isMulti);
	}

	/**
	 * The ActionId itself is the item id, so adding an id already present does not create a second
	 * left entry.
	 */
	public void addAction(ActionId actionId) {
		leftColumn.addItem(actionId);
		leftColumn.setItemCaption(actionId, actionId.getActionName());
	}

	/**
	 * Only the candidates are removed, and values already chosen in the right list stay.
	 */
	public void cleanItemsToSelect() {
		leftColumn.removeAllItems();
	}

	public List<ActionId> getValue() {
		List<ActionId> actionList = new LinkedList<ActionId>();

		// Container ids are iterated in insertion order, so the result lists actions in the order
		// they were added.
		for (Object cId : selectedValuesContainer.getItemIds()) {
			Property prop = rightColumn.getContainerProperty(cId, PROPERTY_VALUE);
			if (prop != null) {
				actionList.add((ActionId) prop.getValue());
			}
		}
		
		return actionList;
	}
	
	protected class AddValueClickListener implements Button.ClickListener {
		@SuppressWarnings("unchecked")
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// This cast expects setMultiSelect(true), where the value is a collection. The same
			// ActionId is not deduplicated, so adding it twice creates two right-hand items.
			Collection<ActionId> items = (Collection<ActionId>) leftColumn.getValue();
			for(ActionId ai : items) {
		        // addItem() with no argument generates a new Integer id and returns it.
		        Integer itemId = (Integer) selectedValuesContainer.addItem();
		 
		        Item newItem = selectedValuesContainer.getItem(itemId);
		        newItem.getItemProperty(PROPERTY_CAPTION).setValue(ai.getActionName());
		        newItem.getItemProperty(PROPERTY_VALUE).setValue(ai);
			}
		}
	}
	
	protected class RemoveValueClickListener implements Button.ClickListener {
		@SuppressWarnings("unchecked")
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// This cast expects the same multi-select mode as the add listener, where the value is
			// a collection of the generated Integer ids.
			Collection<Integer> items = (Collection<Integer>) rightColumn.getValue();
			for(Integer ic : items) {
				rightColumn.removeItem(ic);
			}
			
			// For example, removing ids {2,3} from [1,2,3,4,5] leaves [1,4,5]. The ceiling is 3,
			// which is not above 5, so it steps to 4 and selects 4. Removing {5} from [1,2,3]
			// gives a ceiling of 5, which is above 3, so the last id, 3, is selected.
			if (rightColumn.getContainerDataSource().size() > 0 && items.size() > 0) {
				// manage selection
				Integer ceilingId = (Integer) items.toArray()[items.size() - 1];
				
				Object[] currentIds = rightColumn.getItemIds().toArray();
				Integer curIdsLastValue = (Integer) currentIds[currentIds.length - 1];
				
				if (ceilingId > curIdsLastValue) {
					rightColumn.select(curIdsLastValue);
				} else {
					while (!rightColumn.containsId(ceilingId) && ceilingId < curIdsLastValue){
						ceilingId++;
					}
					
					rightColumn.select(ceilingId);
				}
				
			}
		}
	}
	
}
