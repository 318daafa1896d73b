/*
 * STAND-IN for the maker's debug output.
 */
package com.braderen.toolkit300.utility;

public class Debug {

	public static void println(String theMessage) {
		System.err.println(theMessage);
	}
}
