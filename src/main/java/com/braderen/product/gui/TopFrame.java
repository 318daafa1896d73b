/*
 * Builds the shared top-level window for a product. The constructor sets the title and icon, then
 * init runs a fixed series of abstract hooks that subclasses fill in to create managers, actions,
 * menus and the toolbar. The fields those hooks assign, such as the project manager, the menu
 * action groups, the menu bar and the split pane, are exposed through getters that return null
 * until a subclass sets them. Closing the window saves the active frame through the project
 * manager and asks the application to close before the frame exits.
 */
package com.braderen.product.gui;

import com.braderen.product.app.PApplication;
import com.braderen.product.data.MSGBundle;
import com.braderen.sv.app.SimVectorApplication;
import com.braderen.sv.data.I_Project;
import com.braderen.sv.general.manager.ProjectManager;
import com.braderen.sv.gui.FileActions;
import com.braderen.sv.gui.FormatActions;
import com.braderen.sv.gui.OnlineActions;
import com.braderen.sv.gui.PrintActions;
import com.braderen.sv.gui.ToolsActions;
import com.braderen.sv.gui.ViewActions;
import com.braderen.sv.manager.WindowMenuManager;
import com.braderen.sv.sequence.gui.EditActions;
import com.braderen.toolkit300.help.HelpMenu;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenuItem;

import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * The TopFrame class, which extends JFrame , provides basic GUI construction
 * functionality to all the products . It creates the Menubar,toolbar for a top
 * level JFrame component.
 *  
 */
public abstract class TopFrame extends JFrame {

	public static final String FILE_SEPARATOR = System
			.getProperty("file.separator");

	public static final String USER_DIR = System.getProperty("user.dir");

	// resource variables
	public static final ResourceBundle resMsg = ResourceBundle
			.getBundle("SVMessages");
	/**
	 * These bundles load when the class is initialized; ResourceBundle.getBundle throws
	 * MissingResourceException if a named bundle is not on the class path.
	 */
	public static final ResourceBundle resMenu = ResourceBundle
			.getBundle("SVMenusAndLabels");

	public static final ResourceBundle resLimitsAndFiles = ResourceBundle
			.getBundle("SVLimitsAndFiles");

	protected PApplication itsApp;

	protected String itsHelpFileName;
	/**
	 * Each TopFrame constructor reassigns this static field, so it holds the loader of the most
	 * recently built frame's concrete class.
	 */
	public static ClassLoader CLASS_LOADER;

	public abstract void createProjectGUIPanel();

	/**
	 * Constructor
	 * 
	 * @param theApp
	 * @param theTitleImage
	 * @param theHelpFileName
	 */
	public TopFrame(PApplication theApp, String theTitleImage, String theHelpFileName) {

		// The title is read from the product info map before any subclass state exists, and the
		// cast fails with ClassCastException if the stored value is not a String.
		super((String) PApplication.PROD_INFO_HASHMAP.get("appTitle"));
		CLASS_LOADER = this.getClass().getClassLoader();
		// The icon is looked up as a class path resource, so theTitleImage is a resource name
		// rather than a file path.
		URL aImagePath = CLASS_LOADER.getResource(theTitleImage);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(aImagePath));

