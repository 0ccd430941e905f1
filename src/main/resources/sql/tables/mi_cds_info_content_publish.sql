-- Publish progress of a program on each device (DetailDownloadContentEntity).
CREATE TABLE mi_cds_info_content_publish (
	program_id VARCHAR(100) NOT NULL,
	device_id VARCHAR(100) NOT NULL,
	device_name VARCHAR(255),
	group_id BIGINT,
	group_name VARCHAR(255),
	status VARCHAR(50),
	progress VARCHAR(20),
	update_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (program_id, device_id)
);
