/*
 * Parses a semicolon-separated condition filter string into a HashMap and reads it back. set
 * stores the first segment, prefixed with ", ", under the reserved key Selected_Condtion. It
 * stores each later segment of the form name,value,... as a list of values under its name, and
 * joins those names with ", " under Unselected_Condtion. The getters and getFilterOptionList read
 * that map, and isFilterKey tells the two reserved keys apart from filter names.
 */
package com.samsung.magicinfo.framework.statistics.util;

import com.samsung.common.logger.LoggingManagerV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.logging.log4j.Logger;

public class FaceConditionFilterUtil {
    Logger logger = LoggingManagerV2.getLogger(FaceConditionFilterUtil.class);

    /**
     * Returns the first segment as given, without the ", " prefix that set adds; "age;gender,male"
     * gives "age".
     */
    public static String getSelectedConditionWithoutComma(String conditionFilters) {
        String[] splitCondition = conditionFilters.split(";");
        if(splitCondition[0] == null || splitCondition[0].length() < 1)
            splitCondition[0] = "";

        return splitCondition[0];
    }

    public static String getSelectedCondition(HashMap mapFilter) {
        return (String) mapFilter.get("Selected_Condtion");
    }

    public static String getUnselectedConditionList(HashMap mapFilter) {
        return (String) mapFilter.get("Unselected_Condtion");
    }

    public static void set(String conditionFilters, HashMap mapFilter) {
            String[] filters;
            String unselectedConditionList = null;
            ArrayList<String> arr;
            String[] splitCondition = conditionFilters.split(";");

            if(splitCondition[0] != null && splitCondition[0].length() >= 1) {
                splitCondition[0] = ", " + splitCondition[0];
            } else {
                splitCondition[0] = "";
            }

            mapFilter.put("Selected_Condtion", splitCondition[0]);

            for(int i = 1; i < splitCondition.length; i++) {
                filters = splitCondition[i].split(",");
                arr = new ArrayList<String>();

                // A segment needs a name and at least one value: "gender,male,female" stores
                // gender mapped to [male, female] and adds ", gender" to the unselected list,
                // while a bare "mood" is skipped.
                if(filters != null && filters.length >= 2) {
                    for(int j = 1; j < filters.length; j++) {
                        arr.add(filters[j]);
                    }
                    mapFilter.put(filters[0], arr);

                    unselectedConditionList = (unselectedConditionList == null ? "" : unselectedConditionList) + ", " + filters[0];
                }
            }

            // Stays null when no later segment has values.
            mapFilter.put("Unselected_Condtion", unselectedConditionList);
    }


    /**
     * Make Condition Filter Option List
     *
     */
    public static ArrayList<String> getFilterOptionList(HashMap mapFilter)
    {
        // Keys come out in HashMap iteration order, not in the order the segments appeared in the
        // input.
        Set<String> keySet = mapFilter.keySet();

        Iterator iterator = keySet.iterator();

        ArrayList<String> filterOptionList = new ArrayList<String>();

        while(iterator.hasNext())
        {
            String key = (String)iterator.next();

            if(!isFilterKey(key)) {
                filterOptionList.add(key);
            }
        }

        return filterOptionList;
    }

    public static boolean isFilterKey(String unselectedCondition)
    {

        if(unselectedCondition.equals("Selected_Condtion"))	{
            return true;
        } else if(unselectedCondition.equals("Unselected_Condtion"))	{
            return true;
        }
        return false;
    }
}
