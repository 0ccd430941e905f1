/*
 * Removes one key from the current map in place and returns that map. A null key changes nothing,
 * and the initial value is a new empty map whatever key is given.
 */
package com.samsung.common.cache;

import java.util.HashMap;
import java.util.Map;

public class MapItemRemover implements MutatorOperation<String, Map<String, Object>> {

    @Override
    public Map<String, Object> mutate(Map<String, Object> currentItem, String newItem) {
            if (newItem != null) {
                    currentItem.remove(newItem);
            }

            return currentItem;
    }

    @Override
    public Map<String, Object> initialValue(String item) {
            return new HashMap<String, Object>();
    }

}
