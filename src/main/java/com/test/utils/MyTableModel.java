package com.test.utils;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * Table model over the found records; its cells are editable only when the editable flag is set.
 */
public class MyTableModel extends DefaultTableModel {

	private boolean editable;

	public MyTableModel(Vector<Vector<String>> rowData, Vector<String> columnNames, boolean editable) {
		super(rowData, columnNames);
		this.editable = editable;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return editable;
	}
}