		itsApp = theApp;
		itsHelpFileName = theHelpFileName;
		// init runs inside this constructor, so every subclass hook it calls executes before the
		// subclass's own field initializers and constructor body. A subclass field with an
		// initializer would overwrite whatever a hook stored in it. TopFrame's own initializers,
		// such as itsStatusBar, have already run by this point.
		init();
	}

	/**
	 * Hooks run in this fixed order, so createMenuBar and createToolBar can rely on whatever
	 * initializeManagers and initializeActions made. postInitTask's pack comes last, so the frame
	 * is sized with its menus and toolbar in place.
	 */
	protected void init() {
		preInitTask();
		initializeInternetSettings();
		initializeManagers();
		initializeActions();
		initializeGUIConstant();
		createMenuBar();
		createToolBar();
		postInitTask();
	}

	private void preInitTask() {
		initTopFrameActions();
	}
	
	private void initTopFrameActions() {
	}	

	private void postInitTask() {
		// JFrame notifies window listeners before acting on EXIT_ON_CLOSE, so AppWindowListener's
		// save and closeApp run first.
		addWindowListener(new AppWindowListener());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);	
		pack();
	}
	
	public abstract void initializeGUIConstant();
	
	public abstract void initializeManagers();

	public abstract void createToolBar();

	public abstract void createMenuBar();

	public abstract void initializeInternetSettings();
	
	public abstract void initializeGUIComponent();

	public abstract void initializeActions();

	public abstract void setActions(int theIndex);

	/**
	 * Called by PAbstractDlg.showDlg after a dialog returns, when PApplication.itsOS is MAC_OS.
	 */
	public abstract void setAction();

	public abstract void updateFileMenu();
	
	public abstract void clearResults();
	
	public abstract void switchToMode(int theMode);
	
	public abstract void setSelectedResultTab(int theIndex);
	
	public abstract JTabbedPane getSeqInfoTabPane();
	
	public abstract void showResultsPerSeq();
	
	public abstract void showAboutBox();
	
	public abstract PFileChooser createFileChooser(int theFileChooserType, String theTitle);
	
	// getter method to get the application
	public PApplication getApp() {
		return itsApp;
	}

	public void displayDemoMessage() {
		String aMsg = MSGBundle.getValue("DEACTIVATED_IN_DEMO");
		JOptionPane.showMessageDialog(this, aMsg,
				SimVectorApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	}

	public void displayEvalModeMessage() {
		String aMsg = MSGBundle.getValue("DEACTIVATED_IN_EVAL");
		JOptionPane.showMessageDialog(this, aMsg,
				SimVectorApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	}

	public void displayProjectFileIncompatibleMessage() {
		String aMsg = MSGBundle.getValue("PROJECT_FILE_VERSION_INCOMPATIBLE");
		JOptionPane.showMessageDialog(this, aMsg,
				SimVectorApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * getActionTable returns this same table, so entries added by one caller are seen by all.
	 */
	Hashtable itsActionTable = new Hashtable();

	public Hashtable getActionTable() {

		return itsActionTable;
	}

	public SimVectorApplication getSVApplication() {
		// Throws ClassCastException if the application given to the constructor is not a
		// SimVectorApplication.
		return (SimVectorApplication) itsApp;
	}

	public PrintActions getPrintActions() {
		return itsPrintActions;
	}

	protected StatusBarPanel itsStatusBar = new StatusBarPanel();

	public StatusBarPanel getStatusBar() {
		return itsStatusBar;
	}
	
	protected JSplitPane itsVerticalSplitPane = null;
	
	public JSplitPane getSplitPane() {
		return itsVerticalSplitPane;
	}
	
	/** Does nothing by default; subclasses may override.
	 */	
	public void setSplitPaneVisible(boolean theVisible) {
	}

	protected void setMenuItemProps(PMenuItem theMenuItem, int theMnemonic,
			KeyStroke theKeyStroke) {
		theMenuItem.setMnemonic(theMnemonic);
		theMenuItem.setAccelerator(theKeyStroke);
	}

	private class AppWindowListener extends WindowAdapter {

		public void windowClosing(WindowEvent theEvent) {
			// Saving comes before closeApp, and itsProjectManager must be non-null by now or this
			// throws NullPointerException.
			itsProjectManager.saveActiveFrame();
			itsApp.closeApp();
		}
	}

	public JFrame getDialogParent() {
		return this;
	}

	/**
	 * Accepts only characters that pass Character.isLetterOrDigit, which includes non-ASCII
	 * letters, or underscores. For example, "AB_123" gives true, while "AB-123" returns false at
	 * the hyphen. An empty string returns true, and null throws NullPointerException.
	 */
	boolean isValidAccNo(String theString) {
		char anUnderscore = '_';

		for (int i = 0; i < theString.length(); i++) {

			char aCh = theString.charAt(i);

			if (!Character.isLetterOrDigit(aCh) && aCh != anUnderscore) {

				return false;
			}
		}
		return true;
	}
	
	public FileActions getFileActions(){
		return itsFileMenu;
	}
	
	public EditActions getEditActions(){
		return itsEditMenu;
	}
	
	public ViewActions getViewActions() {
		return itsViewMenu;
	}
	
	public FormatActions getFormatActions(){
		return itsFormatMenu;
	}

	public ToolsActions getToolsActions() {
		return itsToolsMenu;
	}
	

	public OnlineActions getOnlineActions() {
		return itsOnlineMenu;
	}

	public HelpMenu getHelpMenu() {
		return itsHelpMenu;
	}
	
	public JMenuBar getTopFrameMenuBar() {
		return itsMenuBar;
	}
	
	//	 Project Manager
	protected ProjectManager itsProjectManager;

	public ProjectManager getProjectManager() {
		return itsProjectManager;
	}

	// Window Manager
	protected WindowMenuManager itsWindowMenuMgr;
	
	// Main Menu bar
	protected JMenuBar itsMenuBar;

	protected FormatActions itsFormatMenu = null;
	
	protected ToolsActions itsToolsMenu = null;
	
	protected FileActions itsFileMenu = null;

	protected EditActions itsEditMenu = null;

	protected ViewActions itsViewMenu = null;

	protected PrintActions itsPrintActions = null;

	protected OnlineActions itsOnlineMenu = null;

	protected HelpMenu itsHelpMenu = null;

	// Main Toolbar
	protected JToolBar itsToolBar;

	// File Menu items
	protected Action itsNewProjectAction;

	protected Action itsOpenProjectAction;

	protected Action itsOpenSeqEntrezAction;

	protected Action itsOpenSeqFileAction;

	protected Action itsCloseProjectAction;

	protected Action itsNewSequenceAction;

	protected Action itsNewFolderAction;

	protected Action itsSeqCloseAction;

	protected Action itsSequenceSaveAction;

	protected Action itsSaveAsAction;

	protected Action itsSaveAllAction;

	protected Action itsRemoveFromProjectAction;

	protected Action itsDeleteAction;
	
	protected Action itsRenameAction;
	
	protected Action itsExitAction;
	
	/**
	 * Starts at the project default directory, then holds whatever path setLastExportVisitedDir
	 * last stored, unchecked.
	 */
	private String itsLastExportVisitedDir = I_Project.DEFAULT_DIR.getPath();
	
	public void setLastExportVisitedDir(String thePath){
		itsLastExportVisitedDir = thePath;
	}
	
	public String getLastExportVisitedDir() {
		return itsLastExportVisitedDir;
	}
	
}
