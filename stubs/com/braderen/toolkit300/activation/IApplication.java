/*
 * STAND-IN for the maker's toolkit interface: the application methods the toolkit calls back.
 */
package com.braderen.toolkit300.activation;

public interface IApplication {

	public void showAboutBox();
}
