-- Contents used by a DLK (data link) content version: its template (content_type 'LFT') and the
-- contents its elements show.
CREATE TABLE mi_cms_map_dlkcontent_lfdcontent (
	dlk_idx BIGINT PRIMARY KEY,
	dlk_content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	content_type VARCHAR(20),
	content_id VARCHAR(100)
);
