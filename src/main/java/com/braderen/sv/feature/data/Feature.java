package com.braderen.sv.feature.data;

import java.io.Serializable;

/**
 * A feature of a sequence, known by its number.
 */
public class Feature implements Serializable
{
	private int itsFeatureNo;

	public Feature(int theFeatureNo)
	{
		itsFeatureNo = theFeatureNo;
	}

	public int getFeatureNo()
	{
		return itsFeatureNo;
	}
}
