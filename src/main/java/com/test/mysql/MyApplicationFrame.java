/*
 * Runs a Swing tool that connects to a database through DbConnection, searches party records, lets
 * the user edit the MDM party name of chosen rows, and sends those edits back as batches of UPDATE
 * statements. One frame swaps its content between three views: connection and search, search
 * results, and update records. UpdatorUtils builds each view's panel from components kept in
 * fields, so typed values and selections survive the swaps. All buttons route to actionPerformed,
 * which dispatches on the event source. The steps must run in order (Connect, Search, Open Update
 * Window, Update), because each one reads what the previous one stored: the connection, the search
 * results, and the table model holding the edited rows.
 */
package com.test.mysql;

import com.test.db.DbConnection;
import com.test.utils.MyAppConstants;
import com.test.utils.MyTableModel;
import com.test.utils.UpdatorUtils;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as its own listener for every button and for the Select All check box, so one instance
 * holds all view state.
 */
public class MyApplicationFrame extends JFrame implements ActionListener, ItemListener {

	/**
	 * actionPerformed compares buttons by identity, so each must be the same instance that was
	 * registered and placed on a panel.
	 */
	private JButton 					butConnect, butSearch, butNext, butUpdate, butRefineSearch, 
										butBack, butShowUpdateSummary, butClose;
	
	private JTextField 					searchString;

	private JEditorPane 				dbUpdateSummary;
	
	private ButtonGroup 				groupConnect, groupSearch;
	
	private JRadioButton 				radioButDev, radioButProd, radioButSrcParty, 
										radioButMdmParty, radioButSrcSystem;
	
	private DbConnection 				dbConnection; // Handles DB connection.
	
	private JProgressBar 				progressBar;
	
	/**
	 * One table is reused across views and only its model is swapped, so the scroll pane keeps
	 * showing it without being rebuilt.
	 */
	private JTable 						table;
	
	/**
	 * Labels for the ten columns; getRowAt and the UPDATE builder read values by position: 0 party
	 * ID, 1 source party name, 2 MDM party name, 3 source system name, 4 source system ID, 9
	 * country.
	 */
	private Vector<String> 				columnNames;
	
	/**
	 * scrollPane wraps the table and is shared by the results and update panels; scrollPane1 is
	 * replaced each time the summary window opens.
	 */
	private JScrollPane 				scrollPane, scrollPane1;

	private JCheckBox 					selectAllButton;
	
	/**
	 * Result of the last search; Back rebuilds the results view from it, discarding the rows shown
	 * in the update view.
	 */
	private Vector<Vector<String>> 		searchResults;
	
	/**
	 * Assigned only by the Update Summary branch; Close hides and empties it rather than disposing
	 * it.
	 */
	private JFrame 						updateSummaryFrame;
	
	private JTextField 					tsqlServer, tsqlServerUsr, tsqlDbName;
	
	private JPasswordField 				tsqlServerPass;
	
	private JLabel 						sqlServer, sqlServerUsr, sqlServerPass, sqlDbName;
	
	/**
	 * Filled by getRowAt with the MDM party name of each row taken into the update view, before
	 * any edit.
	 */
	private List<String> 				oldMdmParties;
	
	/**
	 * Log text for the last update run, replaced by a fresh buffer each time the user confirms an
	 * update; the summary window shows its content.
	 */
	private StringBuffer 				updateLogs;

