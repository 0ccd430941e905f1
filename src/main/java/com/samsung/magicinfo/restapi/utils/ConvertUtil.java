/*
 * Converts between database-style names and the camelCase shapes used by REST responses. The map
 * and list converters rename keys through camelCase. convertObject copies fields by reflection
 * into a target whose field names are the camelCased source names. snakeCase turns names the other
 * way, and the remaining helpers join lists or split comma-separated schedule strings.
 */
package com.samsung.magicinfo.restapi.utils;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConvertUtil {

    /**
     * Key set is taken from the first map only, so keys present only in later rows are dropped; an
     * empty list yields an empty list.
     */
    public static List convertList(List<Map> list) {
        List tempList = new ArrayList();
        String tempKey = "";
        if (list.isEmpty()) {
            return tempList;
        }
        Set<String> keys = list.get(0).keySet();
        Map<String, Object> tempMap = null;

        for (int i = 0; i < list.size(); i++) {
            tempMap = new HashMap<String, Object>();
            for (String key : keys) {
                tempKey = ConvertUtil.camelCase(key);
                tempMap.put(tempKey, list.get(i).get(key));
            }
            tempList.add(tempMap);
        }

        return tempList;
    }

    public static HashMap<String, Object> convertMap(Map map) {
        HashMap<String, Object> tempMap = new HashMap<String, Object>();
        String tempKey = "";

        Set<String> keys = map.keySet();
        for (String key : keys) {
            tempKey = ConvertUtil.camelCase(key);
            tempMap.put(tempKey, map.get(key));
        }
        return tempMap;
    }

    public static HashMap<String, Object> convertLowMap(Map map) {
        HashMap<String, Object> tempMap = new HashMap<String, Object>();
        String tempKey = "";

        Set<String> keys = map.keySet();
        for (String key : keys) {
            // Lowercasing first flattens keys that are already camelCase: "userName" stays
            // "userName" in convertMap but becomes "username" here. "USER_NAME" gives "userName"
            // in both.
            tempKey = ConvertUtil.camelCase(key.toLowerCase());
            tempMap.put(tempKey, map.get(key));
        }
        return tempMap;
    }

    public static Object convertObject(Object orgObj, Object newObj) throws IllegalArgumentException,
            IllegalAccessException {

        // Only fields declared directly on each class are seen, not inherited ones. A null source
        // value becomes an empty string, and every value is handled as its String.valueOf text.
        // Target names must exactly equal the camelCased source name, so a source field "user_id"
        // fills a target field "userId".
        for (Field field : orgObj.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object objval = field.get(orgObj) == null ? "" : field.get(orgObj);
            String value = String.valueOf(objval);
            Object fieldName = ConvertUtil.camelCase(field.getName());
            if (fieldName.equals("serialVersionUID")) {
                continue;
            }
            for (Field newField : newObj.getClass().getDeclaredFields()) {
                Object newFieldName = newField.getName();
                if (newFieldName.equals("serialVersionUID")) {
                    continue;
                }
                if (newFieldName.equals(fieldName)) {
                    newField.setAccessible(true);
                    if (newField.getType().equals(int.class) || newField.getType().equals(Integer.class)) {
                        // Empty text leaves a primitive target at its current value and sets a
                        // boxed target to null. Text that is not a number throws
                        // NumberFormatException.
                        if (!value.equals("")) {
                            newField.set(newObj, Integer.parseInt(value));
                        } else if (!newField.getType().isPrimitive()) {
                            newField.set(newObj, null);
                        }
                        break;
                    }
                    if (newField.getType().equals(long.class) || newField.getType().equals(Long.class)) {
                        if (!value.equals("")) {
                            newField.set(newObj, Long.valueOf(value));
                        } else if (!newField.getType().isPrimitive()) {
                            newField.set(newObj, null);
                        }
                        break;
                    }
                    // The source value must be something SimpleDateFormat can format, such as a
                    // Date or a Number of epoch millis. Formatting to whole seconds and parsing
                    // back drops any fraction, so 12:00:00.750 becomes 12:00:00.0.
                    if (newField.getType().equals(Timestamp.class)) {
                        if (!objval.equals("")) {
                            SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            value = dateTime.format(objval);
                            Timestamp time = Timestamp.valueOf(value);
                            newField.set(newObj, time);
                        } else {
                            newField.set(newObj, null);
                        }
                        break;
                    }
                    if (newField.getType().equals(boolean.class) || newField.getType().equals(Boolean.class)) {
                        if (!value.equals("")) {
                            newField.set(newObj, Boolean.valueOf(value));
                        } else if (!newField.getType().isPrimitive()) {
                            newField.set(newObj, null);
                        }
                        break;
                    }

                    // Any other target type receives the string, so a target field that cannot
                    // hold a String makes Field.set throw IllegalArgumentException.
                    newField.set(newObj, value);
                }
            }
        }
        return newObj;
    }

    public static String camelCase(String underScore) {
        // A name with no underscore that starts lowercase is returned as is. Otherwise underscores
        // are dropped, the letter after each one is uppercased and all other letters are
        // lowercased: "USER_ID" becomes "userId" and "Name" becomes "name". An empty string throws
        // at charAt(0).
        if (underScore.indexOf('_') < 0 && Character.isLowerCase(underScore.charAt(0))) {
            return underScore;
        }

        StringBuilder result = new StringBuilder();
        boolean nextUpper = false;
        int len = underScore.length();

        for (int i = 0; i < len; i++) {
            char currentChar = underScore.charAt(i);
            if (currentChar == '_') {
                nextUpper = true;
            } else {
                if (nextUpper) {
                    result.append(Character.toUpperCase(currentChar));
                    nextUpper = false;
                } else {
                    result.append(Character.toLowerCase(currentChar));
                }
            }
        }
        return result.toString();
    }

    /**
     * camelCase 를 under Score snake_case 로 변환
     */
    public static String snakeCase(String str) {
        // Inserts one underscore before each run of capitals that follows a lowercase letter, then
        // lowercases everything: "userId" and "userID" both give "user_id". A capital after a
        // digit gets no underscore, so "item2Name" gives "item2name".
        String regex = "([a-z])([A-Z]+)";
        String replacement = "$1_$2";
        str = str.replaceAll(regex, replacement).toLowerCase();
        return str;
    }

    /**
     *
     * Change Type List to String
     */
    public static String convertListToStringWithSeparator(List list,String separator) {
        StringBuffer buffer = new StringBuffer();
        // Null or empty input gives an empty string. Otherwise each element's text is joined with
        // the separator only between elements, so [1, 2, 3] with "," gives "1,2,3".
        if(list == null || list.isEmpty()) {
            return buffer.toString();
        }
        else {
            int length = list.size();
            for(int i = 0; i < length; i++) {
                buffer.append(list.get(i));
                if(i < length - 1){
                    buffer.append(separator);
                }
            }

            return buffer.toString();
        }
    }

    /**
     *
     * input : comma-separated days
     * output : [String, String, String] List
     */
    public static List<String> convertRepeatedDaysFromArrayToList(String dayArray) {
        // Null or empty input returns null, not an empty list. The result is a fixed-size view
        // over the split array, and spaces around commas are kept.
        if (dayArray == null || dayArray.isEmpty())
            return null;

        List<String> repeatedDaysAsList = Arrays.asList(dayArray.split(","));

        return repeatedDaysAsList;
    }

    /**
     *
     * input : "1,5,7,8" etc.
     * output : [1, 5, 7, 8] List
     */
    public static List<Integer> convertRepeatedDatesFromArrayToList(String dateArray) {
        if (dateArray == null || dateArray.isEmpty())
            return null;

        List<String> strDates = Arrays.asList(dateArray.split(","));
        List<Integer> numDates = new ArrayList<>();

        for(String strDate : strDates) {
            // Each piece is parsed as it stands, so "1, 5" throws NumberFormatException because of
            // the space.
            numDates.add(Integer.parseInt(strDate));
        }

        return numDates;
    }


}
