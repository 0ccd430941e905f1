-- The organizations (user group ids) that see each shared folder.
CREATE TABLE mi_cms_map_share_folder_org (
	share_folder_id BIGINT NOT NULL,
	org_group_id BIGINT NOT NULL,
	PRIMARY KEY (share_folder_id, org_group_id)
);
