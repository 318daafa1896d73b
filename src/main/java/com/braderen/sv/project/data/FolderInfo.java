package com.braderen.sv.project.data;

/**
 * A folder of the project tree: its id and name as the folder table holds them.
 */
public class FolderInfo
{
	public int ID;
	public String Name;

	public FolderInfo(int theID, String theName)
	{
		ID = theID;
		Name = theName;
	}
}
