/*
 * Defines display strings for ruleset, result and condition actions. All three have add, edit and
 * delete, and only rulesets also have restore and move. Each value is a verb followed by the
 * capitalized object name.
 */
package com.samsung.magicinfo.framework.kpi.constants;

public class LogConstants {
    public static final String RULESET_ADD = "Add Ruleset";
    public static final String RULESET_EDIT = "Edit Ruleset";
    public static final String RULESET_DELETE = "Delete Ruleset";
    public static final String RULESET_RESTORE = "Restore Ruleset";
    public static final String RULESET_MOVE = "Move Ruleset";

    public static final String RESULT_ADD = "Add Result";
    public static final String RESULT_EDIT = "Edit Result";
    public static final String RESULT_DELETE = "Delete Result";

    public static final String CONDITION_ADD = "Add Condition";
    public static final String CONDITION_EDIT = "Edit Condition";
    public static final String CONDITION_DELETE = "Delete Condition";
}
