-- Activation codes given to organizations (ActivationEntity); is_deleted 'Y' while a code is in the recycle bin.
CREATE TABLE mi_system_info_activation (
	activation_code VARCHAR(200) PRIMARY KEY,
	organ_id BIGINT,
	organ_name VARCHAR(255),
	expired_date TIMESTAMP,
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	last_modified_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP,
	is_deleted VARCHAR(1) DEFAULT 'N'
);
