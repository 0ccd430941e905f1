/*
 * Carries one device's monitoring snapshot. It holds identity and network fields, what the device
 * is playing (program, frame position and size, content, thumbnail), model and expiration data,
 * group, Long icon fields, and parent/child relations. Nearly every method only stores or returns
 * a field. The exception is the child flag: getHasChild and setHas_child override it for the
 * device types SIGNAGE and RSIGNAGE, which ties their result to deviceType. Five fields carry
 * XStreamOmitField, so XStream skips them when converting to or from XML. Wrapper fields read null
 * until set, while the primitive fields read 0.0 or false.
 */
package com.samsung.magicinfo.rms.model;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.sql.Timestamp;

public class DeviceMonitoringResource {


   /**
    * deviceType also drives getHasChild and setHas_child below, so changing it can change the
    * child flag that is read back even without a call to setHasChild.
    */
   private String deviceId;
   private String deviceName;
   private String deviceType;
   private String ipAddress;
   private String tunnelingServer;
   private Long groupId;

   //playing info
   private String programId;
   private String description;
   private String programName;
   private Long frameIndex;
   private String frameName;
   /**
    * Primitive doubles default to 0.0, so a frame whose geometry was never set cannot be told
    * apart from one placed at the origin with zero size.
    */
   private double x;
   private double y;
   private double width;
   private double height;
   private String defaultContentId;
   private String contentId;
   private String contentName;
   private String mediaType;
   private Long versionId;
   /**
    * createDate and expirationDate are stored by reference, and java.sql.Timestamp is mutable, so
    * a caller that keeps and changes the instance also changes the value held here.
    */
   private Timestamp createDate;

   private String thumbFileId;
   private String thumbFileName;
   /**
    * Kept as given; this class builds no URL from thumbFileId or thumbFileName, so the three
    * thumbnail fields must be set consistently by the caller.
    */
   private String thumbFileUrl;

   private String captureUrl;

   private String deviceModelCode;
   private String deviceModelName;
   private Timestamp expirationDate;
   private String vwtId;
   /**
    * A Boolean wrapper read through getIsRedundancy, so unlike supportUhd it can be null when
    * never set.
    */
   private Boolean isRedundancy;
   private Float deviceTypeVersion;
   private Long diskSpaceRepository;
   private String groupName;
   private Long minPriority;

   private String firmwareVersion;
   private Boolean webcam;

   /**
    * Each icon field is an independent Long with a plain getter and setter; null means it was
    * never set, which is distinct from 0.
    */
   private Long iconErrorSw;
   private Long iconErrorHw;
   private Long iconAlarm;
   private Long iconProcessContentDownload;
   private Long iconProcessLog;
   private Long iconProcessSwDownload;
   private Long iconMemo;
   private Long iconBackup;
   private Boolean recommendPlay;

   private String mapLocation;

   /**
    * XStream leaves this field out of its XML in both directions, so screenRotation is reachable
    * only through the getter and setter by code that uses the object directly.
    */
   @XStreamOmitField
   private Long screenRotation;


   /**
    * childCnt and connChildCnt are set separately; nothing here keeps connChildCnt at or below
    * childCnt.
    */
   @XStreamOmitField
   private Long childCnt;

   @XStreamOmitField
   private Long connChildCnt;

   /**
    * isChild and hasChild are omitted from XStream XML like the counts above. XStream works on
    * fields, not getters, so the SIGNAGE override in getHasChild shows only through the getter.
    */
   @XStreamOmitField
   private Boolean isChild;

   @XStreamOmitField
   private Boolean hasChild;

   /**
    * Primitive boolean, so it is false until setSupportUhd(true) and can never be null; its getter
    * uses the is-prefix.
    */
   private boolean supportUhd;
   
   /**
    * Boolean wrapper, so getPower returns null when power was never set; unboxing that into a
    * boolean throws NullPointerException.
    */
   private Boolean power;
   
   private String deviceSeries;
    
   private String deviceHwPlatform;
   
   private String rmRuleVersion;

   public Boolean getRecommendPlay() {
      return recommendPlay;
   }

   public void setRecommendPlay(Boolean recommendPlay) {
      this.recommendPlay = recommendPlay;
   }

   public boolean isSupportUhd() {
      return supportUhd;
   }

   public void setSupportUhd(boolean supportUhd) {
      this.supportUhd = supportUhd;
   }

   public Boolean getPower() {
      return power;

   }
   public void setPower(Boolean power) {
      this.power = power;
   }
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

   public String getDeviceType() {
      return deviceType;
   }

   public void setDeviceType(String deviceType) {
      this.deviceType = deviceType;
   }

