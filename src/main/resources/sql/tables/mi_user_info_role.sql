-- Roles: scope ALL (users of the ROOT organization) or GROUP; root_group_id 0 for the roles every
-- organization offers, else the organization that made the role.
CREATE TABLE mi_user_info_role (
	role_id BIGINT PRIMARY KEY,
	role_name VARCHAR(200) NOT NULL,
	scope VARCHAR(20),
	root_group_id BIGINT DEFAULT 0,
	is_default VARCHAR(1) DEFAULT 'N',
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
