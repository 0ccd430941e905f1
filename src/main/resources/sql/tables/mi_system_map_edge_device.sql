-- The edge servers each device downloads from (by the edge server's host name).
CREATE TABLE mi_system_map_edge_device (
	device_id VARCHAR(100) NOT NULL,
	hostName VARCHAR(255) NOT NULL,
	uuid VARCHAR(100),
	PRIMARY KEY (device_id, hostName)
);
