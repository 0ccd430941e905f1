-- The widgets on each user's dashboard and their order (priority 1 = first).
CREATE TABLE mi_system_map_user_dashboard (
	user_id VARCHAR(100) NOT NULL,
	dashboard_id INTEGER NOT NULL,
	priority INTEGER NOT NULL
);
