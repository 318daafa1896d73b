/*
 * Thread-safe first-in, first-out hand-off: add appends and wakes one waiting thread, while get
 * blocks until an element exists and then removes the oldest.
 */
package com.braderen.product.database;

import java.util.Vector;

public class Queue {
    private Vector itsVector = new Vector();

    public synchronized void add(Object theObj) {
        itsVector.add(theObj);
        notify();
    }

    public synchronized Object get() {
        // Emptiness is rechecked after every wake.
        while (itsVector.size() == 0) {
            try {
                wait();
            } catch ( InterruptedException theExcep ) {
                // The interrupt is kept for the caller, who gets no element.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        Object aObj = itsVector.elementAt(0);
        itsVector.removeElementAt(0);
        return aObj;
    }
}
