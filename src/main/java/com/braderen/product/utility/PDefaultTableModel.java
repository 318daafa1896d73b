package com.braderen.product.utility;

import javax.swing.table.DefaultTableModel;

/**
 *
 * Default table model with no additions to DefaultTableModel.
 *
 */

public class PDefaultTableModel extends DefaultTableModel
{
}