   public String getIpAddress() {
      return ipAddress;
   }

   public void setIpAddress(String ipAddress) {
      this.ipAddress = ipAddress;
   }

   public String getTunnelingServer() {
      return tunnelingServer;
   }

   public void setTunnelingServer(String tunnelingServer) {
      this.tunnelingServer = tunnelingServer;
   }

   public Long getGroupId() {
      return groupId;
   }

   public void setGroupId(Long groupId) {
      this.groupId = groupId;
   }

   public String getProgramId() {
      return programId;
   }

   public void setProgramId(String programId) {
      this.programId = programId;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getProgramName() {
      return programName;
   }

   public void setProgramName(String programName) {
      this.programName = programName;
   }

   public Long getFrameIndex() {
      return frameIndex;
   }

   public void setFrameIndex(Long frameIndex) {
      this.frameIndex = frameIndex;
   }

   public String getFrameName() {
      return frameName;
   }

   public void setFrameName(String frameName) {
      this.frameName = frameName;
   }

   public double getX() {
      return x;
   }

   public void setX(double x) {
      this.x = x;
   }

   public double getY() {
      return y;
   }

   public void setY(double y) {
      this.y = y;
   }

   public double getWidth() {
      return width;
   }

   public void setWidth(double width) {
      this.width = width;
   }

   public double getHeight() {
      return height;
   }

   public void setHeight(double height) {
      this.height = height;
   }

   public String getDefaultContentId() {
      return defaultContentId;
   }

   public void setDefaultContentId(String defaultContentId) {
      this.defaultContentId = defaultContentId;
   }

   public String getContentId() {
      return contentId;
   }

   public void setContentId(String contentId) {
      this.contentId = contentId;
   }

   public String getContentName() {
      return contentName;
   }

   public void setContentName(String contentName) {
      this.contentName = contentName;
   }

   public String getMediaType() {
      return mediaType;
   }

   public void setMediaType(String mediaType) {
      this.mediaType = mediaType;
   }

   public Long getVersionId() {
      return versionId;
   }

   public void setVersionId(Long versionId) {
      this.versionId = versionId;
   }

   public Timestamp getCreateDate() {
      return createDate;
   }

   public void setCreateDate(Timestamp createDate) {
      this.createDate = createDate;
   }

   public String getThumbFileId() {
      return thumbFileId;
   }

   public void setThumbFileId(String thumbFileId) {
      this.thumbFileId = thumbFileId;
   }

   public String getThumbFileName() {
      return thumbFileName;
   }

   public void setThumbFileName(String thumbFileName) {
      this.thumbFileName = thumbFileName;
   }

   public String getThumbFileUrl() {
      return thumbFileUrl;
   }

   public void setThumbFileUrl(String thumbFileUrl) {
      this.thumbFileUrl = thumbFileUrl;
   }

   public String getCaptureUrl() {
      return captureUrl;
   }

   public void setCaptureUrl(String captureUrl) {
      this.captureUrl = captureUrl;
   }

   public String getDeviceModelCode() {
      return deviceModelCode;
   }

   public void setDeviceModelCode(String deviceModelCode) {
      this.deviceModelCode = deviceModelCode;
   }

   public String getDeviceModelName() {
      return deviceModelName;
   }

   public void setDeviceModelName(String deviceModelName) {
      this.deviceModelName = deviceModelName;
   }

   public Timestamp getExpirationDate() {
      return expirationDate;
   }

   public void setExpirationDate(Timestamp expirationDate) {
      this.expirationDate = expirationDate;
   }

   public String getVwtId() {
      return vwtId;
   }

   public void setVwtId(String vwtId) {
      this.vwtId = vwtId;
   }

   public Boolean getIsRedundancy() {
      return isRedundancy;
   }

   public void setIsRedundancy(Boolean isRedundancy) {
      this.isRedundancy = isRedundancy;
   }

   public Float getDeviceTypeVersion() {
      return deviceTypeVersion;
   }

   public void setDeviceTypeVersion(Float deviceTypeVersion) {
      this.deviceTypeVersion = deviceTypeVersion;
   }

   public Long getDiskSpaceRepository() {
      return diskSpaceRepository;
   }

   public void setDiskSpaceRepository(Long diskSpaceRepository) {
      this.diskSpaceRepository = diskSpaceRepository;
   }

   public String getGroupName() {
      return groupName;
   }

   public void setGroupName(String groupName) {
      this.groupName = groupName;
   }

   public Long getMinPriority() {
      return minPriority;
   }

   public void setMinPriority(Long minPriority) {
      this.minPriority = minPriority;
   }

   public String getFirmwareVersion() {
      return firmwareVersion;
   }

   public void setFirmwareVersion(String firmwareVersion) {
      this.firmwareVersion = firmwareVersion;
   }

   public Boolean getWebcam() {
      return webcam;
   }

   public void setWebcam(Boolean webcam) {
      this.webcam = webcam;
   }

   public Long getIconErrorSw() {
      return iconErrorSw;
   }

   public void setIconErrorSw(Long iconErrorSw) {
      this.iconErrorSw = iconErrorSw;
   }

   public Long getIconErrorHw() {
      return iconErrorHw;
   }

   public void setIconErrorHw(Long iconErrorHw) {
      this.iconErrorHw = iconErrorHw;
   }

   public Long getIconAlarm() {
      return iconAlarm;
   }

   public void setIconAlarm(Long iconAlarm) {
      this.iconAlarm = iconAlarm;
   }

   public Long getIconProcessContentDownload() {
      return iconProcessContentDownload;
   }

   public void setIconProcessContentDownload(Long iconProcessContentDownload) {
      this.iconProcessContentDownload = iconProcessContentDownload;
   }

   public Long getIconProcessLog() {
      return iconProcessLog;
   }

   public void setIconProcessLog(Long iconProcessLog) {
      this.iconProcessLog = iconProcessLog;
   }

   public Long getIconProcessSwDownload() {
      return iconProcessSwDownload;
   }

   public void setIconProcessSwDownload(Long iconProcessSwDownload) {
      this.iconProcessSwDownload = iconProcessSwDownload;
   }

   public Long getIconMemo() {
      return iconMemo;
   }

   public void setIconMemo(Long iconMemo) {
      this.iconMemo = iconMemo;
   }

   public Long getIconBackup() {
      return iconBackup;
   }

   public void setIconBackup(Long iconBackup) {
      this.iconBackup = iconBackup;
   }

   public Long getScreenRotation() {
      return screenRotation;
   }

   public void setScreenRotation(Long screenRotation) {
      this.screenRotation = screenRotation;
   }

   public Long getChildCnt() {
      return childCnt;
   }

   public void setChildCnt(Long childCnt) {
      this.childCnt = childCnt;
   }

   public Long getConnChildCnt() {
      return connChildCnt;
   }

   public void setConnChildCnt(Long connChildCnt) {
      this.connChildCnt = connChildCnt;
   }

   public Boolean getIsChild() {
      return isChild;
   }

   public void setIsChild(Boolean isChild) {
      this.isChild = isChild;
   }

   /**
    * Stores the argument as given with no device-type check. For SIGNAGE or RSIGNAGE devices,
    * getHasChild ignores what is stored here and still returns TRUE.
    */
   public void setHasChild(Boolean hasChild) {
      this.hasChild = hasChild;
   }


   // SIGNAGE and RSIGNAGE devices always report children
   public Boolean getHasChild() {
      // equalsIgnoreCase is called on the constant, so a null deviceType fails both tests and the
      // stored hasChild comes back, which may itself be null. Example: deviceType "rsignage" with
      // hasChild false returns TRUE; deviceType null with hasChild false returns false.
      return "SIGNAGE".equalsIgnoreCase(deviceType) || "RSIGNAGE".equalsIgnoreCase(deviceType) ? Boolean.TRUE:hasChild;
   }

   /**
    * Snake_case alternative to setHasChild that applies the SIGNAGE/RSIGNAGE rule at write time,
    * using deviceType as it stands when called. Example: setHas_child(false) with deviceType
    * "Signage" stores true; if setDeviceType later switches to another type, that stored true
    * remains and getHasChild returns it.
    */
   public void setHas_child(Boolean has_child) {
      if ("SIGNAGE".equalsIgnoreCase(deviceType) || "RSIGNAGE".equalsIgnoreCase(deviceType)) {
         hasChild = true;
      } else {
         hasChild = has_child;
      }
   }

   public String getMapLocation() {
      return mapLocation;
   }

   public void setMapLocation(String mapLocation) {
      this.mapLocation = mapLocation;
   }

	public String getDeviceSeries() {
		return deviceSeries;
	}

	public void setDeviceSeries(String deviceSeries) {
		this.deviceSeries = deviceSeries;
	}

	public String getDeviceHwPlatform() {
		return deviceHwPlatform;
	}

	public void setDeviceHwPlatform(String deviceHwPlatform) {
		this.deviceHwPlatform = deviceHwPlatform;
	}

	public String getRmRuleVersion() {
		return rmRuleVersion;
	}

	public void setRmRuleVersion(String rmRuleVersion) {
		this.rmRuleVersion = rmRuleVersion;
	}
}
