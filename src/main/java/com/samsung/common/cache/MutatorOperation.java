/*
 * Edits a stored value with an item, or builds the value from the item when nothing is stored yet.
 */
package com.samsung.common.cache;

public interface MutatorOperation<T, V> {
    public V mutate(V currentItem, T newItem);
    public V initialValue(T item);
}
