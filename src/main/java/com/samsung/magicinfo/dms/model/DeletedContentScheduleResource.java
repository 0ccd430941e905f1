/*
 * Reply model holding the entries that were not deleted and a status string, as public fields also
 * exposed through getters and setters.
 */
package com.samsung.magicinfo.dms.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

@ApiModel
public class DeletedContentScheduleResource {

	public List<String> notDeletedList;
	public String status;

	public List<String> getNotDeletedList() {
		return notDeletedList;
	}

	public void setNotDeletedList(List<String> notDeletedList) {
		this.notDeletedList = notDeletedList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
