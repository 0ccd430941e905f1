/*
 * Plain holder for an image's data URI string and its view box entity, each exposed through a
 * getter and setter.
 */
package com.samsung.magicinfo.framework.notice.entity;

public class ImageEntity {
	private String dataUri;
	private ViewBoxEntity viewBox;
	public String getDataUri() {
		return dataUri;
	}
	public void setDataUri(String dataUri) {
		this.dataUri = dataUri;
	}
	public ViewBoxEntity getViewBox() {
		return viewBox;
	}
	public void setViewBox(ViewBoxEntity viewBox) {
		this.viewBox = viewBox;
	}
	
	
}
