-- The audience (gender, age) an AMS playlist last chose for each content.
CREATE TABLE mi_cms_info_ams_lastmemory (
	content_id VARCHAR(100) PRIMARY KEY,
	gender VARCHAR(50),
	age VARCHAR(50)
);
