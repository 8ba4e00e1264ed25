package com.test.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Static builders for the Swing panels. Every component is created and owned by the caller; these
 * methods only lay the components out and set a few initial states. A Swing component has a single
 * parent, so adding a component here removes it from any panel it was in before. Passing the same
 * button into two builders would therefore leave it only in the later panel.
 */
public class UpdatorUtils {

	
	/**
	 * Generate search panel - panel to show found records against search criteria specified by user
	 * this panel consists of a top panel to reflect "select all" check box to indicate that all records 
	 * in the table shall be count for updation, center consists of the found records table and bottom consists of buttons panel
	 * @param selectAllButton
	 * @param scrollPane
	 * @param butNext1
	 * @param butRefineSearch
	 * @return
	 */
	public static JPanel generateSearchPanel(JCheckBox selectAllButton, JScrollPane scrollPane, JButton butNext1, JButton butRefineSearch) {
		// since we dont know yet what the user is going to be updating
		// select all checkbox shall have user chosen value set to false
		selectAllButton.setSelected(false);
		// center part consists of the selected table
		JPanel tablePanel = new JPanel(new GridLayout(1,1));
		TitledBorder border1 = BorderFactory.createTitledBorder("Found following records matching the specified criteria");
		border1.setTitleJustification(TitledBorder.CENTER); 
		border1.setTitlePosition(TitledBorder.DEFAULT_POSITION);
		tablePanel.setBorder(border1);
		scrollPane.setSize(1000, 400);
		tablePanel.add(scrollPane);
		// South panel consists of the buttons
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		GBHelper gbHelper = new GBHelper();
		// The order of the add calls fixes the button order: refine search first, then next, with
		// a Gap(20) between them.
		buttonPanel.add(butRefineSearch, gbHelper);
		buttonPanel.add(new Gap(20), gbHelper.nextCol());
		buttonPanel.add(butNext1, gbHelper.nextCol());
		JPanel selectAllChkPanel = new JPanel(new BorderLayout());
		// EAST pins the checkbox to the right edge of the top strip.
		selectAllChkPanel.add(selectAllButton, BorderLayout.EAST);
		// main panel for the entire panel
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		mainPanel.add(selectAllChkPanel, BorderLayout.NORTH);
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		return mainPanel;		
	}

	/**
	 * this generates update panel
	 * this panel consists of a top panel to reflect progress bar
	 * the center consist of the tabular data that needs update
	 * and finally the bottom part of the whole panel consists of buttonpanel consisting of Back, Update and Update Summary buttons
	 * @param scrollPane
	 * @param butUpdate
	 * @param progressBar
	 * @param butBack
	 * @param butShowUpdateSummary
	 * @return
	 */
	public static JPanel generateUpdatePanel(JScrollPane scrollPane, JButton butUpdate, JProgressBar progressBar, JButton butBack, JButton butShowUpdateSummary) {
		// The summary button starts disabled every time this panel is built, and nothing in this
		// method enables it again.
		butShowUpdateSummary.setEnabled(false);
		JPanel ProgressBarPanel = new JPanel(new BorderLayout());
		TitledBorder border = BorderFactory.createTitledBorder("Update Progress");
		border.setTitleJustification(TitledBorder.CENTER); 
		border.setTitlePosition(TitledBorder.DEFAULT_POSITION);
		ProgressBarPanel.setBorder(border);
		// center panel consists of progess bar
		ProgressBarPanel.add(progressBar, BorderLayout.CENTER);
		JPanel tablePanel = new JPanel(new GridLayout(1,1));
		TitledBorder border1 = BorderFactory.createTitledBorder("Please update table below as required");
		border1.setTitleJustification(TitledBorder.CENTER); 
		border1.setTitlePosition(TitledBorder.DEFAULT_POSITION);
		ProgressBarPanel.setBorder(border);
		tablePanel.setBorder(border1);
		scrollPane.setSize(1000, 400);
		tablePanel.add(scrollPane);
		// South panel consists of the buttons
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		GBHelper gbHelper = new GBHelper();
		// The order of the add calls gives Back, Update and Summary from left to right, with a
		// Gap(20) between each pair.
		buttonPanel.add(butBack, gbHelper);
		buttonPanel.add(new Gap(20), gbHelper.nextCol());
		buttonPanel.add(butUpdate, gbHelper.nextCol());
		buttonPanel.add(new Gap(20), gbHelper.nextCol());
		buttonPanel.add(butShowUpdateSummary, gbHelper.nextCol());
		// main panel for the entire panel
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		mainPanel.add(ProgressBarPanel, BorderLayout.NORTH);
		// BorderLayout gives CENTER all the space that NORTH and SOUTH leave over, so the table
		// grows with the window while the progress bar and buttons keep their preferred height.
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		return mainPanel;		
	}

