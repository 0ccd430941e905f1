-- The file types (upper-case extensions) a content may have, with the media type they make and
-- the device types (and versions) that play them; the lowest non-negative priority is the
-- content's own device type.
CREATE TABLE mi_cms_info_file_type (
	file_type VARCHAR(50) NOT NULL,
	media_type VARCHAR(50) NOT NULL,
	device_type VARCHAR(50) NOT NULL,
	device_type_version REAL NOT NULL,
	priority BIGINT DEFAULT 0,
	PRIMARY KEY (file_type, device_type, device_type_version)
);
