/*
 * Each constant returns a fresh instance of one of the three map operations. operation() lets
 * callers choose any type parameters, so they must match the constant's item type (entry, map or
 * key) themselves.
 */
package com.samsung.common.cache;

import java.util.Map;

public enum Mutators {

	MAP_ITEM_MERGER {
		public MutatorOperation<Map.Entry<String, Object>, Map<String, Object>> operation() {
			return new MapItemMerger();
		}
	},
	
	FULL_MAP_MERGER {
		public MutatorOperation<Map<String, Object>, Map<String, Object>> operation() {
			return new FullMapMerger();
		}
	},

	MAP_ITEM_REMOVER {
		public MutatorOperation<String, Map<String, Object>> operation() {
			return new MapItemRemover();
		}
	};
	
	public abstract <T, V> MutatorOperation<T, V> operation();
}
