CREATE TABLE IF NOT EXISTS field(id INT PRIMARY KEY, table_id INT, name VARCHAR, database_type VARCHAR, database_position INT);
