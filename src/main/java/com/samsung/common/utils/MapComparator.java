package com.samsung.common.utils;

import java.sql.Timestamp;
import java.util.Comparator;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * Orders maps by one key. Strings are compared ignoring case and Timestamps chronologically. A
 * null sorts before any value and equal to another null; any other type compares as equal.
 */
public class MapComparator implements Comparator<CaseInsensitiveMap>
{
    private final String key;

    public MapComparator(String key)
    {
        this.key = key;
    }
    @Override
    public int compare(CaseInsensitiveMap first, CaseInsensitiveMap second) {
		Object o1 = first.get(key);
		Object o2 = second.get(key);

		if(o1 == null || o2 == null) {
		    return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
		}
		else if(o1 instanceof String) {
		    String firstValue = (String)o1;
		    // The second value must be the same type, or the cast throws.
		    String secondValue = (String)o2;

		    return firstValue.toLowerCase().compareTo(secondValue.toLowerCase());
		}

		else if(o1 instanceof Timestamp) {
		    Timestamp firstValue = (Timestamp)o1;
		    Timestamp secondValue = (Timestamp)o2;

		    return firstValue.compareTo(secondValue);
		}

		return 0;
    }

}
