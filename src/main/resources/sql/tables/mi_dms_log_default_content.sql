-- Devices playing their organization's default content (no schedule), until done.
CREATE TABLE mi_dms_log_default_content (
	device_id VARCHAR(100) NOT NULL,
	organization VARCHAR(255),
	start_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_done BOOLEAN DEFAULT FALSE
);
