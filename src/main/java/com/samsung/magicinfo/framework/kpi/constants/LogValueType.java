/*
 * Holds three string constants, each value spelled exactly like its name.
 */
package com.samsung.magicinfo.framework.kpi.constants;

public class LogValueType {
    // value type name
    public static final String NAME = "NAME";
    public static final String ID = "ID";
    public static final String ID_LIST = "ID_LIST";
}
