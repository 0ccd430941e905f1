-- Deployments of a software package (SoftwareReservation), reserved or immediate (type 1).
CREATE TABLE mi_dms_info_reservation_software (
	software_rsv_id BIGINT NOT NULL,
	software_id BIGINT,
	software_name VARCHAR(255),
	software_version VARCHAR(255),
	software_type VARCHAR(50),
	file_name VARCHAR(500),
	deploy_type VARCHAR(50),
	deploy_applied_ver VARCHAR(255),
	subscriber_id VARCHAR(100),
	organization VARCHAR(255),
	applied_group TEXT,
	reservation_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	type BIGINT,
	PRIMARY KEY (software_rsv_id)
);
