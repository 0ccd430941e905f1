/*
 * Describes one display in a video wall preview: its device, map id, position, width and height,
 * bezel sizes, and its capture image by id, file name and URL. Instances make up the monitorList
 * of V2DeviceVwlPreviewResorce.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * One display of a video wall preview, with its position, size and screen capture.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceSubVwlPreviewResource {
	private String deviceId;
	private String deviceName;
	private String ipAddress;
	private String mapId;
	/**
	 * Positions are primitive ints, always written to JSON, so a position that was never set reads
	 * as 0, the same as a display set at 0.
	 */
	private int positionX;
	private int positionY;
	/**
	 * Width and height are boxed Longs, unlike the int position and bezels, so they may be null
	 * and are then left out of JSON.
	 */
	private Long width;
	private Long height;
	/**
	 * Bezel values are primitive ints, always written, and 0 when unset.
	 */
	private int bezelLeftright;
	private int bezelTopbottom;
	/**
	 * Three references to the capture image are kept side by side; nothing here derives the URL
	 * from the id or the file name.
	 */
	private String imageId;
	private String imageFilename;
	private String imageUrl;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public int getPositionX() {
		return positionX;
	}

	public void setPositionX(int positionX) {
		this.positionX = positionX;
	}

	public int getPositionY() {
		return positionY;
	}

	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}

	public Long getWidth() {
		return width;
	}

	public void setWidth(Long width) {
		this.width = width;
	}

	public Long getHeight() {
		return height;
	}

	public void setHeight(Long height) {
		this.height = height;
	}

	public int getBezelLeftright() {
		return bezelLeftright;
	}

	public void setBezelLeftright(int bezelLeftright) {
		this.bezelLeftright = bezelLeftright;
	}

	public int getBezelTopbottom() {
		return bezelTopbottom;
	}

	public void setBezelTopbottom(int bezelTopbottom) {
		this.bezelTopbottom = bezelTopbottom;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImageFilename() {
		return imageFilename;
	}

	public void setImageFilename(String imageFilename) {
		this.imageFilename = imageFilename;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
