package com.braderen.product.gui;

import com.braderen.product.app.PApplication;
import com.braderen.product.data.IAppParameters;
import com.braderen.product.utility.Utility;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The PAbstractDlg is the abstract base class for all the dialog classes in the
 * application.Provides a common behavior for all the dialog classes.
 *  
 */
public abstract class PAbstractDlg extends AbstractDlg {

	/**
	 * itsParentFrame refers to the Top Level Frame of the product
	 */
	protected TopFrame itsParentFrame;

	/**
	 * Cleared after the first activation, so the initial focus request happens once per dialog
	 * instance, not on every reactivation.
	 */
	protected boolean isFirstTime = true;

	/**
	 * Constructor
	 */
	public PAbstractDlg(TopFrame theFrame) {
		super(theFrame);
		itsParentFrame = theFrame;
		windListener();
	}

	/**
	 * Constructor
	 */
	public PAbstractDlg(TopFrame theFrame, String theTitle) {
		super(theFrame, theTitle);
		itsParentFrame = theFrame;
		windListener();
	}

	private void windListener() {
		addWindowListener(new WindowAdapter() {

			public void windowActivated(WindowEvent theWEvent) {
				// Focus handling runs only when PApplication.itsOS is MAC_OS.
				if (PApplication.itsOS != IAppParameters.MAC_OS) {
					return;
				}
				if (isFirstTime) {
					Component aComponent = getIntiatorComponent();
					if (aComponent != null) {
						aComponent.requestFocus();
					}
					isFirstTime = false;
				}
			}
		});
	}

	/**
	 * Hook for subclasses: returns the component to focus on first activation. A null return skips
	 * the focus request.
	 */
	protected Component getIntiatorComponent() {
		return null;
	}

	/**
	 * Shows the dialog
	 * 
	 * @return option indicating which button was clicked by the user.
	 */
	public int showDlg() {

		// Under the same itsOS check, mnemonics are removed before showing. The parent frame's
		// setAction runs after setVisible returns.
		if (PApplication.itsOS == IAppParameters.MAC_OS) {
			Utility.removeAllMNemonics(this);
			setVisible(true);
			itsParentFrame.setAction();
		} else {
			setVisible(true);
		}
		// Holds whatever value the subclass's button handling stored.
		return (itsOption);
	}

	/**
	 * Performs validation of lower and upper limits for both int and FloatField
	 * and throws the exception when value is out of range
	 * 
	 * @param theTxFld
	 * @return boolean value indicating the range validity
	 * 
	 * @throws TKOutOfRangeException
	 */
	protected boolean checkValidity(PJTextField theTxFld)
			throws TKOutOfRangeException {
		boolean aCheck = theTxFld.validateText();
		if (!aCheck) {
			// The value returned by getValue is discarded. The call matters only for the
			// TKOutOfRangeException this method declares.
			if (theTxFld instanceof IntegerField) {
				((IntegerField) theTxFld).getValue();
			}
			if (theTxFld instanceof FloatField) {
				((FloatField) theTxFld).getValue();
			}
		}
		return aCheck;
	}
}
