/*
 * STAND-IN for the maker's integer field: a text field holding a whole number within a range.
 */
package com.braderen.toolkit300.utility;

public class IntegerField extends PJTextField {

	private int itsMin;

	private int itsMax;

	public IntegerField(int theMin, int theMax) {
		itsMin = theMin;
		itsMax = theMax;
	}

	protected void checkValue() throws TKOutOfRangeException {
		getValue();
	}

	public int getValue() throws TKOutOfRangeException {
		try {
			int aValue = Integer.parseInt(getText().trim());
			if (aValue >= itsMin && aValue <= itsMax)
				return aValue;
		} catch (NumberFormatException theExcp) {
		}
		throw new TKOutOfRangeException(getText() + " is not a number from " + itsMin + " to " + itsMax);
	}
}
