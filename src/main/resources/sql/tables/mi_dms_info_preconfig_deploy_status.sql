-- Deployment of a preset to each device: status and when the device reported it applied.
CREATE TABLE mi_dms_info_preconfig_deploy_status (
	preconfig_id VARCHAR(100) NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	status VARCHAR(50),
	deploy_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	report_time TIMESTAMP,
	PRIMARY KEY (preconfig_id, device_id)
);
