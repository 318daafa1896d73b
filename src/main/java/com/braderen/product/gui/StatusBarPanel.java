package com.braderen.product.gui;

import com.braderen.product.data.MSGBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The StatusBarPanel is a JPanel not a JInternalFrame &
 * it holds JLabels for writing the status, the search status and an image icon
 * representing the mode i.e. Probe/Primer.
 */
public class StatusBarPanel extends JPanel {

	private JLabel itsStatusBarLbl;
	private JLabel itsModeLbl;
	private JLabel itsSearchStatusLbl;

	/**
	 * Constructor
	 */
	public StatusBarPanel() {

		itsStatusBarLbl = new JLabel(MSGBundle.getValue("READY"));
		itsSearchStatusLbl = new JLabel(" ");

		// The icon is loaded from the images folder under the working directory, not from the
		// classpath.
		String aSeparator = System.getProperty("file.separator");
		File aPath = new File(System.getProperty("user.dir") + aSeparator
				+ "images" + aSeparator);
		// File.getPath drops the trailing separator, so one is appended again before the file
		// name.
		String aModeImage = aPath.getPath() + aSeparator + "Probe.gif";

		itsModeLbl = new JLabel(new ImageIcon(aModeImage));

		// Label widths scale with the screen. For example, a 1280-pixel screen gives aStatusWidth
		// 426, a status label 396 wide and a search label 446 wide.
		int aWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		int aStatusWidth = aWidth / 3;

		// All three heights come from the search label's preferred height, which is measured on a
		// single space, plus 5. This keeps the labels the same height.
		itsStatusBarLbl
				.setPreferredSize(new Dimension(aStatusWidth - 30,
						itsSearchStatusLbl.getPreferredSize().height + 5));
		itsSearchStatusLbl
				.setPreferredSize(new Dimension(aStatusWidth + 20,
						itsSearchStatusLbl.getPreferredSize().height + 5));
		itsModeLbl
				.setPreferredSize(new Dimension(itsModeLbl
						.getPreferredSize().width + 30,
						itsSearchStatusLbl.getPreferredSize().height + 5));

		setLayout(new BorderLayout());
		
		JPanel aSearchPanel = new JPanel(new BorderLayout());
		aSearchPanel.add(itsSearchStatusLbl, BorderLayout.CENTER);
		// Pins the search panel's height to the status label's height set just above.
		aSearchPanel.setPreferredSize(new Dimension(aSearchPanel
				.getPreferredSize().width, itsStatusBarLbl.getPreferredSize().height));

		JPanel aModelPanel = new JPanel();
		aModelPanel.add(itsModeLbl);

		// The mode icon sits to the right of the search status. A component has only one parent,
		// so this add takes the label out of aModelPanel.
		aSearchPanel.add(itsModeLbl, BorderLayout.EAST);
		itsModeLbl.setBorder(BorderFactory.createLoweredBevelBorder());
		itsStatusBarLbl.setBorder(BorderFactory.createLoweredBevelBorder());
		itsSearchStatusLbl.setBorder(BorderFactory.createLoweredBevelBorder());

		// CENTER takes the remaining width, and EAST keeps the search panel's preferred width.
		add(itsStatusBarLbl, BorderLayout.CENTER);
		add(aSearchPanel, BorderLayout.EAST);

		setVisible(true);
	}

	/**
	 * To update mode image label on the status bar
	 * 
	 * @param theImage
	 *            path of mode image
	 * @param theToolTip
	 *            tooltip text to be used for mode label
	 */
	public void setModeImage(String theImage, String theToolTip) {

		// The string is treated as an image file path.
		itsModeLbl.setIcon(new ImageIcon(theImage));
		itsModeLbl.setToolTipText(theToolTip);
	}

	/**
	 * To update mode image label on the status bar
	 * 
	 * @param theImage
	 *            mode icon
	 * @param theToolTip
	 *            tooltip text to be used for mode label
	 */
	public void setModeImage(Icon theImage, String theToolTip) {

		itsModeLbl.setIcon(theImage);
		itsModeLbl.setToolTipText(theToolTip);
	}

	/**
	 * @return JLabel showing statusbar text on the screen
	 */
	public JLabel getStatusBarLbl() {
		return itsStatusBarLbl;
	}

	/**
	 * To update status label on the status bar
	 * 
	 * @param theStatus
	 *            status which needs to be set
	 */
	public void setStatusBarLbl(String theStatus) {
		itsStatusBarLbl.setText(theStatus);
	}
	
	/**
	 * @return JLabel showing search status text on the screen
	 */
	public JLabel getSearchStatusBarLbl() {
		return itsSearchStatusLbl;
	}

	/**
	 * To update search status label on the status bar
	 * 
	 * @param theStatus
	 *            status which needs to be set
	 */
	public void setSearchStatusBarLbl(String theStatus) {
		itsSearchStatusLbl.setText(theStatus);
	}
}
