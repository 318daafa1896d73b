package com.braderen.product.manager;

import com.braderen.product.data.ConnectionTime;
import com.braderen.product.data.FileBundle;
import com.braderen.product.exception.ConnectionException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class controls access to web resources.
 *
 * Download requests are spaced out so that no two requests
 * follow each other within MAX_DELAY milliseconds.
 * The methods in this class assist in controlling the rate.
 *
 */
public class ConnectionManager
{
  // *** Constants ***
  private final int FREE_START_TIME_HOUR = 21;
  private final int FREE_END_TIME_HOUR   = 5;
  private final long MAX_DELAY = 3000;

  /**
   * Static, so every instance shares one last request time. Zero lets the first call go through
   * without waiting. Read and written under the class's lock.
   */
  private static long itsLastRequestTime = 0;

  private ConnectionTime itsConnectionTime;

  /** Don't assume there is a previous connection time in memory. */
  public ConnectionManager()
  {
    itsConnectionTime = new ConnectionTime();
  }

  /**
   * Prompt this manager to delay if access to resource is too frequent.
   * Each call returns true, since if the delay is compromised,
   * the waiting thread obtains access. The delay is only until the thread is interrupted.
   * @return (boolean) true always.
   */
  public boolean getPermission()
    throws ConnectionException
  {
    // One lock for every instance, as they share the last request time. It is held through the
    // delay, so callers are let through one at a time.
    synchronized (ConnectionManager.class)
    {
      long aTime = calcDelayTime();

      if (aTime > 0)
      {
        delay(aTime);
      }

      // This is stamped after the wait, so the next caller is spaced from when this one was let
      // through, not from when it asked.
      itsLastRequestTime = System.currentTimeMillis();
      return true;
    }
  }

  /**
   * Computes the delay necessary before download.
   * @return long - millis to wait until download is allowed.
   */
  private long calcDelayTime()
  {
    long aCurrTime = System.currentTimeMillis();

    // In case of a clock synchronization,
    // we don't want a negative difference.
    long aTime     = Math.max(aCurrTime - itsLastRequestTime,0);

    if(aTime < MAX_DELAY)
    {
      // Example: a last request 1200 ms ago gives 3000 - 1200 = 1800 ms to wait.
      return MAX_DELAY - aTime;
    }
    else
    {
      return 0;
    }
  }


  /** Delay until the specified time has elapsed. */
  protected void delay(long theTime)
  {
    try
    {
      // sleep keeps the lock while waiting. An interrupt ends it early, and the caller still gets
      // permission.
      Thread.sleep(theTime);
    }
    catch (InterruptedException theExp)
    {
    }
  }

  private ConnectionTime readFromFile()
  {
    ConnectionTime aConnectionTime = null;
    try
    {
      ObjectInputStream aIn = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+ FileBundle.getValue("CONN_PARAM")));
      aConnectionTime = (ConnectionTime) aIn.readObject();
      aIn.close();
    }
    catch(Exception theE)
    {
    }

    // Any failure while reading, such as a missing file or a wrong type, falls back to a fresh
    // ConnectionTime.
    if(aConnectionTime == null)
      aConnectionTime = new ConnectionTime();

    return aConnectionTime;
  }

  private void writeToFile()
  {
    try
    {
      ObjectOutputStream aOut = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+ FileBundle.getValue("CONN_PARAM")));
      aOut.writeObject(itsConnectionTime);
      aOut.close();
    }
    catch(Exception theE)
    {
    }
  }
}
