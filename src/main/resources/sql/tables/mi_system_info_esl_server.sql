-- Whether an organization uses its ESL (electronic shelf label) server.
CREATE TABLE mi_system_info_esl_server (
	organization_id BIGINT PRIMARY KEY,
	enable BOOLEAN DEFAULT FALSE
);
