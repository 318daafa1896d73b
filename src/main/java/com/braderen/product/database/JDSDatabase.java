/*
 * Backs the project database with a JDataStore file ending in ".jds", reached over JDBC through
 * the local driver. setDBPathAndName fixes the file path that the other methods read;
 * createDatabase creates the store, openConnection first opens the store with a transaction
 * manager to read the saved version and OS and then connects, and closeConnection closes the JDBC
 * link and reopens the store with transactions off before shutting it. copyOldDB rebuilds an older
 * layout one folder up.
 */
package com.braderen.product.database;

import com.borland.datastore.DataStore;
import com.borland.datastore.TxManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

public class JDSDatabase extends Database 
{
    /**
     * Creates a new instance of JDSDatabase
     */
    public JDSDatabase() 
    {
        // The driver class and URL prefix are joined with itsDBPath in openConnection, e.g.
        // "jdbc:borland:dslocal:c:/a/tt/tt.jds".
        itsDriver = "com.borland.datastore.jdbc.DataStoreDriver";
        itsDBUrlPrefix  = "jdbc:borland:dslocal:";
    }

    public JDSDatabase(String theUserName, String thePassword) 
    {
        super(theUserName, thePassword);
        itsDriver = "com.borland.datastore.jdbc.DataStoreDriver";
        itsDBUrlPrefix  = "jdbc:borland:dslocal:";
    }
    
    public void openConnection() throws Exception 
    {
        openConnection(itsUserName, itsPassword);
    }

    public void openConnection(String theUserName, String thePwd) throws Exception 
    {
        // The credentials are stored before installTxManager, since intiTxManager hands
        // itsUserName and itsPassword to the DataStore.
        itsUserName = theUserName;
        itsPassword = thePwd;
        installTxManager();
        String aDBURL = itsDBUrlPrefix + itsDBPath;
        Class.forName(itsDriver);
        itsConnection = DriverManager.getConnection(aDBURL, itsUserName, itsPassword);
        // The open flag is set only once getConnection returns; a failure above throws and leaves
        // it unchanged.
        IS_OPEN_PROJECT=true;
    }

    public void closeConnection() 
    {
        try 
        {
            // Any exception here is dropped silently; if close() throws, the store is not dropped
            // and IS_OPEN_PROJECT stays as it was.
            itsConnection.close();
            dropTxManager(itsDBPath);
            IS_OPEN_PROJECT=false;
        } 
        catch (SQLException  theExc) 
        {
        } 
        catch (Exception theExcep) 
        {
        }
    }

     public void createDatabase(String thePath, String theDBName) throws Exception 
     {
        setDBPathAndName(thePath, theDBName);
        createDataStore();
     }

    public void setDBPathAndName(String theDBPath, String theDBName) 
    {
        itsDBPath = theDBPath;
        itsDBName = theDBName;
        // The folder and name become the full file path, e.g. ("c:/a/tt", "tt") gives
        // "c:/a/tt/tt.jds"; itsDBPath is then the file, not the folder.
        itsDBPath = itsDBPath + FILE_SEPARATOR + itsDBName + ".jds";
    }

    public boolean isValidDatabase() 
    {
        // Only the file's existence is checked, not its content.
        File aSelFile = new File(itsDBPath);
        
        if (aSelFile.exists()) 
            return true;
        else 
            return false;
    }

