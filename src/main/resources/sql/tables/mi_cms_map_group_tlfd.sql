-- The TLFD group each TLFD content is in.
CREATE TABLE mi_cms_map_group_tlfd (
	content_id VARCHAR(100) PRIMARY KEY,
	group_id BIGINT NOT NULL
);
