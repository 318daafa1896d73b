/*
 * STAND-IN for the maker's text field, the base of the checked number fields.
 */
package com.braderen.toolkit300.utility;

import javax.swing.JTextField;

public class PJTextField extends JTextField {

	/**
	 * Plain text is always valid; the number fields check their range.
	 */
	public boolean validateText() {
		return true;
	}
}
