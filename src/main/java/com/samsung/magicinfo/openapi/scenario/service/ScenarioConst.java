/*
 * Groups the fixed strings and pixel sizes used by the scenario editor: the descriptor location,
 * button and tab captions, field widths, and page title, header and footer texts.
 */
package com.samsung.magicinfo.openapi.scenario.service;

/**
 * Scenario constants
 */
public interface ScenarioConst {
    /**
     * ScenarioTypeInfoHolder.init loads this same classpath path as a literal instead of through
     * this constant, so a change here must be made there too.
     */
    String DESCRIPTOR_PATH = "scenario/scenario_descriptor.xml";  // relative path

    int DEFAULT_BUTTON_WIDTH = 75;

    String BUTTON_EXPORT = "Export";
    String BUTTON_IMPORT = "Import";
    String BUTTON_CLEAN = "Clean";
    String BUTTON_REMOVE = "Remove";
    String BUTTON_EDIT = "Edit";
    String BUTTON_ADD = "Add";
    String BUTTON_EXECUTE = "Execute";

    String TAB_INIT_PARAMS = "Initial Parameters";
    String TAB_EXP_PARAMS = "Expected Parameters";

    String BUTTON_ADD_ENTRY = "Add Entry";
    String BUTTON_DEL_ENTRY = "Delete Entry";

    int DEFAULT_AI_LABEL_WIDTH = 110;
    int DEFAULT_AI_FIELD_WIDTH = 250;


    //common parameters for scenario edit pages
    String MAIN_PAGE_TITLE = "Scenario Editor";
    String MAIN_PAGE_HEADER = "MAGICINFO SCENARIO BUILDER";
    /**
     * Contains one %s placeholder, so callers must fill it with String.format and exactly one
     * argument before display.
     */
    String MAIN_PAGE_FOOTER = "Copyright @ 2009 - %s Example Vendor Inc.";

    String SCENARIO_REPORT_CAPTION = "Scenario report";
}
