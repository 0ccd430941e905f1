-- Saved user searches (UserSearch): the conditions of a user list search, shared and/or saved.
CREATE TABLE mi_user_info_search (
	search_id BIGINT PRIMARY KEY,
	is_share VARCHAR(1) DEFAULT 'N',
	is_save VARCHAR(1) DEFAULT 'N',
	user_id VARCHAR(100),
	user_name VARCHAR(500),
	organization VARCHAR(200),
	group_name VARCHAR(200),
	role_name VARCHAR(200),
	phone_num VARCHAR(500),
	email VARCHAR(500),
	join_start_date TIMESTAMP,
	join_end_date TIMESTAMP,
	last_login_start_date TIMESTAMP,
	last_login_end_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
