/*
 * Tests the connection helpers: spacing of web requests by ConnectionManager, background closing
 * of JDBC connections by ConnetionCloseManager, and the blocking Queue. Each test runs under a
 * timeout, so a thread that hangs fails the test instead of stalling the suite. The close test
 * uses an in-memory HSQLDB database and a proxy connection.
 */
package com.braderen.product.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braderen.product.exception.ConnectionException;
import com.braderen.product.manager.ConnectionManager;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class ConnectionsTest {

	@Test(timeout = 15000)
	public void webRequestsAreSpacedByThreeSeconds() throws Exception {
		ConnectionManager aManager = new ConnectionManager();
		// The first grant starts the spacing; later grants, even through another manager instance,
		// must come at least 3 s apart, with 2900 ms allowed for timer slack.
		aManager.getPermission();
		List<Long> aTimes = Collections.synchronizedList(new ArrayList<Long>());
		aTimes.add(System.currentTimeMillis());
		// Two callers at once, on the same manager and on another, are let through one by one.
		List<Thread> aCallers = new ArrayList<Thread>();
		for (ConnectionManager aCaller : new ConnectionManager[] { aManager, new ConnectionManager() }) {
			aCallers.add(new Thread(() -> {
				try {
					// A time is recorded only when permission is granted, and exceptions are
					// swallowed, so a refusal shows up as a count below 3.
					if (aCaller.getPermission())
						aTimes.add(System.currentTimeMillis());
				} catch (ConnectionException theExcp) {
				}
			}));
			aCallers.get(aCallers.size() - 1).start();
		}
		for (Thread aCaller : aCallers)
			aCaller.join();
		// One time from the first grant plus one from each of the two callers.
		assertEquals(3, aTimes.size());
		// Sorted because the two callers may record their times in either order.
		Collections.sort(aTimes);
		for (int i = 1; i < aTimes.size(); i++)
			assertTrue(aTimes.toString(), aTimes.get(i) - aTimes.get(i - 1) >= 2900);
	}

	@Test(timeout = 10000)
	public void connectionIsClosedInTheBackgroundAndFoundByItsUrl() throws Exception {
		Connection aConn = DriverManager.getConnection("jdbc:hsqldb:mem:closing", "SA", "");
		ConnetionCloseManager aManager = new ConnetionCloseManager();
		aManager.getConnectionList().add(aConn);
		// contains matches part of the connection URL, so "mem:closing" finds the database opened
		// above.
		assertTrue(aManager.contains("mem:closing"));
		assertFalse(aManager.contains("mem:other"));
		// Emptied so the test can see close add the connection and then remove it.
		aManager.getConnectionList().clear();

		aManager.close(aConn);
		// close returns before the connection is closed, so the test polls until it is closed and
		// the list is empty again.
		while (!aConn.isClosed() || !aManager.getConnectionList().isEmpty())
			Thread.sleep(20);

		// Asked while a slow close runs, contains waits for it rather than read the closed one.
		CountDownLatch aClosing = new CountDownLatch(1);
		// A proxy whose close signals its start and then blocks for 300 ms, while other calls
		// throw as on a closed connection; equals is by identity so the list can find and remove
		// it.
		Connection aSlow = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Connection.class }, (theProxy, theMethod, theArgs) -> {
			if (theMethod.getName().equals("close")) {
				aClosing.countDown();
				Thread.sleep(300);
				return null;
			}
			if (theMethod.getName().equals("equals"))
				return theProxy == theArgs[0];
			throw new SQLException("The connection is closed");
		});
		aManager.close(aSlow);
		// Waiting here ensures contains is asked while the slow close is still running.
		aClosing.await();
		assertFalse(aManager.contains("mem:closing"));
		assertTrue(aManager.getConnectionList().isEmpty());
	}

	@Test(timeout = 10000)
	public void queueGetWaitsForAddAndGivesFirstInFirstOut() throws Exception {
		Queue aQueue = new Queue();
		List<Object> aTaken = Collections.synchronizedList(new ArrayList<Object>());
		Thread aTaker = new Thread(() -> {
			aTaken.add(aQueue.get());
			aTaken.add(aQueue.get());
		});
		aTaker.start();
		// After 200 ms with nothing added, the taker must still be blocked in get.
		Thread.sleep(200);
		assertTrue(aTaker.isAlive());
		assertTrue(aTaken.isEmpty());
		aQueue.add("first");
		aQueue.add("second");
		aTaker.join();
		// Items come out in the order they were added.
		assertEquals(Arrays.asList("first", "second"), aTaken);
	}
}
