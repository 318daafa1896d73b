package com.braderen.sv.database;

import com.braderen.product.app.PApplication;
import com.braderen.product.database.DBModuleFactory;
import com.braderen.product.database.PAppDataBase;

import java.sql.SQLException;
import java.util.List;

/**
 * The application's project database: the tables of a new store, the update of an older one and
 * the copy of an old store into the current layout.
 */
public class SVAppDataBase extends PAppDataBase
{
    /**
     * The properties table, then every table of the table definitions.
     */
    protected void createTables() 
    {
        try 
        {
            DBModuleFactory.getProjectModule().createProjectInfoTable();
            List aTableList = getQueryManager().getTableDefinitions("TABLES");
            for (int i = 0; i < aTableList.size(); i++)
                getDatabase().executeUpdate((String) aTableList.get(i));
        } 
        catch (Exception theExcp) 
        {
            throw new IllegalStateException("The tables cannot be created", theExcp);
        }
    }

    /**
     * The tables of an older version are the same, so the store only takes the current VERSION.
     */
    public boolean updateDatabase() 
    {
        try 
        {
            DBModuleFactory.getProjectModule().updateVersion(Float.parseFloat(PApplication.VERSION));
            return true;
        } 
        catch (SQLException theExcp) 
        {
            return false;
        }
    }

    public void copyOldDB(String thePath, String theDbName, float theVer) 
    {
        setDBPathAndName(thePath, theDbName);
        getDatabase().copyOldDB();
    }
}
