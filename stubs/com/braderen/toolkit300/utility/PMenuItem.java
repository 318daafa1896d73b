/*
 * STAND-IN for the maker's menu item (a type the product names).
 */
package com.braderen.toolkit300.utility;

import javax.swing.JMenuItem;

public class PMenuItem extends JMenuItem {
}
