-- The DataLink tables an organization may use.
CREATE TABLE mi_system_map_datalink_org (
	organization_id BIGINT NOT NULL,
	server_name VARCHAR(200) NOT NULL,
	service_name VARCHAR(200),
	dyna_name VARCHAR(200) NOT NULL,
	table_name VARCHAR(200),
	is_dataview BOOLEAN DEFAULT FALSE
);
