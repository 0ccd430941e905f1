/*
 * Packs a system summary into three nested beans. The first holds host and runtime identification
 * plus a list of storage entries, the second holds memory, page-file and process-time figures, and
 * the third holds JVM memory figures. Only SystemInfo.addStorage has logic: it creates the storage
 * list on first use so entries can be appended one at a time. setStorages instead replaces the
 * whole list reference. Every numeric figure is a boxed Long, so an unset figure reads as null
 * rather than zero, and the code fixes no units for any of them.
 */
package com.samsung.magicinfo.restapi.setting.model;

import java.util.ArrayList;
import java.util.List;

public class V2SettingSystemSummaryResource {

    private SystemInfo systemInfo;
    private OsImageVersion osImageVersion;
    private JvmInfo jvmInfo;

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    public void setSystemInfo(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public OsImageVersion getOsImageVersion() {
        return osImageVersion;
    }

    public void setOsImageVersion(OsImageVersion osImageVersion) {
        this.osImageVersion = osImageVersion;
    }

    public JvmInfo getJvmInfo() {
        return jvmInfo;
    }

    public void setJvmInfo(JvmInfo jvmInfo) {
        this.jvmInfo = jvmInfo;
    }

    /**
     * Static nested, so it can be built without an outer summary object. Its osImageVersion is a
     * String and has no link to the outer OsImageVersion type of the same name.
     */
    public static class SystemInfo {
        private String tomcatVersion;
        private String osName;
        private String osImageVersion;
        /**
         * Null until setStorages or the first addStorage call. getStorages returns this same list,
         * not a copy, so changes made through it show up in this object.
         */
        private List<Storage> storages;
        private String osArchitecture;
        private String jvmVersion;
        private String jvmVendor;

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

        public String getOsImageVersion() {
            return osImageVersion;
        }

        public void setOsImageVersion(String osImageVersion) {
            this.osImageVersion = osImageVersion;
        }

        public List<Storage> getStorages() {
            return storages;
        }

        public void setStorages(List<Storage> storages) {
            this.storages = storages;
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

        /**
         * Creates an ArrayList on the first call, then appends to it. Null entries and duplicates
         * are added as given. For example, two calls on a fresh object leave a list of size two,
         * in call order. After setStorages, entries go into the caller's list, so that list's own
         * add rules apply; an unmodifiable list throws on add.
         */
        public void addStorage(Storage storage) {
            if (this.storages == null) this.storages = new ArrayList<>();
            this.storages.add(storage);
        }

    }

    /**
     * One storage entry: a name string plus free and total sizes as Long. The class keeps no
     * relation between the two sizes, and either one may be null.
     */
    public static class Storage {
        private String storage;
        private Long freeSize;
        private Long totalSize;

        public String getStorage() {
            return storage;
        }

        public void setStorage(String storage) {
            this.storage = storage;
        }

        public Long getFreeSize() {
            return freeSize;
        }

        public void setFreeSize(Long freeSize) {
            this.freeSize = freeSize;
        }

        public Long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(Long totalSize) {
            this.totalSize = totalSize;
        }

    }

    /**
     * Despite sharing its name with a String field of SystemInfo, this type holds memory,
     * page-file and process-time figures as Long, each null until set.
     */
    public static class OsImageVersion {
        private Long physicalMemory;
        private Long totalPageFileSize;
        private Long memoryLoad;
        private Long processKernelTime;
        private Long availableMemory;
        private Long freePageFileSize;
        private Long processUserTime;

        public Long getPhysicalMemory() {
            return physicalMemory;
        }

        public void setPhysicalMemory(Long physicalMemory) {
            this.physicalMemory = physicalMemory;
        }

        public Long getTotalPageFileSize() {
            return totalPageFileSize;
        }

        public void setTotalPageFileSize(Long totalPageFileSize) {
            this.totalPageFileSize = totalPageFileSize;
        }

        public Long getMemoryLoad() {
            return memoryLoad;
        }

        public void setMemoryLoad(Long memoryLoad) {
            this.memoryLoad = memoryLoad;
        }

        public Long getProcessKernelTime() {
            return processKernelTime;
        }

        public void setProcessKernelTime(Long processKernelTime) {
            this.processKernelTime = processKernelTime;
        }

        public Long getAvailableMemory() {
            return availableMemory;
        }

        public void setAvailableMemory(Long availableMemory) {
            this.availableMemory = availableMemory;
        }

        public Long getFreePageFileSize() {
            return freePageFileSize;
        }

        public void setFreePageFileSize(Long freePageFileSize) {
            this.freePageFileSize = freePageFileSize;
        }

        public Long getProcessUserTime() {
            return processUserTime;
        }

        public void setProcessUserTime(Long processUserTime) {
            this.processUserTime = processUserTime;
        }

    }

    /**
     * Three JVM memory figures held as Long, each null until set. None of them is derived from
     * another inside this class.
     */
    public static class JvmInfo {
        private Long freeMemorySize;
        private Long maxFreeMemory;
        /**
         * The plural "Memorys" is part of the getter and setter names, so bean mappers expose the
         * property as totalFreeMemorys.
         */
        private Long totalFreeMemorys;

        public Long getFreeMemorySize() {
            return freeMemorySize;
        }

        public void setFreeMemorySize(Long freeMemorySize) {
            this.freeMemorySize = freeMemorySize;
        }

        public Long getMaxFreeMemory() {
            return maxFreeMemory;
        }

        public void setMaxFreeMemory(Long maxFreeMemory) {
            this.maxFreeMemory = maxFreeMemory;
        }

        public Long getTotalFreeMemorys() {
            return totalFreeMemorys;
        }

        public void setTotalFreeMemorys(Long totalFreeMemorys) {
            this.totalFreeMemorys = totalFreeMemorys;
        }
    }


}
