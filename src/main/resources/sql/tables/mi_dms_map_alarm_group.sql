-- Device groups an organization gets alarm mails about.
CREATE TABLE mi_dms_map_alarm_group (
	organization_id BIGINT NOT NULL,
	org_name VARCHAR(255),
	group_id BIGINT NOT NULL,
	PRIMARY KEY (organization_id, group_id)
);
