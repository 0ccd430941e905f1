/*
 * Adds one key-value entry to a map: mutate puts it into the current map in place, overwriting an
 * existing key, while initialValue builds a new HashMap holding only that entry. A null entry
 * leaves the map unchanged, or empty when initial.
 */
package com.samsung.common.cache;

import java.util.HashMap;
import java.util.Map;

public class MapItemMerger implements MutatorOperation<Map.Entry<String, Object>, Map<String, Object>> {

	@Override
	public Map<String, Object> mutate(Map<String, Object> currentItem,
			Map.Entry<String, Object> newItem) {
		if (newItem != null) {
			currentItem.put(newItem.getKey(), newItem.getValue());
		}
		
		return currentItem;
	}

	@Override
	public Map<String, Object> initialValue(Map.Entry<String, Object> item) {
		Map<String, Object> initialValue = new HashMap<String, Object>();
		if (item != null) {
			initialValue.put(item.getKey(), item.getValue());
		}
		return initialValue;
	}

}
