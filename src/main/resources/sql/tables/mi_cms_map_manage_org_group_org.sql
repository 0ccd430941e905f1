-- The organizations (user group ids) of each organization group.
CREATE TABLE mi_cms_map_manage_org_group_org (
	mng_org_group_id BIGINT NOT NULL,
	org_group_id BIGINT NOT NULL,
	PRIMARY KEY (mng_org_group_id, org_group_id)
);
