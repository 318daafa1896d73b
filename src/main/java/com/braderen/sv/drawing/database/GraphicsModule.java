/*
 * Deletes a sequence's rows with the DELETE_QRY query of the GRAPHICS section.
 */
package com.braderen.sv.drawing.database;

import com.braderen.product.database.AbstractDataModule;

public class GraphicsModule extends AbstractDataModule
{
	public GraphicsModule()
	{
		itsSectionName = "GRAPHICS";
	}

	@Override
	public void delete(int theSeqID)
	{
		deleteSequenceRows(theSeqID);
	}
}
