package com.test.utils;

import java.awt.GridBagConstraints;

/**
 * GridBagConstraints that start at column 0, row 0 and move one cell at a time.
 */
public class GBHelper extends GridBagConstraints {

	public GBHelper() {
		gridx = 0;
		gridy = 0;
	}

	// move one column right
	public GBHelper nextCol() {
		gridx++;
		return this;
	}

	// move to column 0 of the next row
	public GBHelper nextRow() {
		gridx = 0;
		gridy++;
		return this;
	}
}
