-- Deployment state of a program on each device (ProgramStatus): WAITING, SUCCESS, FAIL ...
CREATE TABLE mi_dms_info_schedule_deploy_status (
	program_id VARCHAR(100) NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	status VARCHAR(50),
	update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (program_id, device_id)
);
