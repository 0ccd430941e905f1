-- Servers a preset points its devices at (DeviceServiceConf).
CREATE TABLE mi_dms_info_preconfig_service (
	preconfig_id VARCHAR(100) NOT NULL,
	service_type VARCHAR(100),
	protocol VARCHAR(50),
	host VARCHAR(255),
	port BIGINT,
	path VARCHAR(500)
);
