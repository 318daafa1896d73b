/*
 * Integration tests of the project store, run against the database and modules of the running
 * application. Each test starts a fresh store with TestSupport.newStore and then works on the
 * store the application's database has open: creating it, copying an old layout, project
 * properties, saving and reading the project tree, sequences and their details, failures from a
 * broken store, and the query file. Reopening the store before a read proves the data came from
 * the store and not from memory.
 */
package com.braderen.product.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braderen.TestSupport;
import com.braderen.product.app.PApplication;
import com.braderen.product.data.ProjectInfo;
import com.braderen.product.exception.IllegalTagNameException;
import com.braderen.sv.project.data.FolderInfo;
import com.braderen.sv.project.data.NodeInfo;
import com.braderen.sv.sequence.data.NSequence;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.Before;
import org.junit.Test;

public class DatabaseTest {

	private PAppDataBase itsDataBase;

	private ProjectModule itsProjectModule;

	private SequenceModule itsSeqModule;

	@Before
	public void joinTheModules() throws Exception {
		itsDataBase = TestSupport.app().getDataBase();
		itsProjectModule = DBModuleFactory.getProjectModule();
		itsSeqModule = DBModuleFactory.getSequenceModule();
	}

	/**
	 * Takes the next free number, so sequences saved into a fresh store get IDs 1, 2 and so on;
	 * the accession number is the name in upper case and the length is the length of the bases.
	 */
	private NSequence saveSequence(String theName, String theBases) throws Exception {
		NSequence aSeq = new NSequence();
		aSeq.setSeqID(itsSeqModule.nextSeqNo());
		aSeq.setName(theName);
		aSeq.setAccNo(theName.toUpperCase());
		aSeq.getBases().add(theBases);
		aSeq.setLength(theBases.length());
		itsSeqModule.saveSequence(aSeq);
		return aSeq;
	}

	private int count(String theTable) throws Exception {
		// The table name is joined straight into the SQL; the count is read from the single result
		// row.
		ResultSet aRS = PAppDataBase.getDatabase().executeQuery("SELECT COUNT(*) FROM " + theTable);
		aRS.next();
		return aRS.getInt(1);
	}

	/**
	 * Closes the store, checks the open flag has dropped, then opens the project's database path
	 * and name again.
	 */
	private void reopen(ProjectInfo theInfo) throws Exception {
		itsDataBase.closeConnection();
		assertFalse(Database.IS_OPEN_PROJECT);
		itsDataBase.setDBPathAndName(theInfo.getDatabasePath(), theInfo.getDatabaseName());
		itsDataBase.openConnection();
	}

	@Test
	public void createdStoreHoldsTheTablesVersionAndOSAndKeepsThemInTheJdsFile() throws Exception {
		ProjectInfo anInfo = TestSupport.newStore("Created");
		// A new store keeps its data in <databasePath>/Created.jds, its next sequence number is 1,
		// and the four tables are empty.
		assertTrue(new File(anInfo.getDatabasePath(), "Created.jds").isFile());
		assertTrue(itsDataBase.validate());
		assertEquals(1, itsSeqModule.nextSeqNo());
		assertEquals(0, count("TREEMAP") + count("FOLDERS") + count("FEATURES") + count("GRAPHICS"));

		reopen(anInfo);
		// Creation writes version 2.0 and the application's OS name, read back here after
		// reopening.
		assertEquals(2.0f, itsDataBase.getVersion(), 0f);
		assertEquals(PApplication.itsOS, itsDataBase.getOSName());
	}

