/*
 * Layout entry for one sub-device of a video-wall arrangement: its screen size, output position,
 * bezel sizes and map id. Jackson reads and writes it through the getters and setters and leaves
 * out null values.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class V2DeviceChildVwlLayoutItem {

	@ApiModelProperty(value =  "Screen width of specific device")
	private Long width;
	
	/**
	 * The field name is capitalized, but Jackson takes the property name from getHeight/setHeight,
	 * so the JSON key is height. To change the key, rename the accessors and not just the field.
	 */
	@ApiModelProperty(value =  "Screen height of specific device")
	private Long Height;
	
	/**
	 * Positions and bezels are primitive ints, so NON_NULL never drops them: they are always
	 * written, as 0 when unset. Width and height, by contrast, are left out when null.
	 */
	@ApiModelProperty(value =  "Output coordinate X of specific device")
	private int positionX;
	
	@ApiModelProperty(value =  "Output coordinate Y of specific device")
	private int positionY;

	@ApiModelProperty(value =  "Left and right edges of specific devices")
	private int bezelLeftright;
	
	@ApiModelProperty(value =  "Top and bottom edges of specific devices")
	private int bezelTopbottom;
	
	@ApiModelProperty(value =  "ID for the sub-device of the vwl device")
	private String mapId;

	public Long getWidth() {
		return width;
	}

	public void setWidth(Long width) {
		this.width = width;
	}

	public Long getHeight() {
		return Height;
	}

	public void setHeight(Long height) {
		Height = height;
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

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}
	
}
