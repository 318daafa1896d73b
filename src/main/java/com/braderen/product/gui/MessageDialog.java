package com.braderen.product.gui;

import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Message Dialog box that contains a label and Ok button
 * 
 */
public class MessageDialog extends AbstractDlg {

	/**
	 * One shared instance backs the static showDlg, so createMsgDlg must run before any showDlg
	 * call. Each createMsgDlg call replaces the instance.
	 */
	private static MessageDialog itsMessageDialog;
	private JPanel itsMessagePanel;
	private JPanel itsButtonPanel;
	private JLabel itsLabel;

	
	/**
	 * 
	 * @param theTopFrame
	 *            refers to Product's Top Frame class
	 * 
	 * @param theAppTitle
	 *            refers to Product's application title
	 * 
	 */
	private MessageDialog(JFrame theTopFrame, String theAppTitle) {
		super(theTopFrame);
		initializeComponents();
		setLayout();
		// Modal, so setVisible(true) in showMessageDialog blocks the caller until the dialog is
		// hidden.
		setModal(true);
		this.setTitle(theAppTitle);
		this.setResizable(true);
		pack();
	}

	/**
	 * Creates the shared message dialog instance
	 * 
	 * @param theFrame
	 *            refers to Product's Top Frame class
	 * 
	 * @param theAppTitle
	 *            refers to Product's application title
	 */
	public static void createMsgDlg(JFrame theFrame, String theAppTitle) {
		itsMessageDialog = new MessageDialog(theFrame, theAppTitle);
	}

	/**
	 * 
	 * Show the dialog
	 * 
	 * @param theMessage
	 *            message to be displayed in this dialog
	 * 
	 */
	public static void showDlg(String theMessage) {
		// Resizing is enabled so pack can resize the dialog to the new message. showMessageDialog
		// blocks while the modal dialog is open, so the pack and lock below run only after it is
		// hidden.
		itsMessageDialog.setResizable(true);
		itsMessageDialog.showMessageDialog(theMessage);
		itsMessageDialog.pack();
		itsMessageDialog.setResizable(false);
	}

	/**
	 * initialization Actions
	 * 
	 */
	public void initializeComponents() {
		super.initializeComponents();
		itsMessagePanel = new JPanel();
		itsButtonPanel = new JPanel();
		itsLabel = new JLabel(" ");
		// Added once here, as setLayout runs again for every message.
		itsOkBtn.addActionListener(new DilogListener());
	}

	/**
	 * Set the label and find out size required to show the message
	 * 
	 * @param theMessage
	 *            message to be displayed in this dialog
	 * 
	 */
	private void showMessageDialog(String theMessage) {
		itsLabel.setText(theMessage);
		// The content pane is rebuilt after the text changes so that pack measures the label at
		// its new size.
		setLayout();
		pack();
		Dimension aParentSize = getParent().getSize();
		Dimension aDlgSize = getSize();
		// Centers over the parent. For example, an 800x600 parent at (100, 50) and a 300x150 dialog
		// give a location of (350, 275).
		int aHorzLocation = getParent().getX() + aParentSize.width / 2 - aDlgSize.width / 2;
		int aVertLocation = getParent().getY() + aParentSize.height / 2 - aDlgSize.height / 2;
		setLocation(aHorzLocation, aVertLocation);
		itsOkBtn.grabFocus();
		setVisible(true);
	}

	/**
	 * method to perform Ok action
	 */
	protected void actions(ActionEvent theEvent) {
		dispose();
		
	}

	/**
	 * set layout to organize the message and button panel components
	 */
	protected void setLayout() {

		itsMessagePanel.setLayout(new BoxLayout(itsMessagePanel,
				BoxLayout.X_AXIS));
		itsButtonPanel.setLayout(new BoxLayout(itsButtonPanel,
				BoxLayout.X_AXIS));
		// Clearing first keeps repeated calls from stacking extra copies of the label and struts.
		itsMessagePanel.removeAll();
		// The 30-pixel struts on each side give the message a horizontal margin.
		itsMessagePanel.add(Box.createHorizontalStrut(30));
		itsMessagePanel.add(itsLabel);
		itsMessagePanel.add(Box.createHorizontalStrut(30));
		itsButtonPanel.add(itsOkBtn);
		Container aContainer = getContentPane();
		aContainer.removeAll();
		aContainer.setLayout(new BoxLayout(aContainer, BoxLayout.Y_AXIS));
		aContainer.add(Box.createVerticalStrut(20));
		aContainer.add(itsMessagePanel);
		aContainer.add(Box.createVerticalStrut(20));
		aContainer.add(itsButtonPanel);
		aContainer.add(Box.createVerticalStrut(20));
	}
	/**
	 * perform ok button action
	 */
	private class DilogListener implements ActionListener {
		public void actionPerformed(ActionEvent theEvent) {
			// Only hides the dialog, so the same instance can be shown again by the next showDlg.
			setVisible(false);
		}
	}
}
