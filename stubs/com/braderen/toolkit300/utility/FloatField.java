/*
 * STAND-IN for the maker's float field: a text field holding a number within a range.
 */
package com.braderen.toolkit300.utility;

public class FloatField extends PJTextField {

	private float itsMin;

	private float itsMax;

	public FloatField(float theMin, float theMax) {
		itsMin = theMin;
		itsMax = theMax;
	}

	protected void checkValue() throws TKOutOfRangeException {
		getValue();
	}

	public float getValue() throws TKOutOfRangeException {
		try {
			float aValue = Float.parseFloat(getText().trim());
			if (aValue >= itsMin && aValue <= itsMax)
				return aValue;
		} catch (NumberFormatException theExcp) {
		}
		throw new TKOutOfRangeException(getText() + " is not a number from " + itsMin + " to " + itsMax);
	}
}
