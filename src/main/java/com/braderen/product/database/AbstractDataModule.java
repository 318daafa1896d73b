package com.braderen.product.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Base of the data modules. Each module reads its queries from its own section of the query
 * manager.
 */
public abstract class AbstractDataModule
{
	protected String itsSectionName;

	/**
	 * Deletes the module's rows of the given sequence.
	 */
	public abstract void delete(int theSeqID);

	/**
	 * The column named for the given key in the table with the given index, as the table
	 * definitions map them for this module's section.
	 */
	public String getColumnName(int theTableIndex, String theKey)
	{
		HashMap aTabColsMap = QueryManager.getTabColNamesMap(PAppDataBase.getQueryManager().getAppDefsDocument(), itsSectionName);
		return (String) ((HashMap) aTabColsMap.get(new Integer(theTableIndex))).get(theKey);
	}

	/**
	 * Runs the section's DELETE_QRY, which takes the sequence id as its one parameter.
	 */
	protected void deleteSequenceRows(int theSeqID)
	{
		try{
			String aQuery = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_QRY");
			PreparedStatement aPStmt = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
			aPStmt.setInt(1, theSeqID);
			PAppDataBase.getDatabase().executeUpdate(aPStmt);
		}catch(SQLException e){throw new IllegalStateException(e);}
	}
}
