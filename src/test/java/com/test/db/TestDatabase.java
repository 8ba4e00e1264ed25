package com.test.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Resets and reads the database of the SQL Server stand-in for the tests.
 */
public class TestDatabase {

	// what an update changes for one source party, a query a table
	private static final String[] STORED = {
			"SELECT x_mdm_party_id, x_organization FROM [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] WHERE x_source_organization = ?",
			"SELECT x_party_stnd_name FROM [ArubaParty_MASTER].[dbo].[PARTY_ALIAS] WHERE x_party_alias_name = ?",
			"SELECT party_id, party_name, Organization FROM [mdmdev].[dbo].[StagePartyMDMAudit2OrgUpdateDC] WHERE SoldToName = ?",
			"SELECT OrgID, o_organization FROM [mdmdev].[dbo].[StageXrefPartyMDMAudit2XrefOrgUpdateDC] WHERE o_srcorganization = ?",
			"SELECT x_party_stnd_name FROM [Supplier_MASTER].[dbo].[PARTY_ALIAS] WHERE x_party_alias_name = ?" };

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:sqlserver://localhost;database=ArubaParty_MASTER;", "steward", "steward");
	}

	public static void reset() throws SQLException {
		try (Connection conn = connect(); Statement stmt = conn.createStatement()) {
			stmt.execute("DROP ALL OBJECTS");
			stmt.execute("RUNSCRIPT FROM 'classpath:/mssql-standin.sql'");
		}
	}

	/**
	 * The values that the five tables hold for one source party, a table an element.
	 */
	public static List<String> stored(String sourceParty) throws SQLException {
		List<String> values = new ArrayList<String>();
		try (Connection conn = connect()) {
			for (String query : STORED) {
				try (PreparedStatement pStmt = conn.prepareStatement(query)) {
					pStmt.setString(1, sourceParty);
					ResultSet resultsSet = pStmt.executeQuery();
					resultsSet.next();
					StringBuffer sBuf = new StringBuffer(resultsSet.getString(1));
					for (int i = 2; i <= resultsSet.getMetaData().getColumnCount(); i++) {
						sBuf.append(" ").append(resultsSet.getString(i));
					}
					values.add(sBuf.toString());
				}
			}
		}
		return values;
	}

	/**
	 * What stored gives for a source party of the given MDM party.
	 */
	public static List<String> party(String id, String name) {
		return Arrays.asList(id + " " + name, name, id + " " + name + " " + name, id + " " + name, name);
	}
}
