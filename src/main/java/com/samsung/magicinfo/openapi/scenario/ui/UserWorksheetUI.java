package com.samsung.magicinfo.openapi.scenario.ui;

import com.samsung.magicinfo.openapi.scenario.info.ScenarioGroup;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioId;
import com.samsung.magicinfo.openapi.scenario.info.ScenarioItem;
import com.samsung.magicinfo.openapi.scenario.info.Scenarios;
import com.samsung.magicinfo.openapi.scenario.result.ActionItemResult;
import com.samsung.magicinfo.openapi.scenario.result.ResultStatus;
import com.samsung.magicinfo.openapi.scenario.result.ScenarioItemResult;
import com.samsung.magicinfo.openapi.scenario.type.ActionId;
import com.samsung.magicinfo.openapi.scenario.ui.component.ExpectedResultComponent;
import com.samsung.magicinfo.openapi.scenario.ui.component.ScenarioItemComponent;
import com.samsung.magicinfo.openapi.scenario.ui.popup.FilePickerWindow;
import com.samsung.magicinfo.openapi.scenario.ui.popup.SelectActionsWindow;
import com.samsung.magicinfo.openapi.scenario.ui.popup.SelectGroupWindow;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.server.ErrorMessage;
import com.vaadin.server.Resource;
import com.vaadin.server.Sizeable;
import com.vaadin.server.ThemeResource;
import com.vaadin.shared.ui.MultiSelectMode;
import com.vaadin.ui.AbstractSelect;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.CustomComponent;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.Tree;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;
import com.vaadin.ui.Window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * This class represents Vaadin implementation of UI for user worksheet
 * See @{@link UserWorksheet}
 *
 */
public class UserWorksheetUI extends CustomComponent implements UserWorksheet {
    /** Layout which contains Tree on the left side and Editors on the right side */
    private HorizontalLayout treeAndEditorHorizontalLayout;
    /** Tree to show existing scenario groups and scenarios */
    private Tree scenarioTree;
    /** Layout which contains Action Buttons and Parameter Editors */
    private VerticalLayout editorsVerticalLayout;
    /** Layout which contains Execute / Add / Remove / Clean / Import / Export buttons */
    private HorizontalLayout editorButtonsHorizontalLayout;
    /** Tab sheet to show Initial Parameter Editor and Expected Result Editor */
    private TabSheet editorTabSheet;
    /** Bottom layout which shows the output of the scenario result tree */
    private HorizontalLayout outputHorizontalLayout;
    /** Layout which contains Initial Parameter Editor */
    private VerticalLayout initialParamsLayout;
    /** Layout which contains Expected Result Editor */
    private VerticalLayout expectedResultLayout;
    /** Data source for result Tree (pre) */
    private IndexedContainer resultTreeContainer;
    /** Tree to show pre scenario run results */
    private Tree preScenarioResultTree;
    /** Text Area to show output of pre scenario results */
    private TextArea resultOutput;
    /** Button for export all scenarios */
    private Button buttonExport;
    /** Button for import scenarios */
    private Button buttonImport;
    /** Button to remove the selected scenario or scenario group */
    private Button buttonRemove;
    /** Button to add new scenario */
    private Button buttonAdd;
    /** Button to execute pre scenario run */
    private Button buttonExecute;

    /** Handler of user actions */
    private UserActionHandler userActionHandler;

    /**
     * Creates instance of {@link UserWorksheetUI}
     * @param actionHandler - user action handler
     */
    public UserWorksheetUI(UserActionHandler actionHandler) {
        userActionHandler = actionHandler;
    }

    /**
     * @see Component#attach()
     */
    @Override
    public void attach() {
        super.attach();
        // The layout is rebuilt on every attach and only then set as composition root, so fields
        // such as scenarioTree are null until the component is attached.
        buildMainLayout();
        setCompositionRoot(treeAndEditorHorizontalLayout);
    }

