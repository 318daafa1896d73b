/*
 * STAND-IN for the maker's exception for a field value out of its range.
 */
package com.braderen.toolkit300.utility;

public class TKOutOfRangeException extends Exception {

	public TKOutOfRangeException(String theMessage) {
		super(theMessage);
	}
}
