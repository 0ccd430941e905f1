-- Which alarm mails each user of an organization receives.
CREATE TABLE mi_system_map_user_notification (
	user_id VARCHAR(100) NOT NULL,
	organization_id BIGINT NOT NULL,
	notification_type VARCHAR(100) NOT NULL,
	PRIMARY KEY (user_id, organization_id, notification_type)
);
