/*
 * Provides shared startup and shutdown for a desktop application built on the activation
 * Application class. A static block picks the operating system from os.name and sets the
 * fixed-width font name and taskbar height. initApplication creates an empty project History and
 * the Data folder, and createApplication replaces that History with the one saved on disk if it
 * can be read. openApplication sizes the main frame, loads the search parameters, picks a project
 * and opens its database. openHistory falls back on the History made by initApplication, so
 * initApplication must run first; closeApp saves the History again and ends the process.
 */
package com.braderen.product.app;

import com.braderen.product.data.FileBundle;
import com.braderen.product.data.History;
import com.braderen.product.data.IAppParameters;
import com.braderen.product.data.MSGBundle;
import com.braderen.product.data.ProjectInfo;
import com.braderen.product.database.Database;
import com.braderen.product.database.PAppDataBase;
import com.braderen.product.database.SequenceModule;
import com.braderen.product.gui.MessageDialog;
import com.braderen.product.gui.TopFrame;
import com.braderen.product.gui.ViewLog;
import com.braderen.product.utility.MessageStyledDocument;
import com.braderen.product.utility.Utility;
import com.braderen.sv.general.manager.ProjectManager;
import com.braderen.toolkit300.activation.ActivationGUI;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.activation.SplashScreen;
import com.braderen.toolkit300.activation.SplashUpdate;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.JOptionPane;

public abstract class PApplication extends Application implements IApplication {

	public static float PREV_VERSION_FROM;

	public static float PREV_VERSION_TO;

	/**
	 * Pixels taken off the screen height when the main frame is sized; set once by the static
	 * block.
	 */
	public static int TASKBAR_SIZE;

	public static int itsOS = IAppParameters.WIN_OS;// 1=Windows, 2=Mac OS X, 3=Linux

	public static String APP_NAME;

	public static String VERSION;

	public static String APP_TITLE;

	/**
	 * Project file extension, used in the default and demo project file names and passed to every
	 * History created here.
	 */
	public static String APP_EXTN;

	public static String DEFAULT_PATH;

	/**
	 * Report-condition map filled by readSearchParams; it stays null until openApplication runs,
	 * and it is an empty map when the file cannot be read.
	 */
	private HashMap itsRCondMap;

	public static SequenceModule itsSeqModule;

	/**
	 * Not assigned in this class; it must be set before openApplication, which points it at the
	 * chosen project's database and opens the connection.
	 */
	protected PAppDataBase itsDatabase;

	private int itsApp_Mode;

	/**
	 * Only when this is 0 does createDefaultProject register a project identifier.
	 */
	public static int APP_INDEX = 0;

	// For storing the path of the selected project
	public static String PROJECT_PATH = "";

	// For holding "/" or "\\" depending on operating system.
	public static final String FILE_SEPARATOR = System.getProperty("file.separator");

	public static ViewLog itsViewLog;

	public static MessageStyledDocument itsMessageDoc;

	/**
	 * Not assigned in this class; openApplication, closeApp and createDefaultProject dereference
	 * it without a null check.
	 */
	protected TopFrame itsTopFrame;

	protected History itsProjHistory;

	public static int MIN_THREAD = 10;

	protected boolean isAppActivated;

	protected SplashScreen itsSpalshScreen;

	/**
	 * File name under the Data folder that openHistory and saveHistory both use; it must be set
	 * before either runs.
	 */
	protected String itsHistoryFileName;

	private int itsDefaultAppMode;

	/**
	 * Static, so every instance shares one flag even though its getter and setter are instance
	 * methods.
	 */
	private static boolean isProjectFileUptoDate = true;

	// Detect the operating system and set the fixed width font and task bar size
	static {
		// Any name not starting with mac or linux, case-insensitively, keeps the Windows default;
		// for example "SunOS" stays WIN_OS.
		String aOSName = System.getProperty("os.name");

		if (aOSName.toLowerCase().startsWith("mac"))
			itsOS = IAppParameters.MAC_OS;
		else if (aOSName.toLowerCase().startsWith("linux"))
			itsOS = IAppParameters.LINUX_OS;

		// For Windows
		Utility.EQUAL_SIZE_FONT = "Courier New";

		// The Courier New name set above stays for Windows and Mac; only the Linux branch replaces
		// it with monospaced.
		switch (itsOS) {
		case IAppParameters.WIN_OS: {
			TASKBAR_SIZE = IAppParameters.TASKBAR_SIZE_WIN;
			break;
		}
		case IAppParameters.MAC_OS: {
			TASKBAR_SIZE = IAppParameters.TASKBAR_SIZE_MAC;
			break;
		}
		case IAppParameters.LINUX_OS: {
			Utility.EQUAL_SIZE_FONT = "monospaced";
			TASKBAR_SIZE = 25;
			break;
		}
		default:
			TASKBAR_SIZE = 25;
		}
	}

