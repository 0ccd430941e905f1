/*
 * Pairs a share folder id with its name in a plain bean.
 */
package com.samsung.magicinfo.framework.content.entity;

public class ShareFolder {

	private Long share_folder_id;
	private String share_folder_name; 

	/**
	 * The capital F in the accessor names means bean-property lookups see share_Folder_id and
	 * share_Folder_name, not the field names.
	 */
	public Long getShare_Folder_id() {
		return share_folder_id;
	}

	public void setShare_Folder_id(Long share_folder_id) {
		this.share_folder_id = share_folder_id;
	}

	public String getShare_Folder_name() {
		return share_folder_name;
	}

	public void setShare_Folder_name(String share_folder_name) {
		this.share_folder_name = share_folder_name;
	}



}
