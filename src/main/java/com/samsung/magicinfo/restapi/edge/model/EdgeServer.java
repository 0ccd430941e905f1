/*
 * Describes one edge server as a Jackson-mapped, Swagger-documented bean: identity, network ports,
 * synchronization and deletion settings, storage limits, status and its master/slave link.
 * Settings with a fixed set of choices are enum fields, read from and written to JSON by constant
 * name. The nested EdgeServerBuilder keeps its own copy of the values and creates an EdgeServer,
 * filling it through the setters, only when build is called. Fields absent from incoming JSON keep
 * Java defaults: null for objects, 0 for ints, false for master.
 */
package com.samsung.magicinfo.restapi.edge.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * ignoreUnknown lets clients send extra properties; they are dropped during deserialization
 * instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EdgeServer {
	@ApiModelProperty(value = "Name of edge server", example = "Edge1")
	private String hostName;
	/**
	 * Identifies the server; a slave's connectedMasterUuid holds this value of its master.
	 */
	@ApiModelProperty(value = "ID of edge server", example = "C195AC4F-E34F-4436-9C13-8FE3479946B4")
	private String uuid;
	@ApiModelProperty(value = "IP address of edge server", example = "192.168.0.1")
	private String ipAddress;
	/**
	 * Primitive int, so a port missing from the JSON input stays 0 rather than null.
	 */
	@ApiModelProperty(value = "HTTP port of edge server", example = "7001")
	private int httpPort;
	/**
	 * Independent of httpPort; either may be set without the other.
	 */
	@ApiModelProperty(value = "HTTPS port of edge server", example = "7002")
	private int httpsPort;
	/**
	 * Null when not supplied, since an enum field has no default constant.
	 */
	@ApiModelProperty(value = "Synchronizes files registered with the MagicInfo server after the time according to this setting.", example = "ALL")
	private SyncCondition syncCondition;
	/**
	 * Held as java.util.Date; the example 0 corresponds to the epoch instant itself.
	 */
	@ApiModelProperty(value = "Synchronize files registered with the MagicInfo server after this time. The number of milliseconds since 1 January 1970 00:00:00.", example = "0")
	private Date initialSyncTime;
	/**
	 * Takes one of the two DeleteCondition constants, IMMEDIATE or ONCE_A_DAY, or null when unset.
	 */
	@ApiModelProperty(value = "If you delete files from the MagicInfo server, choose whether to delete files synchronized to the Edge server immediately or once a day.", example = "IMMEDIATE")
	private DeleteCondition deleteCondition;
	/**
	 * Whole-number limit; the int type rules out fractional values such as 0.5.
	 */
	@ApiModelProperty(value = "Do not synchronize the files so that the total capacity of the files exceeds this value.", example = "300")
	private int storageLimitByGB;
	/**
	 * Day count with no example value; it stays 0 when not set.
	 */
	@ApiModelProperty(value = "If a file has been requested from the device more recently than this period, the Edge server keeps the file regardless of the setting.")
	private int deleteNotUsedInDays;
	/**
	 * One EdgeStatus constant; V2EdgeUpdateLicenseStatusResource carries the same enum for license
	 * status updates.
	 */
	@ApiModelProperty(value = "Indicates the status of the Edge server.", example = "REGISTRATION_COMPLETE")
	private EdgeStatus status;
	/**
	 * START or STOP by constant name; null when the input omits it.
	 */
	@ApiModelProperty(value = "Indicates whether the FTP server is running.", example = "START")
	private FTPServerStatusControl ftpServerStatusControl;
	/**
	 * One of five StorageManagePolicy constants, from ONE_MONTH up to ALL.
	 */
	@ApiModelProperty(value = "Depending on the setting, older files are automatically deleted.", example = "TWO_YEAR")
	private StorageManagePolicy storageManagePolicy;
	/**
	 * The example 10 means the file list is refreshed every 10 minutes.
	 */
	@ApiModelProperty(value = "How often to update the list of files to synchronize. Units are minutes.", example = "10")
	private int syncPeriod;
	@ApiModelProperty(value = "If true, it is Master, if false, it is Slave.", example = "true")
	private boolean master;
	/**
	 * Matches the uuid of another EdgeServer whose master flag is true.
	 */
	@ApiModelProperty(value = "The ID of the master edge server for the edge server specified as slave.", example = "C195AC4F-E34F-4436-9C13-8FE3479946B4")
	private String connectedMasterUuid;
	/**
	 * Last contact time; null until set, and no example value is documented.
	 */
	@ApiModelProperty(value = "The latest time the Edge server communicated to the MagicInfo server.")
	private Date hitLastDate;
	/**
	 * Count with example 2; stays 0 when absent from the input.
	 */
	@ApiModelProperty(value = "", example = "2")
	private int groupCount;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(int httpPort) {
		this.httpPort = httpPort;
	}

	public int getHttpsPort() {
		return httpsPort;
	}

	public void setHttpsPort(int httpsPort) {
		this.httpsPort = httpsPort;
	}

	public SyncCondition getSyncCondition() {
		return syncCondition;
	}

	public void setSyncCondition(SyncCondition syncCondition) {
		this.syncCondition = syncCondition;
	}

	public Date getInitialSyncTime() {
		return initialSyncTime;
	}

	public void setInitialSyncTime(Date initialSyncTime) {
		this.initialSyncTime = initialSyncTime;
	}

	public DeleteCondition getDeleteCondition() {
		return deleteCondition;
	}

	public void setDeleteCondition(DeleteCondition deleteCondition) {
		this.deleteCondition = deleteCondition;
	}

	public int getStorageLimitByGB() {
		return storageLimitByGB;
	}

	public void setStorageLimitByGB(int storageLimitByGB) {
		this.storageLimitByGB = storageLimitByGB;
	}

	public int getDeleteNotUsedInDays() {
		return deleteNotUsedInDays;
	}

	public void setDeleteNotUsedInDays(int deleteNotUsedInDays) {
		this.deleteNotUsedInDays = deleteNotUsedInDays;
	}

	public EdgeStatus getStatus() {
		return status;
	}

	public void setStatus(EdgeStatus status) {
		this.status = status;
	}

	public FTPServerStatusControl getFtpServerStatusControl() {
		return ftpServerStatusControl;
	}

	public void setFtpServerStatusControl(FTPServerStatusControl ftpServerStatusControl) {
		this.ftpServerStatusControl = ftpServerStatusControl;
	}

	public StorageManagePolicy getStorageManagePolicy() {
		return storageManagePolicy;
	}

	public void setStorageManagePolicy(StorageManagePolicy storageManagePolicy) {
		this.storageManagePolicy = storageManagePolicy;
	}

	public int getSyncPeriod() {
		return syncPeriod;
	}

	public void setSyncPeriod(int syncPeriod) {
		this.syncPeriod = syncPeriod;
	}

	/**
	 * Boolean getter named isMaster, so bean tools and Jackson expose the property as master.
	 */
	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public String getConnectedMasterUuid() {
		return connectedMasterUuid;
	}

	public void setConnectedMasterUuid(String connectedMasterUuid) {
		this.connectedMasterUuid = connectedMasterUuid;
	}

	public Date getHitLastDate() {
		return hitLastDate;
	}

	public void setHitLastDate(Date hitLastDate) {
		this.hitLastDate = hitLastDate;
	}

	public int getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}

	/**
	 * Collects values in its own fields so nothing is created until build; unlike
	 * EdgeFileDtoBuilder, every build call makes a new EdgeServer, letting one builder produce
	 * several separate objects.
	 */
	public static final class EdgeServerBuilder {
		private String hostName;
		private String uuid;
		private String ipAddress;
		private int httpPort;
		private int httpsPort;
		private SyncCondition syncCondition;
		private Date initialSyncTime;
		private DeleteCondition deleteCondition;
		private int storageLimitByGB;
		private int deleteNotUsedInDays;
		private EdgeStatus status;
		private FTPServerStatusControl ftpServerStatusControl;
		private StorageManagePolicy storageManagePolicy;
		private int syncPeriod;
		private boolean master;
		private String connectedMasterName;
		private String connectedMasterUuid;

		/**
		 * Static entry point for a chain; equivalent to calling the default constructor.
		 */
		public static EdgeServerBuilder anEdgeServer() {
			return new EdgeServerBuilder();
		}

		public EdgeServerBuilder withHostName(String hostName) {
			this.hostName = hostName;
			return this;
		}

		public EdgeServerBuilder withUuid(String uuid) {
			this.uuid = uuid;
			return this;
		}

		public EdgeServerBuilder withIp(String ipAddress) {
			this.ipAddress = ipAddress;
			return this;
		}

		public EdgeServerBuilder withHttpPort(int httpPort) {
			this.httpPort = httpPort;
			return this;
		}

		public EdgeServerBuilder withHttpsPort(int httpsPort) {
			this.httpsPort = httpsPort;
			return this;
		}

		public EdgeServerBuilder withSyncCondition(SyncCondition syncCondition) {
			this.syncCondition = syncCondition;
			return this;
		}

		public EdgeServerBuilder withInitialSyncTime(Date initialSyncTime) {
			this.initialSyncTime = initialSyncTime;
			return this;
		}

		public EdgeServerBuilder withDeleteCondition(DeleteCondition deleteCondition) {
			this.deleteCondition = deleteCondition;
			return this;
		}

		public EdgeServerBuilder withStorageLimitByGB(int storageLimitByGB) {
			this.storageLimitByGB = storageLimitByGB;
			return this;
		}

		public EdgeServerBuilder withDeleteNotUsedInDays(int deleteNotUsedInDays) {
			this.deleteNotUsedInDays = deleteNotUsedInDays;
			return this;
		}

		public EdgeServerBuilder withStatus(EdgeStatus status) {
			this.status = status;
			return this;
		}

		public EdgeServerBuilder withFtpServerStatusControl(FTPServerStatusControl ftpServerStatusControl) {
			this.ftpServerStatusControl = ftpServerStatusControl;
			return this;
		}

		public EdgeServerBuilder withStorageManagePolicy(StorageManagePolicy storageManagePolicy) {
			this.storageManagePolicy = storageManagePolicy;
			return this;
		}

		public EdgeServerBuilder withSyncPeriod(int syncPeriod) {
			this.syncPeriod = syncPeriod;
			return this;
		}

		public EdgeServerBuilder withMaster(boolean master) {
			this.master = master;
			return this;
		}

		public EdgeServerBuilder withConnectedMasterName(String connectedMasterName) {
			this.connectedMasterName = connectedMasterName;
			return this;
		}

		public EdgeServerBuilder withConnectedMasterUuid(String connectedMasterUuid) {
			this.connectedMasterUuid = connectedMasterUuid;
			return this;
		}

		/**
		 * Returns a second builder pre-filled with every field of this one, so the copy can be
		 * changed without affecting later builds from the original; reference values such as
		 * initialSyncTime are shared, not cloned.
		 */
		public EdgeServerBuilder but() {
			return anEdgeServer().withHostName(hostName).withUuid(uuid).withIp(ipAddress).withHttpPort(httpPort)
					.withHttpsPort(httpsPort).withSyncCondition(syncCondition).withInitialSyncTime(initialSyncTime)
					.withDeleteCondition(deleteCondition).withStorageLimitByGB(storageLimitByGB)
					.withDeleteNotUsedInDays(deleteNotUsedInDays).withStatus(status)
					.withFtpServerStatusControl(ftpServerStatusControl).withStorageManagePolicy(storageManagePolicy)
					.withSyncPeriod(syncPeriod).withMaster(master).withConnectedMasterName(connectedMasterName)
					.withConnectedMasterUuid(connectedMasterUuid);
		}

		/**
		 * Creates a fresh EdgeServer on each call and copies values in through its setters; a Date
		 * passed in earlier is stored by reference, so mutating it later also shows in the built
		 * object.
		 */
		public EdgeServer build() {
			EdgeServer edgeServer = new EdgeServer();
			edgeServer.setHostName(hostName);
			edgeServer.setUuid(uuid);
			edgeServer.setIpAddress(ipAddress);
			edgeServer.setHttpPort(httpPort);
			edgeServer.setHttpsPort(httpsPort);
			edgeServer.setSyncCondition(syncCondition);
			edgeServer.setInitialSyncTime(initialSyncTime);
			edgeServer.setDeleteCondition(deleteCondition);
			edgeServer.setStorageLimitByGB(storageLimitByGB);
			edgeServer.setDeleteNotUsedInDays(deleteNotUsedInDays);
			edgeServer.setStatus(status);
			edgeServer.setFtpServerStatusControl(ftpServerStatusControl);
			edgeServer.setStorageManagePolicy(storageManagePolicy);
			edgeServer.setSyncPeriod(syncPeriod);
			edgeServer.setMaster(master);
			edgeServer.setConnectedMasterUuid(connectedMasterUuid);
			return edgeServer;
		}
	}
}
