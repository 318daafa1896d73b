/*
 * STAND-IN for the maker's base dialog: a modal dialog with OK and Cancel buttons whose clicks reach
 * actions(ActionEvent).
 */
package com.braderen.toolkit300.utility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AbstractDlg extends JDialog {

	protected JButton itsOkBtn;

	protected JButton itsCancelBtn;

	/**
	 * Which button closed the dialog, as the subclass's actions stored it.
	 */
	protected int itsOption;

	public AbstractDlg(JFrame theFrame) {
		super(theFrame, true);
	}

	public AbstractDlg(JFrame theFrame, String theTitle) {
		super(theFrame, theTitle, true);
	}

	protected void initializeComponents() {
		ActionListener aListener = new ActionListener() {
			public void actionPerformed(ActionEvent theEvent) {
				actions(theEvent);
			}
		};
		itsOkBtn = new JButton("OK");
		itsOkBtn.addActionListener(aListener);
		itsCancelBtn = new JButton("Cancel");
		itsCancelBtn.addActionListener(aListener);
	}

	protected abstract void actions(ActionEvent theEvent);
}
