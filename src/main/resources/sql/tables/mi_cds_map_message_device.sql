-- Device group a message schedule is published to (one message schedule per device group).
CREATE TABLE mi_cds_map_message_device (
	device_group_id BIGINT PRIMARY KEY,
	message_id VARCHAR(100) NOT NULL
);