	@Test
	public void oldStoreIsCopiedIntoTheNewLayoutAndOpensWithItsData() throws Exception {
		// The old layout: <top>/store/Old.jds
		File aTop = Files.createTempDirectory("old").toFile();
		File anOldDir = new File(aTop, "store");
		anOldDir.mkdir();
		// An old-layout store at version 1.0 with one sequence, closed before it is copied.
		itsDataBase.createDatabase(anOldDir.getPath(), "Old", 1.0f);
		saveSequence("kept", "ACGT");
		itsDataBase.closeConnection();

		// The copy writes Old.bdp into the parent folder as a serialized HashMap whose
		// "DatabasePath" points to <top>/Old/Old.jds; a store name that does not exist throws
		// IllegalStateException.
		itsDataBase.copyOldDB(anOldDir.getPath(), "Old", 1.0f);
		try {
			itsDataBase.copyOldDB(anOldDir.getPath(), "Missing", 1.0f);
			fail("a store that is not there is not copied");
		} catch (IllegalStateException theExcp) {
		}
		File aPrjFile = new File(aTop, "Old.bdp");
		HashMap aMap = (HashMap) new ObjectInputStream(new FileInputStream(aPrjFile)).readObject();
		assertEquals("Old", aMap.get("Title"));
		assertEquals(new File(aTop, "Old" + File.separator + "Old.jds").getPath(), aMap.get("DatabasePath"));

		// Opened through the new project file, the copy has the old sequence and keeps version
		// 1.0.
		ProjectInfo aNew = new ProjectInfo(aPrjFile, "bdp");
		itsDataBase.setDBPathAndName(aNew.getDatabasePath(), aNew.getDatabaseName());
		itsDataBase.openConnection();
		assertEquals("kept", itsSeqModule.retrieveSequence(1).getName());
		assertEquals("ACGT", itsSeqModule.retrieveBases(1));
		assertEquals(1.0f, itsDataBase.getVersion(), 0f);
	}

	@Test
	public void projectPropertiesAreSavedReadAndUpdated() throws Exception {
		TestSupport.newStore("Props");
		// A new store has no identifier until one is set; all three setters change what
		// getProjectIdentifier returns.
		assertNull(PAppDataBase.getProjectIdentifier());
		PAppDataBase.setProjectIdentifier("Props.bdp_1");
		assertEquals("Props.bdp_1", PAppDataBase.getProjectIdentifier());
		itsProjectModule.updateProjectIdentifier("Props.bdp_2");
		assertEquals("Props.bdp_2", PAppDataBase.getProjectIdentifier());
		itsProjectModule.updateProjectId("Props.bdp_3");
		assertEquals("Props.bdp_3", PAppDataBase.getProjectIdentifier());
		itsProjectModule.updateVersion(1.5f);
		assertEquals(1.5f, itsDataBase.getVersion(), 0f);
		// updateDatabase returns true for a store at 1.5 and raises it to 2.0.
		assertTrue(itsDataBase.updateDatabase());
		assertEquals(2.0f, itsDataBase.getVersion(), 0f);
	}

