/*
 * A modal dialog that collects a group name and a scenario name for a new scenario. An option
 * group chooses between the group passed to the constructor and a new one; choosing the existing
 * group copies its name into the group field and makes it read-only. Next rejects equal names,
 * then runs each field's required check and ScenarioTreeItemValidator built from scenariosMap; on
 * success both names are stored and the window confirms, otherwise the message is attached to the
 * Next button. Callers check isConfirmed and then read getGroupName and getScenarioName.
 */
package com.samsung.magicinfo.openapi.scenario.ui.popup;

import com.samsung.magicinfo.openapi.scenario.ui.validation.ScenarioTreeItemValidator;
import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.ErrorMessage;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

/**
 * Window for selecting the group and name of a new scenario.
 */
@SuppressWarnings("serial")
public class SelectGroupWindow extends AbstractSelectWindow implements Button.ClickListener{

    private static final long serialVersionUID = 1L;

    protected VerticalLayout windowLayout;
    protected OptionGroup groupSelect;
    protected TextField groupNameField;
    protected TextField scenarioNameField;
    protected Button buttonNext;
    protected Button buttonCancel;

    private static final String ADD_SCENARIO = "Add new scenario";
    private static final String ADD_TO_SELECTED = "Add scenario to the selected group";
    private static final String ADD_TO_NEW = "Add scenario to the new group";
    private static final String GROUP_NAME = "Group";
    private static final String SCENARIO_NAME = "Scenario";
    private static final String BUTTON_CANCEL = "Cancel";
    private static final String BUTTON_NEXT = "Next >";
    /**
     * Used as each field's typing limit and in the required-error text, which reads "1-30
     * symbols".
     */
    private static final int NAME_MAX_LENGTH = 30;

    /**
     * Holds the constructor's group until Next succeeds, then the group field's value.
     */
    private String groupName;
    /**
     * Null until Next succeeds.
     */
    private String scenarioName;
    /**
     * Existing groups and scenario names, handed to both field validators.
     */
    private Map<String, List<String>> scenariosMap;

    /**
     * Creates select group window.
     * @param group Group name
     * @param scenarios Collection of scenario groups and names
     */
    public SelectGroupWindow(String group, Map<String, List<String>> scenarios) {
        groupName = group;
        scenariosMap = scenarios;
    }

    // create and set up the UI of the component
    @Override
    public void init() {

        setCaption(ADD_SCENARIO);
        setModal(true);
        setResizable(false);
        setWidth(360, Unit.PIXELS);
        setHeight(250, Unit.PIXELS);
        center();

        // main layout of the dialog
        windowLayout = new VerticalLayout();
        windowLayout.setSpacing(true);
        windowLayout.setMargin(true);
        windowLayout.setWidth("100.0%");
        windowLayout.setHeight("100.0%");

        groupSelect = new OptionGroup();
        groupSelect.addItems(ADD_TO_SELECTED, ADD_TO_NEW);
        groupSelect.setWidth("100.0%");
        groupSelect.setHeight("100.0%");
        groupSelect.setImmediate(true);
        // The new-group option starts selected and the listener is added afterwards, so this
        // select does not fire it and the group field starts empty and editable.
        groupSelect.select(ADD_TO_NEW);
        groupSelect.addValueChangeListener(new GroupSelectListener());

        // if selected group name is not set - disable first option
        if (groupName == null || groupName.isEmpty()) {
            groupSelect.setItemEnabled(ADD_TO_SELECTED, false);
        }

        groupNameField = new TextField();
        groupNameField.setImmediate(true);
        groupNameField.setWidth(100.0f, Unit.PERCENTAGE);
        groupNameField.setInputPrompt(GROUP_NAME);
        groupNameField.setCaption(GROUP_NAME);
        groupNameField.setMaxLength(NAME_MAX_LENGTH);
        // An empty field makes validate throw with the required-error text.
        groupNameField.setRequired(true);
        groupNameField.setRequiredError("Group name must contain 1-" + NAME_MAX_LENGTH + " symbols");
        // The flag is true for the group field and false for the scenario field below; the
        // validator decides what each checks against scenariosMap.
        groupNameField.addValidator(new ScenarioTreeItemValidator(scenariosMap, true));

        scenarioNameField = new TextField();
        scenarioNameField.setImmediate(true);
        scenarioNameField.setWidth(100.0f, Unit.PERCENTAGE);
        scenarioNameField.setInputPrompt(SCENARIO_NAME);
        scenarioNameField.setCaption(SCENARIO_NAME);
        scenarioNameField.setMaxLength(NAME_MAX_LENGTH);
        scenarioNameField.setRequired(true);
        scenarioNameField.setRequiredError("Scenario name must contain 1-" + NAME_MAX_LENGTH + " symbols");
        scenarioNameField.addValidator(new ScenarioTreeItemValidator(scenariosMap, false));

        // dialog buttons
        buttonNext = new Button(BUTTON_NEXT);
        buttonNext.addClickListener(this);
        buttonNext.setImmediate(false);
        buttonNext.setWidth(BUTTON_WIDTH, Unit.PIXELS);
        buttonNext.setHeight("-1px");
        // Enter triggers Next, running the same checks as a click.
        buttonNext.setClickShortcut(KeyCode.ENTER);

        buttonCancel = new Button(BUTTON_CANCEL);
        buttonCancel.addClickListener(this);
        buttonCancel.setImmediate(false);
        buttonCancel.setWidth(BUTTON_WIDTH, Unit.PIXELS);
        buttonCancel.setHeight("-1px");

        //button layout
        HorizontalLayout buttonLayout = new HorizontalLayout();
        buttonLayout.setSpacing(true);
        buttonLayout.addComponent(buttonCancel);
        buttonLayout.addComponent(buttonNext);
        // The expanding Cancel slot keeps both buttons together at the right edge.
        buttonLayout.setExpandRatio(buttonCancel, 1);
        buttonLayout.setWidth(100.0f, Unit.PERCENTAGE);
        buttonLayout.setHeight("-1px");

        buttonLayout.setComponentAlignment(buttonCancel, Alignment.MIDDLE_RIGHT);
        buttonLayout.setComponentAlignment(buttonNext, Alignment.MIDDLE_CENTER);


        windowLayout.addComponent(groupSelect);
        windowLayout.addComponent(groupNameField);
        windowLayout.addComponent(scenarioNameField);
        windowLayout.addComponent(buttonLayout);
        setContent(windowLayout);
    }

