/*
 * STAND-IN for JDataStore's transaction manager. It keeps the settings it is given; the SQL store
 * behind the stand-in (HSQLDB) handles transactions itself.
 */
package com.borland.datastore;

public class TxManager {

	private String itsALogDir;

	private String itsBLogDir;

	private int itsLogBlockSize;

	private int itsMaxOpenLogs;

	private boolean isSoftCommit;

	private boolean isRecordStatus;

	private boolean isEnabled;

	public void setALogDir(String theDir) {
		itsALogDir = theDir;
	}

	public void setBLogDir(String theDir) {
		itsBLogDir = theDir;
	}

	public void setLogBlockSize(int theSize) {
		itsLogBlockSize = theSize;
	}

	public void setMaxOpenLogs(int theCount) {
		itsMaxOpenLogs = theCount;
	}

	public void setSoftCommit(boolean isTheSoftCommit) {
		isSoftCommit = isTheSoftCommit;
	}

	public void setRecordStatus(boolean isTheRecordStatus) {
		isRecordStatus = isTheRecordStatus;
	}

	public void setEnabled(boolean isTheEnabled) {
		isEnabled = isTheEnabled;
	}
}
