/*
 * Gathers a device's summary: identity, versions, storage, group, capture and thumbnail URLs,
 * power and last connection. It also holds the content, message and event schedules applied to the
 * device, a list of event entities, child-device maps, and log-collection and result maps. Every
 * field is public and also has a getter and setter that only return or assign it, so code may
 * bypass the accessors and both routes see the same value. Nothing is derived or validated here,
 * and wrapper and reference fields read null until assigned.
 */
package com.samsung.magicinfo.rms.model;

import com.samsung.magicinfo.framework.scheduler.entity.EventEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceResource {
   /**
    * Public fields: direct assignment elsewhere and setter calls are interchangeable, and no
    * accessor adds a check that a direct write would skip.
    */
   public String deviceId;
   public String ipAddress;
   public String deviceName;
   public String deviceType;
   public String deviceModelName;
   public Long softwareUpdateVersion;
   public String firmwareVersion;
   public String applicationVersion;
   public Long diskSpaceRepository;
   public String mapLocation;
   public String rmRuleVersion;
   public String deviceGroupName;
   public Float deviceTypeVersion;
   public String captureUrl;
   public String thumbUrl;
   public String landscape;
   public String currentChannel;

   public Boolean power;

   /**
    * lastConnectionTime is kept as a String, not a date type, so the getter returns whatever
    * format the setter received; no parsing or ordering happens here.
    */
   public String lastConnectionTime;
   /**
    * The getter and setter are named geteList and seteList after the field eList; the list is
    * stored by reference, not copied.
    */
   public List<EventEntity> eList;

   public String contentScheduleName;
   public String contentScheduleId;
   /**
    * isDefaultContentSchedule is a String, not a Boolean, and the method
    * isDefaultContentSchedule() returns it under the same name. Java keeps field and method names
    * in separate namespaces, so both coexist; setDefaultContentSchedule writes this field.
    */
   public String isDefaultContentSchedule;
   public String messageScheduleName;
   public String messageScheduleId;
   /**
    * The create date is held as a String like lastConnectionTime, so no date checks or conversions
    * apply to it.
    */
   public String messageScheduleCreateDate;
   public String eventScheduleName;
   public String eventScheduleId;

   public Boolean hasChild;
   /**
    * Raw LinkedHashMap and Map types mean the compiler checks no key or value types, so readers
    * must cast entries themselves; a LinkedHashMap iterates its keys in insertion order.
    */
   public ArrayList<LinkedHashMap> slaveDeviceListMap;
   public Map logCollect;
   public Map result;

   public String getDeviceId() {
      return deviceId;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public String getIpAddress() {
      return ipAddress;
   }

   public void setIpAddress(String ipAddress) {
      this.ipAddress = ipAddress;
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

   public String getDeviceModelName() {
      return deviceModelName;
   }

   public void setDeviceModelName(String deviceModelName) {
      this.deviceModelName = deviceModelName;
   }

   /**
    * Null while the device has reported no software update version.
    */
   public Long getSoftwareUpdateVersion() {
      return softwareUpdateVersion;
   }

   public void setSoftwareUpdateVersion(Long softwareUpdateVersion) {
      this.softwareUpdateVersion = softwareUpdateVersion;
   }

   public String getFirmwareVersion() {
      return firmwareVersion;
   }

   public void setFirmwareVersion(String firmwareVersion) {
      this.firmwareVersion = firmwareVersion;
   }

   public String getApplicationVersion() {
      return applicationVersion;
   }

   public void setApplicationVersion(String applicationVersion) {
      this.applicationVersion = applicationVersion;
   }

   /**
    * Null while the device has reported no repository disk space.
    */
   public Long getDiskSpaceRepository() {
      return diskSpaceRepository;
   }

   public void setDiskSpaceRepository(Long diskSpaceRepository) {
      this.diskSpaceRepository = diskSpaceRepository;
   }

   public String getMapLocation() {
      return mapLocation;
   }

   public void setMapLocation(String mapLocation) {
      this.mapLocation = mapLocation;
   }

   public String getRmRuleVersion() {
      return rmRuleVersion;
   }

   public void setRmRuleVersion(String rmRuleVersion) {
      this.rmRuleVersion = rmRuleVersion;
   }

   public String getDeviceGroupName() {
      return deviceGroupName;
   }

   public void setDeviceGroupName(String deviceGroupName) {
      this.deviceGroupName = deviceGroupName;
   }

   /**
    * Null while the device has no device type version.
    */
   public Float getDeviceTypeVersion() {
      return deviceTypeVersion;
   }

   public void setDeviceTypeVersion(Float deviceTypeVersion) {
      this.deviceTypeVersion = deviceTypeVersion;
   }

   public String getCaptureUrl() {
      return captureUrl;
   }

   public void setCaptureUrl(String captureUrl) {
      this.captureUrl = captureUrl;
   }

   public String getThumbUrl() {
      return thumbUrl;
   }

   public void setThumbUrl(String thumbUrl) {
      this.thumbUrl = thumbUrl;
   }

   public String getLandscape() {
      return landscape;
   }

   public void setLandscape(String landscape) {
      this.landscape = landscape;
   }

   public String getCurrentChannel() {
      return currentChannel ;
   }

   public void setCurrentChannel(String currentChannel ) {
      this.currentChannel  = currentChannel ;
   }

   /**
    * Returns the Boolean wrapper, so null comes back when power was never set; a caller unboxing
    * the result into a boolean would get a NullPointerException.
    */
   public Boolean isPower() {
      return power;
   }

   public void setPower(Boolean power) {
      this.power = power;
   }

   public String getLastConnectionTime() {
      return lastConnectionTime;
   }

   public void setLastConnectionTime(String lastConnectionTime) {
      this.lastConnectionTime = lastConnectionTime;
   }

   public List<EventEntity> geteList() {
      return eList;
   }

   public void seteList(List<EventEntity> eList) {
      this.eList = eList;
   }

   public String getContentScheduleName() {
      return contentScheduleName;
   }

   public void setContentScheduleName(String contentScheduleName) {
      this.contentScheduleName = contentScheduleName;
   }

   public String getContentScheduleId() {
      return contentScheduleId;
   }

   public void setContentScheduleId(String contentScheduleId) {
      this.contentScheduleId = contentScheduleId;
   }

   /**
    * Returns the same-named String field, so the value can be any string or null, not only
    * true/false text.
    */
   public String isDefaultContentSchedule() {
      return isDefaultContentSchedule;
   }

   public void setDefaultContentSchedule(String defaultContentSchedule) {
      isDefaultContentSchedule = defaultContentSchedule;
   }

   public String getMessageScheduleName() {
      return messageScheduleName;
   }

   public void setMessageScheduleName(String messageScheduleName) {
      this.messageScheduleName = messageScheduleName;
   }

   public String getMessageScheduleId() {
      return messageScheduleId;
   }

   public void setMessageScheduleId(String messageScheduleId) {
      this.messageScheduleId = messageScheduleId;
   }

   public String getMessageScheduleCreateDate() {
      return messageScheduleCreateDate;
   }

   public void setMessageScheduleCreateDate(String messageScheduleCreateDate) {
      this.messageScheduleCreateDate = messageScheduleCreateDate;
   }

   public String getEventScheduleName() {
      return eventScheduleName;
   }

   public void setEventScheduleName(String eventScheduleName) {
      this.eventScheduleName = eventScheduleName;
   }

   public String getEventScheduleId() {
      return eventScheduleId;
   }

   public void setEventScheduleId(String eventScheduleId) {
      this.eventScheduleId = eventScheduleId;
   }

   /**
    * Like isPower, this returns a nullable Boolean despite the is-prefix, so null means hasChild
    * was never assigned.
    */
   public Boolean isHasChild() {
      return hasChild;
   }

   public void setHasChild(Boolean hasChild) {
      this.hasChild = hasChild;
   }

   public ArrayList<LinkedHashMap> getSlaveDeviceListMap() {
      return slaveDeviceListMap;
   }

   public void setSlaveDeviceListMap(ArrayList<LinkedHashMap> slaveDeviceListMap) {
      this.slaveDeviceListMap = slaveDeviceListMap;
   }

   public Map getLogCollect() {
      return logCollect;
   }

   public void setLogCollect(Map logCollect) {
      this.logCollect = logCollect;
   }

   public Map getResult() {
      return result;
   }

   public void setResult(Map result) {
      this.result = result;
   }
}