	@Test
	public void projectTreeIsBuiltSavedReadBackRenamedAndDeleted() throws Exception {
		ProjectInfo anInfo = TestSupport.newStore("Tree");
		// The folder ID is 0 until addTreeNode saves it; in an empty store both the folder and its
		// node get ID 1.
		FolderInfo aFolder = new FolderInfo(0, "Vectors");
		NodeInfo aFolderNode = new NodeInfo(aFolder.Name, 0, 1);
		DefaultMutableTreeNode aFolderTreeNode = new DefaultMutableTreeNode(itsProjectModule.addTreeNode(aFolderNode, aFolder));
		assertEquals(1, aFolder.ID);
		assertEquals(1, aFolderNode.getNodeID());
		DefaultTreeModel aModel = anInfo.getDNAAnalysisProject().getProjectTreeModel();
		((DefaultMutableTreeNode) aModel.getRoot()).add(aFolderTreeNode);
		for (String aName : new String[] { "pA", "pB" }) {
			NSequence aSeq = saveSequence(aName, "GATTACA");
			// Sequence nodes have type 2 and folders type 1; each sequence also gets a row in four
			// detail tables keyed by SEQID, so the delete below can be checked.
			aFolderTreeNode.add(new DefaultMutableTreeNode(itsProjectModule.addTreeNode(new NodeInfo(aSeq, aSeq.getSeqID(), 2), aSeq)));
			for (String aTable : new String[] { "FEATURES", "ORFS", "ENZYMES", "GRAPHICS" })
				PAppDataBase.getDatabase().executeUpdate("INSERT INTO " + aTable + " (SEQID) VALUES (" + aSeq.getSeqID() + ")");
		}
		itsProjectModule.saveTreeModel(aModel);
		// A name with an apostrophe must be stored and read back unchanged.
		itsProjectModule.renameFolderToTree(aFolder.ID, "Mike's vectors");
		reopen(anInfo);

		// The tree is rebuilt from the store: the root is named after the project, and the
		// children come back in saved order; the second sequence node reads back with node ID 2.
		DefaultTreeModel aRead = itsProjectModule.getProjectTreeModel(anInfo);
		DefaultMutableTreeNode aRoot = (DefaultMutableTreeNode) aRead.getRoot();
		assertEquals("Tree", aRoot.toString());
		DefaultMutableTreeNode aReadFolder = (DefaultMutableTreeNode) aRoot.getChildAt(0);
		assertEquals("Mike's vectors", aReadFolder.toString());
		assertEquals(1, ((NodeInfo) aReadFolder.getUserObject()).getNodeType());
		assertEquals("pA", aReadFolder.getChildAt(0).toString());
		assertEquals("pB", aReadFolder.getChildAt(1).toString());
		assertEquals(2, ((NodeInfo) ((DefaultMutableTreeNode) aReadFolder.getChildAt(1)).getUserObject()).getNodeID());

		// Deleting the folder node removes each sequence in it and its rows in all six tables, but
		// the folder row stays until deleteFolder; delete() then empties PROJPROPS and
		// PROJECTTREE.
		itsProjectModule.deleteNodeFromTree(aReadFolder);
		assertEquals(0, count("SEQUENCES") + count("SEQDETAILS") + count("FEATURES") + count("ORFS") + count("ENZYMES") + count("GRAPHICS"));
		assertEquals(1, count("FOLDERS"));
		itsProjectModule.deleteFolder(aFolder.ID);
		assertEquals(0, count("FOLDERS"));
		itsProjectModule.delete();
		assertEquals(0, count("PROJPROPS") + count("PROJECTTREE"));
	}

	@Test
	public void deletingASequenceNodeRemovesOnlyThatSequencesRows() throws Exception {
		TestSupport.newStore("SeqNode");
		NSequence aGone = saveSequence("gone", "AC");
		NSequence aKept = saveSequence("kept", "GT");
		for (NSequence aSeq : new NSequence[] { aGone, aKept })
			PAppDataBase.getDatabase().executeUpdate("INSERT INTO FEATURES (SEQID) VALUES (" + aSeq.getSeqID() + ")");
		// Only the deleted sequence's rows go; the other sequence's bases are still readable.
		itsProjectModule.deleteNodeFromTree(new DefaultMutableTreeNode(new NodeInfo(aGone, aGone.getSeqID(), 2)));
		assertEquals(1, count("SEQUENCES"));
		assertEquals(1, count("FEATURES"));
		assertEquals("GT", itsSeqModule.retrieveBases(aKept.getSeqID()));
	}

