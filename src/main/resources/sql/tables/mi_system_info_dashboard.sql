-- The dashboard widgets (cards) a user can put on the dashboard.
CREATE TABLE mi_system_info_dashboard (
	dashboard_id INTEGER PRIMARY KEY,
	dashboard_name VARCHAR(100) NOT NULL
);
