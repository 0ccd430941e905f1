-- Events (named conditions on a value sent to the devices) of an organization.
CREATE TABLE mi_event_info_event (
	event_id VARCHAR(100) PRIMARY KEY,
	event_name VARCHAR(200),
	description VARCHAR(1000),
	condition_type VARCHAR(20),
	datalink_enable BOOLEAN,
	server_name VARCHAR(200),
	value_location VARCHAR(500),
	user_id VARCHAR(100),
	organ_id INTEGER,
	version BIGINT,
	create_date TIMESTAMP,
	modify_date TIMESTAMP
);
