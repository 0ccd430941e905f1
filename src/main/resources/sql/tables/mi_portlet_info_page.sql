-- Pages a portlet can show (Page); ability_group names the ability a user needs to see the page (empty: anyone).
CREATE TABLE mi_portlet_info_page (
	page_id BIGINT PRIMARY KEY,
	page_name VARCHAR(200),
	page_group VARCHAR(100),
	page_url VARCHAR(1000),
	is_exist_shortcut VARCHAR(1) DEFAULT 'N',
	shortcut_url VARCHAR(1000),
	ability_group VARCHAR(200),
	is_deletable VARCHAR(1) DEFAULT 'N',
	page_height INTEGER DEFAULT 200
);
