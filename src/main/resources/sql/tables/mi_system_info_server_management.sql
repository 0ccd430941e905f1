-- Server management records (ServerManagementEntity), e.g. the maintenance state kept encrypted.
CREATE TABLE mi_system_info_server_management (
	management_id VARCHAR(100) PRIMARY KEY,
	management_info TEXT,
	version VARCHAR(100),
	confirmed BOOLEAN DEFAULT FALSE,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	checked TIMESTAMP
);
