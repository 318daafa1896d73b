/*
 * Shows the application's shared message document read-only in a fixed-size dialog centered on the
 * screen, with an optional resend prompt and OK and Cancel buttons. showLog decides whether the
 * prompt and Cancel appear, then shows the dialog and returns itsOption. actions sets itsOption to
 * 0 for OK and 1 for Cancel and clears the document. The button captions and the prompt can be
 * changed, and actions matches events against the stored caption strings.
 */
package com.braderen.product.gui;

import com.braderen.product.app.PApplication;
import com.braderen.product.data.MSGBundle;
import com.braderen.product.data.MenuBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * the ViewLog represents the View Log dialog and holds the message log.
 * 
 */
public class ViewLog extends PAbstractDlg {

	protected String itsMessageStr = MSGBundle.getValue("RESEND_CONFIRM"); 
	
	protected String itsOkBtnStr = MenuBundle.getValue("DIALOG_BUTTON_OK");

	protected String itsCancelBtnStr = MenuBundle.getValue("DIALOG_BUTTON_CANCEL");

	// Pane that shows log panel
	private JTextPane itsLogPane;

	private JLabel itsResendMessage;

	/**
	 * Constructor
	 */
	public ViewLog(TopFrame theTopFrame) {

		super(theTopFrame, MenuBundle.getValue("VIEW_LOG"));
		// initializeComponents must run before setLayout, because getBtnPanel adds
		// itsResendMessage, which is created there.
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent theEvent) {
				// Closing from the window frame only hides the dialog and leaves itsOption as it
				// was.
				setVisible(false);
			}
		});
	}

	/**
	 * Sets the layout for this dialog
	 */
	protected void setLayout() {
		
		// The pane wraps PApplication.itsMessageDoc itself, so it shows messages added to that
		// document, and the clear calls in actions empty what it shows.
		itsLogPane = new JTextPane(PApplication.itsMessageDoc);
		itsLogPane.setEditable(false);
		itsLogPane.setEnabled(false);
		// Disabling stops interaction, and the black disabled color keeps the log readable instead
		// of greyed out.
		itsLogPane.setDisabledTextColor(Color.black);
		JScrollPane aScrollPane = new JScrollPane(itsLogPane);
		// With no constraint, a BorderLayout content pane puts the scroll pane in CENTER, so it
		// fills the space the SOUTH button row leaves.
		getContentPane().add(aScrollPane);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
		
	}

	/**
	 * Return button Panel
	 * 
	 * @return JPanel Contains Buttons
	 */
	private JPanel getBtnPanel() {
		JPanel aButtonPanel = new JPanel();
		aButtonPanel.add(itsResendMessage);
		aButtonPanel.add(itsOkBtn);
		aButtonPanel.add(itsCancelBtn);		
		return aButtonPanel;
	}

	/**
	 * 
	 * @see java.awt.Window#pack()
	 */
	public void pack() {

		// This override ignores preferred sizes: the dialog is always 500x300 and centered on the
		// screen, so on a 1920x1080 screen it lands at (710, 390).
		Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension aDlgSize = new Dimension(500, 300);
		this.setSize(aDlgSize);
		int aHorzLocation = (aParentSize.width / 2) - (aDlgSize.width / 2);
		int aVertLocation = (aParentSize.height / 2) - (aDlgSize.height / 2);
		setLocation(aHorzLocation, aVertLocation);
	}

	/**
	 * 
	 * Initializes the components
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		itsResendMessage = new JLabel(itsMessageStr);
		//	set the size of button
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.grabFocus();
		itsCancelBtn.setDefaultCapable(false);
		itsOkBtn.grabFocus();
		// As the root pane's default button, OK is triggered by Enter.
		getRootPane().setDefaultButton(itsOkBtn);
	}

	/**
	 * Shows the Dialog
	 * 
	 * @param theResendMessage
	 *            whether the message and cancel button at the bottom of the
	 *            Dialog are shown
	 * @return int representing which button is pressed
	 */
	public int showLog(boolean theResendMessage) {
		// The prompt and Cancel are shown or hidden together, so with false only OK remains.
		itsResendMessage.setVisible(theResendMessage);
		itsCancelBtn.setVisible(theResendMessage);
		setVisible(true);
		return itsOption;
	}

	/**
	 * implemented method of abstract super class
	 */
	protected void actions(ActionEvent theEvent) {
		// A JButton's action command defaults to its text, so matching depends on itsOkBtnStr and
		// itsCancelBtnStr mirroring the captions, which setOkCancelBtnTxt keeps in step.
		if (theEvent.getActionCommand().equals(itsOkBtnStr)) {
			PApplication.itsMessageDoc.clear();
			itsOption = 0;
			setVisible(false);
		}
		if (theEvent.getActionCommand().equals(itsCancelBtnStr)) {
			itsOption = 1;
			PApplication.itsMessageDoc.clear();
			setVisible(false);
		}	
	}

	public void setMessageOptions(String theMessage) {
		itsMessageStr = theMessage;
		itsResendMessage.setText(itsMessageStr);		
	}		

	public void setOkCancelBtnTxt(String theOkBtnMsg, String theCancelBtnMsg) {
		itsOkBtnStr = theOkBtnMsg;
		itsOkBtn.setText(itsOkBtnStr);		
		itsCancelBtnStr = theCancelBtnMsg;
		itsCancelBtn.setText(itsCancelBtnStr);
	    // Both buttons are sized from a temporary button holding the longer caption. For "Resend"
	    // and "Discard log", "Discard log" is used, and equal lengths pick the Cancel text.
	    String aMaxTxtBtnStr = theOkBtnMsg.length() > theCancelBtnMsg.length() ? theOkBtnMsg : theCancelBtnMsg;
	    JButton aTempBtn = new JButton(aMaxTxtBtnStr);
	    itsOkBtn.setPreferredSize(aTempBtn.getPreferredSize());
		itsCancelBtn.setPreferredSize(aTempBtn.getPreferredSize());
	}

}
