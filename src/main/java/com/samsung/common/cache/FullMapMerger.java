/*
 * Copies every entry of the new map into the current map in place, overwriting shared keys, and
 * uses the given map itself as the starting value.
 */
package com.samsung.common.cache;

import java.util.Map;

public class FullMapMerger implements MutatorOperation<Map<String, Object>, Map<String, Object>> {

    @Override
    public Map<String, Object> mutate(Map<String, Object> currentItem, Map<String, Object> newItem) {
        currentItem.putAll(newItem);

        return currentItem;
    }

    @Override
    public Map<String, Object> initialValue(Map<String, Object> item) {
        return item;
    }
}