	public PApplication(String[] theArgs, String theFileName, int theSeed1, int theSeed2, int theSeed3, int theSeed4, boolean isOSSpecificActivation, boolean isUpdaterOn) {
		super(theArgs, theFileName, theSeed1, theSeed2, theSeed3, theSeed4, isOSSpecificActivation, isUpdaterOn);
	}

	/**
	 * Blocks the caller for up to theTime milliseconds on this object's monitor; a notify on this
	 * object or an interrupt ends it early, and the interrupt is swallowed, so the thread's
	 * interrupt status ends up cleared.
	 */
	private void waitApp(long theTime) {
		try {
			synchronized (this) {
				this.wait(theTime);
			}
		} catch (InterruptedException theExcp) {
		}
	}

	// ////////////////////////////////////////////////
	//
	// DATA BASE INTIALIZATION AND CREATION
	//
	// ////////////////////////////////////////////////
	protected abstract void initDBModules();

	/**
	 * Starts a separate thread running SplashUpdate on the new screen, then shows the screen and
	 * paints it once straight away; openApplication later calls setInit(true) on it whether or not
	 * the project opens.
	 */
	protected void launchSplash() {
		itsSpalshScreen = new SplashScreen();
		Thread aSplashTh = new Thread(new SplashUpdate(itsSpalshScreen));
		aSplashTh.start();
		itsSpalshScreen.setVisible(true);
		itsSpalshScreen.update(itsSpalshScreen.getGraphics());
	}

	/**
	 * This method sets the activation flag and creates the data files folder.
	 */
	protected void initApplication() {
		// A fresh History is made first so that openHistory has one to keep when no history file
		// exists.
		itsProjHistory = new History(APP_EXTN);

		isAppActivated = true;

		// Only MODE 1 clears the flag; with the flag false, openApplication opens the demo project
		// and closeApp never saves the history.
		if (Application.MODE == 1)
			isAppActivated = false;

		// Create Data Files folder
		File aDataFileDir = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER"));
		// mkdir makes only this one folder level, and its result is not checked.
		if (!aDataFileDir.exists())
			aDataFileDir.mkdir();
	}

	/**
	 * Loads the saved history between two 50 ms pauses.
	 */
	protected void createApplication() {
		this.waitApp(50);

		openHistory();

		this.waitApp(50);
	}

