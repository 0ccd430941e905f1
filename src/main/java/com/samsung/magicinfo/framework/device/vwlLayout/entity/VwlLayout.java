/*
 * Carries a layout record between the database and JSON. @JsonProperty gives each snake_case field
 * a camelCase JSON name. Fields without it, such as position, width, angle, fileName and fileId,
 * are named by Jackson from their accessors. model_count_info and modelCountMap hold the same data
 * in two forms. Each setter rebuilds the other form through VWLParser, so the last one set
 * determines both.
 */
package com.samsung.magicinfo.framework.device.vwlLayout.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.samsung.magicinfo.protocol.util.VWLParser;

import java.sql.Timestamp;
import java.util.Map;

public class VwlLayout {
	/**
	 * The annotation makes Jackson read and write this field as "vwtId" instead of the field name.
	 */
	@JsonProperty(value="vwtId")
	private String vwt_id;
	@JsonProperty(value="vwtFileName")
	private String vwt_file_name;
	@JsonProperty(value="createDate")
	private Timestamp create_date;
	@JsonProperty(value="creatorId")
	private String creator_id;
	/**
	 * A Boolean wrapper, so unlike the primitive flag in VwlDeviceLayout and VwlVwtLayout it can
	 * be null.
	 */
	@JsonProperty(value="isLinear")
	private Boolean is_linear;
	@JsonProperty(value="modelCountInfo")
	private String model_count_info;
	
	/**
	 * Has no annotation, so Jackson exposes it through its accessors as "modelCountMap". When JSON
	 * carries both count properties, whichever setter runs later overwrites the other form.
	 */
	private Map<String, Integer> modelCountMap; 

	@JsonProperty(value="xCount")
	private Long x_count;
	@JsonProperty(value="yCount")
	private Long y_count;
	
	@JsonProperty(value="xRange")
	private Long x_range;
	@JsonProperty(value="yRange")
	private Long y_range;
	
	@JsonProperty(value="deviceModelName")
	private String device_model_name;
	@JsonProperty(value="deviceNumber")
	private Long device_number;
	@JsonProperty(value="useCount")
	private Long use_count;
	@JsonProperty(value="groupId")
	private Long group_id;
	
	@JsonProperty(value="deviceId")
	private String device_id;
	private String position;
	private Long width;
	/**
	 * The capitalized field is reached only through getHeight and setHeight, so JSON sees it as
	 * "height".
	 */
	private Long Height;
	private Long angle;
	@JsonProperty(value="thumbFileName")
	private String thumb_file_name;
	@JsonProperty(value="mapId")
	private String map_id;
	
	@JsonProperty(value="contentId")
	private String content_id;

	@JsonProperty(value="playerType")
	private String player_type;
	/**
	 * fileName and fileId carry no annotation and keep their camelCase names in JSON.
	 */
	private String fileName;
	private String fileId;
	
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getPlayer_type() {
		return player_type;
	}
	public void setPlayer_type(String Player_type) {
		this.player_type = Player_type;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fildId) {
		this.fileId = fildId;
	}
	
	public String getMap_id() {
		return map_id;
	}
	public void setMap_id(String map_id) {
		this.map_id = map_id;
	}
	
	public String getVwt_file_name() {
		return vwt_file_name;
	}
	public void setVwt_file_name(String vwt_file_name) {
		this.vwt_file_name = vwt_file_name;
	}
	public String getThumb_file_name() {
		return thumb_file_name;
	}
	public void setThumb_file_name(String thumb_file_name) {
		this.thumb_file_name = thumb_file_name;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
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
	public Long getAngle() {
		return angle;
	}
	public void setAngle(Long angle) {
		this.angle = angle;
	}
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getVwt_id() {
		return vwt_id;
	}
	public void setVwt_id(String vwt_id) {
		this.vwt_id = vwt_id;
	}
	public Timestamp getCreate_date() {
		return create_date;
	}
	public void setCreate_date(Timestamp create_date) {
		this.create_date = create_date;
	}
	public String getCreator_id() {
		return creator_id;
	}
	public void setCreator_id(String creator_id) {
		this.creator_id = creator_id;
	}
	public Boolean getIs_linear() {
		return is_linear;
	}
	public void setIs_linear(Boolean is_linear) {
		this.is_linear = is_linear;
		
	}
	public Long getX_count() {
		return x_count;
	}
	public void setX_count(Long x_count) {
		this.x_count = x_count;
	}
	public Long getY_count() {
		return y_count;
	}
	public void setY_count(Long y_count) {
		this.y_count = y_count;
	}
	public Long getX_range() {
		return x_range;
	}
	public void setX_range(Long x_range) {
		this.x_range = x_range;
	}
	public Long getY_range() {
		return y_range;
	}
	public void setY_range(Long y_range) {
		this.y_range = y_range;
	}
	public String getDevice_model_name() {
		return device_model_name;
	}
	public void setDevice_model_name(String device_model_name) {
		this.device_model_name = device_model_name;
	}
	public Long getDevice_number() {
		return device_number;
	}
	public void setDevice_number(Long device_number) {
		this.device_number = device_number;
	}
	public Long getUse_count() {
		return use_count;
	}
	public void setUse_count(Long use_count) {
		this.use_count = use_count;
	}
	public Long getGroup_id() {
		return group_id;
	}
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}
	public String getModel_count_info() {
		return model_count_info;
	}
	/**
	 * Stores the text, then parses it through VWLParser into modelCountMap, so the two always come
	 * from the same input.
	 */
	public void setModel_count_info(String model_count_info) {
		this.model_count_info = model_count_info;
		this.modelCountMap = VWLParser.getModelCountMap(model_count_info);
		
	}
	public Map<String, Integer> getModelCountMap() {
		return modelCountMap;
	}
	/**
	 * Stores the map, then regenerates model_count_info from it through VWLParser. This is the
	 * reverse of setModel_count_info.
	 */
	public void setModelCountMap(Map<String, Integer> modelCountMap) {
		this.modelCountMap = modelCountMap;
		this.model_count_info = VWLParser.getModelCountInfo(modelCountMap);
	}
}
