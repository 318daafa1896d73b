package com.braderen.product.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/*
 * This class is used to store connection information, such as time and connection count.
 */
public class ConnectionTime implements Serializable {

    /**
     * This class does not enforce the limit; incrementConnCount keeps counting past it.
     */
    public static final int MAX_CONN_COUNT = 3;

    /**
     * Starts at the moment of construction, in the EST zone.
     */
    private Calendar itsTime = Calendar.getInstance(TimeZone.getTimeZone("EST"));

    private int itsConnCount = 0;

    /**
     * Default constructor.
     */
    public ConnectionTime() {
    }

    /**
     * This method will set connection count;
     *
     * @param theCount count.
     */
    public void setConnCount(int theCount) {
        itsConnCount = theCount;
    }

    /**
     * This method will return connection count;
     *
     * @return count.
     */
    public int getConnCount() {
        return itsConnCount;
    }

    /**
     * This method will increment connection count.
     */
    public void incrementConnCount() {
        itsConnCount++;
    }

    /**
     * This method will set the given time in EST zone.
     *
     * @param theTime calendar value to be set.
     */
    public void setTime(Calendar theTime) {
        itsTime = theTime;
        // The caller's Calendar is stored and its zone changed in place, so the caller sees the
        // new zone too. The instant itself is unchanged.
        itsTime.setTimeZone(TimeZone.getTimeZone("EST"));
    }

    /**
     * This method will return the stored time.
     *
     * @return calendar value.
     */
    public Calendar getTime() {
        return itsTime;
    }
}