	/**
	 * Builds every component once, wires the listeners and shows the connection and search view;
	 * Dev and Source Party Name start selected, so each button group always has a selection.
	 */
	public MyApplicationFrame() {
		
		tsqlServer = new JTextField(25);
		tsqlServerUsr = new JTextField(25);
		tsqlServerPass = new JPasswordField(25);
		tsqlDbName = new JTextField(25);
		sqlServer = new JLabel("Server Name");
		sqlServerUsr = new JLabel("Username");
		sqlServerPass = new JLabel("Password");
		sqlDbName = new JLabel("Database Name");

		dbUpdateSummary = new JEditorPane();
		dbUpdateSummary.setEditable(false);
		
		progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
		progressBar.setStringPainted(true);
		
		selectAllButton = new JCheckBox("Select All");
		selectAllButton.addItemListener(this);
		
		table = new JTable(new DefaultTableModel(columnNames, 50));
		table.getTableHeader().setFont(new Font("Arial", Font.BOLD, 15));
		
		scrollPane = new JScrollPane(table);
		scrollPane1 = new JScrollPane(dbUpdateSummary);

		columnNames = new Vector<String>();
		
		columnNames.addElement("MDM Party ID");
		columnNames.addElement("Source Party Name");
		columnNames.addElement("MDM Party Name");
		columnNames.addElement("Source System Name");
		columnNames.addElement("Source System ID");
		columnNames.addElement("MDM Address 1");
		columnNames.addElement("MDM City");
		columnNames.addElement("MDM State");
		columnNames.addElement("MDM Zip");
		columnNames.addElement("MDM Country");
		

		butConnect = new JButton("Connect");
		butSearch = new JButton("Search");
		
		butNext = new JButton("Open Update Window");
		butNext.setEnabled(true);
		butNext.addActionListener(this);
	
		butShowUpdateSummary = new JButton("Update Summary");
		butShowUpdateSummary.setEnabled(true);
		butShowUpdateSummary.addActionListener(this);
		
		butUpdate = new JButton("Update");
		butUpdate.setEnabled(true);
		butUpdate.addActionListener(this);
		
		butClose = new JButton("Close");
		butClose.setEnabled(true);
		butClose.addActionListener(this);
		
		butBack = new JButton("Back");
		butBack.setEnabled(true);
		butBack.addActionListener(this);

		butRefineSearch = new JButton("Refine Search");
		butRefineSearch.setEnabled(true);
		butRefineSearch.addActionListener(this);
		
		butUpdate = new JButton("Update");
		butUpdate.setEnabled(true);
		butUpdate.addActionListener(this);
		
		searchString = new JTextField(29);
		
		radioButDev = new JRadioButton("Dev");
		radioButDev.setActionCommand("Dev");
		radioButDev.setSelected(true);
		
		radioButProd = new JRadioButton("Prod");
		radioButProd.setActionCommand("Prod");
		
		// The action command strings are matched literally in the Search branch to pick the query,
		// so any change here must also be made there.
		radioButSrcParty = new JRadioButton("Source Party Name");
		radioButSrcParty.setActionCommand("Source Party Name");
		
		radioButMdmParty = new JRadioButton("MDM Party Name");
		radioButMdmParty.setActionCommand("MDM Party Name");
		
		radioButSrcSystem = new JRadioButton("Source System Name");
		radioButSrcSystem.setActionCommand("Source System Name");

		butConnect.addActionListener(this);
		butSearch.addActionListener(this);
		
		radioButSrcParty.setSelected(true);

		groupConnect = new ButtonGroup();
		groupConnect.add(radioButDev);
		groupConnect.add(radioButProd);
		

		groupSearch = new ButtonGroup();
		groupSearch.add(radioButSrcParty);
		groupSearch.add(radioButMdmParty);
		groupSearch.add(radioButSrcSystem);
		
		setDefaultLookAndFeelDecorated(true);
		setTitle("Database Connection");
		
		setDefaultCloseOperation(EXIT_ON_CLOSE); // If user clicks on close
													// button, close the
													// application.

		add(UpdatorUtils.generateDefaultPanel(tsqlServer, tsqlServerUsr, tsqlServerPass, 
				tsqlDbName, sqlServer, sqlServerUsr, sqlServerPass, sqlDbName, radioButSrcParty, 
				radioButMdmParty, radioButSrcSystem, butSearch, searchString, butConnect)); // Create
																						// GUI
																						// panel

		setResizable(false);
		
		pack(); // Display sufficient room for all components.
		setLocationRelativeTo(null);
		setVisible(true); // show window on screen.
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		// Behaviour for close button
		if (e.getSource() == butClose) {
			updateSummaryFrame.setVisible(false);
			updateSummaryFrame.getContentPane().removeAll();
		}

		// Behaviour for Show Update Summary button
		if (e.getSource() == butShowUpdateSummary) {
			// A new frame is built on each click from the current updateLogs, so the text is a
			// snapshot and does not change while the window is open.
			updateSummaryFrame = new JFrame("Update Summary");
			updateSummaryFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			
			JTextArea updateLogsArea = new JTextArea();
			updateLogsArea.append(updateLogs.toString());
			updateLogsArea.setEditable(false);
			scrollPane1 = new JScrollPane(updateLogsArea);
			
			updateSummaryFrame.add(UpdatorUtils.generateUpdateSummaryPanel(scrollPane1, butClose));
			updateSummaryFrame.setSize(1080, 700);
			updateSummaryFrame.setResizable(false);
			updateSummaryFrame.setLocationRelativeTo(null);
			updateSummaryFrame.setVisible(true);
		}
		
		// Behaviour for Refine Search button
		if (e.getSource() == butRefineSearch) {
			
			// The frame is hidden while its content pane is emptied and rebuilt, then packed and
			// shown again; the same field components are re-added, so server, user, password and
			// search text keep their values.
			this.setVisible(false);

			getContentPane().removeAll();
			setTitle("Database Connection");

			add(UpdatorUtils.generateDefaultPanel(tsqlServer, tsqlServerUsr, tsqlServerPass, 
					tsqlDbName, sqlServer, sqlServerUsr, sqlServerPass, sqlDbName, radioButSrcParty, 
					radioButMdmParty, radioButSrcSystem, butSearch, searchString, butConnect)); // Create
																							// GUI
																							// panel
			setResizable(false);
			
			pack(); // Display sufficient room for all components.
			setLocationRelativeTo(null);
			setVisible(true);
		}

		// Behaviour for back button
		if (e.getSource() == butBack) {

			this.setVisible(false);

			getContentPane().removeAll();
			
			// Reset progress bar
			progressBar.setValue(0);

			setTitle("Search Results");

			// Rebuilds the results model from searchResults, discarding the update-view model and
			// any edits made in it.
			table.setModel(new MyTableModel(searchResults, columnNames, false));
			
			table.getTableHeader().setFont(new Font("Arial", Font.BOLD, 15));
			
			setSize(1080, 700);
			setResizable(false);
			
			setLocationRelativeTo(null);
			
			
			// The shared scrollPane already wraps the table, so only the model swap above changes
			// what it shows.
			add(UpdatorUtils.generateSearchPanel(selectAllButton, scrollPane, butNext, butRefineSearch));

			// The frame is sized with setSize instead of pack here, so revalidate and repaint are
			// needed to lay out and draw the new content.
			revalidate();
			repaint();
			
			setLocationRelativeTo(null);
			setVisible(true);
		}

		// Behaviour for Connect button
		if (e.getSource() == butConnect) {

			String serverName = tsqlServer.getText();
			String userName = tsqlServerUsr.getText();
			String password = tsqlServerPass.getText();
			String dbName = tsqlDbName.getText();
			
			boolean connect = true;
			
			// All four fields must be non-empty; a blank one shows an error and skips the
			// connection attempt.
			if(serverName.length() == 0 || 
					userName.length() == 0 || 
					password.length() == 0 || 
					dbName.length() == 0){
				connect = false;
				JOptionPane.showMessageDialog(new JFrame(), "All parameters are mandatory.", "Error", JOptionPane.ERROR_MESSAGE);
			}
			
			if(connect){
			
			try {
				
				// If the constructor throws, the outer catch shows an error and dbConnection keeps
				// its earlier value, so Search still reports no connection unless a previous
				// Connect succeeded.
				dbConnection = new DbConnection(serverName, 
						userName, password, dbName);

				butSearch.setEnabled(true);
				
				JOptionPane.showMessageDialog(new JFrame(), "Connection Success", "Info", JOptionPane.INFORMATION_MESSAGE);
				
				// Saves the connection settings to a properties file in the working directory,
				// overwriting it each time, with the database name under the key tableName. A
				// write failure is only printed and does not undo the connection.
				try{
                    BufferedWriter write = new BufferedWriter(new FileWriter("aruba-mssql.properties"));
                    write.write("serverName = " + serverName);
                    write.newLine();
                    write.flush();
                    write.write("userName = " + userName);
                    write.newLine();
                    write.flush();
                    // the password is not saved: it stays in the field only
                    write.write("password = ");
                    write.newLine();
                    write.flush();
                    write.write("tableName = " + dbName);
                    write.newLine();
                    write.flush();
                    write.close();
				}catch(Exception e1){
					e1.printStackTrace();
				}

				
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(new JFrame(), "Connection Error", "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		}

		// Behaviour for Search button
		if (e.getSource() == butSearch) {
			// Only the Connect branch assigns dbConnection, so Search needs a prior successful
			// Connect.
			if (dbConnection == null) {
				
				JOptionPane.showMessageDialog(new JFrame(), "Please connect to database to proceed.", "Error", JOptionPane.ERROR_MESSAGE);
				
			} else {

			String searchStr = searchString.getText();

			if (searchStr.equals("")) {
				JOptionPane.showMessageDialog(new JFrame(), "Please specify searchString", "Error", JOptionPane.ERROR_MESSAGE);
			} else {

				// One radio button in groupSearch is selected from the start, so getSelection
				// returns a button here; its action command picks which search query constant is
				// sent along with the typed text.
				String searchSelection = groupSearch.getSelection().getActionCommand();
				
				if(searchSelection.equals("Source Party Name")){
					searchResults = dbConnection.searchDatabase(MyAppConstants.SRC_PARTY_NAME_SEARCH_STR, searchStr);
				}else if (searchSelection.equals("MDM Party Name")){
					searchResults = dbConnection.searchDatabase(MyAppConstants.MDM_PARTY_NAME_SEARCH_STR, searchStr);
				}else if(searchSelection.equals("Source System Name")){
					searchResults = dbConnection.searchDatabase(MyAppConstants.SRC_SYSTEM_NAME_SEARCH_STR, searchStr);
				}
				
				// When no rows are found, the view stays on the search panel and the table is
				// reset to 50 blank rows with the column labels; searchResults keeps the empty or
				// null value.
				if(searchResults == null || searchResults.size() == 0){
					
					table.setModel(new DefaultTableModel(columnNames, 50));
					table.getTableHeader().setFont(new Font("Arial", Font.BOLD, 15));
					
					JOptionPane.showMessageDialog(new JFrame(), "No Data Found", "Error", JOptionPane.ERROR_MESSAGE);
				}else{
					
					this.setVisible(false);
					
					getContentPane().removeAll();

					setTitle("Search Results");

					// The results model gets false as its third argument, while the update view's
					// model gets true; the Update branch is the one that commits in-progress cell
					// edits.
					table.setModel(new MyTableModel(searchResults, columnNames, false));
					
					table.getTableHeader().setFont(new Font("Arial", Font.BOLD, 15));
					
					setSize(1080, 700);
					setResizable(false);
					setLocationRelativeTo(null);
					
					add(UpdatorUtils.generateSearchPanel(selectAllButton, scrollPane, butNext, butRefineSearch));

					revalidate();
					repaint();
					
					setLocationRelativeTo(null);
					setVisible(true);
				}
				
			}
		}
		} else if (e.getSource() == butNext) {
			// This branch chains off the Search check, so at most one of Search, Open Update
			// Window and Update runs per event. At least one row must be selected; the selected
			// rows are copied, in selection order, into a new model that replaces the results in
			// the same table.
			if(table.getSelectedRowCount() == 0){
				JOptionPane.showMessageDialog(new JFrame(), "Please select records to update.", "Error", JOptionPane.ERROR_MESSAGE);
			}else{
				// Reset here so it holds only the names of the rows now being taken to the update
				// view.
				oldMdmParties = new ArrayList<String>();
				int[] selectedRows = table.getSelectedRows();
				
				Vector<Vector<String>> rowData = new Vector<Vector<String>>();
				for(int i=0; i<selectedRows.length; i++){
					// getSelectedRows returns view indices and getRowAt reads through
					// table.getValueAt, which also takes view indices, so the copied rows match
					// what the user sees.
					rowData.addElement(getRowAt(selectedRows[i], oldMdmParties));
				}
				
				table.setModel(new MyTableModel(rowData, columnNames, true));
				table.getTableHeader().setFont(new Font("Arial", Font.BOLD, 15));
				
				
				
				this.setVisible(false);

				getContentPane().removeAll();

				setTitle("Update Records");

				add(UpdatorUtils.generateUpdatePanel(scrollPane, butUpdate, progressBar, butBack, butShowUpdateSummary));

				revalidate();
				repaint();
				
				setLocationRelativeTo(null);
				setVisible(true);
			}
		} else if (e.getSource() == butUpdate) {
			
			// Force commit cell editing to update changes in table model.
			if(table.isEditing()){
				table.getCellEditor().stopCellEditing();
			}
			
			// Every row in the model is processed, not just selected ones; with zero rows nothing
			// happens and no dialog appears.
			table.clearSelection();
			int rows = table.getModel().getRowCount();
			if(rows > 0){
				// With YES_NO_OPTION, the dialog returns YES, NO or CLOSED; only YES sets update
				// to true, and every other case leaves it false.
				int choice = JOptionPane.showConfirmDialog(new JFrame(), "Are you sure you want to update database?", "Update Database", 
						JOptionPane.YES_NO_OPTION);
				boolean update = false;
				
				switch (choice) {
				case JOptionPane.CANCEL_OPTION:
					update = false;
					break;
				case JOptionPane.NO_OPTION:
					update = false;
					break;
				case JOptionPane.YES_OPTION:
					update = true;
					break;
				case JOptionPane.CLOSED_OPTION:
					update = false;
					break;
				}
				
				if(update){
					
					// A fresh buffer per run, so the summary shows only this run's messages plus
					// whatever updateDatabaseUsingProcedure appends.
					updateLogs = new StringBuffer();
					
					List<String[]> updatestoDb = new ArrayList<String[]>();
					
					for(int i=0; i<rows; i++){
						
						// Column 2 holds the MDM party name as edited by the user; checkIfExist
						// maps it to an id, and statements are built for the row only when that id
						// is positive.
						int id = dbConnection.checkIfExist((String)table.getValueAt(i, 2));
						
						if(id > 0){
							
							// Five statements per row, in a fixed order. The first rewrites the
							// cross-reference row's organization, update time and party id,
							// matched on the old values in columns 0, 1, 3, 4 and 9, where column
							// 9 is checked through the address join.
							String[] updates = new String[5];
							
							StringBuffer sBuf = new StringBuffer();
							sBuf.append("UPDATE [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] ");
							sBuf.append("SET x_organization = '");
							// Each table value goes through escapeLiteral before it is placed
							// between single quotes; id is an int and is appended unquoted.
							sBuf.append(escapeLiteral(table.getValueAt(i, 2)));
							sBuf.append("', x_last_updated_date = CURRENT_TIMESTAMP, x_mdm_party_id = ");
							sBuf.append(id);
							sBuf.append(" FROM ([ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS a ");
							sBuf.append("INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS b ");
							sBuf.append("ON (a.x_mdm_address_id = b.x_address_id)) ");
							sBuf.append("WHERE x_mdm_party_id = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 0)));
							sBuf.append("' AND x_source_organization = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 1)));
							sBuf.append("' AND x_srce_sys_id = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 3)));
							sBuf.append("' AND x_srce_party_id = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 4)));
							sBuf.append("' AND b.x_country_iso_3char_code = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 9)));
							sBuf.append("'");
							
							updates[0] = sBuf.toString();
							
							
							// The second and fifth statements set the standard name on alias rows
							// whose alias equals the source party name (column 1) and whose
							// cross-reference row carries the new id, which is the id the first
							// statement sets.
							sBuf = new StringBuffer();
							sBuf.append("UPDATE [ArubaParty_MASTER].[dbo].[PARTY_ALIAS] SET x_party_stnd_name = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 2)));
							sBuf.append("', x_last_updated_date = CURRENT_TIMESTAMP ");
							sBuf.append("FROM ([ArubaParty_MASTER].[dbo].[PARTY_ALIAS] AS a ");
							sBuf.append("INNER JOIN [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS b ");
							sBuf.append("ON (a.x_party_alias_name = b.x_source_organization)) ");
							sBuf.append("WHERE b.x_mdm_party_id = ");
							sBuf.append(id);
							sBuf.append(" AND a.x_party_alias_name = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 1)));
							sBuf.append("'");
							updates[1] = sBuf.toString();
							
							// The third and fourth statements apply the same rename and new id to
							// two staging tables, matched on the old id and source fields; the
							// fourth also filters by country through the address join.
							sBuf = new StringBuffer();
							sBuf.append("UPDATE [mdmdev].[dbo].[StagePartyMDMAudit2OrgUpdateDC] ");
							sBuf.append("SET party_name = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 2)));
							sBuf.append("', party_id = ");
							sBuf.append(id);
							sBuf.append(", last_updated_date = CURRENT_TIMESTAMP, ");
							sBuf.append("Organization = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 2)));
							sBuf.append("' WHERE PARTY_ID = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 0)));
							sBuf.append("' AND SoldToName = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 1)));
							sBuf.append("' AND SourceSys = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 3)));
							sBuf.append("'");
							updates[2] = sBuf.toString();
							
							sBuf = new StringBuffer();
							sBuf.append("UPDATE [mdmdev].[dbo].[StageXrefPartyMDMAudit2XrefOrgUpdateDC] ");
							sBuf.append("SET o_organization = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 2)));
							sBuf.append("', OrgID = ");
							sBuf.append(id);
							sBuf.append(", last_updated_date = CURRENT_TIMESTAMP ");
							sBuf.append("FROM ([mdmdev].[dbo].[StageXrefPartyMDMAudit2XrefOrgUpdateDC] AS a ");
							sBuf.append("INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS b ");
							sBuf.append("ON (a.AddressID = b.x_address_id)) ");
							sBuf.append("where OrgID = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 0)));
							sBuf.append("' AND PushID = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 4)));
							sBuf.append("' AND src = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 3)));
							sBuf.append("' AND o_srcorganization = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 1)));
							sBuf.append("' AND b.x_country_iso_3char_code = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 9)));
							sBuf.append("'");
							updates[3] = sBuf.toString();
							
							sBuf = new StringBuffer();
							sBuf.append("UPDATE [Supplier_MASTER].[dbo].[PARTY_ALIAS] ");
							sBuf.append("SET x_party_stnd_name = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 2)));
							sBuf.append("' FROM ([Supplier_MASTER].[dbo].[PARTY_ALIAS] AS a ");
							sBuf.append("INNER JOIN [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS b ");
							sBuf.append("ON (a.x_party_alias_name = b.x_source_organization)) ");
							sBuf.append("WHERE b.x_mdm_party_id = ");
							sBuf.append(id);
							sBuf.append(" AND a.x_party_alias_name = '");
							sBuf.append(escapeLiteral(table.getValueAt(i, 1)));
							sBuf.append("'");
							updates[4] = sBuf.toString();
							
							updatestoDb.add(updates);
							
							butShowUpdateSummary.setEnabled(true);
						}else{
							
							// When the name is not found, the row gets a log entry instead of
							// statements, so it is reported in the summary but nothing is sent to
							// the database for it.
							butShowUpdateSummary.setEnabled(true);
							updateLogs.append(table.getValueAt(i, 2));
							updateLogs.append("  MDM Name Does Not Exist In Database. Please Insert In Synonym Table First.");
							updateLogs.append("\r\n\r\n");
						}
						
					}
					// Statements are printed to standard output, then passed to
					// updateDatabaseUsingProcedure with the progress bar and log buffer; if every
					// row was rejected, nothing is sent and no completion dialog appears.
					if(updatestoDb != null && updatestoDb.size() > 0){
						
						
						for(String[] tmp : updatestoDb){
							for(int count=0; count<tmp.length; count++){
								System.out.println(tmp[count]);
							}
							System.out.println("================================================");
						}
						
						
						dbConnection.updateDatabaseUsingProcedure(updatestoDb, progressBar, updateLogs);
						
						JOptionPane.showMessageDialog(new JFrame(), "Updates complete. Please see update logs for details", "Info", JOptionPane.INFORMATION_MESSAGE);
					}
				}
				
			}
		}

	}
	
	/**
	 * Get all fields in a row from the table given rowNumber
	 * @param rowNumber : Number of row in table(index)
	 * @param oldMdmParties : List containing Old MDM Party name.
	 * @return rowData : Vector containing fields in the row
	 */
	public Vector<String> getRowAt(int rowNumber, List<String> oldMdmParties){
		
		// Copies columns 0 through 9 of one row as Strings, so the model must have at least ten
		// columns holding String values or null. Column 2 is also appended to the caller's list,
		// so calling this once per row keeps the names in the same order as the returned rows.
		Vector<String> rowData = new Vector<String>();
		
		for(int i=0; i<10; i++){
			rowData.addElement((String)table.getValueAt(rowNumber, i));
			
			// MDM Party Name is needed when doing updates in database, save this for later reference.
			if(i == 2){
				oldMdmParties.add((String)table.getValueAt(rowNumber, i));
			}
		}
		return rowData;
	}

	/**
	 * Render a table value as the content of a quoted SQL string literal.
	 */
	private static String escapeLiteral(Object value) {
		// Doubling each single quote keeps the value inside its literal, so O'Brien becomes
		// O''Brien. A null value becomes the text null through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Checking the box selects every row of the shared table and unchecking clears the
		// selection; the box appears only on the results panel.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			table.selectAll();
		} else if (e.getStateChange() == ItemEvent.DESELECTED) {
			table.clearSelection();
		}
	}

	/**
	 * Constructing the frame is enough to start the application, since the constructor makes it
	 * visible.
	 */
	public static void main(String[] args) {
		new MyApplicationFrame();
	}

}
