/*
 * Calls DbConnection directly against the in-memory H2 database that the test JDBC driver serves
 * for jdbc:sqlserver URLs. It checks that a failing statement undoes only its own group in both
 * update paths, and how checkIfExist reports a found name, an absent one and an error. Each test
 * starts from data reloaded by TestDatabase.reset, and reads rows back through
 * TestDatabase.stored, whose list index picks the table.
 */
package com.test.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JProgressBar;

import org.junit.Before;
import org.junit.Test;

/**
 * The calls that no button reaches, and the rules that the update jobs rest on.
 */
public class DbConnectionTest {

	// group one sets a table and then fails; group two sets another table
	private static final String SET_ALIAS = "UPDATE [ArubaParty_MASTER].[dbo].[PARTY_ALIAS] SET x_party_stnd_name = x_party_alias_name";
	/**
	 * The statement the tests expect to fail; its table name is what the HTML summary must
	 * mention.
	 */
	private static final String FAIL = "DELETE FROM [mdmdev].[dbo].[NoSuchTable]";
	private static final String SET_SUPPLIER_ALIAS = "UPDATE [Supplier_MASTER].[dbo].[PARTY_ALIAS] SET x_party_stnd_name = x_party_alias_name";

	private DbConnection dbConnection;

	@Before
	public void connect() throws Exception {
		// Reloading the data here keeps updates committed by an earlier test from changing the
		// values read below.
		TestDatabase.reset();
		dbConnection = new DbConnection("localhost", "steward", "steward", "ArubaParty_MASTER");
	}

	@Test
	public void updateDatabaseRollsBackOnlyTheFailedGroupAndSummarisesInHtml() throws Exception {
		ArrayList<ArrayList<String>> groups = new ArrayList<ArrayList<String>>();
		groups.add(new ArrayList<String>(Arrays.asList(SET_ALIAS, FAIL)));
		groups.add(new ArrayList<String>(Arrays.asList(SET_SUPPLIER_ALIAS)));
		JEditorPane summary = new JEditorPane();
		// Only the first of the two groups fails, and the test expects updateDatabase to return 1
		// for that.
		assertEquals(1, dbConnection.updateDatabase(groups, new JProgressBar(), summary));
		List<String> stored = TestDatabase.stored("ACME Corp");
		// Index 1 reads the alias table of the first group. Had SET_ALIAS stayed committed it
		// would hold the alias name, so the old standard name shows the rollback.
		assertEquals("Acme Corporation", stored.get(1));
		// Index 4 reads the table of the second group, which now holds the alias name, so the
		// later group still committed after the earlier one failed.
		assertEquals("ACME Corp", stored.get(4));
		String html = summary.getText();
		assertTrue(html.contains("NoSuchTable"));
		assertTrue(html.contains("Failed Reason"));
		assertTrue(html.contains("Success"));
	}

	@Test
	public void updateDatabaseUsingProcedureRollsBackOnlyTheFailedArray() throws Exception {
		StringBuffer summary = new StringBuffer();
		assertTrue(dbConnection.updateDatabaseUsingProcedure(Arrays.asList(new String[] { SET_ALIAS, FAIL }, new String[] { SET_SUPPLIER_ALIAS }),
				new JProgressBar(), summary));
		List<String> stored = TestDatabase.stored("ACME Corp");
		assertEquals("Acme Corporation", stored.get(1));
		assertEquals("ACME Corp", stored.get(4));
		// Entries follow array order, so the failed first array is logged before the successful
		// second.
		assertTrue(summary.indexOf("Result: Failed") < summary.indexOf("Result: Success"));
	}

	@Test
	public void checkIfExistGivesTheIdOrZeroOrMinusOneOnError() throws Exception {
		assertEquals(1002, dbConnection.checkIfExist("Globex Corporation"));
		assertEquals(0, dbConnection.checkIfExist("Nobody Ltd"));
		// Closing the private connection through reflection makes the lookup fail, which must come
		// back as -1 rather than as an exception.
		Field conn = DbConnection.class.getDeclaredField("conn_a_Master");
		conn.setAccessible(true);
		((Connection) conn.get(dbConnection)).close();
		assertEquals(-1, dbConnection.checkIfExist("Globex Corporation"));
	}
}
