/*
 * STAND-IN for the maker's splash window: the application title shown until start-up is done.
 */
package com.braderen.toolkit300.activation;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

public class SplashScreen extends JWindow {

	private volatile boolean isInit = false;

	public SplashScreen() {
		JLabel aLabel = new JLabel((String) Application.PROD_INFO_HASHMAP.get("appTitle"), SwingConstants.CENTER);
		aLabel.setFont(aLabel.getFont().deriveFont(Font.BOLD, 24f));
		aLabel.setBorder(BorderFactory.createEtchedBorder());
		getContentPane().add(aLabel, BorderLayout.CENTER);
		getContentPane().add(new JLabel("Loading...", SwingConstants.CENTER), BorderLayout.SOUTH);
		setSize(400, 200);
		setLocationRelativeTo(null);
	}

	/**
	 * Marks start-up as done; SplashUpdate then closes the window.
	 */
	public void setInit(boolean isTheInit) {
		isInit = isTheInit;
	}

	public boolean isInit() {
		return isInit;
	}
}
