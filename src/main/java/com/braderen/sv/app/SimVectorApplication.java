/*
 * Starts the program: main builds one instance, and the constructor runs the whole start-up. It
 * passes the activation file name and flags to PApplication, then sets the shared settings that
 * later steps read, such as APP_TITLE, VERSION and the PREV_VERSION range that ProjectManager
 * checks stores against. After that come the splash, the application setup, the query manager and
 * data modules, creation, the top frame and finally openApplication, which opens a project through
 * those modules.
 */
package com.braderen.sv.app;

import com.braderen.product.app.PApplication;
import com.braderen.product.database.JDSDatabase;
import com.braderen.product.database.PAppDataBase;
import com.braderen.product.database.QueryManager;
import com.braderen.product.database.SequenceModule;
import com.braderen.product.gui.TopFrame;
import com.braderen.sv.database.SVAppDataBase;
import com.braderen.sv.gui.SVTopFrame;

/**
 * The application: its settings and its start. Run it from the folder that holds Data and
 * DemoProject.
 */
public class SimVectorApplication extends PApplication {

	public SimVectorApplication(String[] theArgs) {
		// The licence is checked here, before anything starts.
		super(theArgs, "Activation.dat", 0, 0, 0, 0, false, false);
		// With 2.0 and the range 1.0 to 1.9, a 1.5 store is updated to 2.0 and a 3.0 store is
		// refused.
		APP_NAME = "Vector Projects";
		VERSION = "2.0";
		PREV_VERSION_FROM = 1.0f;
		PREV_VERSION_TO = 1.9f;
		APP_TITLE = APP_NAME;
		APP_EXTN = "bdp";
		itsHistoryFileName = "History.dat";
		PROD_INFO_HASHMAP.put("appTitle", APP_TITLE);

		launchSplash();
		initApplication();
		initDBModules();
		createApplication();
		itsTopFrame = new SVTopFrame(this, TopFrame.resLimitsAndFiles.getString("TITLE_IMAGE"), TopFrame.resLimitsAndFiles.getString("HELP_FILE"));
		openApplication();
	}

	protected void initDBModules() {
		try {
			// If the queries cannot be read, start-up stops here, because each data module looks
			// up its SQL through this query manager.
			PAppDataBase.setQuerymanager(new QueryManager(getClass().getResourceAsStream("/SVQueries.xml")));
		} catch (Exception theExcp) {
			throw new IllegalStateException("The queries cannot be read", theExcp);
		}
		PAppDataBase.setDatabase(new JDSDatabase());
		itsSeqModule = new SequenceModule();
		itsDatabase = new SVAppDataBase();
	}

	public static void main(String[] theArgs) {
		new SimVectorApplication(theArgs);
	}
}
