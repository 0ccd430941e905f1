/*
 * Bean that carries a status snapshot of the server host, OS, JVM and memory. Each accessor only
 * reads or writes one private string field, and every field starts null.
 */
package com.samsung.magicinfo.framework.setup.entity;

/**
 * Status of the server host, its JVM and memory.
 */
public class ServerStatusEntity {

	/**
	 * Every field is text and keeps whatever the filler supplies. This class sets no units or
	 * number formats, so callers must not assume one.
	 */
	private String tomcatVersion;
	private String osName;
	private String osVersion;
	private String osArchitecture;
	private String jvmVersion;
	private String jvmVendor;
	/**
	 * The disk and memory values are strings, not numbers, so any comparison or arithmetic needs
	 * parsing first.
	 */
	private String hddSize;
	private String physicalMemory;
	private String availableMemory;
	private String totalPageFile;
	private String freePageFile;
	private String memoryLoad;
	/**
	 * The process times are stored as given text with no conversion.
	 */
	private String processKernelTime;
	private String processUserTime;
	private String freeMemory;
	private String totalMemory;
	private String maxMemory;
	/**
	 * Stored as given; nothing here computes or checks this key.
	 */
	private String hwUniqueKey;

	public String getTomcatVersion() {
		return tomcatVersion;
	}

	public void setTomcatVersion(String tomcatVersion) {
		this.tomcatVersion = tomcatVersion;
	}

	public String getOsName() {
		return osName;
	}

	public void setOsName(String osName) {
		this.osName = osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getOsArchitecture() {
		return osArchitecture;
	}

	public void setOsArchitecture(String osArchitecture) {
		this.osArchitecture = osArchitecture;
	}

	public String getJvmVersion() {
		return jvmVersion;
	}

	public void setJvmVersion(String jvmVersion) {
		this.jvmVersion = jvmVersion;
	}

	public String getJvmVendor() {
		return jvmVendor;
	}

	public void setJvmVendor(String jvmVendor) {
		this.jvmVendor = jvmVendor;
	}

	public String getHddSize() {
		return hddSize;
	}

	public void setHddSize(String hddSize) {
		this.hddSize = hddSize;
	}

	public String getPhysicalMemory() {
		return physicalMemory;
	}

	public void setPhysicalMemory(String physicalMemory) {
		this.physicalMemory = physicalMemory;
	}

	public String getAvailableMemory() {
		return availableMemory;
	}

	public void setAvailableMemory(String availableMemory) {
		this.availableMemory = availableMemory;
	}

	public String getTotalPageFile() {
		return totalPageFile;
	}

	public void setTotalPageFile(String totalPageFile) {
		this.totalPageFile = totalPageFile;
	}

	public String getFreePageFile() {
		return freePageFile;
	}

	public void setFreePageFile(String freePageFile) {
		this.freePageFile = freePageFile;
	}

	public String getMemoryLoad() {
		return memoryLoad;
	}

	public void setMemoryLoad(String memoryLoad) {
		this.memoryLoad = memoryLoad;
	}

	public String getProcessKernelTime() {
		return processKernelTime;
	}

	public void setProcessKernelTime(String processKernelTime) {
		this.processKernelTime = processKernelTime;
	}

	public String getProcessUserTime() {
		return processUserTime;
	}

	public void setProcessUserTime(String processUserTime) {
		this.processUserTime = processUserTime;
	}

	public String getFreeMemory() {
		return freeMemory;
	}

	public void setFreeMemory(String freeMemory) {
		this.freeMemory = freeMemory;
	}

	public String getTotalMemory() {
		return totalMemory;
	}

	public void setTotalMemory(String totalMemory) {
		this.totalMemory = totalMemory;
	}

	public String getMaxMemory() {
		return maxMemory;
	}

	public void setMaxMemory(String maxMemory) {
		this.maxMemory = maxMemory;
	}

	public String getHwUniqueKey() {
		return hwUniqueKey;
	}

	public void setHwUniqueKey(String hwUniqueKey) {
		this.hwUniqueKey = hwUniqueKey;
	}
}
