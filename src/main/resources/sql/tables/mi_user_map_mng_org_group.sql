-- The organization group (by name) that each multi-organization manager currently manages.
CREATE TABLE mi_user_map_mng_org_group (
	user_id VARCHAR(100) PRIMARY KEY,
	mng_org_group_name VARCHAR(200) NOT NULL
);
