/*
 * Builds a search prefix across keystrokes in itsKey, using itsTime to tell a continued word from
 * a new one, and moves the table's selection to the first match after the current row.
 */
package com.braderen.product.utility;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

// Key listener that selects the next row whose selected-column value starts with the typed text
public class TableSearchListener extends KeyAdapter
{
  // *** Data ***
  private JTable itsTable = null;
  private String itsKey = "";
  private long itsTime = 0;
  private final int CHAR_DELAY = 250;

  public TableSearchListener(JTable theTable)
  {
    itsTable = theTable;
  }

  public void keyTyped(KeyEvent theEvent)
  {
    String aStr;

    TableModel aModel = itsTable.getModel();
    char aCh = theEvent.getKeyChar();
    // If there's delay in key typing(>CHAR_DELAY ), then we treat it as a new search.
    if ( (itsTime + CHAR_DELAY) < System.currentTimeMillis())
    {
      // Keys typed 100 ms apart extend the prefix; a 300 ms gap starts a new one.
      itsKey = "";
    }
    itsTime = System.currentTimeMillis();

    itsKey = itsKey + Character.toLowerCase(aCh);
    try
    {
      int aSelRow = itsTable.getSelectedRow();

      // Starts after the selected row and wraps: with row 3 of 10 selected, rows 4 to 9, then 0 to
      // 3 are checked; with none selected (-1), rows 0 to 9.
      for (int i = aSelRow; i < aSelRow + aModel.getRowCount(); i++)
      {
        int aRowToCheck = (i + 1) % aModel.getRowCount();
        int aSelColIndex = itsTable.getSelectedColumn();

        // A null or non-String cell throws here, and the catch ends the search with the selection
        // unchanged.
        aStr = ( (String) aModel.getValueAt(aRowToCheck, itsTable.convertColumnIndexToModel(aSelColIndex))).toLowerCase() + "";
        if (aStr.trim().startsWith(itsKey.trim()))
        {
          itsTable.getSelectionModel().setSelectionInterval(aRowToCheck, aRowToCheck);
          itsTable.scrollRectToVisible(itsTable.getCellRect(aRowToCheck, aSelColIndex, true));
          return;
        }
      }
    }
    catch (Exception theExcp)
    {
    }
  }
}
