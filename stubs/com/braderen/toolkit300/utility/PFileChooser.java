/*
 * STAND-IN for the maker's file chooser (a type the product names).
 */
package com.braderen.toolkit300.utility;

import javax.swing.JFileChooser;

public class PFileChooser extends JFileChooser {
}
