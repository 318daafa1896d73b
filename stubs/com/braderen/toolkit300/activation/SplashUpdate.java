/*
 * STAND-IN for the maker's splash updater: repaints the splash until start-up is done, then closes
 * it.
 */
package com.braderen.toolkit300.activation;

public class SplashUpdate implements Runnable {

	private SplashScreen itsSplashScreen;

	public SplashUpdate(SplashScreen theSplashScreen) {
		itsSplashScreen = theSplashScreen;
	}

	public void run() {
		while (!itsSplashScreen.isInit()) {
			itsSplashScreen.repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException theExcp) {
				break;
			}
		}
		itsSplashScreen.dispose();
	}
}
