-- User groups: the ROOT organization (group 0), the organizations (depth 1, their own root) and
-- the groups inside an organization (depth 2 and more, root_group_id = the organization).
CREATE TABLE mi_user_info_group (
	group_id BIGINT PRIMARY KEY,
	p_group_id BIGINT,
	group_depth BIGINT,
	group_name VARCHAR(200),
	root_group_id BIGINT,
	can_delete VARCHAR(1) DEFAULT 'Y',
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
