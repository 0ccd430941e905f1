-- Edge servers (EdgeServer): download servers near the devices, master or slave of a master.
CREATE TABLE mi_system_info_edge_server (
	uuid VARCHAR(100) NOT NULL,
	hostName VARCHAR(255),
	ipAddress VARCHAR(100),
	httpPort INTEGER,
	httpsPort INTEGER,
	syncCondition VARCHAR(50),
	initialSyncTime TIMESTAMP,
	deleteCondition VARCHAR(50),
	storageLimitByGB INTEGER,
	deleteNotUsedInDays INTEGER,
	status VARCHAR(50),
	ftpServerStatusControl VARCHAR(50),
	storageManagePolicy VARCHAR(50),
	syncPeriod INTEGER,
	master BOOLEAN DEFAULT TRUE,
	connectedMasterUuid VARCHAR(100),
	hitLastDate TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (uuid)
);
