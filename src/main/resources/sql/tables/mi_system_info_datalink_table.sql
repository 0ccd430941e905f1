-- The data tables each DataLink server offers (DatalinkServerTableEntity).
CREATE TABLE mi_system_info_datalink_table (
	server_name VARCHAR(200) NOT NULL,
	service_name VARCHAR(200),
	dyna_name VARCHAR(200) NOT NULL,
	table_name VARCHAR(200),
	is_dataview BOOLEAN DEFAULT FALSE,
	PRIMARY KEY (server_name, dyna_name)
);
