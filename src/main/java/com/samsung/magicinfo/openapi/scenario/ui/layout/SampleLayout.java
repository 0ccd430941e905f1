/*
 * Holds the CSS style names that UI components pass to setStyleName so theme rules can target
 * them; MultiEntryLayout, for one, applies STYLE_ACTION_MULTI_EDITOR_GRID to each entry block.
 * Interface fields are implicitly public static final, so the modifiers written here add nothing.
 */
package com.samsung.magicinfo.openapi.scenario.ui.layout;

/**
 * Interface containing style names used in sample application.
 *
 */
public interface SampleLayout {

    // styles used in sample app
    public static final String STYLE_MAIN_WRAPPER = "main";
    public static final String STYLE_HEADER = "header";
    public static final String STYLE_MAIN_CONTENT = "main-content";
    public static final String STYLE_MAIN_FOOTER = "footer";
    public static final String STYLE_SCENARIO_TREE = "tree";
    public static final String STYLE_SCENARIO_TREE_GROUP = "tree-groups";
    public static final String STYLE_RESULT_OUTPUT = "resoutput";
    public static final String STYLE_ITEM_EDITOR_GRID = "action-item-editor-grid";
    public static final String STYLE_ACTION_EDITOR_GRID = "action-param-editor-grid";
    /**
     * Applied by the MultiEntryLayout constructor, so every entry block built there carries this
     * class name in the theme.
     */
    public static final String STYLE_ACTION_MULTI_EDITOR_GRID = "action-param-multi-editor-grid";
    public static final String STYLE_ACTION_ITEM_LABEL = "action-item-text-label";
    public static final String STYLE_SCENARIO_NAME_LABEL = "scenario-text-label";
    public static final String STYLE_SCENARIO_LAYOUT = "scenario-layout";

}
