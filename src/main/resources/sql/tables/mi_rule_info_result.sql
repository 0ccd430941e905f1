-- Results of rules (Result): what plays when a rule's conditions hold; its contents are in
-- mi_rule_map_result_content.
CREATE TABLE mi_rule_info_result (
	result_id VARCHAR(100) PRIMARY KEY,
	result_name VARCHAR(500),
	organization_id BIGINT,
	creator VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	modify_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	contents_type VARCHAR(50),
	type VARCHAR(50),
	is_public BOOLEAN DEFAULT FALSE,
	default_duration BIGINT,
	device_type VARCHAR(50),
	device_type_version REAL,
	description VARCHAR(1000),
	filter_sign VARCHAR(50),
	filter_separator VARCHAR(50),
	filter_src_type VARCHAR(50),
	filter_dst_type VARCHAR(50),
	filter_expression VARCHAR(1000),
	filter_value_1 VARCHAR(500),
	filter_value_2 VARCHAR(500),
	filter_value_3 VARCHAR(500),
	filter_value_4 VARCHAR(500),
	filter_expression_type VARCHAR(50)
);
