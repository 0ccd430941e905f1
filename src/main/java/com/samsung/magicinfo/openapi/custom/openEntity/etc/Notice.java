/*
 * Carries a total count alongside an untyped list of entries; the two are set independently, so
 * nothing keeps the count equal to the list size.
 */
package com.samsung.magicinfo.openapi.custom.openEntity.etc;

import java.util.List;

public class Notice {
	
	private Integer totalCount;
	private List noticeList;

	public Integer getTotalCount() {
		return totalCount;
	}
	
	public void setTotalCount(Integer total_count) {
		this.totalCount = total_count;
	}
	
	public void setNoticeList(List dataList){
		this.noticeList = dataList;
	}
	
	public List getNoticeList(){
		return noticeList;
	}
	
}
