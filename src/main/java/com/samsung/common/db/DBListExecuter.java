package com.samsung.common.db;

import java.util.Map;

/**
 * A source of paged lists: returns the rows from startPos (1-based) on, at most pageSize of them,
 * for the search condition and the list named by section.
 */
public interface DBListExecuter {
	/**
	 * Raw Map and raw PagedListInfo: the key and element types are up to each implementation.
	 */
	PagedListInfo getPagedList(int startPos, int pageSize, Map condition, String section) throws Exception;
}
