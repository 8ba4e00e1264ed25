/*
 * Drives MyApplicationFrame as a user would, with no public API to lean on. It reaches the frame's
 * private fields by reflection, sets text and clicks buttons on the event thread, and lets Dialogs
 * answer every option pane. It then checks window titles, table rows, the recorded dialog
 * messages, the saved properties file, and the database rows read through TestDatabase.stored
 * against the expected list built by party. The static Dialogs state and the properties file in
 * the working directory outlive a test, so both are reset around each one.
 */
package com.test.mysql;

import static com.test.db.TestDatabase.party;
import static com.test.db.TestDatabase.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.test.db.TestDatabase;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the jobs through the window as main creates it, against the SQL Server stand-in.
 */
public class MyApplicationFrameTest {

	/**
	 * Each test must assign this before it ends, since closeWindow disposes it unconditionally.
	 */
	private MyApplicationFrame frame;

	@Before
	public void resetDatabase() throws Exception {
		TestDatabase.reset();
		Dialogs.messages.clear();
		// answer is static, so a test that sets NO would otherwise leak that choice into the next
		// one.
		Dialogs.answer = JOptionPane.YES_OPTION;
	}

	@After
	public void closeWindow() {
		frame.dispose();
		// A file saved by a successful connect would otherwise prefill the fields of the next
		// test's frame.
		new File("aruba-mssql.properties").delete();
	}

	@Test
	public void openMainWindowFillsFieldsOnlyFromCompleteProperties() throws Exception {
		writeProperties("serverName = db1\nuserName = steward\npassword = secret\ntableName = ArubaParty_MASTER\n");
		frame = new MyApplicationFrame();
		assertEquals("Database Connection", frame.getTitle());
		assertEquals("db1", text("tsqlServer"));
		assertEquals("steward", text("tsqlServerUsr"));
		assertEquals("secret", text("tsqlServerPass"));
		assertEquals("ArubaParty_MASTER", text("tsqlDbName"));
		frame.dispose();

		// tableName is left out, and then none of the four fields is filled, not even the three
		// keys that are present.
		writeProperties("serverName = db1\nuserName = steward\npassword = secret\n");
		frame = new MyApplicationFrame();
		assertEquals("", text("tsqlServer"));
		assertEquals("", text("tsqlDbName"));
	}

	@Test
	public void connectNeedsAllFieldsAndAnAcceptedLoginThenSavesProperties() throws Exception {
		frame = new MyApplicationFrame();
		type("tsqlServer", "localhost");
		type("tsqlServerUsr", "steward");
		type("tsqlDbName", "ArubaParty_MASTER");
		// The password is still empty here, which gives the first of the three dialogs checked
		// below.
		click("butConnect");
		type("tsqlServerPass", "wrong");
		// H2 checks the login, so a wrong password fails the connect and no properties file is
		// written.
		click("butConnect");
		assertFalse(new File("aruba-mssql.properties").exists());
		type("tsqlServerPass", "steward");
		click("butConnect");
		assertEquals(Arrays.asList("All parameters are mandatory.", "Connection Error", "Connection Success"), Dialogs.messages);
		Properties saved = new Properties();
		try (FileReader reader = new FileReader("aruba-mssql.properties")) {
			saved.load(reader);
		}
		assertEquals("localhost", saved.getProperty("serverName"));
		assertEquals("steward", saved.getProperty("userName"));
		// The saved file has a password key, but its value is empty although the field held
		// steward.
		assertEquals("", saved.getProperty("password"));
		assertEquals("ArubaParty_MASTER", saved.getProperty("tableName"));
	}

	@Test
	public void searchNeedsConnectionAndStringAndFindsBySelectedOption() throws Exception {
		frame = new MyApplicationFrame();
		search("radioButSrcParty", "ACME Corp");
		assertEquals("Please connect to database to proceed.", Dialogs.last());
		connect();
		search("radioButSrcParty", "");
		assertEquals("Please specify searchString", Dialogs.last());
		search("radioButSrcParty", "Nobody");
		assertEquals("No Data Found", Dialogs.last());
		// A search that finds nothing leaves the first window in place.
		assertEquals("Database Connection", frame.getTitle());

		search("radioButSrcParty", "ACME Corp");
		assertEquals("Search Results", frame.getTitle());
		assertEquals(10, table().getColumnCount());
		assertEquals("MDM Country", table().getColumnName(9));
		// getRowAt copies the row's cells in column order into the list it is given.
		assertEquals(Arrays.asList("1001", "ACME Corp", "Acme Corporation", "SFDC", "SF-001", "1 Main Street", "Austin", "TX", "78701", "USA"),
				frame.getRowAt(0, new ArrayList<String>()));
		search("radioButMdmParty", "Acme Corporation");
		// The MDM party option matches on the MDM name, so both source parties mapped to it are
		// listed.
		assertEquals(Arrays.asList("ACME Corp", "Acme Inc"), sourceParties());
		search("radioButSrcSystem", "ORACLE");
		assertEquals(Arrays.asList("Acme Inc", "Globex GmbH"), sourceParties());
	}