    /**
     * Creates the main layout of the User Worksheet
     * @return Horizontal layout of the main User Worksheet
     */
    private HorizontalLayout buildMainLayout() {
        // top-level component properties
        // scenario tree, editors and report components
        treeAndEditorHorizontalLayout = new HorizontalLayout();
        // Both dimensions are full size so the tree column and the editor column stretch to the
        // whole worksheet area.
        treeAndEditorHorizontalLayout.setImmediate(false);
        treeAndEditorHorizontalLayout.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
        treeAndEditorHorizontalLayout.setHeight(100.0f, Sizeable.Unit.PERCENTAGE);

        setWidth(100f, Sizeable.Unit.PERCENTAGE);
        setHeight(100f, Sizeable.Unit.PERCENTAGE);

        // scenarioTree
        scenarioTree = new Tree();
        scenarioTree.addStyleName("tree-groups");
        scenarioTree.setImmediate(true);
        scenarioTree.setWidth("250px");
        scenarioTree.setHeight("100.0%");
        // With null selection disallowed, a click on the selected item does not clear it, so the
        // editors stay filled.
        scenarioTree.setNullSelectionAllowed(false);
        scenarioTree.setMultiselectMode(MultiSelectMode.SIMPLE);
        // Selection changes drive the editors. Item ids in this tree are the plain group and
        // scenario names, so a scenario name equal to another scenario or group name refers to the
        // same tree item.
        scenarioTree.addValueChangeListener(new ScenarioTreeValueListener());
        treeAndEditorHorizontalLayout.addComponent(scenarioTree);


        editorsVerticalLayout = buildEditorsVerticalLayout();
        treeAndEditorHorizontalLayout.addComponent(editorsVerticalLayout);
        // Only the editor column expands; the tree keeps its fixed 250px width.
        treeAndEditorHorizontalLayout.setExpandRatio(editorsVerticalLayout, 1.0F);

        return treeAndEditorHorizontalLayout;
    }

    /**
     * Creates layout which contains User Worksheet buttons (Execute, Add, Remove etc), Parameter Editors and the scenario report
     * @return Worksheet layout with buttons, Parameter Editors and the scenario report
     */
    private VerticalLayout buildEditorsVerticalLayout() {
        // editorsVerticalLayout
        editorsVerticalLayout = new VerticalLayout();
        editorsVerticalLayout.setImmediate(false);
        editorsVerticalLayout.setWidth("100.0%");
        editorsVerticalLayout.setHeight("100.0%");
        editorsVerticalLayout.setMargin(false);

        // editorButtonsHorizontalLayout
        editorButtonsHorizontalLayout = buildEditorButtonsHorizontalLayout();
        editorsVerticalLayout.addComponent(editorButtonsHorizontalLayout);

        // editorTabSheet
        editorTabSheet = new TabSheet();
        editorTabSheet.setImmediate(true);
        editorTabSheet.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
        editorTabSheet.setHeight(100.0f, Sizeable.Unit.PERCENTAGE);

        //Initial parameters
        initialParamsLayout = new VerticalLayout();
        initialParamsLayout.setSpacing(true);
        initialParamsLayout.setMargin(true);
        initialParamsLayout.addStyleName("scenario-layout");
        initialParamsLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);

        //Expected result
        expectedResultLayout = new VerticalLayout();
        expectedResultLayout.setSpacing(true);
        expectedResultLayout.setMargin(true);
        expectedResultLayout.addStyleName("scenario-layout");
        expectedResultLayout.setSizeFull();

        editorTabSheet.addTab(initialParamsLayout, "Initial Parameters");
        editorTabSheet.addTab(expectedResultLayout, "Expected Parameters");
        editorsVerticalLayout.addComponent(editorTabSheet);
        // The tab sheet takes all spare height; the report strip below keeps its fixed 200px.
        editorsVerticalLayout.setExpandRatio(editorTabSheet, 1.0f);

        // Horizontal layout to show pre scenario execution result
        outputHorizontalLayout = new HorizontalLayout();
        outputHorizontalLayout.setCaption("Scenario report");
        outputHorizontalLayout.setImmediate(false);
        outputHorizontalLayout.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
        // Fixed height keeps the report visible however tall the editors grow.
        outputHorizontalLayout.setHeight(200.0f, Sizeable.Unit.PIXELS);
        outputHorizontalLayout.setSpacing(true);

        // Pre scenario run result tree
        preScenarioResultTree = new Tree();
        preScenarioResultTree.setSizeFull();
        preScenarioResultTree.setStyleName("tree");
        preScenarioResultTree.addValueChangeListener(new ResultTreeValueListener());

