-- Every single play of a content on a device (PopSecondInfoRow); pop_id from SequenceDB MI_STATISTICS_CONTENT_SECOND.
CREATE TABLE mi_statistics_content_second (
	pop_id INTEGER PRIMARY KEY,
	device_id VARCHAR(100),
	content_id VARCHAR(100),
	start_time TIMESTAMP,
	duration INTEGER DEFAULT 0
);
