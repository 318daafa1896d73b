/*
 * STAND-IN for JDataStore's local JDBC driver, which no registry serves. It takes URLs
 * jdbc:borland:dslocal:<file> and hands the SQL on to HSQLDB: while a store is open, its tables
 * live in an HSQLDB database in a temporary folder, loaded from the script the .jds file holds;
 * closing a connection writes the database's script back into the .jds file.
 */
package com.borland.datastore.jdbc;

import com.borland.datastore.DataStore;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;

public class DataStoreDriver implements Driver {

	private static final String URL_PREFIX = "jdbc:borland:dslocal:";

	/**
	 * An open store: the HSQLDB folder its tables are worked on in, and its open connections.
	 */
	private static class OpenStore {

		private Path itsDir;

		private int itsCount;
	}

	/**
	 * The open stores, by their paths.
	 */
	private static final HashMap<String, OpenStore> OPEN_STORES = new HashMap<String, OpenStore>();

	static {
		try {
			DriverManager.registerDriver(new DataStoreDriver());
		} catch (SQLException theExcp) {
			throw new ExceptionInInitializerError(theExcp);
		}
	}

	public Connection connect(String theUrl, Properties theInfo) throws SQLException {
		if (!acceptsURL(theUrl))
			return null;
		String aPath = new File(theUrl.substring(URL_PREFIX.length())).getAbsolutePath();
		synchronized (OPEN_STORES) {
			OpenStore aStore = OPEN_STORES.get(aPath);
			if (aStore == null) {
				aStore = new OpenStore();
				try {
					String aScript = (String) DataStore.readStore(aPath).get(DataStore.SQL_SCRIPT);
					aStore.itsDir = Files.createTempDirectory("jds");
					if (aScript != null)
						Files.writeString(aStore.itsDir.resolve("db.script"), aScript);
				} catch (Exception theExcp) {
					throw new SQLException("Cannot open the store " + aPath, theExcp);
				}
				OPEN_STORES.put(aPath, aStore);
			}
			Connection aConn = DriverManager.getConnection("jdbc:hsqldb:file:" + aStore.itsDir.resolve("db"), "SA", "");
			aStore.itsCount++;
			return storeConnection(aConn, aPath);
		}
	}

	/**
	 * The connection handed out: HSQLDB's, but its close writes the store.
	 */
	private static Connection storeConnection(final Connection theConn, final String thePath) {
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class }, new InvocationHandler() {
			public Object invoke(Object theProxy, Method theMethod, Object[] theArgs) throws Throwable {
				if (theMethod.getName().equals("close") && theArgs == null) {
					if (!theConn.isClosed())
						close(theConn, thePath);
					return null;
				}
				try {
					return theMethod.invoke(theConn, theArgs);
				} catch (InvocationTargetException theExcp) {
					throw theExcp.getCause();
				}
			}
		});
	}

	/**
	 * Writes the database's script into the .jds file. The last connection of a store shuts its
	 * HSQLDB database down and removes the temporary folder.
	 */
	private static void close(Connection theConn, String thePath) throws Exception {
		synchronized (OPEN_STORES) {
			OpenStore aStore = OPEN_STORES.get(thePath);
			aStore.itsCount--;
			Statement aStmt = theConn.createStatement();
			aStmt.execute(aStore.itsCount == 0 ? "SHUTDOWN" : "CHECKPOINT");
			theConn.close();
			HashMap anObjects = DataStore.readStore(thePath);
			anObjects.put(DataStore.SQL_SCRIPT, Files.readString(aStore.itsDir.resolve("db.script")));
			DataStore.writeStore(thePath, anObjects);
			if (aStore.itsCount == 0) {
				OPEN_STORES.remove(thePath);
				Files.walk(aStore.itsDir).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	public boolean acceptsURL(String theUrl) {
		return theUrl != null && theUrl.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String theUrl, Properties theInfo) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