        // Create the container and its properties
        resultTreeContainer = new IndexedContainer();
        // The result tree reads icon and caption from these properties. "output" holds the list of
        // text pieces shown when an item is selected.
        resultTreeContainer.addContainerProperty("icon", Resource.class,  null);
        resultTreeContainer.addContainerProperty("caption", String.class,  null);
        resultTreeContainer.addContainerProperty("output", List.class,  null);

        preScenarioResultTree.setContainerDataSource(resultTreeContainer);
        preScenarioResultTree.setItemIconPropertyId("icon");
        preScenarioResultTree.setItemCaptionPropertyId("caption");
        preScenarioResultTree.setItemCaptionMode(AbstractSelect.ItemCaptionMode.PROPERTY);

        Panel preScenarioResultTreePanel = new Panel();
        preScenarioResultTreePanel.setSizeFull();
        preScenarioResultTreePanel.setContent(preScenarioResultTree);

        //Text area to show output
        resultOutput = new TextArea();
        resultOutput.setSizeFull();
        resultOutput.setImmediate(true);
        // Disabled so the report text is display only and cannot be edited.
        resultOutput.setEnabled(false);
        resultOutput.addStyleName("resoutput");
        outputHorizontalLayout.addComponent(preScenarioResultTreePanel);
        outputHorizontalLayout.addComponent(resultOutput);

        outputHorizontalLayout.setExpandRatio(preScenarioResultTreePanel, 1f);
        // Equal ratios split the report strip evenly between the result tree and the text.
        outputHorizontalLayout.setExpandRatio(resultOutput, 1f);
        editorsVerticalLayout.addComponent(outputHorizontalLayout);

