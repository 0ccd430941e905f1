-- Groups of TLFD contents (Group), one tree per organization.
CREATE TABLE mi_cms_info_tlfd_group (
	group_id BIGINT PRIMARY KEY,
	p_group_id BIGINT DEFAULT -1,
	group_depth BIGINT DEFAULT 0,
	group_name VARCHAR(200),
	creator_id VARCHAR(100),
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	organization_id BIGINT
);
