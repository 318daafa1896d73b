/*
 * Gives the application one static Database and QueryManager that every instance and static method
 * shares; instance calls pass straight through to that Database, while the version, OS name and
 * project identifier go through the project module. Subclasses supply table creation, updating and
 * old-database copying. setDatabase must run before any other call, or the static field is null.
 */
package com.braderen.product.database;

import com.braderen.product.app.PApplication;

import java.sql.SQLException;

public abstract class PAppDataBase {

    private static QueryManager itsQueryManager;
    private static Database itsDatabase;

    /**
     * Creates a new instance of PAppDataBase
     */
    public PAppDataBase() 
    {

    }

    /**
     * Order matters: the file is created, a connection opened, then the subclass tables built, and
     * only after that are the version and the current OS name saved through the project module.
     */
    public void createDatabase(String theDbPath, String theDbName, float theVer) throws Exception 
    {
        itsDatabase.createDatabase(theDbPath, theDbName);
        itsDatabase.openConnection();
        createTables();
        DBModuleFactory.getProjectModule().saveVersion(theVer);
        DBModuleFactory.getProjectModule().saveOSName(PApplication.itsOS);
    }

    protected abstract void createTables();

    public abstract boolean updateDatabase();

    public boolean validate() 
    {
        return itsDatabase.isValidDatabase();
    }

    public void closeConnection() throws Exception 
    {
      itsDatabase.closeConnection();
    }

    public void setDBPathAndName(String theDBPath, String theName) 
    {
       itsDatabase.setDBPathAndName(theDBPath, theName);
    }

    public void openConnection() throws Exception 
    {
       itsDatabase.openConnection();
    }

    public void openConnection(String theUserName, String thePwd) throws Exception {
        itsDatabase.openConnection(theUserName, thePwd);
    }

    public int getOSName() throws SQLException
    {
        return  DBModuleFactory.getProjectModule().getOSName();
    }
    
    /**
     * Read back through the project module, which createDatabase wrote with saveVersion.
     */
    public float getVersion()throws SQLException
    {
        return  DBModuleFactory.getProjectModule().getVersion();
    }
    public abstract void copyOldDB(String thePath,String theDbName, float theVer);

    public static void setQuerymanager(QueryManager theQueryManager) 
    {
        // Only stored here; getQueryManager returns the last value set, or null before any.
        itsQueryManager = theQueryManager;
    }

    public static void setDatabase(Database theDatabase) 
    {
        itsDatabase = theDatabase;
    }

    public static QueryManager getQueryManager() 
    {
        return itsQueryManager;
    }

    public static com.braderen.product.database.Database getDatabase()
    {
        return itsDatabase;
    }
    public static void setProjectIdentifier(String theProjectID) throws SQLException
    {
        DBModuleFactory.getProjectModule().saveProjectIdentifier(theProjectID);
    }
    public static String getProjectIdentifier() throws SQLException
    {
      return DBModuleFactory.getProjectModule().getProjectIdentifier();
    }
}
