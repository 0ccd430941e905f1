-- Device events sent to the NOC service (NocHistory).
CREATE TABLE mi_noc_info_history (
	id BIGINT NOT NULL,
	device_id VARCHAR(100),
	event_type VARCHAR(100),
	status BOOLEAN,
	description TEXT,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	PRIMARY KEY (id)
);
