/*
 * Builds the body XML for a preconfig. The constructor copies the version from a DevicePreconfig
 * and turns its device control and service settings into config objects through PreConfigUtils.
 * JAXB then writes them through the getter and setter pairs in the propOrder sequence.
 */
package com.samsung.magicinfo.framework.device.preconfig.entity;

import com.samsung.magicinfo.framework.device.preconfig.manager.PreConfigUtils;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "body")
@XmlType(propOrder = {"version", "device_config", "download_config", "service_config"})
public class DevicePreconfigXml {
	private String version;
    private DeviceConfig device_config;
    private ServiceConfig service_config;
    private DownloadConfig download_config;
    
    public DevicePreconfigXml() {
    }
    
    public DevicePreconfigXml(DevicePreconfig preconfig) {
        this.version = preconfig.getVersionForDevice();
        this.device_config = PreConfigUtils.convertDeviceConfig(preconfig.getDevice_control());       
        this.service_config = PreConfigUtils.convertServiceConfig(preconfig.getDevice_service_confs());
        // Without device control there is no software list, so download_config stays null and JAXB
        // leaves that element out.
        if(preconfig.getDevice_control() != null) {
            this.download_config = PreConfigUtils.convertSoftwareConfig(preconfig.getDevice_control().getSoftwareList());
        }
    }
   
    public String getVersion() {
        return version;
    }
   
    public void setVersion(String version) {
        this.version = version;
    }
    
    public DeviceConfig getDevice_config() {
        return device_config;
    }
   
    public ServiceConfig getService_config() {
        return service_config;
    }
   
    public void setDevice_config(DeviceConfig device_config) {
        this.device_config = device_config;
    }
   
    public void setService_config(ServiceConfig service_config) {
        this.service_config = service_config;
    }

    public DownloadConfig getDownload_config() {
        return download_config;
    }

    public void setDownload_config(DownloadConfig download_config) {
        this.download_config = download_config;
    }
   
   
}
