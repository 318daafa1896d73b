/*
 * Tests the program end to end through real starts. It covers start-up with and without the demo
 * project, exit through the menu and through the window, the About box, opening project files by
 * store version, the default project, saving the history, the new-app request and the message
 * dialogs. Most tests share the single instance from TestSupport.app() and open other stores on
 * it; tests that need a fresh start make their own working folder with workDir and call start.
 * Dialog texts are read with answer, which runs the step on another thread and presses OK.
 */
package com.braderen.product.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.TestSupport;
import com.braderen.product.data.History;
import com.braderen.product.data.MSGBundle;
import com.braderen.product.data.ProjectInfo;
import com.braderen.product.database.DBModuleFactory;
import com.braderen.product.database.Database;
import com.braderen.product.database.PAppDataBase;
import com.braderen.product.gui.TopFrame;
import com.braderen.sv.app.SimVectorApplication;
import com.braderen.sv.general.manager.ProjectManager;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.activation.SplashScreen;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ApplicationTest {

	private static final String SEP = File.separator;

	private static final String DEMO = SEP + "DemoProject" + SEP + "SVProject" + SEP + "DemoProject.bdp";

	/**
	 * Lists the visible rows of the first JTree in the content pane, which createProjectGUIPanel
	 * keeps as the only tree, giving each row's last path component as text.
	 */
	private static List<String> treeRows(TopFrame theFrame) {
		JTree aTree = TestSupport.findAll(theFrame.getContentPane(), JTree.class).get(0);
		List<String> aRows = new ArrayList<String>();
		for (int i = 0; i < aTree.getRowCount(); i++)
			aRows.add(aTree.getPathForRow(i).getLastPathComponent().toString());
		return aRows;
	}

	/**
	 * The steps openApplication takes once it has the project.
	 */
	private static ProjectManager openStore(SimVectorApplication theApp, ProjectInfo theInfo, File thePrjFile) throws Exception {
		// Callers then run checkAndUpdateProject and then openProject, because both work on the
		// store opened here.
		ProjectManager aPM = theApp.itsTopFrame.getProjectManager();
		theInfo.setSelectedProject(thePrjFile);
		aPM.setProjectInfo(theInfo);
		theApp.getDataBase().setDBPathAndName(theInfo.getDatabasePath(), theInfo.getDatabaseName());
		theApp.getDataBase().openConnection();
		return aPM;
	}

	/**
	 * A project file whose store holds a root-only tree and the given version.
	 */
	private static File projectOfVersion(String theName, float theVersion) throws Exception {
		// newStore leaves the new store open as the program's database, so the version and the
		// root-only tree below are written into it.
		ProjectInfo anInfo = TestSupport.newStore(theName);
		DBModuleFactory.getProjectModule().updateVersion(theVersion);
		DBModuleFactory.getProjectModule().saveTreeModel(anInfo.getDNAAnalysisProject().getProjectTreeModel());
		ProjectManager aPM = TestSupport.app().itsTopFrame.getProjectManager();
		aPM.setProjectInfo(anInfo);
		// The project file does not exist yet, so exitApplication writes it and closes the store;
		// the test then opens the project from that file, as a user would.
		aPM.exitApplication();
		return new File(anInfo.getProjectFile());
	}

	/**
	 * The task runs on another thread, so its result goes into theResult[0]. A thrown exception is
	 * stored there instead, for example Boolean.FALSE from checkAndUpdateProject or an
	 * SQLException it throws.
	 */
	private static String answer(Callable<?> theTask, Object[] theResult) throws Exception {
		return TestSupport.answerDialog(() -> {
			try {
				theResult[0] = theTask.call();
			} catch (Exception theExcp) {
				theResult[0] = theExcp;
			}
		}, "OK");
	}

	@Test
	public void startsAsADemoOnTheDemoProject() throws Exception {
		File aDir = TestSupport.workDir(true);
		// The saved history holds one earlier path, and after the start the opened demo project is
		// expected in front of it.
		History aSaved = new History("bdp");
		aSaved.add(aDir + SEP + "Earlier.bdp");
		ObjectOutputStream anOut = new ObjectOutputStream(new FileOutputStream(new File(aDir, "Data" + SEP + "History.dat")));
		anOut.writeObject(aSaved);
		anOut.close();
		int aTaskbarSize = PApplication.TASKBAR_SIZE;
		// The frame's height is taken from this value at start, as screen height minus 40. The old
		// value is restored in finally so that other tests see the default.
		PApplication.TASKBAR_SIZE = 40;
		SimVectorApplication anApp;
		try {
			anApp = TestSupport.start(aDir);
		} finally {
			PApplication.TASKBAR_SIZE = aTaskbarSize;
		}

		TopFrame aFrame = anApp.itsTopFrame;
		assertFalse(anApp.isActivated());
		// After a start with the licence refused, Application.MODE is 1.
		assertEquals(1, Application.MODE);
		assertTrue(aFrame.isShowing());
		assertEquals("Vector Projects - DemoProject", aFrame.getTitle());
		assertEquals(Arrays.asList("DemoProject", "Cloning Vectors", "Demo Vector A", "Demo Insert B"), treeRows(aFrame));
		assertEquals("Ready", aFrame.getStatusBar().getStatusBarLbl().getText());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().height - 40, aFrame.getHeight());
		assertEquals(Arrays.asList(aDir + DEMO, aDir + SEP + "Earlier.bdp"), anApp.getHistory());
		assertTrue(Database.IS_OPEN_PROJECT);
		// The pause gives the splash screen time to close before the check.
		Thread.sleep(500);
		for (Window aWindow : Window.getWindows())
			assertFalse(aWindow instanceof SplashScreen && aWindow.isShowing());
		aFrame.dispose();
	}

	@Test
	public void startWithoutTheDemoProjectShowsTheFrameAndNamesTheMissingPath() throws Exception {
		File aDir = TestSupport.workDir(false);
		Object[] anApp = new Object[1];
		// Without DemoProject the start shows a dialog, and answer keeps the application that
		// start returns. The text begins with the missing path and a full stop, for example the
		// working folder followed by DemoProject/SVProject/DemoProject.bdp and ".".
		String aText = answer(() -> TestSupport.start(aDir), anApp);
		assertTrue(aText, aText.startsWith(aDir + DEMO + ".\n"));
		assertTrue(aText, aText.contains("Vector Projects " + MSGBundle.getValue("PROJECT_NOT_FOUND1")));
		TopFrame aFrame = ((SimVectorApplication) anApp[0]).itsTopFrame;
		assertTrue(aFrame.isShowing());
		// No project opened, so the title is APP_TITLE with no project name after it.
		assertEquals("Vector Projects", aFrame.getTitle());
		aFrame.dispose();
	}

	/**
	 * Runs the task with System.exit trapped; returns the status it was called with, or -1.
	 */
	private static int exitStatusOf(Runnable theTask) throws Exception {
		// -1 stays in place if exit is never called.
		int[] anExitStatus = { -1 };
		// checkPermission allows everything so that only exit is trapped; checkExit records the
		// status and throws, so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission thePerm) {
			}

			public void checkExit(int theStatus) {
				anExitStatus[0] = theStatus;
				throw new SecurityException("exit " + theStatus);
			}
		});
		try {
			// Runs the step on the event thread, as a real click or window event would.
			SwingUtilities.invokeAndWait(theTask);
		} catch (InvocationTargetException theExcp) {
			// the frame's own EXIT_ON_CLOSE after the program's exit, trapped alike
		} finally {
			// The manager is removed in finally, so a failing step does not leave exit blocked for
			// later tests.
			System.setSecurityManager(null);
		}
		return anExitStatus[0];
	}

	@Test
	public void fileExitAndClosingTheWindowCloseTheStoreAndEndTheProgram() throws Exception {
		File aDir = TestSupport.workDir(true);
		TopFrame aFrame = TestSupport.start(aDir).itsTopFrame;
		// The first item of the first menu is the shared exit action; it must end with status 0
		// and leave no project open.
		assertEquals(0, exitStatusOf(aFrame.getTopFrameMenuBar().getMenu(0).getItem(0)::doClick));
		assertFalse(Database.IS_OPEN_PROJECT);

		TopFrame aSecond = TestSupport.start(aDir).itsTopFrame;
		assertTrue(Database.IS_OPEN_PROJECT);
		// Closing the window must close the store just as File exit does.
		assertEquals(0, exitStatusOf(() -> aSecond.dispatchEvent(new WindowEvent(aSecond, WindowEvent.WINDOW_CLOSING))));
		assertFalse(Database.IS_OPEN_PROJECT);
		// The licence stays refused, so no history file is written on exit.
		assertFalse(new File(aDir, "Data" + SEP + "History.dat").exists());
		aFrame.dispose();
		aSecond.dispose();
	}

	@Test
	public void helpAboutShowsTheTitleAndVersion() throws Exception {
		TopFrame aFrame = TestSupport.app().itsTopFrame;
		String aText = answer(() -> {
			aFrame.getHelpMenu().getItem(0).doClick();
			return null;
		}, new Object[1]);
		// The label is the title, the bundle's version word and VERSION, joined by spaces.
		assertEquals("Vector Projects Version 2.0\n", aText);
	}

	@Test
	public void projectFileOpensAtItsVersionAndIsUpdatedFromAnOlderOneInRange() throws Exception {
		SimVectorApplication anApp = TestSupport.app();
		// 2.0 equals VERSION and opens as it is. 1.5 is not 2.0 but lies within 1.0 to 1.9, so
		// updateDatabase sets it to 2.0. Both cases end at 2.0.
		for (float aVersion : new float[] { 2.0f, 1.5f }) {
			File aPrjFile = projectOfVersion("Opened", aVersion);
			ProjectManager aPM = anApp.itsTopFrame.getProjectManager();
			openStore(anApp, aPM.readProjectInfo(aPrjFile.getPath()), aPrjFile);
			assertTrue(aPM.checkAndUpdateProject());
			assertEquals(2.0f, anApp.getDataBase().getVersion(), 0f);
			aPM.openProject();
			assertEquals("Vector Projects - Opened", anApp.itsTopFrame.getTitle());
			assertEquals(Arrays.asList("Opened"), treeRows(anApp.itsTopFrame));
			// openProject puts the file it opened at the front of the history.
			assertEquals(aPrjFile.getPath(), anApp.getHistory().get(0));
		}
	}

	@Test
	public void projectFileOfAVersionOutOfRangeIsNotOpened() throws Exception {
		SimVectorApplication anApp = TestSupport.app();
		// 3.0 is neither 2.0 nor within 1.0 to 1.9, so the incompatible message is shown, the
		// store keeps 3.0 and openProject is never reached.
		File aPrjFile = projectOfVersion("Future", 3.0f);
		ProjectManager aPM = anApp.itsTopFrame.getProjectManager();
		openStore(anApp, aPM.readProjectInfo(aPrjFile.getPath()), aPrjFile);
		Object[] aResult = new Object[1];
		String aText = answer(aPM::checkAndUpdateProject, aResult);
		assertEquals(MSGBundle.getValue("PROJECT_FILE_VERSION_INCOMPATIBLE") + "\n", aText);
		assertEquals(Boolean.FALSE, aResult[0]);
		assertEquals(3.0f, anApp.getDataBase().getVersion(), 0f);
		assertFalse(anApp.getHistory().contains(aPrjFile.getPath()));
	}

	@Test
	public void defaultProjectIsCreatedInMissingFoldersAndOpensWithItsRootOnlyTree() throws Exception {
		SimVectorApplication anApp = TestSupport.app();
		// The two parent folders of this path do not exist yet, so the default project must create
		// them.
		File aPrjFile = new File(Files.createTempDirectory("new").toFile(), "DefaultProject" + SEP + "SVProject" + SEP + "DefaultProject.bdp");
		// The method is called through reflection with its access check switched off.
		Method aCreate = PApplication.class.getDeclaredMethod("createDefaultProject", File.class);
		aCreate.setAccessible(true);
		ProjectInfo anInfo = (ProjectInfo) aCreate.invoke(anApp, aPrjFile);
		assertTrue(new File(anInfo.getDatabasePath(), "DefaultProject.jds").isFile());

		ProjectManager aPM = openStore(anApp, anInfo, aPrjFile);
		assertTrue(aPM.checkAndUpdateProject());
		aPM.openProject();
		// The identifier saved by openProject is the project file name, "_" and the current time
		// in milliseconds.
		assertTrue(PAppDataBase.getProjectIdentifier().startsWith("DefaultProject.bdp_"));
		assertEquals(Arrays.asList("DefaultProject"), treeRows(anApp.itsTopFrame));
		// The project file is missing, so exitApplication writes it. Reading it back gives the
		// name from the file's own path.
		aPM.exitApplication();
		assertTrue(aPrjFile.isFile());
		assertEquals("DefaultProject", aPM.readProjectInfo(aPrjFile.getPath()).getProjectName());
	}

	@Test
	public void historyIsSavedOnlyWhenActivatedAndReadBack() throws Exception {
		SimVectorApplication anApp = TestSupport.app();
		File aDir = TestSupport.workDir(false);
		File aHistoryFile = new File(aDir, "Data" + SEP + "History.dat");
		// user.dir points to the new folder so that the history file is written there; finally
		// restores it.
		System.setProperty("user.dir", aDir.getPath());
		try {
			// The licence is refused, so closing writes no history file, while saveHistory below
			// writes one.
			anApp.closeAppSV();
			assertFalse(aHistoryFile.exists());
			List<Object> aSaved = new ArrayList<Object>(anApp.getHistory());
			anApp.saveHistory();
			// Starting from an empty history shows that openHistory reads the saved file rather
			// than keeping the old list.
			anApp.itsProjHistory = new History("bdp");
			anApp.openHistory();
			assertEquals(aSaved, anApp.getHistory());
		} finally {
			System.setProperty("user.dir", TestSupport.ROOT.getPath());
		}
	}

	@Test
	public void newAppRequestBringsTheFrameBack() throws Exception {
		TopFrame aFrame = TestSupport.app().itsTopFrame;
		aFrame.setVisible(false);
		aFrame.setExtendedState(Frame.ICONIFIED);
		// The request must show the hidden frame again and bring it back from the iconified state.
		TestSupport.app().handleNewAppRequest("");
		assertTrue(aFrame.isShowing());
		assertEquals(Frame.NORMAL, aFrame.getExtendedState());
	}

	@Test
	public void demoEvaluationAndIncompatibleMessagesAreShown() throws Exception {
		TopFrame aFrame = TestSupport.app().itsTopFrame;
		// Each dialog must show only its bundle text, as one label.
		assertEquals(MSGBundle.getValue("DEACTIVATED_IN_DEMO") + "\n", answer(() -> {
			aFrame.displayDemoMessage();
			return null;
		}, new Object[1]));
		assertEquals(MSGBundle.getValue("DEACTIVATED_IN_EVAL") + "\n", answer(() -> {
			aFrame.displayEvalModeMessage();
			return null;
		}, new Object[1]));
		assertEquals(MSGBundle.getValue("PROJECT_FILE_VERSION_INCOMPATIBLE") + "\n", answer(() -> {
			aFrame.displayProjectFileIncompatibleMessage();
			return null;
		}, new Object[1]));
	}
}
