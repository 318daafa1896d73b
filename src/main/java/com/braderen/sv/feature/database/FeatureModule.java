/*
 * Deletes a sequence's rows with the DELETE_QRY query of the FEATURE section.
 */
package com.braderen.sv.feature.database;

import com.braderen.product.database.AbstractDataModule;

public class FeatureModule extends AbstractDataModule
{
	public FeatureModule()
	{
		itsSectionName = "FEATURE";
	}

	@Override
	public void delete(int theSeqID)
	{
		deleteSequenceRows(theSeqID);
	}
}
