package com.braderen.product.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A project's database: its JDBC connection and the helpers the data modules run their SQL with.
 * A subclass supplies the driver, the URL prefix and the lifecycle of its kind of store.
 */
public abstract class Database 
{
    protected static final String FILE_SEPARATOR = System.getProperty("file.separator");

    // True while a project's database is open.
    public static boolean IS_OPEN_PROJECT = false;

    protected String itsDriver;
    protected String itsDBUrlPrefix;
    protected String itsUserName;
    protected String itsPassword;
    protected Connection itsConnection;
    protected String itsDBPath;
    protected String itsDBName;
    protected String itsPrevVer;
    protected String itsPrevOS;

    public Database() 
    {
    }

    public Database(String theUserName, String thePassword) 
    {
        itsUserName = theUserName;
        itsPassword = thePassword;
    }

    public abstract void createDatabase(String thePath, String theDBName) throws Exception;

    public abstract void openConnection() throws Exception;

    public abstract void openConnection(String theUserName, String thePwd) throws Exception;

    public abstract void closeConnection() throws Exception;

    public abstract void setDBPathAndName(String theDBPath, String theDBName);

    public abstract boolean isValidDatabase();

    public abstract void copyOldDB();

    /**
     * A failing query is thrown on as an IllegalStateException.
     */
    public ResultSet executeQuery(String theQuery) 
    {
        try 
        {
            return itsConnection.createStatement().executeQuery(theQuery);
        } 
        catch (SQLException theExcp) 
        {
            throw new IllegalStateException(theQuery, theExcp);
        }
    }

    /**
     * A failing statement is thrown on as an IllegalStateException.
     */
    public boolean execute(String theQuery) 
    {
        try 
        {
            return itsConnection.createStatement().execute(theQuery);
        } 
        catch (SQLException theExcp) 
        {
            throw new IllegalStateException(theQuery, theExcp);
        }
    }

    public int executeUpdate(String theQuery) throws SQLException 
    {
        return itsConnection.createStatement().executeUpdate(theQuery);
    }

    /**
     * Runs the statement and closes it, whether it succeeds or fails.
     */
    public int executeUpdate(PreparedStatement theStatement) throws SQLException 
    {
        try 
        {
            return theStatement.executeUpdate();
        } 
        finally 
        {
            theStatement.close();
        }
    }

    public PreparedStatement getPreparedStatement(String theQuery) throws SQLException 
    {
        return itsConnection.prepareStatement(theQuery);
    }
}
