package com.braderen.sv.general.manager;

import com.braderen.product.app.PApplication;
import com.braderen.product.data.DNAAnalysisProject;
import com.braderen.product.data.ProjectInfo;
import com.braderen.product.database.DBModuleFactory;
import com.braderen.product.database.PAppDataBase;
import com.braderen.product.database.ProjectModule;
import com.braderen.product.gui.TopFrame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Opens, checks and closes the project shown in the top frame.
 */
public class ProjectManager
{
	private TopFrame itsTopFrame;

	private ProjectInfo itsProjectInfo;

	// The identifier of a new project, saved in its store when the project is opened.
	private String itsNewProjectID;

	public ProjectManager(TopFrame theTopFrame)
	{
		itsTopFrame = theTopFrame;
	}

	/**
	 * Reads the project file, the map of the project's title and paths. The project is taken from
	 * where the file is now, so a moved project still opens.
	 */
	public ProjectInfo readProjectInfo(String thePath) throws Exception
	{
		ObjectInputStream aIn = new ObjectInputStream(new FileInputStream(thePath));
		HashMap aProjectHashMap = (HashMap) aIn.readObject();
		aIn.close();
		return new ProjectInfo(new File(thePath), PApplication.APP_EXTN);
	}

	public void setProjectInfo(ProjectInfo theProjectInfo)
	{
		itsProjectInfo = theProjectInfo;
	}

	public ProjectInfo getProjectInfo()
	{
		return itsProjectInfo;
	}

	/**
	 * A store of this VERSION opens as it is, one from PREV_VERSION_FROM to PREV_VERSION_TO is
	 * updated first; any other is not opened.
	 */
	public boolean checkAndUpdateProject() throws SQLException
	{
		PAppDataBase aDataBase = itsTopFrame.getApp().getDataBase();
		float aVersion = aDataBase.getVersion();
		if (aVersion == Float.parseFloat(PApplication.VERSION))
			return true;
		if (aVersion >= PApplication.PREV_VERSION_FROM && aVersion <= PApplication.PREV_VERSION_TO)
			return aDataBase.updateDatabase();
		itsTopFrame.setVisible(true);
		itsTopFrame.displayProjectFileIncompatibleMessage();
		return false;
	}

	/**
	 * Shows the project's tree in the frame and adds the project to the history.
	 */
	public void openProject() throws SQLException
	{
		ProjectModule aProjectModule = DBModuleFactory.getProjectModule();
		DNAAnalysisProject aProject = itsProjectInfo.getDNAAnalysisProject();
		// A new store holds no tree yet: its identifier and its root-only tree are saved first.
		if (itsNewProjectID != null)
		{
			PAppDataBase.setProjectIdentifier(itsNewProjectID);
			aProjectModule.saveTreeModel(aProject.getProjectTreeModel());
			itsNewProjectID = null;
		}
		aProject.setProjectTreeModel(aProjectModule.getProjectTreeModel(itsProjectInfo));
		itsTopFrame.createProjectGUIPanel();
		itsTopFrame.setTitle(PApplication.APP_TITLE + " - " + itsProjectInfo.getProjectName());
		itsTopFrame.getApp().getHistory().add(itsProjectInfo.getProjectFile());
		itsTopFrame.setVisible(true);
	}

	/**
	 * Writes the project file of a new project, then closes the store.
	 */
	public void exitApplication() throws Exception
	{
		File aPrjFile = new File(itsProjectInfo.getProjectFile());
		if (!aPrjFile.exists())
		{
			HashMap aProjectHashMap = new HashMap();
			aProjectHashMap.put("dbpath", aPrjFile.getParent());
			aProjectHashMap.put("Title", itsProjectInfo.getProjectName());
			aProjectHashMap.put("AdpPath", aPrjFile.getPath());
			aProjectHashMap.put("DatabasePath", itsProjectInfo.getDatabasePath() + PApplication.FILE_SEPARATOR + itsProjectInfo.getDatabaseName() + ".jds");
			ObjectOutputStream aOut = new ObjectOutputStream(new FileOutputStream(aPrjFile));
			aOut.writeObject(aProjectHashMap);
			aOut.close();
		}
		itsTopFrame.getApp().getDataBase().closeConnection();
	}

	public void createProjectIdentifer(String theProjectFileName)
	{
		itsNewProjectID = theProjectFileName + "_" + System.currentTimeMillis();
	}

	/**
	 * Sequences are not opened in frames of their own in this part, so there is none to save.
	 */
	public void saveActiveFrame()
	{
	}
}
