/*
 * Deletes a sequence's rows with the ORF section's DELETE_QRY query.
 */
package com.braderen.sv.orf.database;

import com.braderen.product.database.AbstractDataModule;

public class ORFModule extends AbstractDataModule
{
	public ORFModule()
	{
		itsSectionName = "ORF";
	}

	@Override
	public void delete(int theSeqID)
	{
		deleteSequenceRows(theSeqID);
	}
}
