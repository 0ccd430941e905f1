-- Display size of an LFT template version, parsed from its file (TemplateDisplay).
CREATE TABLE mi_cms_info_template_display (
	content_id VARCHAR(100) NOT NULL,
	version_id BIGINT NOT NULL,
	display_width REAL,
	display_height REAL,
	PRIMARY KEY (content_id, version_id)
);
