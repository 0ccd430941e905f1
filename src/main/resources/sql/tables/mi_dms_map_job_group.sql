-- Device groups (or video wall consoles: console_id) a remote job is for; mode LFD, UVENDING or VIDEOWALL.
CREATE TABLE mi_dms_map_job_group (
	job_id BIGINT NOT NULL,
	group_id BIGINT,
	console_id VARCHAR(100),
	mode VARCHAR(50)
);
