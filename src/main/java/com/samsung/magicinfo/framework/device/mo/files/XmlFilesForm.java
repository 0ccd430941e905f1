/*
 * Holds the fields of the MO file upload form, set through its setters and read by
 * UploadController through its getters: the model id and name, the file type code, the uploaded
 * file and the first-upload flag.
 */
package com.samsung.magicinfo.framework.device.mo.files;

import org.springframework.web.multipart.MultipartFile;

public class XmlFilesForm {

	private String deviceModelId;
	private String deviceModelName;
	/**
	 * UploadController recognises MFP, MSP, TSP and IFP. Any other code still saves the file but
	 * registers no path.
	 */
	private String moFileType;
	private MultipartFile xmlFile;
	/**
	 * This flag is compared with Y, and UploadController treats any other value, including null,
	 * as not a first upload.
	 */
	private String isFirstUpload;
	public String getDeviceModelId() {
		return deviceModelId;
	}
	public void setDeviceModelId(String deviceModelId) {
		this.deviceModelId = deviceModelId;
	}
	public void setMoFileType(String moFileType) {
		this.moFileType = moFileType;
	}
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}
	public void setIsFirstUpload(String isFirstUpload) {
		this.isFirstUpload = isFirstUpload;
	}
	public String getDeviceModelName() {
		return deviceModelName;
	}
	public String getMoFileType() {
		return moFileType;
	}
	public String getIsFirstUpload() {
		return isFirstUpload;
	}
	public MultipartFile getXmlFile() {
		return xmlFile;
	}
	public void setXmlFile(MultipartFile xmlFile) {
		this.xmlFile = xmlFile;
	}
}
