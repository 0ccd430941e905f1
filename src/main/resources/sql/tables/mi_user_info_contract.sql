-- Sign-up contracts (UserContract) and whether each is approved; the user of a contract is in
-- mi_user_map_contract.
CREATE TABLE mi_user_info_contract (
	contract_id VARCHAR(100) PRIMARY KEY,
	is_approved VARCHAR(1) DEFAULT 'N',
	create_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
