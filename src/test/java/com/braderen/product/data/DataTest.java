/*
 * Tests for the project data classes that run without a database: the recent-file history, project
 * file and database naming, serialization of a project with its tree, and the growable base
 * buffer. Each test builds its own objects, so the tests share no state and can run in any order.
 * Expected paths are built from the platform separator so they match on any system.
 */
package com.braderen.product.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class DataTest {

	/**
	 * Platform path separator, joined into every path so the expected strings match the platform.
	 */
	private static final String SEP = File.separator;

	@Test
	public void historyKeepsTheFourNewestFirstAndMovesARepeatToTheFront() {
		// The history is made for the "bdp" extension, which it appends to paths that lack one.
		History aHistory = new History("bdp");
		// Adding p1 through p5 to a four-entry history leaves p5 at index 0 and p2 at index 3, and
		// p1 is dropped.
		for (int i = 1; i <= 5; i++)
			aHistory.add(SEP + "p" + SEP + "p" + i + ".bdp");
		assertEquals(4, aHistory.size());
		assertEquals(SEP + "p" + SEP + "p5.bdp", aHistory.get(0));
		assertEquals(SEP + "p" + SEP + "p2.bdp", aHistory.get(3));

		// An upper-case spelling of p3 counts as a repeat, so the size stays 4 and p3 moves to the
		// front with its stored lower-case spelling; display labels are numbered from 1.
		aHistory.add(SEP + "P" + SEP + "P3.BDP");
		assertEquals(4, aHistory.size());
		assertEquals(SEP + "p" + SEP + "p3.bdp", aHistory.get(0));
		assertEquals("1 " + SEP + "p" + SEP + "p3.bdp", aHistory.getFileNameForDisplay(0));
	}

	@Test
	public void historyPutsTheExtensionOnlyOnAPathWithoutOne() {
		History aHistory = new History("bdp");
		// "./p.bdp" already ends in the extension and is kept as it is, while "/q/proj" gets
		// ".bdp" appended; the newer entry sits at index 0.
		aHistory.add("." + SEP + "p.bdp");
		aHistory.add(SEP + "q" + SEP + "proj");
		assertEquals(SEP + "q" + SEP + "proj.bdp", aHistory.get(0));
		assertEquals("." + SEP + "p.bdp", aHistory.get(1));
	}

	@Test
	public void historyShortensLongMenuLabels() {
		History aHistory = new History("bdp");
		// This path is too long for a menu label, so the label keeps the leading folder and the
		// file name and joins them with "....", ending shorter than the path.
		String aPath = SEP + "root" + SEP + "aaaaaaaaaaaaaaaaaaaa" + SEP + "bbbbbbbbbbbbbbbbbbbb" + SEP + "cccccccccc" + SEP + "MyProject.bdp";
		aHistory.add(aPath);
		String aLabel = aHistory.getFileNameForDisplay(0);
		assertTrue(aLabel, aLabel.startsWith("1 " + SEP + "root"));
		assertTrue(aLabel, aLabel.contains("...."));
		assertTrue(aLabel, aLabel.endsWith("MyProject.bdp"));
		assertTrue(aLabel, aLabel.length() < aPath.length());

		// The file name alone is 54 characters, so the label keeps only its last 45 characters
		// after "1 " and the separator.
		String aName = "p".repeat(50) + ".bdp";
		aHistory.add(SEP + aName);
		assertEquals("1 " + SEP + aName.substring(aName.length() - 45), aHistory.getFileNameForDisplay(0));
	}

	@Test
	public void projectInfoNamesThePathsAndStripsTheExtension() {
		// The project name is the file name without ".bdp", and the database path is the file's
		// folder joined with that name.
		ProjectInfo anInfo = new ProjectInfo(new File(SEP + "work" + SEP + "tt.bdp"), "bdp");
		assertEquals("tt", anInfo.getProjectName());
		assertEquals(SEP + "work" + SEP + "tt.bdp", anInfo.getProjectFile());
		assertEquals(SEP + "work" + SEP + "tt", anInfo.getDatabasePath());
		assertEquals("tt", anInfo.getDatabaseName());
		// Only a final ".bdp" is stripped, so "a.bdp.bak" keeps its whole name.
		assertEquals("a.bdp.bak", new ProjectInfo(new File("a.bdp.bak"), "bdp").getProjectName());
	}

	@Test
	public void selectingAnotherProjectFileTakesItsNameAndFolder() {
		ProjectInfo anInfo = new ProjectInfo(new File(SEP + "work" + SEP + "tt.bdp"), "bdp");
		anInfo.setSelectedProject(new File(SEP + "copy" + SEP + "other.bdp"));
		assertEquals("other", anInfo.getProjectName());
		assertEquals(SEP + "copy" + SEP + "other", anInfo.getDatabasePath());
	}

	@Test
	public void projectTreeIsWrittenAndReadBackBySerialization() throws Exception {
		ProjectInfo anInfo = new ProjectInfo(new File(SEP + "work" + SEP + "tt.bdp"), "bdp");
		DNAAnalysisProject aProject = anInfo.getDNAAnalysisProject();
		// A new project's tree holds only its root.
		assertFalse(aProject.hasChildren());
		DefaultMutableTreeNode aRoot = (DefaultMutableTreeNode) aProject.getProjectTreeModel().getRoot();
		aProject.insertNode(new DefaultMutableTreeNode("child"), aRoot, 0);

		ByteArrayOutputStream aBytes = new ByteArrayOutputStream();
		ObjectOutputStream anOut = new ObjectOutputStream(aBytes);
		anOut.writeObject(anInfo);
		anOut.close();
		// Round-trips the project through Java serialization in memory.
		ProjectInfo aRead = (ProjectInfo) new ObjectInputStream(new ByteArrayInputStream(aBytes.toByteArray())).readObject();

		assertEquals("tt", aRead.getProjectName());
		// The project path reads back as null, while the name and the tree read back intact.
		assertNull(aRead.getProjectPath());
		DefaultMutableTreeNode aReadRoot = (DefaultMutableTreeNode) aRead.getDNAAnalysisProject().getProjectTreeModel().getRoot();
		assertEquals("tt", aReadRoot.getUserObject().toString());
		assertEquals("child", ((DefaultMutableTreeNode) aReadRoot.getChildAt(0)).getUserObject());
	}

	@Test
	public void bigStringAddsFindsCutsAndResets() {
		BigString aBig = new BigString("ACGT");
		aBig.add("TTGACA");
		aBig.add("GG".getBytes());
		// 4 + 6 + 2 = 12; add accepts both a String and a byte array.
		assertEquals(12, aBig.length());
		assertEquals("ACGTTTGACAGG", aBig.toString());
		// substring is end-exclusive, so (2, 5) gives "GTT"; indexOf from 9 finds the G at 10, and
		// gives -1 when there is no match.
		assertEquals("GTT", aBig.substring(2, 5));
		assertEquals(4, aBig.indexOf("TTG"));
		assertEquals(10, aBig.indexOf("G", 9));
		assertEquals(-1, aBig.indexOf("CCC"));
		aBig.reset();
		assertEquals(0, aBig.length());
	}
}
