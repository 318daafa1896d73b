/*
 * Draws each table header cell as a button with the column's value as text and an icon for its
 * sort state. setImages stores per-column icons in imageMap, setSelectedColumn records one
 * column's direction in state, and setPressedColumn marks the pushed header.
 * getTableCellRendererComponent reads all three to pick and set up one of three shared buttons,
 * which serve every column, so each call resets icon, text and pressed look.
 */
package com.braderen.product.utility;

import java.awt.Component;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class SortButtonRenderer extends JButton
  implements TableCellRenderer
{
  public final static int NONE = 0;
  public final static int DOWN = 1;
  public final static int UP = 2;

  // *** Data ***
  protected int pushedColumn;
  /**
   * Maps a column Integer to DOWN or UP; a column with no entry is drawn with the plain button.
   */
  protected Hashtable state;

  /** Buttons for columns sorted down and up. */
  protected JButton downButton, upButton;
  /** Button for columns that are not sorted. */
  protected JButton plainButton;

  /**
   * Maps a column Integer to a map holding its icons under the keys "DownImage", "UpImage" and
   * "PlainImage".
   */
  protected HashMap imageMap;

  public SortButtonRenderer()
  {
    imageMap = new HashMap();

    // -1 matches no column, so no header starts out pressed.
    pushedColumn = -1;
    state = new Hashtable();

    // Text sits left of the icon, so the arrow follows the header label.
    downButton = new JButton();
    downButton.setHorizontalTextPosition(SwingConstants.LEFT);
    upButton = new JButton();
    upButton.setHorizontalTextPosition(SwingConstants.LEFT);
    plainButton = new JButton();
    plainButton.setHorizontalTextPosition(SwingConstants.LEFT);

  }

  public void setImages(int theCol, String theDownPath, String theUpPath, String thePlainPath)
  {
    HashMap aColMap = new HashMap(); //image name vs images

    ClassLoader aImageLoader = getClass().getClassLoader();

    Icon aDownArrowImage = new ImageIcon(aImageLoader.getResource("images/" + theDownPath));
    Icon aUpArrowImage = new ImageIcon(aImageLoader.getResource("images/" + theUpPath));
    Icon aPlainImage;

    try
    {
      aPlainImage = new ImageIcon(aImageLoader.getResource("images/" + thePlainPath));
    }
    catch (Exception ex)
    {
      // If loading the plain image throws, the column gets an empty icon instead.
      aPlainImage = new ImageIcon("");
    }
    aColMap.put("DownImage", aDownArrowImage);
    aColMap.put("UpImage", aUpArrowImage);
    aColMap.put("PlainImage", aPlainImage);

    // A later call for the same column replaces its icons.
    imageMap.put(new Integer(theCol), aColMap);

  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus, int row, int column)
  {
    HashMap aImageMap;

    // Returned as is only if state holds a value other than DOWN or UP.
    JButton button = this;
    Object obj = state.get(new Integer(column));
    if (obj == null)
    {
      // Walks the registered columns until this one is found; each key passed before it first sets
      // an empty icon.
      Iterator aIt = imageMap.keySet().iterator();
      while (aIt.hasNext())
      {
        Integer aColKey = (Integer) aIt.next();
        if (column == aColKey.intValue())
        {
          aImageMap = (HashMap) imageMap.get(aColKey);
          plainButton.setIcon((ImageIcon) aImageMap.get("PlainImage"));
          break; //loop out
        }
        else
        {
          plainButton.setIcon(new ImageIcon(""));
        }
      }
      button = plainButton;
    }
    else
    {
      if (((Integer) obj).intValue() == DOWN)
      {
        Iterator aIt = imageMap.keySet().iterator();
        while (aIt.hasNext())
        {
          Integer aColKey = (Integer) aIt.next();
          if (column == aColKey.intValue())
          {
            aImageMap = (HashMap) imageMap.get(aColKey);
            downButton.setIcon((ImageIcon) aImageMap.get("DownImage"));
            break; //loop out
          }
          else
          {
            downButton.setIcon(null);
          }
        }
        button = downButton;
      }
      if (((Integer) obj).intValue() == UP)
      {
        Iterator aIt = imageMap.keySet().iterator();
        while (aIt.hasNext())
        {
          Integer aColKey = (Integer) aIt.next();
          if (column == aColKey.intValue())
          {
            aImageMap = (HashMap) imageMap.get(aColKey);
            upButton.setIcon((ImageIcon) aImageMap.get("UpImage"));
            break; //loop out
          }
          else
          {
            upButton.setIcon(null);
          }
        }
        button = upButton;
      }
    }

    button.setText((value == null) ? "" : value.toString());
    // Only the column given to setPressedColumn is drawn pressed and armed.
    boolean isPressed = (column == pushedColumn);
    button.getModel().setPressed(isPressed);
    button.getModel().setArmed(isPressed);

    return button;
  }

  // Extra methods

  public void setPressedColumn(int col)
  {
    pushedColumn = col;
  }

  /**
   * Toggles the column: the first call gives DOWN, then UP, then DOWN again, so selecting column 2
   * twice leaves it UP.
   */
  public void setSelectedColumn(int col)
  {
    if (col < 0)
    {
      return;
    }
    Integer value = null;
    Object obj = state.get(new Integer(col));
    if (obj == null)
    {
      value = new Integer(DOWN);
    }
    else
    {
      if (((Integer) obj).intValue() == DOWN)
      {
        value = new Integer(UP);
      }
      else
      {
        value = new Integer(DOWN);
      }
    }
    // Clearing first keeps one sorted column; if column 3 is then selected, column 2 turns plain
    // and its next selection starts at DOWN.
    state.clear();
    state.put(new Integer(col), value);
  }
}