    @Override
    public void buttonClick(Button.ClickEvent event) {
      if (event.getButton() == buttonCancel) {
          close();
      } else if (event.getButton() == buttonNext) {

          try {
              String groupFieldValue = groupNameField.getValue();
              String scenarioFieldValue = scenarioNameField.getValue();

              // Example: group "A" and scenario "A" fail here with the uniqueness message; an
              // empty group skips this check and fails the required check instead.
              if (!groupFieldValue.isEmpty() && groupFieldValue.equals(scenarioFieldValue)) {
                  throw new Validator.InvalidValueException("Scenario and group names must be unique");
              } else {
                  // Scenario is validated before group, so when both fields are invalid the
                  // scenario field's message is the one shown.
                  scenarioNameField.validate();
                  groupNameField.validate();
              }

              // group and scenario field are valid
              groupName = groupFieldValue;
              scenarioName = scenarioFieldValue;
              confirm();

          } catch (Validator.InvalidValueException e) {
              // The window stays open with the validation message on the Next button.
              buttonNext.setComponentError(new GroupNameErrorMessage(e.getMessage()));
          }
      }
    }

    /**
     * Returns group name selected by the user in SelectGroupWindow. It can be changed if new group option is selected
     * @return Selected or new group
     */
    public String getGroupName(){

        // Before a successful Next this is still the constructor's argument, which may be null or
        // empty.
        return groupName;
    }

    /**
     * Returns scenario name set by user in SelectGroupWindow
     * @return User specified scenario name
     */
    public String getScenarioName(){

        // Null unless Next succeeded.
        return scenarioName;
    }

    // listener for group selection changing: swaps between new and existed group name
    protected class GroupSelectListener implements Property.ValueChangeListener  {

        private static final long serialVersionUID = 1L;

        @Override
        public void valueChange(Property.ValueChangeEvent event) {

           // The item ids are the caption strings, so the selected value's toString is compared
           // with the caption directly.
           if (event.getProperty().getValue().toString().equals(ADD_TO_SELECTED)) {
               // add to existing
               groupNameField.setValue(groupName);
               groupNameField.setReadOnly(true);
           } else {
               // add to new
               groupNameField.setReadOnly(false);
           }
        }
     }

    // handler for validation exceptions
    protected static class GroupNameErrorMessage implements ErrorMessage {

        private static final long serialVersionUID = 1L;
        private String message;

        GroupNameErrorMessage(String msg) {
            message  = msg;
        }

        @Override
        public String getFormattedHtmlMessage() {

            // Returned unchanged, so the validator's text is shown as the formatted message.
            return message;
        }

        @Override
        public ErrorLevel getErrorLevel() {

            return ErrorLevel.ERROR;
        }
    }
}
