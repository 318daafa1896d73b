/*
 * STAND-IN for the maker's activation dialog. Nothing is ever activated here.
 */
package com.braderen.toolkit300.activation;

public class ActivationGUI {

	public static boolean isFirstTimeActivated = false;
}
