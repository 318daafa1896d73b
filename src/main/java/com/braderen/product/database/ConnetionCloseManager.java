package com.braderen.product.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

public class ConnetionCloseManager 
{
    private Vector itsConnectionList  = new Vector();
    
    /**
     * The close runs on its own thread, so this returns before the connection is closed.
     * synchronized covers only starting that thread.
     */
    public synchronized void close(final Object theConn)
    {
        Thread aThread = new Thread()
        {
            public void run()
            {
                 try
                 {
                     // The list is locked while the connection closes, so contains() waits for the
                     // close and never reads a closed connection. It is removed only if close()
                     // succeeds and stays listed after an exception.
                     itsConnectionList.add(theConn);
                     Connection aConn = (Connection)theConn;
                     synchronized(itsConnectionList)
                     {
                         aConn.close();
                         itsConnectionList.remove(theConn);
                     }
                 }
                 catch(Exception theExcp)
                 {
                     theExcp.printStackTrace();
                 }
            }
        };
        // Priority 3, below normal, so closing yields to the rest of the application.
        aThread.setPriority(Thread.MIN_PRIORITY + 2);
        aThread.start();
    }
    
    public synchronized boolean contains(String theUrl) throws SQLException
    {
         // The list's own lock keeps the closing thread from changing it during the walk.
         synchronized(itsConnectionList)
         {
             Iterator aIt = itsConnectionList.iterator();
             while(aIt.hasNext())
             {
                 Connection aConn = (Connection)aIt.next();
                 String aURL =  aConn.getMetaData().getURL();
                 // A substring match: any listed connection whose URL contains theUrl counts.
                 if(aURL.indexOf(theUrl) != -1 )
                     return true;
             }
         }
         
         return false;
    }
    
    public Vector getConnectionList()
    {
        return itsConnectionList;
    }
}
