/*
 * STAND-IN for the maker's text field, the base of the checked number fields.
 */
package com.braderen.toolkit300.utility;

import javax.swing.JTextField;

public class PJTextField extends JTextField {

	/**
	 * True when checkValue finds the text valid.
	 */
	public boolean validateText() {
		try {
			checkValue();
			return true;
		} catch (TKOutOfRangeException theExcp) {
			return false;
		}
	}

	/**
	 * Plain text is always valid; the number fields check their range.
	 */
	protected void checkValue() throws TKOutOfRangeException {
	}
}
