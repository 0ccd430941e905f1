-- External links an organization shows in its menu (link_id = the link's name).
CREATE TABLE mi_system_info_external_link (
	organization_id BIGINT NOT NULL,
	link_id VARCHAR(200) NOT NULL,
	link_url VARCHAR(2000),
	PRIMARY KEY (organization_id, link_id)
);
