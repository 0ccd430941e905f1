/*
 * Pairs a list of notice entries, each an ordered map of names to arbitrary values, with a
 * totalRecord count that is stored on its own; setting the list does not update the count, so
 * callers set both.
 */
package com.samsung.magicinfo.ems.model;

import java.util.LinkedHashMap;
import java.util.List;

public class DashboardNoticeResource {

	public List<LinkedHashMap<String, Object>> noticeList;
	
    public int totalRecord;

	public int getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}

	public List<LinkedHashMap<String, Object>> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<LinkedHashMap<String, Object>> noticeList) {
		this.noticeList = noticeList;
	}
	
}
