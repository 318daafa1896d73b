/*
 * STAND-IN for JDataStore's DataStore, which no registry serves. As with JDataStore, the whole
 * store is the one .jds file: here a serialized map of the named objects it holds, the SQL tables
 * among them as HSQLDB's script of the database under SQL_SCRIPT (see jdbc.DataStoreDriver).
 */
package com.borland.datastore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class DataStore {

	public static final String SQL_SCRIPT = "SQL_SCRIPT";

	private String itsFileName;

	private TxManager itsTxManager;

	private String itsUserName;

	private String itsPassword;

	/**
	 * The objects the store holds while it is open; null while it is shut down.
	 */
	private HashMap itsObjects;

	public void setFileName(String theFileName) {
		itsFileName = theFileName;
	}

	public void setTxManager(TxManager theTxManager) {
		itsTxManager = theTxManager;
	}

	public void setUserName(String theUserName) {
		itsUserName = theUserName;
	}

	public void setPassword(String thePassword) {
		itsPassword = thePassword;
	}

	/**
	 * Writes a new, empty store file and leaves it open.
	 */
	public void create() {
		itsObjects = new HashMap();
		writeStore(itsFileName, itsObjects);
	}

	public void open() {
		itsObjects = readStore(itsFileName);
	}

	public boolean isOpen() {
		return itsObjects != null;
	}

	public void shutdown() {
		itsObjects = null;
	}

	public Object readObject(String theName) {
		Object anObject = itsObjects.get(theName);
		if (anObject == null)
			throw new IllegalArgumentException("The store " + itsFileName + " holds no object named " + theName);
		return anObject;
	}

	public static HashMap readStore(String theFileName) {
		try (ObjectInputStream anIn = new ObjectInputStream(new FileInputStream(theFileName))) {
			return (HashMap) anIn.readObject();
		} catch (Exception theExcp) {
			throw new IllegalStateException("Cannot read the store " + theFileName, theExcp);
		}
	}

	public static void writeStore(String theFileName, HashMap theObjects) {
		try (ObjectOutputStream anOut = new ObjectOutputStream(new FileOutputStream(theFileName))) {
			anOut.writeObject(theObjects);
		} catch (Exception theExcp) {
			throw new IllegalStateException("Cannot write the store " + theFileName, theExcp);
		}
	}
}
