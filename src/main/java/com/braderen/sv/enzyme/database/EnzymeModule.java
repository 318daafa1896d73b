/*
 * Deletes a sequence's rows with the DELETE_QRY query of the ENZYME section.
 */
package com.braderen.sv.enzyme.database;

import com.braderen.product.database.AbstractDataModule;

public class EnzymeModule extends AbstractDataModule
{
	public EnzymeModule()
	{
		itsSectionName = "ENZYME";
	}

	@Override
	public void delete(int theSeqID)
	{
		deleteSequenceRows(theSeqID);
	}
}
