package com.braderen.sv.general.utility;

public class FileChooserUtility
{
	/**
	 * The name without its last extension, e.g. "tt.bdp" gives "tt"; a name without one is kept.
	 */
	public static String getFileNameWithoutExtension(String theFileName)
	{
		int aIndex = theFileName.lastIndexOf('.');
		if (aIndex > 0)
			return theFileName.substring(0, aIndex);
		return theFileName;
	}
}
