/*
 * Cache entry that owns one instance of each of seven device-information objects, created with the
 * entry and, except for the network configuration, filled with database defaults in the
 * constructor. Setters never replace those instances: each passes the held instance and the
 * argument to copyNonNullProperties, then hands objectList and the updated instance to
 * copyPropertiesToOtherObjects. Getters return the held instances themselves, so callers that
 * mutate them change the cache directly. getClone produces an independent deep copy through a Java
 * serialization round trip.
 */
package com.samsung.magicinfo.framework.device.deviceInfo.entity;

import com.samsung.common.utils.DBCacheEntityUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeviceDBCacheEntity implements Serializable{
	
	/**
	 * getClone depends on this class being serializable, and the fixed id keeps any stored form
	 * readable after recompiling.
	 */
	private static final long serialVersionUID = 1265810651425687592L;
	
	private Device device = new Device();
	private DeviceDisplayConf deviceDisplayConf = new DeviceDisplayConf();
	private DeviceGeneralConf deviceGeneralConf = new DeviceGeneralConf();
	private DeviceNetworkConf deviceNetworkConf = new DeviceNetworkConf();
	private DeviceSystemInfoConf deviceSystemInfoConf = new DeviceSystemInfoConf();
	private DeviceSystemSetupConf deviceSystemSetupConf = new DeviceSystemSetupConf();
	private DeviceSecurityConf deviceSecurityConf = new DeviceSecurityConf();
    /**
     * The array captures references to the seven instances above at construction time. This holds
     * only because no setter reassigns those fields, and reassigning one would leave objectList
     * pointing at the old object.
     */
    private Object[] objectList = { device, deviceDisplayConf, deviceGeneralConf, deviceNetworkConf, deviceSystemInfoConf, deviceSystemSetupConf, deviceSecurityConf };
    
	/**
	 * These public flags start false and are never read or set inside this class, so their meaning
	 * is set entirely by outside callers.
	 */
	public boolean initializedDevice = false;
	public boolean initializedDeviceDisplayConf = false;
	public boolean initializedDeviceGeneralConf = false;
	public boolean initializedDeviceNetworkConf = false;
	public boolean initializedDeviceSystemInfoConf = false;
	public boolean initializedDeviceSystemSetupConf = false;
	public boolean initializedDeviceSecurityConf = false;
	
	/**
	 * deviceNetworkConf gets no setDefaultDBValues call here and keeps whatever its own
	 * constructor sets.
	 */
	public DeviceDBCacheEntity(){
		device.setDefaultDBValues();
		deviceGeneralConf.setDefaultDBValues();
		deviceSystemInfoConf.setDefaultDBValues();
		deviceSystemSetupConf.setDefaultDBValues();
		deviceDisplayConf.setDefaultDBValues();
		deviceSecurityConf.setDefaultDBValues();
	}
	
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		// The argument object is never stored, so later changes to it do not reach the cache. The
		// held instance is passed as the first argument and the incoming object as the second.
		DBCacheEntityUtils.copyNonNullProperties(this.device, device);
		// Runs after the merge so that copyPropertiesToOtherObjects receives the updated device
		// together with all seven cached objects.
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.device);
	}
	public DeviceDisplayConf getDeviceDisplayConf() {
		return deviceDisplayConf;
	}
	public void setDeviceDisplayConf(DeviceDisplayConf deviceDisplayConf) {
		DBCacheEntityUtils.copyNonNullProperties(this.deviceDisplayConf, deviceDisplayConf);
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.deviceDisplayConf);
	}
	public DeviceSecurityConf getDeviceSecurityConf() {
		return deviceSecurityConf;
	}
	public void setDeviceSecurityConf(DeviceSecurityConf deviceSecurityConf) {
		DBCacheEntityUtils.copyNonNullProperties(this.deviceSecurityConf, deviceSecurityConf);
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.deviceSecurityConf);
	}
	public DeviceGeneralConf getDeviceGeneralConf() {
		return deviceGeneralConf;
	}
	public void setDeviceGeneralConf(DeviceGeneralConf deviceGeneralConf) {
		DBCacheEntityUtils.copyNonNullProperties(this.deviceGeneralConf, deviceGeneralConf);
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.deviceGeneralConf);
	}
	public DeviceNetworkConf getDeviceNetworkConf() {
		return deviceNetworkConf;
	}
	public void setDeviceNetworkConf(DeviceNetworkConf deviceNetworkConf) {
		DBCacheEntityUtils.copyNonNullProperties(this.deviceNetworkConf, deviceNetworkConf);
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.deviceNetworkConf);
	}
	public DeviceSystemInfoConf getDeviceSystemInfoConf() {
		return deviceSystemInfoConf;
	}
	public void setDeviceSystemInfoConf(DeviceSystemInfoConf deviceSystemInfoConf) {
		DBCacheEntityUtils.copyNonNullProperties(this.deviceSystemInfoConf, deviceSystemInfoConf);
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.deviceSystemInfoConf);
	}
	public DeviceSystemSetupConf getDeviceSystemSetupConf() {
		return deviceSystemSetupConf;
	}
	public void setDeviceSystemSetupConf(DeviceSystemSetupConf deviceSystemSetupConf) {
		DBCacheEntityUtils.copyNonNullProperties(this.deviceSystemSetupConf, deviceSystemSetupConf);
		DBCacheEntityUtils.copyPropertiesToOtherObjects(this.objectList,  this.deviceSystemSetupConf);
	}
	
	/**
	 * get Clone Object
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public Object getClone() throws IOException, ClassNotFoundException {
		// stores the object in java array in memory
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		ByteArrayInputStream bais = null;
		ObjectInputStream ois = null;
		
		try{
			oos = new ObjectOutputStream(bos);
			// writes entire object to array
			oos.writeObject(this);
			
			// Reading back the bytes just written produces a new object graph that shares no
			// references with this entry. If any reachable field is not serializable, writeObject
			// throws NotSerializableException before this line runs.
			DeviceDBCacheEntity obj = (DeviceDBCacheEntity) new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())).readObject();
			// Declared as Object, so callers must cast the result back to DeviceDBCacheEntity.
			return obj;
		}finally{
			// close the stream
			if( oos != null ){
				// Runs only if the ObjectOutputStream was created. If its constructor threw, oos
				// is still null and only bos is closed.
				oos.flush();
				oos.close();	
			}
			bos.close();
			if( bais != null ){
				bais.close();
			}
            if( ois != null ){
    			ois.close();
            }
		}
	}
}