	@Test
	public void selectAllSelectsAndClearsEveryRow() throws Exception {
		frame = new MyApplicationFrame();
		connect();
		search("radioButSrcSystem", "SFDC");
		click("selectAllButton");
		// SFDC yields two rows, so the first click selects both and the second clears the
		// selection.
		assertEquals(2, table().getSelectedRowCount());
		click("selectAllButton");
		assertEquals(0, table().getSelectedRowCount());
	}

	@Test
	public void refineSearchGoesBackToTheFirstWindowWithFieldsKept() throws Exception {
		frame = new MyApplicationFrame();
		connect();
		search("radioButSrcParty", "ACME Corp");
		click("butRefineSearch");
		assertEquals("Database Connection", frame.getTitle());
		assertTrue(((JTextField) field("searchString")).isShowing());
		assertEquals("ACME Corp", text("searchString"));
		assertEquals("localhost", text("tsqlServer"));
		// The password field keeps its text too, not only the fields saved to the properties file.
		assertEquals("steward", text("tsqlServerPass"));
	}

	@Test
	public void openUpdateWindowNeedsASelectionAndShowsOnlySelectedRowsEditable() throws Exception {
		frame = new MyApplicationFrame();
		connect();
		search("radioButSrcSystem", "SFDC");
		click("butNext");
		assertEquals("Please select records to update.", Dialogs.last());
		assertEquals("Search Results", frame.getTitle());
		// The results table is read-only, so column 2 can be edited only in the update window.
		assertFalse(table().isCellEditable(0, 2));

		table().setRowSelectionInterval(1, 1);
		click("butNext");
		assertEquals("Update Records", frame.getTitle());
		// Only the selected row index 1 is carried into the update window.
		assertEquals(Arrays.asList("Globex LLC"), sourceParties());
		assertTrue(table().isCellEditable(0, 2));
		assertTrue(((JProgressBar) field("progressBar")).isShowing());
		assertFalse(((AbstractButton) field("butShowUpdateSummary")).isEnabled());
	}

	@Test
	public void backReturnsToSearchResultsWithProgressReset() throws Exception {
		frame = new MyApplicationFrame();
		connect();
		search("radioButSrcSystem", "SFDC");
		table().setRowSelectionInterval(0, 0);
		click("butNext");
		((JProgressBar) field("progressBar")).setValue(40);
		// The bar was set to 40 above so that going back visibly resets it to 0.
		click("butBack");
		assertEquals("Search Results", frame.getTitle());
		// Going back restores both search rows and not just the one selected.
		assertEquals(Arrays.asList("ACME Corp", "Globex LLC"), sourceParties());
		assertFalse(table().isCellEditable(0, 2));
		assertEquals(0, ((JProgressBar) field("progressBar")).getValue());
	}

	@Test
	public void updateMovesRowsToAnExistingNameOnlyAfterYes() throws Exception {
		frame = new MyApplicationFrame();
		connect();
		Dialogs.answer = JOptionPane.NO_OPTION;
		updateAcmeRows();
		assertEquals("Are you sure you want to update database?", Dialogs.last());
		// With No answered, the confirmation is the last dialog and all five tables still hold the
		// old party.
		assertEquals(party("1001", "Acme Corporation"), stored("ACME Corp"));

		Dialogs.answer = JOptionPane.YES_OPTION;
		click("butUpdate");
		assertEquals("Updates complete. Please see update logs for details", Dialogs.last());
		// Moving to an existing MDM name rewrites the source party in all five tables to id 1002
		// and its name.
		assertEquals(party("1002", "Globex Corporation"), stored("ACME Corp"));
		// a name that doesn't exist changes nothing, and the other rows of the party stay
		assertEquals(party("1001", "Acme Corporation"), stored("Acme Inc"));
		assertEquals(party("1002", "Globex Corporation"), stored("Globex LLC"));
		// The bar reaches 100, which matches completed equal to total in UpdateProgressThread's
		// share.
		assertEquals(100, ((JProgressBar) field("progressBar")).getValue());
		assertTrue(((AbstractButton) field("butShowUpdateSummary")).isEnabled());
	}

