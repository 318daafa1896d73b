package com.braderen;

import com.braderen.product.data.ProjectInfo;
import com.braderen.sv.app.SimVectorApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Working folders, the program started as main starts it, new stores, and answers to the modal
 * dialogs the program shows.
 */
public class TestSupport {

	public static final File ROOT = new File(System.getProperty("user.dir"));

	private static SimVectorApplication itsApp;

	/**
	 * A new working folder with the table definitions and, if asked, a copy of the demo project.
	 */
	public static File workDir(boolean isWithDemo) throws Exception {
		Path aDir = Files.createTempDirectory("work");
		List<Path> aSources = new ArrayList<Path>();
		Files.walk(ROOT.toPath().resolve("Data")).forEach(aSources::add);
		if (isWithDemo)
			Files.walk(ROOT.toPath().resolve("DemoProject")).forEach(aSources::add);
		for (Path aSource : aSources) {
			Path aTarget = aDir.resolve(ROOT.toPath().relativize(aSource).toString());
			if (Files.isDirectory(aSource))
				Files.createDirectories(aTarget);
			else if (!aSource.getFileName().toString().endsWith(".dat"))
				Files.copy(aSource, aTarget);
		}
		return aDir.toFile();
	}

	/**
	 * Starts the program in the folder as main does; the licence stays refused.
	 */
	public static SimVectorApplication start(File theDir) {
		System.setProperty("user.dir", theDir.getPath());
		try {
			return new SimVectorApplication(new String[0]);
		} finally {
			System.setProperty("user.dir", ROOT.getPath());
		}
	}

	/**
	 * The program started once on a copy of the demo project, its modules joined as it joins them.
	 */
	public static synchronized SimVectorApplication app() throws Exception {
		if (itsApp == null)
			itsApp = start(workDir(true));
		return itsApp;
	}

	/**
	 * A new project's store in a new folder, created and opened through the program's database.
	 */
	public static ProjectInfo newStore(String theName) throws Exception {
		ProjectInfo anInfo = new ProjectInfo(new File(Files.createTempDirectory("prj").toFile(), theName + ".bdp"), "bdp");
		new File(anInfo.getDatabasePath()).mkdirs();
		app().getDataBase().createDatabase(anInfo.getDatabasePath(), anInfo.getDatabaseName(), 2.0f);
		return anInfo;
	}

	/**
	 * Runs the task on a thread of its own, waits for the modal dialog it shows, presses the button
	 * with the given text and returns the texts of the dialog's labels.
	 */
	public static String answerDialog(Runnable theTask, String theButton) throws Exception {
		Thread aThread = new Thread(theTask);
		aThread.start();
		JDialog aDialog = null;
		for (int i = 0; i < 200 && aDialog == null; i++) {
			Thread.sleep(50);
			for (Window aWindow : Window.getWindows())
				if (aWindow instanceof JDialog && aWindow.isShowing())
					aDialog = (JDialog) aWindow;
		}
		StringBuilder aText = new StringBuilder();
		for (JLabel aLabel : findAll(aDialog, JLabel.class))
			if (aLabel.getText() != null)
				aText.append(aLabel.getText()).append('\n');
		for (AbstractButton aButton : findAll(aDialog, AbstractButton.class))
			if (aButton.getText().equals(theButton))
				SwingUtilities.invokeAndWait(aButton::doClick);
		aThread.join(10000);
		return aText.toString();
	}

	public static <T> List<T> findAll(Container theContainer, Class<T> theType) {
		List<T> aFound = new ArrayList<T>();
		for (Component aComp : theContainer.getComponents()) {
			if (theType.isInstance(aComp))
				aFound.add(theType.cast(aComp));
			if (aComp instanceof Container)
				aFound.addAll(findAll((Container) aComp, theType));
		}
		return aFound;
	}
}
