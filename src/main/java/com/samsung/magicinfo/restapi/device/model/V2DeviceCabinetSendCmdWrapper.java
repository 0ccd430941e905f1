/*
 * Request body that names a set of LED cabinets and one command to send to them.
 */
package com.samsung.magicinfo.restapi.device.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class V2DeviceCabinetSendCmdWrapper {

	/**
	 * Each entry joins a cabinet group id and a cabinet id with a dash, so "1-2" means group 1,
	 * cabinet 2. This class neither splits nor checks the strings, and JsonProperty fixes the JSON
	 * key to cabinets.
	 */
	@ApiModelProperty(value = "List of cabinet information.\r\n" + 
			"Cabinet information consists of a combination of cabinet group Id and cabinet Id. (cabinet group Id + '-' + cabinet Id).\r\n" + 
			"For information on \"Cabinet Id\", refter to [GET] /restapi/v2.0/rms/devices/{deviceId}/led-cabinets"
			, example = "[1-2,2-2]")
	@JsonProperty("cabinets")
	List<String> cabinets;

	/**
	 * Only the two listed commands are documented, and the setter accepts any string.
	 */
	@ApiModelProperty(value = "Cabinet service request command", allowableValues = "SBOX_ID_HIDE, SBOX_ID_SHOW")
	private String command;


	public List<String> getCabinets() {
		return cabinets;
	}

	public void setCabinets(List<String> cabinets) {
		this.cabinets = cabinets;
	}
	
	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

}
