package com.test.mysql;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the jobs through the window as main creates it.
 */
public class MyApplicationFrameTest {

	private MyApplicationFrame frame;

	@After
	public void closeWindow() {
		frame.dispose();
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

		writeProperties("serverName = db1\nuserName = steward\npassword = secret\n");
		frame = new MyApplicationFrame();
		assertEquals("", text("tsqlServer"));
		assertEquals("", text("tsqlDbName"));
	}

	private static void writeProperties(String text) throws Exception {
		try (FileWriter writer = new FileWriter("aruba-mssql.properties")) {
			writer.write(text);
		}
	}

	private Object field(String name) throws Exception {
		Field field = MyApplicationFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(frame);
	}

	private String text(String name) throws Exception {
		return ((JTextField) field(name)).getText();
	}
}