	/**
	 * this generates Update Summary Panel
	 * consisting of a tabular data for center
	 * and buttonPanel at the bottom consisting of "close" button only
	 * @param scrollPane
	 * @param butClose
	 * @return
	 */
	public static JPanel generateUpdateSummaryPanel(JScrollPane scrollPane, JButton butClose) {
		JPanel tablePanel = new JPanel(new GridLayout(1,1));
		TitledBorder border1 = BorderFactory.createTitledBorder("Update Summary as follows");
		border1.setTitleJustification(TitledBorder.CENTER); 
		border1.setTitlePosition(TitledBorder.DEFAULT_POSITION);
		tablePanel.setBorder(border1);
		scrollPane.setSize(1000, 400);
		tablePanel.add(scrollPane);
		// South panel consists of the close button
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		GBHelper gbHelper = new GBHelper();
		buttonPanel.add(butClose, gbHelper);
		// main panel for the entire panel
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		return mainPanel;
	}
	
	
	/**
	 * show default panel that is always the first home window
	 * the connection text fields are populated from "aruba-mssql.properties" when that file holds all four values,
	 * otherwise they are left as they are
	 * the panel so generated has a database part with the connection fields and the connect button at its bottom right
	 * the panel also has a search panel really meant for searching data based on search keys 
	 * @param tsqlServer
	 * @param tsqlServerUsr
	 * @param tsqlServerPass
	 * @param tsqlDbName
	 * @param sqlServer
	 * @param sqlServerUsr
	 * @param sqlServerPass
	 * @param sqlDbName
	 * @param radioButSrcParty
	 * @param radioButMdmParty
	 * @param radioButSrcSystem
	 * @param butSearch
	 * @param searchString
	 * @param butConnect
	 * @return
	 */
	public static Component generateDefaultPanel(JTextField tsqlServer, JTextField tsqlServerUsr, JPasswordField tsqlServerPass, JTextField tsqlDbName, JLabel sqlServer, JLabel sqlServerUsr, JLabel sqlServerPass, JLabel sqlDbName,
			JRadioButton radioButSrcParty, JRadioButton radioButMdmParty, JRadioButton radioButSrcSystem, JButton butSearch, JTextField searchString, JButton butConnect) {
		// lets check if the "aruba-mssql.properties" file exists
		// if yes then file shall be read to retrieve its information
		// if no then the text fields keep their current values
		String serverName = null;
		String userName = null;
		String password = null;
		String tableName = null;
		// A relative path, resolved against the process working directory rather than the location
		// of the class or jar.
		File defaultCredentials = new File("aruba-mssql.properties");
		
		if (defaultCredentials.exists()) {
			// read the properties
			Properties prop = new Properties();
			// The reader is closed by try-with-resources on both success and failure. With no
			// charset given, InputStreamReader decodes the file in the platform default charset,
			// and Properties.load(Reader) does not apply its usual ISO-8859-1 decoding.
			try (InputStreamReader reader = new InputStreamReader(new FileInputStream(defaultCredentials))) {
				prop.load(reader);
				// A missing key yields null. A key that is present with no value yields an empty
				// string, which counts as present in the check below.
				serverName = prop.getProperty("serverName", null);
				userName = prop.getProperty("userName", null);
				password = prop.getProperty("password", null);
				tableName = prop.getProperty("tableName", null);
			} catch (Exception e) {
				// Any read or parse failure resets all four values, so a partly loaded file never
				// fills the fields.
				e.printStackTrace();
				serverName = null;
				userName = null;
				password = null;
				tableName = null;
			}
		}
		// All or nothing: the fields are overwritten only when every key is present. Otherwise,
		// whatever the caller already put in them stays.
		if (serverName != null && userName != null && password != null && tableName != null) {
			// we have data retrieved from the properties file
			tsqlServer.setText(serverName);
			tsqlServerUsr.setText(userName);
			// Connect saves no password, so an empty one keeps what was typed.
			if (password.length() > 0) {
				tsqlServerPass.setText(password);
			}
			// The tableName property fills the database name field.
			tsqlDbName.setText(tableName);
		}
		// main panel for the entire panel
		TitledBorder border = BorderFactory.createTitledBorder("Select Database");
		border.setTitleJustification(TitledBorder.CENTER); 
		border.setTitlePosition(TitledBorder.DEFAULT_POSITION);
		TitledBorder border1 = BorderFactory.createTitledBorder("Search Criteria");
		border1.setTitleJustification(TitledBorder.CENTER); 
		border1.setTitlePosition(TitledBorder.DEFAULT_POSITION);
		// GridLayout(2,1) gives the database section and the search section equal heights.
		JPanel mainPanel = new JPanel(new GridLayout(2,1));
		JPanel connectPanel = new JPanel(new GridBagLayout());
		GBHelper gbHelper = new GBHelper();
		connectPanel.add(sqlServer, gbHelper);
		connectPanel.add(new Gap(10), gbHelper.nextCol());
		connectPanel.add(tsqlServer, gbHelper.nextCol());
		connectPanel.add(sqlServerUsr, gbHelper.nextRow());
		connectPanel.add(new Gap(10), gbHelper.nextCol());
		connectPanel.add(tsqlServerUsr, gbHelper.nextCol());
		connectPanel.add(sqlServerPass, gbHelper.nextRow());
		connectPanel.add(new Gap(10), gbHelper.nextCol());
		connectPanel.add(tsqlServerPass, gbHelper.nextCol());
		connectPanel.add(sqlDbName, gbHelper.nextRow());
		connectPanel.add(new Gap(10), gbHelper.nextCol());
		connectPanel.add(tsqlDbName, gbHelper.nextCol());
		JPanel butPanel = new JPanel(new BorderLayout());
		butPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 13));
		butPanel.add(butConnect, BorderLayout.EAST);
		JPanel dbPanel = new JPanel(new BorderLayout());
		dbPanel.add(connectPanel, BorderLayout.CENTER);
		dbPanel.add(butPanel, BorderLayout.SOUTH);
		dbPanel.setBorder(border);
		// Now search Panel
		JPanel searchSubPanel1 = new JPanel();
		// The radio buttons appear as source party, source system, MDM party, which is not the
		// order of the parameters.
		searchSubPanel1.add(radioButSrcParty);
		searchSubPanel1.add(radioButSrcSystem);
		searchSubPanel1.add(radioButMdmParty);
		JPanel searchSubPanel = new JPanel();
		searchSubPanel.add(searchString);
		searchSubPanel.add(butSearch);
		JPanel searchPanel = new JPanel(new GridBagLayout());
		GBHelper gbHelper3 = new GBHelper();
		// The radio button row sits above the row holding the search field and button.
		searchPanel.add(searchSubPanel1, gbHelper3);
		searchPanel.add(searchSubPanel, gbHelper3.nextRow());
		searchPanel.setBorder(border1);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(dbPanel);
		mainPanel.add(searchPanel);
		return mainPanel;
	}
}
