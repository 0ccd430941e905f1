-- Organization groups: named sets of organizations that a multi-organization manager can manage.
CREATE TABLE mi_cms_info_manage_org_group (
	mng_org_group_id BIGINT PRIMARY KEY,
	mng_org_group_name VARCHAR(200) NOT NULL
);