	@Test
	public void updateSummaryShowsTheLogAndCloses() throws Exception {
		frame = new MyApplicationFrame();
		connect();
		updateAcmeRows();
		click("butShowUpdateSummary");
		JFrame summary = (JFrame) field("updateSummaryFrame");
		assertTrue(summary.isVisible());
		assertEquals("Update Summary", summary.getTitle());
		String log = ((JTextArea) ((JScrollPane) field("scrollPane1")).getViewport().getView()).getText();
		// The row edited to a name with no MDM id is logged first, with no statement run for it.
		assertTrue(log.startsWith("Nobody Ltd  MDM Name Does Not Exist In Database. Please Insert In Synonym Table First."));
		assertTrue(log.contains("UPDATE [Supplier_MASTER].[dbo].[PARTY_ALIAS] SET x_party_stnd_name = 'Globex Corporation'"));
		assertTrue(log.endsWith("Result: Success\r\n\r\n"));
		click("butClose");
		assertFalse(summary.isVisible());

		// the title bar's close button closes the summary only, not the program
		click("butShowUpdateSummary");
		// The field is read again rather than reusing summary, so the check applies to whatever
		// frame the second click left in it.
		JFrame reopened = (JFrame) field("updateSummaryFrame");
		// Sending WINDOW_CLOSING on the event thread acts like the title bar's close button.
		SwingUtilities.invokeAndWait(() -> reopened.dispatchEvent(new WindowEvent(reopened, WindowEvent.WINDOW_CLOSING)));
		// Not displayable means the summary frame was disposed, while the main window must stay
		// open.
		assertFalse(reopened.isDisplayable());
		assertTrue(frame.isShowing());
	}

	private void connect() throws Exception {
		type("tsqlServer", "localhost");
		type("tsqlServerUsr", "steward");
		type("tsqlServerPass", "steward");
		type("tsqlDbName", "ArubaParty_MASTER");
		click("butConnect");
	}

	private void search(String option, String searchStr) throws Exception {
		// The radio button is clicked first, because the search button reads the selected option.
		click(option);
		type("searchString", searchStr);
		click("butSearch");
	}

	// edits the two rows of Acme Corporation, one to an existing name and one to a name that doesn't exist, and presses Update
	private void updateAcmeRows() throws Exception {
		search("radioButMdmParty", "Acme Corporation");
		click("selectAllButton");
		click("butNext");
		edit(0, "Globex Corporation");
		edit(1, "Nobody Ltd");
		click("butUpdate");
	}

	// types into the MDM Party Name cell through the table's own editor
	private void edit(int row, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// editCellAt returns true only for an editable cell, so this also checks the update
			// window's model.
			assertTrue(table().editCellAt(row, 2));
			((JTextField) table().getEditorComponent()).setText(name);
		});
	}

	private List<String> sourceParties() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < table().getRowCount(); i++) {
			// Column 1 holds the source party name.
			names.add((String) table().getValueAt(i, 1));
		}
		return names;
	}

	private static void writeProperties(String text) throws Exception {
		try (FileWriter writer = new FileWriter("aruba-mssql.properties")) {
			writer.write(text);
		}
	}

	private Object field(String name) throws Exception {
		// Field names are looked up as strings, so renaming a field of the frame breaks the tests
		// with NoSuchFieldException.
		Field field = MyApplicationFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(frame);
	}

	private JTable table() {
		try {
			return (JTable) field("table");
		} catch (Exception e) {
			// Wrapping the checked exception lets table be used inside lambdas and in
			// sourceParties, which declare no throws.
			throw new IllegalStateException(e);
		}
	}

	private String text(String name) throws Exception {
		return ((JTextField) field(name)).getText();
	}

	private void type(String name, String text) throws Exception {
		((JTextField) field(name)).setText(text);
	}

	private void click(String name) throws Exception {
		AbstractButton button = (AbstractButton) field(name);
		// invokeAndWait returns only after the click handler ends; modal dialogs it opens are
		// closed by Dialogs through invokeLater.
		SwingUtilities.invokeAndWait(button::doClick);
	}
}
