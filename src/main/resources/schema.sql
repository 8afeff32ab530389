CREATE TABLE IF NOT EXISTS sku (
	sku_id BIGINT PRIMARY KEY,
	supplier_id BIGINT NOT NULL,
	ext_sku_id VARCHAR(64),
	sku_location INT,
	sku_status INT,
	update_login_id BIGINT,
	update_time DATETIME
);
CREATE TABLE IF NOT EXISTS sku_price (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	sku_id BIGINT NOT NULL,
	supplier_id BIGINT NOT NULL,
	agreement_price BIGINT,
	market_price BIGINT,
	member_price BIGINT,
	sale_price BIGINT,
	currency_type INT,
	is_delete INT,
	create_time DATETIME,
	update_time DATETIME
);
