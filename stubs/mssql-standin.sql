-- Stand-in data for the SQL Server stand-in (SqlServerStandIn): each SQL Server database is a
-- schema, with the tables and columns that the program reads and writes, and a few sample parties.
CREATE SCHEMA ArubaParty_MASTER;
CREATE SCHEMA mdmdev;
CREATE SCHEMA Supplier_MASTER;

CREATE TABLE ArubaParty_MASTER.POSTAL_ADDRESS (x_address_id INT PRIMARY KEY, x_address_line_1 VARCHAR(100),
	x_city_name VARCHAR(50), x_state_or_province_code VARCHAR(10), x_postal_zip_code VARCHAR(20), x_country_iso_3char_code VARCHAR(3));
CREATE TABLE ArubaParty_MASTER.MDM_SOURCE_PARTY_XREF2 (x_xrefid INT PRIMARY KEY, x_mdm_party_id NUMERIC(18, 0),
	x_source_organization VARCHAR(100), x_organization VARCHAR(100), x_srce_sys_id VARCHAR(30), x_srce_party_id VARCHAR(30),
	x_mdm_address_id INT, x_last_updated_date TIMESTAMP);
CREATE TABLE ArubaParty_MASTER.PARTY_ALIAS (x_party_alias_name VARCHAR(100), x_party_stnd_name VARCHAR(100), x_last_updated_date TIMESTAMP);
CREATE TABLE mdmdev.StagePartyMDMAudit2OrgUpdateDC (party_id NUMERIC(18, 0), party_name VARCHAR(100), Organization VARCHAR(100),
	SoldToName VARCHAR(100), SourceSys VARCHAR(30), last_updated_date TIMESTAMP);
CREATE TABLE mdmdev.StageXrefPartyMDMAudit2XrefOrgUpdateDC (OrgID NUMERIC(18, 0), o_organization VARCHAR(100),
	o_srcorganization VARCHAR(100), src VARCHAR(30), PushID VARCHAR(30), AddressID INT, last_updated_date TIMESTAMP);
CREATE TABLE Supplier_MASTER.PARTY_ALIAS (x_party_alias_name VARCHAR(100), x_party_stnd_name VARCHAR(100));

INSERT INTO ArubaParty_MASTER.POSTAL_ADDRESS VALUES
	(1, '1 Main Street', 'Austin', 'TX', '78701', 'USA'),
	(2, '5 Hauptstrasse', 'Berlin', 'BE', '10115', 'DEU'),
	(3, '20 Market Street', 'San Jose', 'CA', '95113', 'USA');
INSERT INTO ArubaParty_MASTER.MDM_SOURCE_PARTY_XREF2 VALUES
	(1, 1001, 'ACME Corp', 'Acme Corporation', 'SFDC', 'SF-001', 1, CURRENT_TIMESTAMP),
	(2, 1001, 'Acme Inc', 'Acme Corporation', 'ORACLE', 'OR-017', 3, CURRENT_TIMESTAMP),
	(3, 1002, 'Globex LLC', 'Globex Corporation', 'SFDC', 'SF-002', 2, CURRENT_TIMESTAMP),
	(4, 1002, 'Globex GmbH', 'Globex Corporation', 'ORACLE', 'OR-042', 2, CURRENT_TIMESTAMP);
INSERT INTO ArubaParty_MASTER.PARTY_ALIAS VALUES
	('ACME Corp', 'Acme Corporation', CURRENT_TIMESTAMP),
	('Acme Inc', 'Acme Corporation', CURRENT_TIMESTAMP),
	('Globex LLC', 'Globex Corporation', CURRENT_TIMESTAMP),
	('Globex GmbH', 'Globex Corporation', CURRENT_TIMESTAMP);
INSERT INTO mdmdev.StagePartyMDMAudit2OrgUpdateDC VALUES
	(1001, 'Acme Corporation', 'Acme Corporation', 'ACME Corp', 'SFDC', CURRENT_TIMESTAMP),
	(1001, 'Acme Corporation', 'Acme Corporation', 'Acme Inc', 'ORACLE', CURRENT_TIMESTAMP),
	(1002, 'Globex Corporation', 'Globex Corporation', 'Globex LLC', 'SFDC', CURRENT_TIMESTAMP),
	(1002, 'Globex Corporation', 'Globex Corporation', 'Globex GmbH', 'ORACLE', CURRENT_TIMESTAMP);
INSERT INTO mdmdev.StageXrefPartyMDMAudit2XrefOrgUpdateDC VALUES
	(1001, 'Acme Corporation', 'ACME Corp', 'SFDC', 'SF-001', 1, CURRENT_TIMESTAMP),
	(1001, 'Acme Corporation', 'Acme Inc', 'ORACLE', 'OR-017', 3, CURRENT_TIMESTAMP),
	(1002, 'Globex Corporation', 'Globex LLC', 'SFDC', 'SF-002', 2, CURRENT_TIMESTAMP),
	(1002, 'Globex Corporation', 'Globex GmbH', 'ORACLE', 'OR-042', 2, CURRENT_TIMESTAMP);
INSERT INTO Supplier_MASTER.PARTY_ALIAS VALUES
	('ACME Corp', 'Acme Corporation'),
	('Acme Inc', 'Acme Corporation'),
	('Globex LLC', 'Globex Corporation'),
	('Globex GmbH', 'Globex Corporation');
