package com.braderen.sv.project.data;

import com.braderen.sv.sequence.data.NSequence;

import java.io.Serializable;

/**
 * The user object of a project tree node: a folder (type 1) or a sequence (type 2), shown by its
 * name.
 */
public class NodeInfo implements Serializable
{
	private String itsName;
	private int itsNodeID;
	private int itsNodeType;

	public NodeInfo(String theName, int theNodeID, int theNodeType)
	{
		itsName = theName;
		itsNodeID = theNodeID;
		itsNodeType = theNodeType;
	}

	public NodeInfo(NSequence theNSequence, int theNodeID, int theNodeType)
	{
		this(theNSequence.getName(), theNodeID, theNodeType);
	}

	public int getNodeID()
	{
		return itsNodeID;
	}

	public void setNodeID(int theNodeID)
	{
		itsNodeID = theNodeID;
	}

	public int getNodeType()
	{
		return itsNodeType;
	}

	@Override
	public String toString()
	{
		return itsName;
	}
}
