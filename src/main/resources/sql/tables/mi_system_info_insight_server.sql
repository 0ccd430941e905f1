-- The audience-insight server (InsightServerEntity); one row.
CREATE TABLE mi_system_info_insight_server (
	ip VARCHAR(200),
	http_port INTEGER,
	https_port INTEGER,
	security_key VARCHAR(500),
	use_server BOOLEAN DEFAULT FALSE
);
