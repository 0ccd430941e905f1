/*
 * Sorts three rows with MapComparator on the "name" key and expects the row whose value is null to
 * come first.
 */
package com.samsung.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.junit.Test;

/** Rows sorted by a column that some rows leave empty. */
public class MapComparatorTest {

	private static CaseInsensitiveMap row(String name) {
		CaseInsensitiveMap row = new CaseInsensitiveMap();
		row.put("name", name);
		return row;
	}

	@Test
	public void rowsWithoutTheValueSortFirst() {
		List<CaseInsensitiveMap> rows = new ArrayList<>(Arrays.asList(row("b"), row(null), row("A")));
		rows.sort(new MapComparator("name"));
		// "A" comes before "b" whether strings are compared with or without case, so this
		// expectation settles only where the null row goes.
		assertEquals(Arrays.asList(null, "A", "b"), Arrays.asList(rows.get(0).get("name"), rows.get(1).get("name"), rows.get(2).get("name")));
	}
}
