-- The user issued for each sign-up contract.
CREATE TABLE mi_user_map_contract (
	contract_id VARCHAR(100) PRIMARY KEY,
	user_id VARCHAR(100) NOT NULL
);