	/**
	 * This method opens the default, the last used or the demo project at startup.
	 */
	protected void openApplication() {

		this.waitApp(50);
		// Each call replaces any earlier message document with a new one.
		itsMessageDoc = new MessageStyledDocument();
		// Full screen width; the height is reduced by TASKBAR_SIZE.
		itsTopFrame.setSize(Toolkit.getDefaultToolkit().getScreenSize().width, Toolkit.getDefaultToolkit().getScreenSize().height - TASKBAR_SIZE);

		// Loaded before the project opens, so from here on getRCondMap returns the loaded map or
		// an empty one.
		readSearchParams();

		itsViewLog = null;

		MessageDialog.createMsgDlg(itsTopFrame, APP_TITLE);

		this.waitApp(50);

		ProjectManager aPrjMgr = itsTopFrame.getProjectManager();

		String aPath = "";

		boolean isNewProject = false;

		File aPrjFile;

		// MODE 2 forces the demo project even when activated, and an inactive app also gets the
		// demo.
		if (isAppActivated && Application.MODE != 2) {
			// //////////////////////////////////////////////////
			//
			// Either open default or selected project
			//
			// //////////////////////////////////////////////////

			boolean isFirstTime = ActivationGUI.isFirstTimeActivated;

			// On first activation the default project is created rather than read, at
			// user.dir/DefaultProject/SVProject/DefaultProject. followed by APP_EXTN, using the
			// FileBundle values.
			if (isFirstTime) {
				aPath = System.getProperty("user.dir") + PApplication.FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT") + PApplication.FILE_SEPARATOR
						+ FileBundle.getValue("DEFAULT_PROJECT_SV") + PApplication.FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT") + "." + APP_EXTN;

				isNewProject = true;
			} else {
				// The most recent history entry is tried; any exception from get(0) or the cast
				// falls back to creating the default project.
				try {
					aPath = (String) itsProjHistory.get(0);
				} catch (Exception theExcep) {
					aPath = System.getProperty("user.dir") + PApplication.FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT") + PApplication.FILE_SEPARATOR
							+ FileBundle.getValue("DEFAULT_PROJECT_SV") + PApplication.FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT") + "." + APP_EXTN;
					isNewProject = true;
				}
			}

			aPrjFile = new File(aPath);

		} else {
			// //////////////////////////////////////////////////
			//
			// Open demo project
			//
			// //////////////////////////////////////////////////
			aPath = System.getProperty("user.dir") + PApplication.FILE_SEPARATOR + FileBundle.getValue("DEMO_PROJECT") + PApplication.FILE_SEPARATOR + FileBundle.getValue("DEFAULT_PROJECT_SV")
					+ PApplication.FILE_SEPARATOR + FileBundle.getValue("DEMO_PROJECT") + "." + APP_EXTN;

			aPrjFile = new File(aPath);
			this.waitApp(50);
		}

		// Every failure in this block ends in the catch below, which shows the frame with the path
		// in an information message: a missing or unreadable project, a failed database step, or a
		// VERSION that createDefaultProject cannot parse.
		try {
			ProjectInfo aProjectinfo = null;

			if (isNewProject)
				aProjectinfo = createDefaultProject(aPrjFile);
			else {
				aProjectinfo = aPrjMgr.readProjectInfo(aPath);
			}

			// The project info is tied to the chosen file before it goes to the project manager
			// and supplies the database path and name.
			aProjectinfo.setSelectedProject(aPrjFile);
			aPrjMgr.setProjectInfo(aProjectinfo);

			// The connection is opened before checkAndUpdateProject is called; openProject follows
			// only when that returns true.
			itsDatabase.setDBPathAndName(aProjectinfo.getDatabasePath(), aProjectinfo.getDatabaseName());
			itsDatabase.openConnection();
			if (itsSpalshScreen != null)
				itsSpalshScreen.setInit(true);

			// Check whether project has been updated to new version or not.
			if (aPrjMgr.checkAndUpdateProject())
				aPrjMgr.openProject();

		}// try block
		catch (Exception theExcep) {

			// The splash gets setInit(true) on failure as well, and the null check covers a run in
			// which launchSplash was not called.
			if (itsSpalshScreen != null)
				itsSpalshScreen.setInit(true);

			itsTopFrame.setTitle(APP_TITLE);

			itsTopFrame.setAction();
			itsTopFrame.setVisible(true);

			// For a missing project, the message is the full path, a period and a newline, then
			// the app name and the two PROJECT_NOT_FOUND texts.
			String aMessage = aPath + ".\n" + APP_NAME + " " + MSGBundle.getValue("PROJECT_NOT_FOUND1") + "\n" + MSGBundle.getValue("PROJECT_NOT_FOUND2");
			JOptionPane.showMessageDialog(itsTopFrame, aMessage, APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		}// catch block

		this.waitApp(50);
	}

	public boolean isActivated() {
		return isAppActivated;
	}

	public History getHistory() {
		return itsProjHistory;
	}

	public int getDefaultAppMode() {
		return itsDefaultAppMode;
	}

	public void setDefaultAppMode(int theMode) {
		itsDefaultAppMode = theMode;
	}

	/**
	 * This method will call at the time of closing application.
	 */
	public void closeApp() {
		// An open project is closed through the project manager first, the history is saved only
		// when activated, and then the JVM exits with status 0; if either earlier step throws, the
		// catch returns without exiting.
		try {

			if (Database.IS_OPEN_PROJECT)
				itsTopFrame.getProjectManager().exitApplication();

			if (isAppActivated)
				saveHistory();

			System.exit(0);
		} catch (Exception aExcep) {
		}
	}

	public void closeAppSV() {
		// Saves the history the same way closeApp does, but leaves any open project and the
		// process running; failures are ignored.
		try {

			if (isAppActivated)
				saveHistory();

		} catch (Exception aExcep) {
		}
	}

	/**
	 * This method is used to open History file.
	 */
	protected void openHistory() {
		// The path is user.dir, then Data, then itsHistoryFileName; with no such file, the History
		// from initApplication is kept.
		String aFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
				+ itsHistoryFileName;

		File aFile = new File(aFileName);
		if (!aFile.exists()) {
			return;
		}

		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(aFileName))) {

			itsProjHistory = (History) in.readObject();
		} catch (Exception e) {
			// An unreadable file, or one holding something other than a History, gives a fresh
			// empty History instead of an error.
			itsProjHistory = new History(APP_EXTN);
		}
	}

	/**
	 * This method is used to save the project history in one file.
	 */
	protected void saveHistory() {
		// Writes to the same path that openHistory reads, replacing the earlier file.
		String aFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
				+ itsHistoryFileName;

		// This overwrites the previous history file and closes it. Errors are ignored.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(aFileName))) {

			out.writeObject(itsProjHistory);

		} catch (Exception e) {
		}
	}

	/**
	 * This method is used to load Hash map of the report condition from the disk.
	 */
	private void readSearchParams() {

		// Reads Params.dat from the Data folder under user.dir.
		String aFileName = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
				+ FileBundle.getValue("SEARCH_PARAM_FILE");

		try (ObjectInputStream aObjIn = new ObjectInputStream(new FileInputStream(aFileName))) {

			itsRCondMap = (HashMap) aObjIn.readObject();

		} catch (Exception e) {
			// Any read failure, including a missing file, leaves an empty map.
			itsRCondMap = new HashMap();
		}

	}

	// ////////////////////////////////////
	//
	// ACCESSOR AND MUTATOR METHODS
	//
	// ////////////////////////////////////
	public PAppDataBase getDataBase() {
		return itsDatabase;
	}

	/**
	 * close and exitApplication both go through closeApp, so either can end the process.
	 */
	public void close() {
		closeApp();
	}

	public void showAboutBox() {
		itsTopFrame.showAboutBox();
	}

	/**
	 * theStr is not used; only the frame's properties are reapplied, and nothing happens before
	 * itsTopFrame exists.
	 */
	public void handleNewAppRequest(String theStr) {
		if (itsTopFrame != null)
			setProperties(itsTopFrame);
	}

	public void exitApplication() {
		close();
	}

	// ---------------------------------------------------/
	// ACCESSOR AND MUTATOR FOR HASHMAP
	// ---------------------------------------------------/
	public HashMap getRCondMap() {
		return itsRCondMap;
	}

	public void setAppMode(int theMode) {
		itsApp_Mode = theMode;
	}

	public int getAppMode() {
		return itsApp_Mode;
	}

	public boolean isProjectFileVerified() {
		return isProjectFileUptoDate;
	}

	public void setProjectFileVerified(boolean isTheProjectFileVerified) {
		isProjectFileUptoDate = isTheProjectFileVerified;
	}

	/**
	 * Creates the database folder with any missing parents, registers a project identifier only when
	 * APP_INDEX is 0, then creates the database tagged with VERSION as a float. For example "3.0"
	 * gives 3.0f; a VERSION that does not parse throws NumberFormatException into
	 * openApplication's catch.
	 */
	private ProjectInfo createDefaultProject(File thePrjFile) throws Exception {

		ProjectManager aPrjMgr = itsTopFrame.getProjectManager();
		ProjectInfo aProjectinfo = new ProjectInfo(thePrjFile, APP_EXTN);

		File aDBDir = new File(aProjectinfo.getDatabasePath());

		// Every missing folder up to the database folder is made.
		aDBDir.mkdirs();

		if (APP_INDEX == 0)
			aPrjMgr.createProjectIdentifer(thePrjFile.getName());

		// Reaches the database through the frame's app rather than itsDatabase; openApplication
		// then gives itsDatabase the same path and name from this ProjectInfo.
		itsTopFrame.getApp().getDataBase().createDatabase(aProjectinfo.getDatabasePath(), aProjectinfo.getDatabaseName(), Float.parseFloat(VERSION));

		return aProjectinfo;
	}

}
