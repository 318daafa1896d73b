/*
 * Stores project-wide settings and the project tree in the database, looking up every SQL text by
 * key under this module's section of the query manager. Settings are key/value rows: version, OS
 * code and project identifier are added with ADD_PROPS_QRY, changed with UPDATE_PROPS_QRY and read
 * with GET_PROPS_QRY after #APPKEY# substitution. The tree is one serialized DefaultTreeModel
 * whose non-root nodes hold Integer tree IDs, and tree-map rows link each tree ID to a folder
 * (type 1) or a sequence (type 2). getProjectTreeModel loads the model and replaces each ID with a
 * NodeInfo built from the folder and sequence data. addTreeNode adds the rows for new nodes, and
 * saveTreeModel writes the model back.
 */
package com.braderen.product.database;

import com.braderen.product.data.ProjectInfo;
import com.braderen.sv.project.data.FolderInfo;
import com.braderen.sv.project.data.NodeInfo;
import com.braderen.sv.sequence.data.NSequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ProjectModule extends AbstractDataModule
{
	//Keys used in the properties table
	public static final String VERSION = "VERSION";
	/**
	 * Each key is stored as-is in the key column, and the read methods match it as a quoted
	 * literal.
	 */
	public static final String OS_NAME = "OSNAME";
	public static final String PROJECT_IDENTIFIER = "PROJ_ID";
	
	
	public ProjectModule()
	{
		// Every query lookup in this class passes this section name, so all keys such as
		// PROPS_TBL_QRY must exist under it.
		itsSectionName = "PROJECTINFO";
	}
	/**
	 * Creates the table for projectInfo. This is a generalized table,
	 * which contains information on version, OS etc.
	 * @throws SQLException
	 */
	public void createProjectInfoTable() throws SQLException
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"PROPS_TBL_QRY");
		PAppDataBase.getDatabase().executeUpdate(aQuery);
	}

	/*
	 *  Saves the version
	 */
	public void saveVersion(float theVer) throws SQLException
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"ADD_PROPS_QRY");
		// ADD_PROPS_QRY takes the key first and the value second, the reverse of UPDATE_PROPS_QRY.
		PreparedStatement aPStmt = PAppDataBase.getDatabase()
				.getPreparedStatement(aQuery);
		aPStmt.setString(1, VERSION);
		// The float is stored as its decimal text, for example 2.1f becomes "2.1", which
		// getVersion parses back.
		aPStmt.setString(2, theVer+"");
		PAppDataBase.getDatabase().executeUpdate(aPStmt);
	}
	
	
	public float getVersion() throws SQLException
	{
		float aVersion = 0.0f;
		String aQuery = 
			PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_PROPS_QRY");
		HashMap aMap = new HashMap();
		// The key is wrapped in single quotes because the substitution inserts raw text into the
		// SQL, giving for example 'VERSION'.
		aMap.put("#APPKEY#", "'"+VERSION+"'");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
		// Only the first matching row is read. With no VERSION row the method returns 0.0.
		if( aRSet.next() )
		{
			// Column 2 holds the stored value text.
			String aStr = aRSet.getString(2);
			aVersion = Float.parseFloat(aStr);
		}
		return aVersion;
	}
	
	public void updateVersion(float theVersion) throws SQLException
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
		PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		// UPDATE_PROPS_QRY takes the new value first and the key second.
		aPStmt.setString(1, theVersion+"");
		aPStmt.setString(2, VERSION);
		PAppDataBase.getDatabase().executeUpdate(aPStmt);
	}

	/**
	 * Updates the stored project identifier
	 * @param theProjID
	 * @throws SQLException
	 */
	public void updateProjectIdentifier(String theProjID) throws SQLException
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
		PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		aPStmt.setString(1, theProjID);
		aPStmt.setString(2,PROJECT_IDENTIFIER);
		PAppDataBase.getDatabase().executeUpdate(aPStmt);
	}
	
	/**
	 * Runs the same statement with the same bindings as updateProjectIdentifier.
	 */
	public void updateProjectId(String theProjID) throws SQLException
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_PROPS_QRY");
		PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		aPStmt.setString(1, theProjID);
		aPStmt.setString(2,PROJECT_IDENTIFIER);
		PAppDataBase.getDatabase().executeUpdate(aPStmt);
	}
	
	/**
	 * Adds the project identifier to the properties table
	 * @param theProjID
	 * @throws SQLException
	 */
	public void saveProjectIdentifier(String theProjID)throws SQLException
	{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_PROPS_QRY");
			PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aPStmt.setString(1,PROJECT_IDENTIFIER);
			aPStmt.setString(2, theProjID);
			PAppDataBase.getDatabase().executeUpdate(aPStmt);
	}
	
	public String getProjectIdentifier()throws SQLException
	{
		String aProjectID = null;
		String aQuery = 
			PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#APPKEY#", "'"+PROJECT_IDENTIFIER+"'");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
		// With no PROJ_ID row the method returns null.
		if( aRSet.next() )
		{
			aProjectID =  aRSet.getString(getColumnName(0,  "APPVALUE"));
		}
		return aProjectID;
	}
	
	public void saveOSName(int theOSName) throws SQLException
	{
		String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName,
			"ADD_PROPS_QRY");
		PreparedStatement aPStmt = PAppDataBase.getDatabase()
				.getPreparedStatement(aQuery);
		aPStmt.setString(1, OS_NAME);
		// The OS code is stored as decimal text, for example 3 becomes "3".
		aPStmt.setString(2, new Integer(theOSName).toString());
		PAppDataBase.getDatabase().executeUpdate(aPStmt);
	}
	
	public int getOSName() throws SQLException
	{
		String aOSName = "";
		String aQuery = 
			PAppDataBase.getQueryManager().getQuery(itsSectionName,  "GET_PROPS_QRY");
		HashMap aMap = new HashMap();
		aMap.put("#APPKEY#", "'"+OS_NAME+"'");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
		if( aRSet.next() )
		{
			String aStr = aRSet.getString(2);
			aOSName = aStr;
		}
		// If no OSNAME row exists, the empty string reaches Integer.parseInt, which throws
		// NumberFormatException.
		return Integer.parseInt(aOSName);
	}
	

	


	//################ Project Tree ################ 

	/**
	 * Gets the serialized object and sets the NodeInfo. This project
	 * version, sequence, folder info are combined to create a tree
	 * model before sending to java.
	 * @param theProjectInfo
	 */
	public DefaultTreeModel getProjectTreeModel(ProjectInfo theProjectInfo)
	{
		// A tree must already have been saved by saveTreeModel, because the root of the returned
		// model is used directly.
		DefaultTreeModel anUnSerailisedTreeModel = getSerailisedTreeModel();
		// The root always gets the project name, node ID 0 and type 1, whatever the stored root
		// held.
		NodeInfo aRootNodeInfo = new NodeInfo(theProjectInfo.getProjectName(),0,1);
		
		((DefaultMutableTreeNode)anUnSerailisedTreeModel.getRoot()).setUserObject(aRootNodeInfo);
		
		List aNSeqList = getNSequenceList();
		List aFolderList = getFolderInfoList();
		
		List aTreeMapList = getTreeMapInfoList();
		
		// Only the user objects change during the walk, so the breadth-first enumeration of the
		// unchanged tree structure stays valid.
		Enumeration aBreathFirstEn = ((DefaultMutableTreeNode)anUnSerailisedTreeModel.getRoot()).breadthFirstEnumeration();
		while(aBreathFirstEn.hasMoreElements())
		{
			DefaultMutableTreeNode aNextNode = (DefaultMutableTreeNode)aBreathFirstEn.nextElement();
			// The root is skipped because its user object is now a NodeInfo, and assignNodeInfo
			// would fail when casting it to Integer.
			if ( aNextNode == anUnSerailisedTreeModel.getRoot())
			{
				continue;
			}
			
			assignNodeInfo(aNextNode,aNSeqList,aFolderList,aTreeMapList);			
		}
		return anUnSerailisedTreeModel;
	}
	
	/**
	 * For a node in the tree model, the Node information is got by searching
	 * the sequence list and folder list 
	 * @param theOriginalNode
	 * @param theNSeqList
	 * @param theFolderList
	 * @param theTreeMapList
	 */
	private void assignNodeInfo(DefaultMutableTreeNode theOriginalNode, List theNSeqList, List theFolderList,List theTreeMapList)
	{
		// Non-root nodes of the stored model must carry the Integer tree ID that keys their
		// tree-map row.
		Integer aTreeID = (Integer)theOriginalNode.getUserObject();
		
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TREEMAP_QRY");
			HashMap aMap =  new HashMap();
			aMap.put("#TREEID#",aTreeID);
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			
			ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
			try{
				NodeInfo aNode = null;
				// Each matching row overwrites aNode, so with several rows the last one wins. With
				// none, the node's user object becomes null.
				while(aRS.next())
				{
					// Column 3 is the node type and column 2 the folder or sequence ID. Type 1
					// becomes a folder NodeInfo, and any other value becomes a sequence NodeInfo
					// of type 2.
					if ( aRS.getInt(3) == 1)
					{
						FolderInfo anInfo = getFolderFromList(theFolderList,aRS.getInt(2));
						aNode = new NodeInfo(anInfo.Name, aRS.getInt(2),1);
					}
					else
					{
						NSequence aNSeq = getNSequencFromList(theNSeqList,aRS.getInt(2));
						aNode = new NodeInfo(aNSeq,aRS.getInt(2),2);
					}
				}
				theOriginalNode.setUserObject(aNode);
			}catch(SQLException e){throw new IllegalStateException(e);}
	}

	/**
	 * 
	 * Method saves the treemodel instance by storing it in the database.
	 */
	public void saveTreeModel(DefaultTreeModel theTreeModel)
	{
		// The raw connection is needed so that the delete and insert below share one manual
		// transaction.
		Connection aConn = PAppDataBase.getDatabase().itsConnection;
		try{
			// The old tree row is deleted before the insert, so only one serialized tree is ever
			// kept. Both are one transaction, so a failed insert keeps the old tree.
			aConn.setAutoCommit(false);
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROJECTTREE_QRY");
			PAppDataBase.getDatabase().execute(aQuery);
			aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_TREE_QRY");
			PreparedStatement aPreaparedStatment = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			// The whole model is bound as an object, so every user object in the tree goes into
			// the stored value with it.
			aPreaparedStatment.setObject(1,theTreeModel);
			PAppDataBase.getDatabase().executeUpdate(aPreaparedStatment);
			aConn.commit();
		}catch(SQLException e){throw new IllegalStateException(e);}
		finally{
			// Undoes what was not committed, the delete of the old tree among it.
			try{aConn.rollback(); aConn.setAutoCommit(true);}catch(SQLException e){throw new IllegalStateException(e);}
		}
	}
	
	public int addTreeNode(NodeInfo theNodeInfo, NSequence theNSequence)
	{
		// The ID is read before the insert: max existing tree ID plus one.
		int nextTreeID = getNextTreeID();
		
		try{
			 String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_TREEMAP_QYR");
			 PreparedStatement aPreaparedStatment = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			 if ( theNSequence.getSeqID() == 0)
			 {
			 }
			 aPreaparedStatment.setInt(1,nextTreeID);
			 aPreaparedStatment.setInt(2,theNSequence.getSeqID());
			 // Type 2 marks the row as a sequence node, matching the check in assignNodeInfo.
			 aPreaparedStatment.setInt(3,2);
			 PAppDataBase.getDatabase().executeUpdate(aPreaparedStatment);
		}catch(SQLException e){throw new IllegalStateException(e);}
		// The new tree ID is returned so that the caller can put it in the tree node, which is
		// what assignNodeInfo expects after a reload.
		return  nextTreeID;
	}
	
	
	private DefaultTreeModel getSerailisedTreeModel()
	{
		try{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_TREE_QRY");
			ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
			// Returns null when no tree has been saved yet.
			if ( !aRS.next()) return null;
			
			return(DefaultTreeModel)aRS.getObject(1);
		}catch(SQLException e){throw new IllegalStateException(e);}
	}
	
	private List getNSequenceList()
	{
		List anIDList =  new ArrayList();
		try{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_SEQID_TREEMAP");
			ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
			StringBuffer aBuffer =  new StringBuffer();
			
			// Builds a comma-separated ID list, for example rows 3, 5 and 9 give "3,5,9," before
			// the trailing comma is removed.
			while(aRS.next())
			{
				aBuffer.append(aRS.getInt(1));
				aBuffer.append(",");
			}
			// A single ID such as "3," already has length 2, so the check passes. An empty buffer
			// returns the empty list without asking the sequence module.
			if ( aBuffer.length() > 1)//At least for one element
				aBuffer.deleteCharAt(aBuffer.length()-1);
			else return anIDList;
			// The sequences are loaded without their bases, and each one is found again by ID in
			// getNSequencFromList.
			return 	DBModuleFactory.getSequenceModule().retrieveSeqWithoutBasesRS(aBuffer.toString());
		}catch(SQLException e){throw new RuntimeException("NSequnece list cannot be created");}
	}
	
	private List getFolderInfoList()
	{
		List aFolderList = new ArrayList();
		try{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_FOLDER_QRY");
			ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
				// Column 1 is the folder ID and column 2 its name.
				FolderInfo aFolderInfo = new FolderInfo(aRS.getInt(1),aRS.getString(2));
				aFolderList.add(aFolderInfo);
			}
		}catch(SQLException e){throw new IllegalStateException(e);}
		return aFolderList;
		
	}
	
	/**
	 * Holds one tree-map row: the tree ID, the folder or sequence ID and the node type, in the
	 * column order read by getTreeMapInfoList.
	 */
	private class TreeMapInfo
	{
		public int TreeID;
		public int NodeID;
		public int Type;
		
		public TreeMapInfo(int theTreeID, int theNodeID, int theType)
		{
			TreeID = theTreeID;
			NodeID = theNodeID;
			Type = theType;
		}
	}
	
	private List getTreeMapInfoList()
	{
		List aTreeMapList = new ArrayList();
		try{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALL_TREEMAP_QRY");
			ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
			while(aRS.next())
			{
			TreeMapInfo aTreeMapInfo = new TreeMapInfo(aRS.getInt(1),aRS.getInt(2),aRS.getInt(3));
			aTreeMapList.add(aTreeMapInfo);
			}
		}catch(SQLException e){throw new IllegalStateException(e);}
		return aTreeMapList;
	}
	
	private NSequence getNSequencFromList(List theNSeqList, int theSeqID)
	{
		// Linear search by sequence ID. Returns null if the ID is not in the list.
		for( int i = 0; i< theNSeqList.size(); i++)
		{
			NSequence aNSeq = (NSequence) theNSeqList.get(i);
			if ( aNSeq.getSeqID() == theSeqID)
				return aNSeq;
		}
		return null;
	}
	
	public void renameFolderToTree(int theFolderID,String theNewName)
	{		 
		String aQuery =        PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FOLDER_NAME_QRY");
		 HashMap aMap =  new HashMap();
			aMap.put("#FOLDERID#",theFolderID+"");
			// Single quotes are doubled so the name stays one SQL string literal, for example
			// Lab's data becomes Lab''s data. A null name is written as the text null.
			aMap.put("#FOLDERNAME#",(theNewName+"").replace("'", "''"));
			aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
			PAppDataBase.getDatabase().execute(aQuery);
	}
	
	public void deleteNodeFromTree(DefaultMutableTreeNode theCurrentNode)
	{
		int aNodeType = ((NodeInfo)theCurrentNode.getUserObject()).getNodeType();
		// Types 2 and 4 are handled as sequences and types 1 and 3 as folders. Any other type
		// deletes nothing.
		if ( aNodeType == 2||aNodeType == 4)
		{
			deleteSeqFromTree(theCurrentNode);
		}
		else
			if ( aNodeType == 1 || aNodeType == 3)
			{
				deleteFolderFromTree(theCurrentNode);
			}
	}
	
	private FolderInfo getFolderFromList(List theFolderList, int theFolderID)
	{
		for( int i = 0; i< theFolderList.size(); i++)
		{
			FolderInfo aFolderInfo = (FolderInfo) theFolderList.get(i);
			// Matches on the folder's public ID field. Returns null when no folder has that ID.
			if ( aFolderInfo.ID == theFolderID)
				return aFolderInfo;
		}
		return null;
	}
	
	private int getNextTreeID()
	{
		 String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_NEXTTREEID_QRY");
		 ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
		 int PK = 0;
		try{
			// Keeps the value of the last row. If there are no rows, PK stays 0 and the next ID is
			// 1. A maximum of 7 gives 8.
			while(aRS.next()){ PK = aRS.getInt(1);}
		 }catch(SQLException e){throw new IllegalStateException(e);}
		   PK = PK + 1;
		   return PK;
	}
	
	private void deleteSeqFromTree(DefaultMutableTreeNode theCurrentNode)
	{
		// For a sequence node, the NodeInfo node ID is the sequence ID, which keys the rows in
		// every module below.
		int aSeqId = ((NodeInfo)theCurrentNode.getUserObject()).getNodeID();
		//Delete this sequence, feature, orf, enzyme, graphics
		DBModuleFactory.getSequenceModule().delete(aSeqId);
		DBModuleFactory.getFeatureModule().delete(aSeqId);
		DBModuleFactory.getORFModule().delete(aSeqId);
		DBModuleFactory.getEnzymeModule().delete(aSeqId);
		DBModuleFactory.getGraphicsModule().delete(aSeqId);
	}
	
	private void deleteFolderFromTree(DefaultMutableTreeNode theCurrentNode)
	{
		// The enumeration includes the folder node itself, but folder types are skipped. Only
		// sequence descendants at any depth are deleted from the modules. Folder rows and tree-map
		// rows are not removed here.
		Enumeration aEnum = theCurrentNode.breadthFirstEnumeration();
		while(aEnum.hasMoreElements())
		{
			DefaultMutableTreeNode aTreeNode = (DefaultMutableTreeNode)aEnum.nextElement();
			int aNodeId =  ((NodeInfo)aTreeNode.getUserObject()).getNodeID();
			int aNodeType =  ((NodeInfo)aTreeNode.getUserObject()).getNodeType();
			if ( aNodeType == 2||aNodeType == 4)
			{
				DBModuleFactory.getSequenceModule().delete(aNodeId);
				DBModuleFactory.getFeatureModule().delete(aNodeId);
				DBModuleFactory.getORFModule().delete(aNodeId);
				DBModuleFactory.getEnzymeModule().delete(aNodeId);
				DBModuleFactory.getGraphicsModule().delete(aNodeId);
			}
		}		
	}
	
	public int addTreeNode(NodeInfo theNodeInfo, FolderInfo theNewFolderInfo)
	{
		// Both IDs are max-plus-one values taken before any insert. The folder ID comes from the
		// folder table and the tree ID from the tree-map table.
		int nextFolderID = getNextFolderID();
		int nextTreeID = getNextTreeID();
		
		try{
			String aFolderQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_FOLDER_QRY");
			PreparedStatement aPreaparedStatment = PAppDataBase.getDatabase().getPreparedStatement(aFolderQuery);
			aPreaparedStatment.setInt(1,nextFolderID);
			aPreaparedStatment.setString(2,theNewFolderInfo.Name);
			// The caller's FolderInfo receives the new ID, and the tree-map row below reads it
			// back from there.
			theNewFolderInfo.ID = nextFolderID;
			PAppDataBase.getDatabase().executeUpdate(aPreaparedStatment);
			
			// The NodeInfo now carries the folder ID, not the tree ID that this method returns.
			theNodeInfo.setNodeID(nextFolderID);
			
			 String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "ADD_TREEMAP_QYR");
			 aPreaparedStatment = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			 aPreaparedStatment.setInt(1,nextTreeID);
			 aPreaparedStatment.setInt(2,theNewFolderInfo.ID);
			 // Type 1 marks a folder, so assignNodeInfo later looks up its name in the folder
			 // list.
			 aPreaparedStatment.setInt(3,1);
			 PAppDataBase.getDatabase().executeUpdate(aPreaparedStatment);
		}catch(SQLException e){throw new IllegalStateException(e);}
		return  nextTreeID;
	}
	
	private int getNextFolderID()
	{
		 String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_MAX_FOLDERID_QRY");
		 ResultSet aRS =  PAppDataBase.getDatabase().executeQuery(aQuery);
		 int PK =0;
		 try{
			// As in getNextTreeID, an empty table gives the ID 1.
			while(aRS.next()){ PK = aRS.getInt(1);}
		 }catch(SQLException e){throw new IllegalStateException(e);}
		   PK++;
		   return PK;
	}
	
	public void delete()
	{
		 // Removes the settings rows and then the serialized tree. Folder rows and tree-map rows
		 // are not removed by these two queries.
		 String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROJECTINFO_QRY");
		 PAppDataBase.getDatabase().execute(aQuery);
		 aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_PROJECTTREE_QRY");
		 PAppDataBase.getDatabase().execute(aQuery);
	}
	
	@Override
	public void delete(int theSeqID)
	{
		
		 
	}
	
	public void deleteFolder(int theFolderID)
	{
		String aQuery =        PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_FOLDER_QRY");
		HashMap aMap =  new HashMap();
		// The folder ID goes into the SQL text through #FOLDERID# substitution, not as a bound
		// parameter.
		aMap.put("#FOLDERID#",theFolderID+"");
		aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
		PAppDataBase.getDatabase().execute(aQuery);	 
	}
}
