/*
 * Fills in the hooks TopFrame calls while it is built: a ProjectManager for this frame, one exit
 * action shared by the File menu and the toolbar, the status bar, and the panel that shows the
 * project tree. The remaining hooks do nothing or return null. ProjectManager.openProject calls
 * createProjectGUIPanel each time a project opens, so that method replaces any tree already shown.
 */
package com.braderen.sv.gui;

import com.braderen.product.app.PApplication;
import com.braderen.product.gui.MessageDialog;
import com.braderen.product.gui.TopFrame;
import com.braderen.sv.general.manager.ProjectManager;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

/**
 * The application's top frame: the File and Help menus, the toolbar, the project tree and the
 * status bar.
 */
public class SVTopFrame extends TopFrame {

	/**
	 * No initializer: TopFrame's constructor runs the init hooks before it would run.
	 */
	private JScrollPane itsProjectPane;

	public SVTopFrame(PApplication theApp, String theTitleImage, String theHelpFileName) {
		super(theApp, theTitleImage, theHelpFileName);
	}

	public void initializeInternetSettings() {
	}

	public void initializeManagers() {
		// The manager is given this frame so that it can reach the application, set the title and
		// rebuild the tree panel.
		itsProjectManager = new ProjectManager(this);
	}

	public void initializeActions() {
		// The same action object serves both the menu item and the toolbar button, so both end the
		// program the same way, through the application's exit.
		itsExitAction = new AbstractAction(resMenu.getString("EXIT")) {
			public void actionPerformed(ActionEvent theEvent) {
				itsApp.exitApplication();
			}
		};
	}

	public void initializeGUIConstant() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(itsStatusBar, BorderLayout.SOUTH);
	}

	public void createMenuBar() {
		itsMenuBar = new JMenuBar();
		JMenu aFileMenu = new JMenu(resMenu.getString("FILE_MENU"));
		aFileMenu.add(itsExitAction);
		itsMenuBar.add(aFileMenu);
		itsHelpMenu = new HelpMenu(itsApp);
		itsMenuBar.add(itsHelpMenu);
		setJMenuBar(itsMenuBar);
	}

	public void createToolBar() {
		itsToolBar = new JToolBar();
		itsToolBar.add(itsExitAction);
		getContentPane().add(itsToolBar, BorderLayout.NORTH);
	}

	/**
	 * Shows the open project's tree, its folders expanded.
	 */
	public void createProjectGUIPanel() {
		// Removing the old pane first means that, when a second project opens, the first project's
		// tree does not stay in the content pane.
		if (itsProjectPane != null)
			getContentPane().remove(itsProjectPane);
		JTree aTree = new JTree(itsProjectManager.getProjectInfo().getDNAAnalysisProject().getProjectTreeModel());
		// getRowCount grows as rows expand, so the loop also reaches rows that an earlier
		// expansion revealed; with the demo project all four rows end up visible.
		for (int i = 0; i < aTree.getRowCount(); i++)
			aTree.expandRow(i);
		itsProjectPane = new JScrollPane(aTree);
		getContentPane().add(itsProjectPane, BorderLayout.CENTER);
		// The frame may already be showing, so validate lays out the new pane at once.
		validate();
	}

	public void showAboutBox() {
		// For example "Vector Projects Version 2.0", with the middle word taken from the message
		// bundle.
		MessageDialog.showDlg(PApplication.APP_TITLE + " " + resMsg.getString("ABOUT_VERSION") + " " + PApplication.VERSION);
	}

	public void initializeGUIComponent() {
	}

	public void setActions(int theIndex) {
	}

	public void setAction() {
	}

	public void updateFileMenu() {
	}

	public void clearResults() {
	}

	public void switchToMode(int theMode) {
	}

	public void setSelectedResultTab(int theIndex) {
	}

	public JTabbedPane getSeqInfoTabPane() {
		return null;
	}

	public void showResultsPerSeq() {
	}

	public PFileChooser createFileChooser(int theFileChooserType, String theTitle) {
		return null;
	}
}
