/*
 * Opens one SQL Server JDBC connection in the constructor and reuses it in every method.
 * searchDatabase runs a one-parameter query and turns each row into ten strings, and checkIfExist
 * runs a count query before it looks up an id. The two update methods run groups of SQL
 * statements, one transaction per group. While they run, an UpdateProgressThread drives a progress
 * bar, and a summary records each group's statements and outcome: HTML shown in a JEditorPane, or
 * plain text appended to a StringBuffer. Each update method starts its progress thread first, then
 * stops and joins it before returning.
 */
package com.test.db;

import com.test.utils.MyAppConstants;
import com.test.utils.UpdateProgressThread;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JProgressBar;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class DbConnection {
	/**
	 * Set once by the constructor, which throws if connecting fails, so the methods always get a
	 * connection reference.
	 */
	private Connection conn_a_Master=null;

	/** Creates a new instance of DbConnection */
	public DbConnection(String serverName,String userName, String password, String dbName ) throws Exception {		
		conn_a_Master = getConnection( userName, password, 
					"jdbc:sqlserver://"+serverName+";database="+dbName+";integratedSecurity=false;");
	}
	private Connection getConnection( String userName, String password,
				String url ) throws Exception
	{
		Connection conn = null;
		try
		{
			// Failure to load the driver or to connect is printed and then rethrown, which makes
			// the constructor fail.
			Class.forName ("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			conn = DriverManager.getConnection(url, userName, password);
		}
		catch (Exception ex){
			ex.printStackTrace();
			throw ex;
		}
		return conn;
	}
	/*
	 * Only conn_a_Master is used; no additional connections are created.
	 */
	public boolean createConnections(){

		return false;
	}
	
	
	public Vector<Vector<String>> searchDatabase(String searchQuery, String searchStr) {				
		PreparedStatement pStmt =null;

		try {
			// searchStr is bound to the first placeholder of searchQuery; if execution fails, the
			// exception is printed and the method returns null.
			pStmt = conn_a_Master.prepareStatement(searchQuery);
			pStmt.setString(1, searchStr);
			ResultSet resultsSet = pStmt.executeQuery();
			boolean resultsFound = false;
			Vector<Vector<String>> searchResults = new Vector<Vector<String>>();
			while(resultsSet.next()){				
				resultsFound = true;
				Vector<String> sRecord = new Vector<String>();
				// matches query order of columns
				sRecord.addElement(Long.toString(Math.round(resultsSet.getDouble("x_mdm_party_id"))));
				sRecord.addElement(resultsSet.getString("x_source_organization"));
				sRecord.addElement(resultsSet.getString("x_organization"));
				sRecord.addElement(resultsSet.getString("x_srce_sys_id"));
				sRecord.addElement(resultsSet.getString("x_srce_party_id"));
				sRecord.addElement(resultsSet.getString("x_address_line_1"));
				sRecord.addElement(resultsSet.getString("x_city_name"));
				sRecord.addElement(resultsSet.getString("x_state_or_province_code"));
				sRecord.addElement(resultsSet.getString("x_postal_zip_code"));
				sRecord.addElement(resultsSet.getString("x_country_iso_3char_code"));
				searchResults.addElement(sRecord);	
				
			}			
			// No rows gives null, not an empty vector, so callers must check for null, which also
			// signals a failure.
			if(resultsFound){
				return searchResults;
			}else{
				return null;
			}	
			
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {		
			// Close the statement.
			if(pStmt!=null){					
				try {
					pStmt.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}		
		return null;
	}

	public int updateDatabase(ArrayList<ArrayList<String>> updateStatements, JProgressBar progressBar, JEditorPane dbUpdateSummary) {				
		
		// Progress total is six units per group, e.g. 3 groups give 18; each group's statements
		// share its six units, so the last statement of group 2 reports 12.
		UpdateProgressThread updateThread = new UpdateProgressThread(updateStatements.size()*6, progressBar);
		updateThread.start();
		int failedCount = 0;		
		StringBuffer sBuf = new StringBuffer("<!DOCTYPE html><html><body>");
		for(int i=0;i<updateStatements.size();i++){
			 // Sized to the group so the finally block can close each statement created before a
			 // failure; slots never reached stay null.
			 Statement[] stmt = new Statement[updateStatements.get(i).size()];
			 try{				   
				 sBuf.append("<p><b>Update Queries: </b><i>");
				 // Each group runs as its own transaction, so a failure in one group does not undo
				 // groups already committed.
				 conn_a_Master.setAutoCommit(false);
				 for(int j=0;j<updateStatements.get(i).size();j++){
					   stmt[j] = conn_a_Master.createStatement();					   
					   sBuf.append(updateStatements.get(i).get(j));
					   sBuf.append("<br><br>");
					   stmt[j].executeUpdate(updateStatements.get(i).get(j));
					   // Integer division spreads the group's six units, e.g. group i=1 with 4
					   // statements reports 7, 9, 10, then 12.
					   updateThread.setCompletedCount(i*6+(j+1)*6/updateStatements.get(i).size());
				 } 
				 conn_a_Master.commit();	
				 conn_a_Master.setAutoCommit(true);						
				 sBuf.append("</i></p><p><b>Result: </b><i>Success</i></p><hr>");
			 }catch(Exception e){
				   // Statements up to and including the failing one are already listed in the
				   // summary.
				   sBuf.append("</p><p><b>Result: </b><i>Failed</i></p>");
				   sBuf.append("<p><b>Failed Reason: </b><i>");
				   sBuf.append(e.getMessage());
				   sBuf.append("</i></p><hr>");
				   // Counts failed groups, not failed statements.
				   failedCount++;
				   try{
					   // Undoes the group's earlier statements; the loop then goes on with the
					   // next group.
					   conn_a_Master.rollback();
				   }catch(Exception e1){
					   e1.printStackTrace();
				   }			   
			 }finally {					
			 	for(int k=0;k<stmt.length;k++){
			 		if(stmt[k]!=null){
			 			try {
			 				stmt[k].close();
						} catch (SQLException e) {
							e.printStackTrace();
						} 
			 		}	
				}
			 }
		}
		sBuf.append("</body></html>");
		// Set the generated HTML text to a HTML document of JEditorPane
		dbUpdateSummary.setEditorKit(new HTMLEditorKit());
		HTMLEditorKit htmlKit = new HTMLEditorKit();
		HTMLDocument htmlDoc = (HTMLDocument)htmlKit.createDefaultDocument();		
		try {
			htmlKit.read(new StringReader(sBuf.toString()), htmlDoc, 0);
		} catch (Exception e1) {
			e1.printStackTrace();
		}			
		dbUpdateSummary.setDocument(htmlDoc);
		
		// stop the progress thread
		updateThread.stopThread();
		// Waits until the thread has ended; if join is interrupted, the loop tries again.
		while(updateThread.isAlive()){
			try {
				updateThread.join();
				Thread.sleep(500);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}

		return failedCount;
	}	
	
	public boolean updateDatabaseUsingProcedure(List<String []> updatestoDb, JProgressBar progressBar, StringBuffer dbUpdateSummary) {				
		boolean success=true;
		Statement stmt[];
		
		// Five units per group, e.g. group i=2 with 3 statements reports 11, 13, then 15.
		UpdateProgressThread updateThread = new UpdateProgressThread(updatestoDb.size()*5, progressBar);
		updateThread.start();
		try{
			// Auto-commit is turned off once for all groups, and each group's commit or rollback
			// ends its own transaction.
			conn_a_Master.setAutoCommit(false);
			for(int i=0;i<updatestoDb.size();i++){
				String updates []= updatestoDb.get(i);
				stmt  = new Statement[updates.length];
				
				try{				   
					for(int j=0;j<updates.length;j++){
						dbUpdateSummary.append(updates[j]);
						dbUpdateSummary.append("\r\n");
						stmt[j] = conn_a_Master.createStatement();
						stmt[j].executeUpdate(updates[j]);
						// increase progress
						updateThread.setCompletedCount(i*5+(j+1)*5/updates.length);
					} 
					conn_a_Master.commit();		
					dbUpdateSummary.append("Result: Success\r\n\r\n");
				}catch(Exception e){
					// A failed group is only recorded in the summary and does not set success to
					// false.
					dbUpdateSummary.append("Result: Failed\r\n");
					dbUpdateSummary.append("Failed Reason: ");
					dbUpdateSummary.append(e.getMessage());
					dbUpdateSummary.append("\r\n\r\n");
					try{
						conn_a_Master.rollback();
					}catch(SQLException e1){
						dbUpdateSummary.append("Unable to rollback transaction due to");
						dbUpdateSummary.append(e1.getMessage());
						dbUpdateSummary.append("\r\n\r\n");
					}			   
				}finally {
					 // Gracefully close all statements.
					 for(int k=0;k<stmt.length;k++){
						if(stmt[k]!=null){
							try {
								stmt[k].close();
							} catch (SQLException e) {
								dbUpdateSummary.append("Unable to close statement due to ");
								dbUpdateSummary.append(e.getMessage());
								dbUpdateSummary.append("\r\n\r\n");
							} 
						}
					 }		
				 }			
			}
			// Auto-commit is restored only after every group has been tried.
			conn_a_Master.setAutoCommit(true);
			
		}catch(Exception e){
			// Only reached by exceptions outside the per-group handling, e.g. from switching
			// auto-commit; only this sets success to false.
			dbUpdateSummary.append("Unable to start database transaction due to");
			dbUpdateSummary.append(e.getMessage());
			dbUpdateSummary.append("\r\n");
			success=false;
		}	
		// stop the progress thread
		updateThread.stopThread();
		// Joins the progress thread so that it has ended before the result is returned.
		while(updateThread.isAlive()){
			try {
				updateThread.join();
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		
		return success;
	}
	
	/**
	 * Returns -1 if either query throws, 0 when the count is zero or absent or the id query
	 * returns no row, and otherwise the int in the id query's first column.
	 */
	public int checkIfExist(String str) {				
		 
		PreparedStatement pstmt1 = null;
		ResultSet resultsSet ;
		int count = -1;
		int id = -1;
		
		try{
			// str fills the first parameter of the count query, and the first column of the first
			// row is taken as the count.
			pstmt1 = conn_a_Master.prepareStatement(MyAppConstants.GET_COUNT);
			pstmt1.setString(1, str);
			resultsSet = pstmt1.executeQuery();
			if((resultsSet != null) && resultsSet.next()){
				count = resultsSet.getInt(1);
			}else{
				count = -1;
			}			
		}catch(Exception ex){
			ex.printStackTrace();
			return -1;
		}finally {
			if(pstmt1!=null){
				try {
					pstmt1.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		
		// A count of -1, meaning no row came back, also falls into the 0 branch.
		if(count > 0){
			pstmt1 = null;
			try{
				// The second query runs on the same connection only after the first statement has
				// been closed in its finally block.
				pstmt1 = conn_a_Master.prepareStatement(MyAppConstants.GET_ID);
				pstmt1.setString(1, str);
				resultsSet = pstmt1.executeQuery();
				if((resultsSet != null) && resultsSet.next()){
					id = resultsSet.getInt(1);
				}else{
					return 0;
				}			
			}catch(Exception ex){
				ex.printStackTrace();
				return -1;
			}finally {
				if(pstmt1!=null){
					try {
						pstmt1.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			
			return id;
		}else{
			return 0;
		}
	}
}
