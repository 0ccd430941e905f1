CREATE TABLE mi_rm_map_service_op (
	service_id VARCHAR(100) NOT NULL,
	mo_path VARCHAR(300),
	operation VARCHAR(20) NOT NULL
);
