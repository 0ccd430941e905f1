-- Device groups: the tree root (group 0), the organizations' groups (depth 1, named after the
-- organization, parent 0), their groups below, and the group of devices waiting for approval (999999).
CREATE TABLE mi_dms_info_group (
	group_id BIGINT NOT NULL,
	p_group_id BIGINT,
	group_depth BIGINT,
	group_name VARCHAR(255),
	description VARCHAR(500),
	is_root BOOLEAN DEFAULT FALSE,
	creator_id VARCHAR(100),
	default_program_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	group_type VARCHAR(50),
	vwl_group BOOLEAN DEFAULT FALSE,
	is_redundancy BOOLEAN DEFAULT FALSE,
	vwt_id VARCHAR(100),
	min_priority BIGINT DEFAULT 999999,
	device_type VARCHAR(50),
	total_count BIGINT DEFAULT 0,
	analysis_status BOOLEAN DEFAULT FALSE,
	check_noc BOOLEAN DEFAULT FALSE,
	organization_id BIGINT,
	PRIMARY KEY (group_id)
);