	@Test
	public void sequenceIsSavedReadBackUpdatedRenamedAndDeleted() throws Exception {
		ProjectInfo anInfo = TestSupport.newStore("Seq");
		// Each field gets a distinct value, so a value read from the wrong column shows up.
		NSequence aSeq = new NSequence();
		aSeq.setSeqID(itsSeqModule.nextSeqNo());
		aSeq.setName("pUC");
		aSeq.setAccNo("PUC_1");
		aSeq.getBases().add("gaattcgagctc");
		aSeq.setLength(12);
		aSeq.setCircular(true);
		aSeq.setSeqNotes("a note");
		aSeq.setSeqType(3);
		aSeq.setColorThemeID(4);
		aSeq.setMap(true);
		aSeq.setLinearizePos(5);
		aSeq.setORFSearched(true);
		aSeq.setMCSViewVisibility(true);
		aSeq.setAnnotationVisibilty(true);
		aSeq.setEnzymesVisibilty(true);
		aSeq.setEnzymePositionVisibilty(true);
		aSeq.setFeaturePositionVisibilty(true);
		aSeq.setGLabelDisplayMode(6);
		aSeq.setLastZoomValue(7);
		aSeq.setMCSGFeature(8);
		itsSeqModule.saveSequence(aSeq);
		reopen(anInfo);

		NSequence aRead = itsSeqModule.retrieveSequence(1);
		assertEquals("pUC", aRead.getName());
		assertEquals("PUC_1", aRead.getAccNo());
		assertEquals(12, aRead.getLength());
		assertTrue(aRead.isCircular() && aRead.isMap() && aRead.isORFSearched() && aRead.isMCSViewVisible());
		assertTrue(aRead.isAnnotationVisible() && aRead.isEnzymesVisible() && aRead.isEnzymePositionVisible() && aRead.isFeaturePositionVisible());
		assertEquals("a note", aRead.getSeqNotes());
		assertEquals(3, aRead.getSeqType());
		assertEquals(4, aRead.getColorThemeID());
		assertEquals(5, aRead.getLinearizePos());
		assertEquals(6, aRead.getGLabelDisplayMode());
		assertEquals(7, aRead.getLastZoomValue());
		assertEquals(8, aRead.getMCSFeature().getFeatureNo());
		// Bases saved in lower case read back in upper case.
		assertEquals("GAATTCGAGCTC", itsSeqModule.retrieveBases(1));
		assertEquals(3, itsSeqModule.retrieveSeqType(1));
		assertEquals("a note", itsSeqModule.retrieveSeqNotes(1));
		// The ORF status is 1 for a sequence saved as ORF-searched.
		assertEquals(1, itsSeqModule.retrieveORFStatus(1));
		assertEquals(8, itsSeqModule.getMCSGFeatureNo(1));
		// A sequence number with no row, such as 9, gives -1.
		assertEquals(-1, itsSeqModule.getMCSGFeatureNo(9));

		saveSequence("second", "TT");
		// Takes a comma-separated list of sequence IDs; "1,2" gives both saved sequences.
		List aList = itsSeqModule.retrieveSeqWithoutBasesRS("1,2");
		assertEquals(2, aList.size());
		// nextSeqNo gives one past the highest saved ID, so 3 after two sequences.
		assertEquals(2, itsSeqModule.nextSeqNo() - 1);

		assertFalse(itsSeqModule.isGEnzymeAlreadyCreated(1));
		itsSeqModule.updateGEnzymeCreationStatus(1, true);
		assertTrue(itsSeqModule.isGEnzymeAlreadyCreated(1));
		assertTrue(itsSeqModule.retrieveORFSearchStatus(1));
		assertFalse(itsSeqModule.retrieveORFSearchStatus(2));
		itsSeqModule.updateORFSearchStatus(2);
		assertTrue(itsSeqModule.retrieveORFSearchStatus(2));

		itsSeqModule.renameSeqToTree(1, "Joe's pUC");
		assertEquals("Joe's pUC", itsSeqModule.retrieveSequence(1).getName());
		// The stored accession PUC_1 checks true; the sequence name, which is no accession, checks
		// false.
		assertFalse(itsSeqModule.isValidAccnNo("Joe's pUC"));
		assertTrue(itsSeqModule.isValidAccnNo("PUC_1"));

		itsSeqModule.delete(1);
		try {
			// After delete, reads of the type and of the bases throw IllegalArgumentException.
			itsSeqModule.retrieveSeqType(1);
			fail("a deleted sequence has no type");
		} catch (IllegalArgumentException theExcp) {
		}
		try {
			itsSeqModule.retrieveBases(1);
			fail("a deleted sequence has no bases");
		} catch (IllegalArgumentException theExcp) {
		}
	}

