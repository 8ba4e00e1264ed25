package com.test.utils;

import java.awt.Dimension;

import javax.swing.Box;

/**
 * A blank component the given number of pixels wide and high.
 */
public class Gap extends Box.Filler {

	public Gap(int size) {
		super(new Dimension(size, size), new Dimension(size, size), new Dimension(size, size));
	}
}