        return editorsVerticalLayout;
    }

    /**
     * Creates horizontal layout of buttons for editor group
     * @return Horizontal layout with buttons for user worksheet editing
     */
    private HorizontalLayout buildEditorButtonsHorizontalLayout() {
        ControlButtonsListener btnlistener = new ControlButtonsListener();
        // editorButtonsHorizontalLayout
        editorButtonsHorizontalLayout = new HorizontalLayout();
        editorButtonsHorizontalLayout.setImmediate(false);
        editorButtonsHorizontalLayout.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
        editorButtonsHorizontalLayout.setHeight("-1px");
        editorButtonsHorizontalLayout.setMargin(true);

        // buttonExecute
        buttonExecute = new Button();
        buttonExecute.setCaption("Execute");
        buttonExecute.setImmediate(false);
        buttonExecute.setWidth(75.0f, Sizeable.Unit.PIXELS);
        buttonExecute.setHeight("-1px");
        buttonExecute.addClickListener(btnlistener);
        editorButtonsHorizontalLayout.addComponent(buttonExecute);
        // Execute takes ratio 1 and Import takes ratio 4, so the spare width sits mostly in
        // Import's slot. Right-aligned in that slot, Import and Export sit at the right end with
        // Execute at the left.
        editorButtonsHorizontalLayout.setExpandRatio(buttonExecute, 1.0f);
        editorButtonsHorizontalLayout.setComponentAlignment(buttonExecute, Alignment.MIDDLE_LEFT);

        // buttonAdd
        buttonAdd = new Button();
        buttonAdd.setCaption("Add");
        buttonAdd.addClickListener(btnlistener);
        buttonAdd.setImmediate(true);
        buttonAdd.setWidth(75.0f, Sizeable.Unit.PIXELS);
        buttonAdd.setHeight("-1px");
        editorButtonsHorizontalLayout.addComponent(buttonAdd);
        editorButtonsHorizontalLayout.setComponentAlignment(buttonAdd, Alignment.MIDDLE_CENTER);

        // buttonRemove
        buttonRemove = new Button();
        buttonRemove.setCaption("Remove");
        buttonRemove.setImmediate(false);
        buttonRemove.addClickListener(btnlistener);
        buttonRemove.setWidth(75.0f, Sizeable.Unit.PIXELS);
        buttonRemove.setHeight("-1px");
        editorButtonsHorizontalLayout.addComponent(buttonRemove);
        editorButtonsHorizontalLayout.setComponentAlignment(buttonRemove, Alignment.MIDDLE_CENTER);

        //Reset button
        Button reset = new Button();
        reset.setCaption("Clean");
        reset.setWidth(75.0f, Sizeable.Unit.PIXELS);
        editorButtonsHorizontalLayout.addComponent(reset);
        editorButtonsHorizontalLayout.setComponentAlignment(reset, Alignment.MIDDLE_CENTER);
        reset.addClickListener(new Button.ClickListener() {

            @Override
            public void buttonClick(Button.ClickEvent event) {
                // The handler's scenarios are reset first. The tree and both editors are then
                // emptied so no view still shows removed scenarios.
                userActionHandler.resetScenarios();
                //Clean the tree
                populateScenarioTree(null);
                //Clean the editors
                populateEditors(null);
            }
        });

        // buttonImport
        buttonImport = new Button();
        buttonImport.setCaption("Import");
        buttonImport.setImmediate(false);
        buttonImport.setWidth(75.0f, Sizeable.Unit.PIXELS);
        buttonImport.addClickListener(btnlistener);
        editorButtonsHorizontalLayout.addComponent(buttonImport);
        editorButtonsHorizontalLayout.setComponentAlignment(buttonImport, Alignment.MIDDLE_RIGHT);
        editorButtonsHorizontalLayout.setExpandRatio(buttonImport, 4.0f);

        // buttonExport
        buttonExport = new Button();
        buttonExport.setCaption("Export");
        buttonExport.setImmediate(false);
        buttonExport.setWidth(75.0f, Sizeable.Unit.PIXELS);
        buttonExport.addClickListener(btnlistener);
        editorButtonsHorizontalLayout.addComponent(buttonExport);
        editorButtonsHorizontalLayout.setComponentAlignment(buttonExport, Alignment.MIDDLE_CENTER);

        return editorButtonsHorizontalLayout;
    }

    /**
     * One listener serves all control buttons except Clean and dispatches on button identity. A
     * new button needs its own branch here.
     */
    protected class ControlButtonsListener implements Button.ClickListener {
        @Override
        public void buttonClick(Button.ClickEvent event) {
            if (event.getButton() == buttonAdd) {
                userActionHandler.preAddScenario();
            } else if (event.getButton() == buttonRemove) {
                removeSelectedItem();
            } else if (event.getButton() == buttonExport) {
                //Handle export
                showExportDialog();
            } else if (event.getButton() == buttonImport) {
                //Handle import
                showImportDialog();
            } else if (event.getButton() == buttonExecute) {
                //Handle execute
                validateAndExecute();
            }
        }
    }

    @Override
    public Component getUIComponent() {
        return this;
    }

    @Override
    public void showAddScenarioDialog(Map<String, List<String>> scenarioMap, final Map<String, List<ActionId>> services) {
        // The currently selected group, or null when nothing is selected, is handed to the dialog
        // as its preselected group.
        String groupName = getSelectedScenarioGroupName();
        final SelectGroupWindow selectGroupWindow = new SelectGroupWindow(groupName, scenarioMap);
        selectGroupWindow.addCloseListener(new Window.CloseListener() {

            @Override
            public void windowClose(Window.CloseEvent e) {
                if (selectGroupWindow.isConfirmed()) {
                    String groupName = selectGroupWindow.getGroupName();
                    String scenarioName = selectGroupWindow.getScenarioName();
                    // The action dialog opens only after the group dialog is confirmed. Cancelling
                    // the first step adds nothing.
                    showSelectActionsDialog(groupName, scenarioName, services);
                }
            }
        });
        UI.getCurrent().addWindow(selectGroupWindow);
    }

    /**
     * Show the add scenario dialog for required actions
     * @param groupName - group name of new scenario
     * @param scenarioName - the name of new scenario
     * @param services - the services to be queried for action methods (one level)
     */
    private void showSelectActionsDialog(final String groupName, final String scenarioName,
            final Map<String, List<ActionId>> services) {
        final SelectActionsWindow selectActionsWindow = new SelectActionsWindow(services);
        selectActionsWindow.addCloseListener(new Window.CloseListener() {

            @Override
            public void windowClose(Window.CloseEvent e) {
                if (selectActionsWindow.isConfirmed()) {
                    if (isNameUsedElsewhere(groupName, scenarioName)) {
                        Notification.show("Scenario name already in use:", scenarioName, Notification.Type.TRAY_NOTIFICATION);
                        return;
                    }
                    Collection<ActionId> actionIds = selectActionsWindow.getSelectedActions();
                    // The handler must know the scenario before it goes into the tree. Selecting
                    // it there fires the tree listener, which asks the handler to fill the editors
                    // for it.
                    userActionHandler.addScenario(groupName, scenarioName, actionIds);
                    // Now let's add view for new scenario
                    addScenarioToTree(groupName, scenarioName);
                }
            }
        });
        UI.getCurrent().addWindow(selectActionsWindow);
    }

    @Override
    public void populateEditors(ScenarioItem scenarioItem) {
        // Populate initial parameters and expected result
        populateInitParameters(scenarioItem);
        // A null item empties both editors.
        populateExpectedResult(scenarioItem);

    }

    /**
     * Show export all scenarios file dialog
     */
    private void showExportDialog() {
        final FilePickerWindow exportWindow = new FilePickerWindow(FilePickerWindow.Mode.EXPORT);
        exportWindow.addCloseListener(new Window.CloseListener() {

            @Override
            public void windowClose(Window.CloseEvent e) {
                String scenarioLocationUrl = exportWindow.getScenarioLocation();
                // An empty location means no file was chosen, and nothing is exported. Success or
                // failure is reported only as a tray notification.
                if (!scenarioLocationUrl.isEmpty()) {
                    if (userActionHandler.exportAllScenarios(scenarioLocationUrl)) {
                        Notification.show("Export scenarios to:", scenarioLocationUrl, Notification.Type.TRAY_NOTIFICATION);
                    } else {
                        Notification.show("Export scenarios operation failed", Notification.Type.TRAY_NOTIFICATION);
                    }

                }
            }
        });
        UI.getCurrent().addWindow(exportWindow);
    }

    /**
     * Show import scenarios file dialog
     */
    private void showImportDialog() {
        final FilePickerWindow importWindow = new FilePickerWindow(FilePickerWindow.Mode.IMPORT);
        importWindow.addCloseListener(new Window.CloseListener() {

            @Override
            public void windowClose(Window.CloseEvent e) {
                String scenarioLocationUrl = importWindow.getScenarioLocation();
                if (!scenarioLocationUrl.isEmpty()) {
                    // This notification appears before the import runs, whatever its outcome.
                    Notification.show("Import scenarios from:", scenarioLocationUrl, Notification.Type.TRAY_NOTIFICATION);
                    Scenarios scenarios = userActionHandler.importScenarios(scenarioLocationUrl);
                    // The whole tree is replaced by the imported content.
                    populateScenarioTree(scenarios);
                }
            }
        });
        UI.getCurrent().addWindow(importWindow);
    }

    /**
     * Adds scenario to tree graphical model
     * @param groupName - the group, new scenario to be added to
     * @param scenarioName - the new scenario name
     */
    private void addScenarioToTree(final String groupName, final String scenarioName) {
        if (isNameUsedElsewhere(groupName, scenarioName)) {
            Notification.show("Scenario name already in use:", scenarioName, Notification.Type.TRAY_NOTIFICATION);
            return;
        }
        Item groupItem = scenarioTree.getItem(groupName);
        // A missing group is created on demand, so groups exist in the tree only while they hold
        // at least one scenario.
        if (groupItem == null) {
            scenarioTree.addItem(groupName);
            scenarioTree.setChildrenAllowed(groupName, true);
        }
        scenarioTree.addItem(scenarioName);
        scenarioTree.setParent(scenarioName, groupName);
        // Scenarios are leaves. The selection code tells groups from scenarios by whether an item
        // has children.
        scenarioTree.setChildrenAllowed(scenarioName, false);
        scenarioTree.expandItemsRecursively(groupName);
        // Selecting the new scenario fires the value listener, which loads its editors.
        scenarioTree.select(scenarioName);

    }

    /**
     * @return true if the name is already a tree item that is not a scenario of groupName
     */
    private boolean isNameUsedElsewhere(final String groupName, final String scenarioName) {
        return scenarioTree.containsId(scenarioName) && !groupName.equals(scenarioTree.getParent(scenarioName));
    }

    /**
     * Populates all scenarios to tree
     * @param scenarios - the scenarios to be shown, or null to only clean the tree
     */
    private void populateScenarioTree(Scenarios scenarios) {
        // A null argument leaves the tree empty, which is how Clean uses this method.
        scenarioTree.removeAllItems();
        if (scenarios != null) {
            for (ScenarioGroup group : scenarios.getScenarioGroup()) {
                for (ScenarioItem si : group.getScenarioItem()) {
                    addScenarioToTree(group.getName(), si.getName());
                }
            }
        }
    }

    /**
     * @return - name of selected scenario group
     */
    private String getSelectedScenarioGroupName() {
        if (scenarioTree.getValue() != null) {
            String selectedItemName = scenarioTree.getValue().toString();
            // A selected item with no children is taken to be a scenario. That holds because a
            // group is removed together with its last scenario, so no childless group stays in the
            // tree.
            if (scenarioTree.getChildren(selectedItemName) == null) {
                //It is a scerario item, let's get it's group name from parent
                return scenarioTree.getParent(selectedItemName).toString();
            } else {
                //The item is scerario group
                return selectedItemName;
            }
        }
        // Null when nothing is selected. Callers such as Execute then do nothing.
        return null;
    }

    /**
     * @return - the selected {@link ScenarioId} or null if no scenario item selected
     */
    private ScenarioId getSelectedScenarioId() {
        ScenarioId id = null;
        if (scenarioTree.getValue() != null) {
            String selectedScenarioName = scenarioTree.getValue().toString();
            // The parent check guards against a childless item that has no group. In that case
            // null is returned.
            if (scenarioTree.getChildren(selectedScenarioName) == null && scenarioTree.getParent(selectedScenarioName) != null) {
                //It is a scenario item, let's get it's group name from parent
                String groupName = scenarioTree.getParent(selectedScenarioName).toString();
                id = new ScenarioId(selectedScenarioName, groupName);
            }
        }
        return id;
    }

    /**
     * Removes selected item from tree.  If selected item is group, it and the children will be removed
     */
    private void removeSelectedItem() {
        if (scenarioTree.getValue() != null) {
            String selectedItemName = scenarioTree.getValue().toString();
            if (scenarioTree.getChildren(selectedItemName) != null) {
                //It is a scerario group, remove all childrens (scenarios) and the group itself
                removeScenarioGroup(selectedItemName);
            } else {
                //It is a scenario item, let's get it's group name from parent
                String groupName = scenarioTree.getParent(selectedItemName).toString();
                // Removing the last scenario of a group removes the whole group. That keeps the
                // rule that every group in the tree has children.
                if (scenarioTree.getChildren(groupName).size() == 1) {
                    removeScenarioGroup(groupName);
                } else {
                    userActionHandler.removeSingleScenario(groupName, selectedItemName);
                    scenarioTree.removeItem(selectedItemName);
                }
            }
        }
    }

    /**
     * Remove all information related to groupName
     * @param groupName - the name of the group to be removed with its scenarios
     */
    private void removeScenarioGroup(final String groupName) {
        // The handler's data is removed before the tree items, the same order as for a single
        // scenario.
        userActionHandler.removeScenarioGroup(groupName);
        Collection<?> childrenItems = scenarioTree.getChildren(groupName);
        // Iterate over a copy, removing items changes the children collection
        for (Object item : new ArrayList<Object>(childrenItems)) {
            scenarioTree.removeItem(item);
        }
        // The group item goes last, after its children are detached.
        scenarioTree.removeItem(groupName);
    }

    /**
     * Populates {@code initialParamsLayout} with {@link ScenarioItemComponent}
     * @param scenarioItem - selected scenario item
     */
    private void populateInitParameters(ScenarioItem scenarioItem) {
        // Old components are always cleared first, so a null item leaves the tab empty.
        initialParamsLayout.removeAllComponents();
        if (scenarioItem != null) {
            ScenarioItemComponent scenarioComponent = new ScenarioItemComponent(scenarioItem);
            initialParamsLayout.addComponent(scenarioComponent);
            Button submitButton = new Button("submit");
            // Each rebuild makes a new submit button bound to the new component. Listeners are
            // never carried over between scenarios.
            Button.ClickListener submitListener = new ScenarioSubmitListener(scenarioComponent);
            submitButton.addClickListener(submitListener);
            initialParamsLayout.addComponent(submitButton);
        }
    }

    /**
     * Populates {@code expectedResultLayout} with {@link ExpectedResultComponent}
     * @param scenarioItem - the scenario to be used
     *
     */
    private void populateExpectedResult(ScenarioItem scenarioItem) {
        // Cleared first, as for the initial parameters, so a null item leaves this tab empty.
        expectedResultLayout.removeAllComponents();
        if (scenarioItem != null) {
            ExpectedResultComponent expResComponent = new ExpectedResultComponent(scenarioItem);
            expectedResultLayout.addComponent(expResComponent);
            expResComponent.setSizeFull();
            // Expanding the component lets it fill the full-size tab.
            expectedResultLayout.setExpandRatio(expResComponent, 1.0f);
        }
    }

    /**
     * Executes the scenarios of the selected group and shows the result
     */
    private void validateAndExecute() {
        String groupName = getSelectedScenarioGroupName();
        // With nothing selected no execution happens and no message is shown. A selected scenario
        // executes its whole group.
        if (groupName != null) {
            //Execute the group
            try {
                Map<ScenarioItem, List<ActionItemResult>> res = userActionHandler.executeScenarios(groupName);
                // A null result map is reported as a failure to obtain results, not as an error.
                if (res != null) {
                    Notification.show("Scenarios are executed for group:", groupName, Notification.Type.TRAY_NOTIFICATION);
                    populateScenarioExecutionResult(groupName, res);
                } else {
                    Notification.show("Unable to obtain scenario result", Notification.Type.TRAY_NOTIFICATION);
                }
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is turned into a message. Any other exception from
                // the handler passes through.
                Notification.show("Unable to execute scenario due to incorrect parameter value", Notification.Type.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Updates pre scenario view with new result
     * @param groupName - the name of group
     * @param res - the execution result
     */
    private void populateScenarioExecutionResult(final String groupName, final Map<ScenarioItem, List<ActionItemResult>> res) {
        // The caption records when this report was produced, because each run replaces the
        // previous one.
        outputHorizontalLayout.setCaption("Scenario report launch time: " + Calendar.getInstance().getTime());
        //Clean previous result
        preScenarioResultTree.removeAllItems();
        resultOutput.setValue("");
        //Add group
        Integer grItemId = (Integer) resultTreeContainer.addItem();
        Item groupItem = resultTreeContainer.getItem(grItemId);
        groupItem.getItemProperty("caption").setValue("[Group] " + groupName);
        groupItem.getItemProperty("output").setValue(Arrays.asList(new String[] { "Group: " + groupName }));
        // Scenarios appear in the map's iteration order.
        for (Map.Entry<ScenarioItem, List<ActionItemResult>> sceEntry : res.entrySet()) {
            ScenarioItem sce = sceEntry.getKey();
            List<ActionItemResult> aiResList = sceEntry.getValue();
            ScenarioItemResult sceItemResult = new ScenarioItemResult(groupName, sce.getName(), sce.getExpectedResult());
            //Create scenario item
            Integer sceItemId = (Integer) resultTreeContainer.addItem();
            Item sceItem = resultTreeContainer.getItem(sceItemId);
            sceItem.getItemProperty("caption").setValue("[Scenario] " + sce.getName());

            // A scenario with no action results keeps an empty actual result when its status is
            // judged.
            String lastActualResult = "";
            for (ActionItemResult itemRes : aiResList) {
                // Only the last action's output counts as the scenario's actual result. For
                // actions returning "a", "b" the scenario is compared against "b".
                lastActualResult = itemRes.getOutput();
                //create item for action item result
                Integer acItemId = (Integer) resultTreeContainer.addItem();
                Item actionItem = resultTreeContainer.getItem(acItemId);
                actionItem.getItemProperty("caption").setValue(itemRes.getMethodName());
                setIconStatus(actionItem, itemRes.getStatus());

                //Get action item output
                List<String> aiOutput = new ArrayList<>();
                // Each piece carries its own line breaks, because the output text joins pieces
                // with no separator.
                aiOutput.add(itemRes.getMessage() + "\n");
                aiOutput.add("Service: " + itemRes.getServiceName() + "\nAction: " + itemRes.getMethodName() + "\n");
                aiOutput.add("Result:\n" + itemRes.getOutput());
                actionItem.getItemProperty("output").setValue(aiOutput);
                //Non-expandable child
                preScenarioResultTree.setChildrenAllowed(acItemId, false);
                preScenarioResultTree.setParent(acItemId, sceItemId);
            }
            preScenarioResultTree.setParent(sceItemId, grItemId);
            preScenarioResultTree.expandItem(grItemId);

            // The scenario's status is set only after all its actions are added, since it depends
            // on the last action's output.
            setIconStatus(sceItem, sceItemResult.getStatus(lastActualResult));
            // "N/A" is used only for the report text. The status check above receives the raw
            // expected result, which may be null.
            String expectedResult = ((sce.getExpectedResult() != null) ? sce.getExpectedResult() : "N/A");
            //Add scenario output
            List<String> sceOutput = new ArrayList<>();
            sceOutput.add("Expected:\n" + expectedResult);
            // The leading newline separates this piece from the expected block, because pieces are
            // joined directly.
            sceOutput.add("\nActual:\n" + lastActualResult);
            sceItem.getItemProperty("output").setValue(sceOutput);
        }
    }

    /**
     * Sets the 'valid' / 'error' / 'warning' status icon for {@link Tree}
     * @param item - the item, whose icon should be updated
     * @param status - the icon status, new value
     */
    private void setIconStatus(Item item, ResultStatus status) {
        // The status must not be null: switching on a null enum throws NullPointerException. Any
        // status other than FAIL or WARN shows the valid icon.
        switch (status) {
        case FAIL:
            item.getItemProperty("icon").setValue(new ThemeResource("img\\ico_error.png"));
            break;
        case WARN:
            item.getItemProperty("icon").setValue(new ThemeResource("img\\ico_warning.png"));
            break;
        case OK:
            item.getItemProperty("icon").setValue(new ThemeResource("img\\ico_valid.png"));
            break;
        default:
            item.getItemProperty("icon").setValue(new ThemeResource("img\\ico_valid.png"));
            break;
        }
    }

    /**
     * Show output for result tree selected item
     */
    private void popuateScenarioResultOutput() {
        // Nothing is shown while no result item is selected. The previous text then stays in
        // place.
        if (preScenarioResultTree.getValue() != null) {
            Item selectedItem = preScenarioResultTree.getItem(preScenarioResultTree.getValue());
            Property prop = selectedItem.getItemProperty("output");
            StringBuffer out = new StringBuffer();
            if (prop != null) {
                @SuppressWarnings("unchecked")
                List<String> propValList = (List<String>) prop.getValue();
                // Pieces are appended directly, so they must supply their own newlines. A group
                // row yields "Group: name" with no trailing break.
                for (String resLine : propValList) {
                    out.append(resLine);
                }
            }
            resultOutput.setValue(out.toString());
        }
    }

    /**
     * This listener handles action for the event 'Submit button is clicked'<br>
     * The parameters are checked for input and format exceptions
     */
    protected class ScenarioSubmitListener implements Button.ClickListener {
        private ScenarioItemComponent scenarioComponent;

        /**
         * Constructs submit listener for {@link ScenarioItemComponent}
         * @param scenario - the component whose values are to be validated
         */
        public ScenarioSubmitListener(ScenarioItemComponent scenario) {
            scenarioComponent = scenario;
        }

        @Override
        public void buttonClick(Button.ClickEvent event) {
            try {
                // The return value is ignored. The call serves only to run validation, which
                // signals bad input by throwing.
                scenarioComponent.getValue();
                // A successful check clears an error left by an earlier failed submit.
                event.getButton().setComponentError(null);
            } catch (Validator.InvalidValueException e) {
                ErrorMessage err = new ComponentErrorMessage("Some parameters have incorrect values");
                event.getButton().setComponentError(err);
            }
        }
    }

    protected class ScenarioTreeValueListener implements Property.ValueChangeListener {

        @Override
        public void valueChange(Property.ValueChangeEvent event) {
            // A selected group, or no selection, empties the editors. Only a scenario leaf loads
            // them through the handler.
            ScenarioId selectedScenarioId = getSelectedScenarioId();
            if (selectedScenarioId != null) {
                userActionHandler.populateScenarioEditors(selectedScenarioId);
            } else {
                populateEditors(null);
            }
        }
    }

    protected class ResultTreeValueListener implements Property.ValueChangeListener {

        @Override
        public void valueChange(Property.ValueChangeEvent event) {
            // Deselecting leaves the report text unchanged instead of clearing it.
            if (event.getProperty() != null && event.getProperty().getValue() != null) {
                popuateScenarioResultOutput();
            }

        }
    }

}
