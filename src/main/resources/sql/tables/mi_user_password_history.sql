-- Former passwords (stored form) of each user, checked when password reuse is forbidden.
CREATE TABLE mi_user_password_history (
	log_id INTEGER PRIMARY KEY,
	user_id VARCHAR(100) NOT NULL,
	password VARCHAR(200) NOT NULL,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
