/*
 * STAND-IN for the maker's Help menu. Only its About item is kept.
 */
package com.braderen.toolkit300.help;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class HelpMenu extends JMenu {

	public HelpMenu(final IApplication theApp) {
		super("Help");
		JMenuItem anAboutItem = new JMenuItem("About");
		anAboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theEvent) {
				theApp.showAboutBox();
			}
		});
		add(anAboutItem);
	}
}
