/*
 * A modal dialog where the user picks a service from a combo box and then that service's actions
 * in a two-column selector. Changing the service refills the available actions through
 * ServiceValueChangeListener. Finish confirms only when at least one action is selected; otherwise
 * a warning is attached to the Finish button and the window stays open. Cancel just closes, so
 * callers check isConfirmed before reading getSelectedActions.
 */
package com.samsung.magicinfo.openapi.scenario.ui.popup;

import com.samsung.magicinfo.openapi.scenario.type.ActionId;
import com.samsung.magicinfo.openapi.scenario.ui.component.TwinColumnSelect;
import com.vaadin.data.Property;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.ErrorMessage;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Window for selecting actions from a dialog.
 */
@SuppressWarnings("serial")
public class SelectActionsWindow extends AbstractSelectWindow implements Button.ClickListener{

    private static final long serialVersionUID = 1L;

    protected VerticalLayout windowLayout;
    protected ComboBox serviceSelector;
    protected TwinColumnSelect actionSelector;
    protected Button buttonFinish;
    protected Button buttonCancel;
    private static final String BUTTON_CANCEL = "Cancel";
    private static final String BUTTON_FINISH = "Finish";
    private static final String SELECT_ACTIONS = "Select Scenario Actions";

    /**
     * Maps each service name to its actions; the keys fill the combo box. The map must hold at
     * least one key because init selects the first one, and each list must be non-null because
     * getActions calls toArray on it.
     */
    private final Map<String, List<ActionId>> serviceMap;

    public SelectActionsWindow(Map<String, List<ActionId>> services) {
        serviceMap = services;
    }

    // create and set up the UI of the component
    public void init() {

        setCaption(SELECT_ACTIONS);
        setModal(true);
        setResizable(false);
        setWidth(570, Unit.PIXELS);
        setHeight(350, Unit.PIXELS);
        center();

        // main layout of the dialog
        windowLayout = new VerticalLayout();
        windowLayout.setSpacing(true);
        windowLayout.setMargin(true);
        windowLayout.setWidth("100.0%");
        windowLayout.setHeight("100.0%");

        // top of the dialog: service selector
        serviceSelector = new ComboBox();
        serviceSelector.setNullSelectionAllowed(false);
        serviceSelector.setImmediate(true);
        // Items are the map keys in the map's own iteration order.
        serviceSelector.addItems(getServices().toArray());
        serviceSelector.setCaption("Services");
        // Registered before the select at the end of init, so that first selection already fills
        // the action list.
        serviceSelector.addValueChangeListener(new ServiceValueChangeListener());

        // main item: action selector
        actionSelector = new TwinColumnSelect();
        actionSelector.setImmediate(true);
        actionSelector.setMultiSelect(true);
        actionSelector.setLeftColumnCaption("Available actions");
        actionSelector.setRightColumnCaption("Selected actions");
        actionSelector.setWidth(100.0f, Unit.PERCENTAGE);
        actionSelector.setHeight(100.0f, Unit.PERCENTAGE);

        // dialog buttons
        buttonFinish = new Button(BUTTON_FINISH);
        buttonFinish.addClickListener(this);
        buttonFinish.setImmediate(false);
        buttonFinish.setWidth(BUTTON_WIDTH, Unit.PIXELS);
        buttonFinish.setHeight("-1px");
        // Enter triggers Finish, with the same empty-selection check as a click.
        buttonFinish.setClickShortcut(KeyCode.ENTER);

        buttonCancel = new Button(BUTTON_CANCEL);
        buttonCancel.addClickListener(this);
        buttonCancel.setImmediate(false);
        buttonCancel.setWidth(BUTTON_WIDTH, Unit.PIXELS);
        buttonCancel.setHeight("-1px");

        //button layout
        HorizontalLayout buttonLayout = new HorizontalLayout();
        buttonLayout.setSpacing(true);
        buttonLayout.addComponent(buttonCancel);
        buttonLayout.addComponent(buttonFinish);
        // The expanding Cancel slot, aligned right, pushes Cancel against Finish so both sit at
        // the right edge.
        buttonLayout.setExpandRatio(buttonCancel, 1);
        buttonLayout.setWidth(100.0f, Unit.PERCENTAGE);
        buttonLayout.setHeight("-1px");

        buttonLayout.setComponentAlignment(buttonCancel, Alignment.MIDDLE_RIGHT);
        buttonLayout.setComponentAlignment(buttonFinish, Alignment.MIDDLE_CENTER);


        windowLayout.addComponent(serviceSelector);
        windowLayout.addComponent(actionSelector);
        windowLayout.addComponent(buttonLayout);
        // The action selector takes the remaining height of the 350-pixel window.
        windowLayout.setExpandRatio(actionSelector, 1);
        setContent(windowLayout);

        // Selecting the first key fires the listener, which loads that service's actions; an empty
        // map throws ArrayIndexOutOfBoundsException here.
        serviceSelector.select(serviceMap.keySet().toArray()[0]);
    }

    /**
     * Returns the selector's current value cast to ActionId items; meaningful after a confirmed
     * close.
     */
    public Collection<ActionId> getSelectedActions(){

        return (Collection<ActionId>) actionSelector.getValue();
    }

    @Override
    public void buttonClick(Button.ClickEvent event) {
      if (event.getButton() == buttonCancel) {
          close();
      } else if (event.getButton() == buttonFinish) {
          @SuppressWarnings("unchecked")
          List<ActionId> selectedActions = actionSelector.getValue();

          // A null or empty selection shows the warning instead of closing.
          if (selectedActions != null && !selectedActions.isEmpty()) {
              // confirm marks the window confirmed and closes it; Cancel closes without this,
              // leaving isConfirmed false.
              confirm();
          } else {
              buttonFinish.setComponentError(new CloseActionErrorMessage());
          }
      }
    }

    // listener for value changing of the service comboBox
    protected class ServiceValueChangeListener implements Property.ValueChangeListener  {

        private static final long serialVersionUID = 1L;

        @Override
        public void valueChange(Property.ValueChangeEvent event) {
           // The selected key's toString is looked up again in serviceMap to get its actions.
           Object[] actions = getActions((serviceSelector.getValue().toString()));

           // cleanItemsToSelect is called first, then each ActionId of the chosen service is added
           // in list order.
           actionSelector.cleanItemsToSelect();
           for(Object ai : actions) {
              ActionId id = (ActionId)ai;
              actionSelector.addAction(id);
           }
        }

     }

    private Collection<String> getServices() {

        return serviceMap.keySet();
    }

    private Object[] getActions(String service) {

        // The key always comes from serviceMap's own key set, so the lookup finds a list.
        List<ActionId> validMethods = serviceMap.get(service);

        return validMethods.toArray();
    }

    /**
     * Warning-level message attached to Finish when it is clicked with no actions selected.
     */
    public static class CloseActionErrorMessage implements ErrorMessage {

        private static final long serialVersionUID = 1L;

        @Override
        public ErrorLevel getErrorLevel() {

            return ErrorLevel.WARNING;
        }

        @Override
        public String getFormattedHtmlMessage() {

            return "No actions were selected";
        }
    }
}
