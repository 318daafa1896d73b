/*
 * STAND-IN for the maker's toolkit class, which no registry serves. It keeps only the members the
 * product calls. The licence check always refuses: MODE stays 1 (not activated), so the product
 * runs as a demo.
 */
package com.braderen.toolkit300.activation;

import java.awt.Frame;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JFrame;

public abstract class Application {

	/**
	 * 1 means not activated. The stand-in never sets another value.
	 */
	public static int MODE = 1;

	/**
	 * The product's resource files: DATA_FOLDER and PROD_TBLS (the table-definitions file).
	 */
	public static ResourceBundle RES_FILES = ResourceBundle.getBundle("ResFiles");

	/**
	 * Product information, such as "appTitle", filled in by the product.
	 */
	public static HashMap PROD_INFO_HASHMAP = new HashMap();

	/**
	 * This is where activation is checked. No activation can be had here, so it always refuses.
	 */
	public Application(String[] theArgs, String theFileName, int theSeed1, int theSeed2, int theSeed3, int theSeed4, boolean isOSSpecificActivation, boolean isUpdaterOn) {
		MODE = 1;
	}

	/**
	 * Brings the frame back: normal state, in front of the other windows.
	 */
	public void setProperties(JFrame theFrame) {
		theFrame.setExtendedState(Frame.NORMAL);
		theFrame.setVisible(true);
		theFrame.toFront();
	}
}