    /**
     * Rebuilds the layout one level up, e.g. old "c:/a/b/tt.jds" gives folder "c:/a/tt",
     * "c:/a/tt.bdp" and "c:/a/tt/tt.jds". Any failure is thrown on as an IllegalStateException;
     * the files may then be partly written.
     */
    public void copyOldDB() 
    {
        try 
        {
            File aFile = new File(itsDBPath);
            String aJDSName = aFile.getName();
            // A name without a dot makes substring throw, and the copy fails.
            aJDSName = aJDSName.substring(0, aJDSName.lastIndexOf("."));

            String aNewJDSName = aJDSName;
            File aNewFile = new File(new File(aFile.getParent()).getParent() + File.separator + aNewJDSName);
            aNewFile.mkdir();
            //.bdp File...
            File aBDPFile = new File(aNewFile.getParent() + File.separator + aNewJDSName + ".bdp");
            aBDPFile.createNewFile();

            //Jds File
            File aJdsFile = new File(aNewFile + File.separator + aNewJDSName + ".jds");
            aJdsFile.createNewFile();

            //Writing HashMap in .bdp file...
            HashMap aProjectHashMap = new HashMap();
            aProjectHashMap.put("dbpath", aBDPFile.getParent());
            aProjectHashMap.put("Title", aNewJDSName);
            aProjectHashMap.put("AdpPath", aBDPFile.getPath());
            aProjectHashMap.put("DatabasePath", aJdsFile.getPath());

            // The .bdp file holds only this serialized map with the four entries above.
            try (ObjectOutputStream aOut = new ObjectOutputStream(new FileOutputStream(aBDPFile)))
            {
                aOut.writeObject(aProjectHashMap);
            }

            // The streams are closed whether the copy succeeds or fails.
            try (BufferedInputStream aOldIn = new BufferedInputStream(new FileInputStream(itsDBPath));
                 BufferedOutputStream aNewWriter = new BufferedOutputStream(new FileOutputStream(aJdsFile)))
            {
                int aRead = -1;
                // Bytes are copied one at a time; the buffered streams keep this from reaching the
                // disk per byte.
                while ((aRead = aOldIn.read()) != -1) 
                {
                    aNewWriter.write(aRead);
                }
            }
        } 
        catch (Exception ex) 
        {
            throw new IllegalStateException("The old database " + itsDBPath + " cannot be copied", ex);
        }
    }
    
    private void createDataStore() throws Exception 
    {
        // The store is created and shut at once; openConnection opens it again before connecting.
        DataStore aDataStore = intiTxManager(itsDBPath);
        aDataStore.create();
        aDataStore.shutdown();
    }

    private void installTxManager() 
    {
        DataStore aDataStore = intiTxManager(itsDBPath);
        aDataStore.open();
        try
        {
           // If either key is missing or of another type, the exception is ignored and itsPrevVer
           // and itsPrevOS keep their old values; the store is still shut below.
           itsPrevVer =  ((Float)aDataStore.readObject("VERSION")).toString();
           itsPrevOS  = (String)aDataStore.readObject("OS");
        }
        catch(Exception theClassExcep)
        {
        }
        aDataStore.shutdown();
    }

    private DataStore intiTxManager(String theJdsPath) 
    {
        TxManager aTxManager = new TxManager();
        // Transaction logs go to a "log" folder beside the .jds file, created if missing, which
        // serves as both the A and the B log folder.
        String aLogPath = new File(theJdsPath).getParent() + FILE_SEPARATOR + "log";
        File aFile = new File(aLogPath);
        if (!aFile.exists() || !aFile.isDirectory()) 
        {
            aFile.mkdir();
        }
        aTxManager.setALogDir(aLogPath);
        aTxManager.setBLogDir(aLogPath);
        aTxManager.setLogBlockSize(1);
        aTxManager.setMaxOpenLogs(2);
        aTxManager.setSoftCommit(true);
        aTxManager.setRecordStatus(false);
        aTxManager.setEnabled(true);

        DataStore aDataStore = new DataStore();
        aDataStore.setFileName(theJdsPath);
        aDataStore.setTxManager(aTxManager);
        aDataStore.setUserName(itsUserName);
        aDataStore.setPassword(itsPassword);
        return aDataStore;
    }

    private void dropTxManager(String theJdsPath) 
    {
        TxManager aTxManager = new TxManager();
        // Opens the file with a disabled transaction manager and, if it opened, shuts it again; no
        // password is set here, unlike in intiTxManager.
        aTxManager.setEnabled(false);
        DataStore aDataStore = new DataStore();
        aDataStore.setFileName(theJdsPath);
        aDataStore.setTxManager(aTxManager);
        aDataStore.setUserName(itsUserName);
        aDataStore.open();
        if (aDataStore.isOpen()) 
        {
            aDataStore.shutdown();
        }
    }

    public void closeOnExit() throws Exception
    {
        closeConnection();                             
    }
}
