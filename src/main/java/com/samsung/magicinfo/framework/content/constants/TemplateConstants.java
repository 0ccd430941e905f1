/*
 * Positions of fields within a template data array, from PAGE_NO_INDEX at 0 to CONVERT_TABLE_INDEX
 * at 20. It also holds separator characters, input type names and small defaults used when
 * handling template data.
 */
package com.samsung.magicinfo.framework.content.constants;

public class TemplateConstants {
    public static final int PAGE_NO_INDEX = 0;
    public static final int ELEMENT_NO_INDEX = 1;
    public static final int ITEM_NO_INDEX = 2;
    public static final int DATA_NO_INDEX = 3;
    public static final int ELEMENT_NAME_INDEX = 4;
    public static final int INPUT_TYPE_INDEX = 5;
    public static final int ELEMENT_TYPE_INDEX = 6;
    public static final int ITEM_TYPE_INDEX = 7;
    public static final int ITEM_NAME_INDEX = 8;
    public static final int IS_INNER_DATALINK_INDEX = 9;    

    /**
     * The indexes continue without gaps from 0 through 20, so each field has its own slot.
     */
    public static final int INPUT_DATA_INDEX = 10;
    public static final int VALUE_LOCATION_INDEX = 11;  //"tag location"

    public static final int CONTENT_SRC_INDEX = 12;
    public static final int CONTENT_ID_INDEX = 13;
    public static final int CONTENT_NAME_INDEX = 14;
    public static final int MAIN_TAG_INDEX = 15;
    public static final int TAG_MATCH_TYPE_INDEX = 16;
    public static final int VIEW_H_V_INDEX = 17;
    public static final int SERVER_ADDRESS_INDEX = 18;
    public static final int SUB_TAG_INDEX = 19;
    public static final int CONVERT_TABLE_INDEX = 20;

    public static final int ARR_DATA_MIN_SIZE = 20;

    public static final String LINE_ENDING_BR_CHAR = "<br>";
    public static final String INPUT_TYPE_DATALINK = "DATALINK";
    public static final String INPUT_TYPE_DIRECTINPUT = "DIRECTINPUT";
    /**
     * Both separators are regular expression metacharacters, so String.split needs them escaped,
     * as in split("\\|"), or passed through Pattern.quote.
     */
    public static final String SEPERATE_INPUT_CHAR = "|";
    public static final String SEPERATE_ELEMENT_CHAR = "^";
    public static final String END_STRING = "END";
    public static final int DEFAULT_POLLING_INTERVAL = 5;
    /**
     * FROM_DATA and TO_DATA are positions 0 and 1 of a two-part pair.
     */
    public static final int FROM_DATA = 0;
    public static final int TO_DATA = 1;


}