	/**
	 * What the task throws when reading or writing the given table fails, as on a broken store;
	 * the whole store is back afterwards.
	 */
	private static Exception failureOf(String theTable, Callable<?> theTask) {
		Database aDatabase = PAppDataBase.getDatabase();
		// For any query that names the table, this database closes the result set or statement
		// before handing it back, so the caller's first use of it throws as on a broken store.
		JDSDatabase aFailing = new JDSDatabase() {
			public ResultSet executeQuery(String theQuery) {
				ResultSet aRS = super.executeQuery(theQuery);
				try {
					if (theQuery.contains(theTable))
						aRS.close();
				} catch (SQLException theExcp) {
				}
				return aRS;
			}

			public PreparedStatement getPreparedStatement(String theQuery) throws SQLException {
				PreparedStatement aPStmt = super.getPreparedStatement(theQuery);
				if (theQuery.contains(theTable))
					aPStmt.close();
				return aPStmt;
			}
		};
		// Shares the open connection, so queries on other tables still work.
		aFailing.itsConnection = aDatabase.itsConnection;
		PAppDataBase.setDatabase(aFailing);
		try {
			theTask.call();
			return null;
		} catch (Exception theExcp) {
			return theExcp;
		} finally {
			// Restored in finally, so a task that throws still leaves the real store in place.
			PAppDataBase.setDatabase(aDatabase);
		}
	}

	@Test
	public void storeErrorsAreThrownOnAndAFailedTreeSaveKeepsTheStoredTree() throws Exception {
		ProjectInfo anInfo = TestSupport.newStore("Failing");
		DefaultTreeModel aModel = anInfo.getDNAAnalysisProject().getProjectTreeModel();
		// Saves the empty tree first, then adds a child that the failing save must not store.
		itsProjectModule.saveTreeModel(aModel);
		((DefaultMutableTreeNode) aModel.getRoot()).add(new DefaultMutableTreeNode(1));
		assertTrue(failureOf("PROJECTTREE", () -> {
			itsProjectModule.saveTreeModel(aModel);
			return null;
		}) instanceof IllegalStateException);
		// The failed save threw IllegalStateException and left the stored tree with no children.
		assertEquals(0, ((DefaultMutableTreeNode) itsProjectModule.getProjectTreeModel(anInfo).getRoot()).getChildCount());

		NSequence aSeq = saveSequence("one", "AC");
		// A failure on SEQDETAILS in saveSequence, and on SEQUENCES in nextSeqNo, reaches the
		// caller as SQLException.
		assertTrue(failureOf("SEQDETAILS", () -> {
			itsSeqModule.saveSequence(aSeq);
			return null;
		}) instanceof SQLException);
		assertTrue(failureOf("SEQUENCES", itsSeqModule::nextSeqNo) instanceof SQLException);
	}

	@Test
	public void queriesAreReadFilledAndTheTableDefinitionsMapped() throws Exception {
		QueryManager aQM = PAppDataBase.getQueryManager();
		String aQuery = aQM.getQuery("SEQUENCE", "UPDATE_ENZYME_STATUS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#ENZYMESEARCHSTATUS#", "1");
		aMap.put("#SEQID#", "42");
		// Each #NAME# placeholder in the query is replaced by the value stored under that key in
		// the map.
		assertEquals("UPDATE SEQDETAILS SET ENZYMESEARCHSTATUS = 1 WHERE SEQID = 42", aQM.getQuery(aQuery, aMap));
		// getQuery gives "" for an unknown name, while accessQuery throws IllegalTagNameException
		// for an unknown section or name.
		assertEquals("", aQM.getQuery("SEQUENCE", "NO_SUCH_QRY"));
		for (String[] aNames : new String[][] { { "NO_SUCH_SECTION", "ADD_PROPS_QRY" }, { "SEQUENCE", "NO_SUCH_QRY" } }) {
			try {
				aQM.accessQuery(aNames[0], aNames[1]);
				fail(aNames[1]);
			} catch (IllegalTagNameException theExcp) {
			}
		}

		List aTables = aQM.getTableDefinitions("TABLES");
		// The TABLES section holds nine CREATE statements; an unknown section throws.
		assertEquals(9, aTables.size());
		assertTrue(aTables.contains("CREATE TABLE FEATURES (SEQID INTEGER NOT NULL)"));
		try {
			aQM.getTableDefinitions("NO_SUCH_SECTION");
			fail();
		} catch (IllegalTagNameException theExcp) {
		}
		// With 0, getColumnName gives APPVALUE back unchanged and maps TABLENAME to the table
		// PROJPROPS.
		assertEquals("APPVALUE", itsProjectModule.getColumnName(0, "APPVALUE"));
		assertEquals("PROJPROPS", itsProjectModule.getColumnName(0, "TABLENAME"));
	}
}
