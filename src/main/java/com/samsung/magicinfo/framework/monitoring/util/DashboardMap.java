/*
 * A HashMap whose get returns Long zero, cast to V, for any key that is absent or mapped to null.
 */
package com.samsung.magicinfo.framework.monitoring.util;

import java.util.HashMap;
import java.util.Map;

public class DashboardMap<K, V> extends HashMap<K, V> implements Map<K, V> {

	private static final long serialVersionUID = 4813847652755659330L;

	@SuppressWarnings("unchecked")
	@Override
	public V get(Object key) {
		V v = super.get(key);
		if (v == null) {
			v = (V) Long.valueOf(0);
		}
		return v;
	}
}
