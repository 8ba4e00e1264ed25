package com.test.mysql;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Records the message of each JOptionPane dialog that opens and closes it: OK, or the answer set
 * here for a Yes/No dialog.
 */
public class Dialogs {

	public static final List<Object> messages = new ArrayList<Object>();

	public static int answer = JOptionPane.YES_OPTION;

	static {
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof JDialog) {
				JOptionPane pane = (JOptionPane) ((JDialog) event.getSource()).getContentPane().getComponent(0);
				messages.add(pane.getMessage());
				int value = pane.getOptionType() == JOptionPane.YES_NO_OPTION ? answer : JOptionPane.OK_OPTION;
				// after the dialog's own start-up events, which reset its value
				SwingUtilities.invokeLater(() -> pane.setValue(value));
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	public static Object last() {
		return messages.get(messages.size() - 1);
	}
}
