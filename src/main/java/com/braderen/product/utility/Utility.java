package com.braderen.product.utility;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

/** This class contains a collection of static methods. */

public class Utility
{
  // *** Constants ***
  /** Default font which have the same size. */
  public static String EQUAL_SIZE_FONT = "Courier New";

  /**
   * Always shows at least one and at most five decimals: 2 gives "2.0" and 1.234567 gives
   * "1.23457". DecimalFormat is not synchronized, so use these shared instances from one thread at
   * a time.
   */
  public static DecimalFormat itsDf = new DecimalFormat("#0.0####");
  public static NumberFormat itsNumFormat = NumberFormat.getInstance();

  //  *******************
  //  *****Methods ******
  //  *******************
  /**
   * Convert value to locale specific string. Most of the data in the tables are numeric
   * hence this utility function is useful while converting values to strings.
   * @param theValue value to format
   * @return - (String) formatted value
   */
  public static String toLocaleStr(float theValue)
  {
    return itsDf.format(theValue);
  }

  /**
   * Convert value to locale specific string. Most of the data in the tables are numeric
   * @param theValue value to format
   * @return - (String) formatted value
   */
  public static String toLocaleStr(double theValue)
  {
    return itsDf.format(theValue);
  }

  /**
   * Convert object to local string. Most of the data in the tables are numeric
   * @param theObj Number object
   * @return - (String) Object as name
   */
  public static String toLocaleStr(Object theObj)
  {
    String aFormatStr = "";

    if (theObj instanceof Number)
    {
      aFormatStr = itsNumFormat.format(theObj);
    }
    else
    {
      // A null theObj throws NullPointerException here.
      aFormatStr = theObj.toString();
    }

    return aFormatStr;
  }

  /**
   *       Reverse complementry of Char
   * @param theOligo - String
   * @return - String reverse string
   */
  public static String reverseComp(String theOligo)
  {
    StringBuffer aSB = new StringBuffer(theOligo);
    // aDNA should be in uppercase

    aSB.reverse();

    for (int i = 0; i < aSB.length(); i++)
    {
      // The string is reversed first, then each base is complemented in place. Only uppercase A,
      // C, G and T are swapped; any other character, lowercase included, is kept. Example: "AACG"
      // gives "CGTT".
      switch (aSB.charAt(i))
      {
        case 'A':
          aSB.setCharAt(i, 'T');
          break;
        case 'G':
          aSB.setCharAt(i, 'C');
          break;
        case 'T':
          aSB.setCharAt(i, 'A');
          break;
        case 'C':
          aSB.setCharAt(i, 'G');
          break;
      }
    }

    return aSB.toString();
  }

  /**
   * Remove the mnemonics of all components in the dialog's content pane.
   * @param theDlg JDialog
   */
  public static void removeAllMNemonics(JDialog theDlg)
  {
    int aCompCount = theDlg.getContentPane().getComponentCount();

    for (int i = 0; i < aCompCount; i++)
    {
      // Every direct child of the content pane must be a JComponent, or this cast throws.
      JComponent aComp = (JComponent) theDlg.getContentPane().getComponent(i);

      removeMNemonics(aComp);
    }
  }

  /**
   * Replace the mnemonics of all labels and buttons under the component
   * with key code 150.
   * @param theComp JComponent
   */
  public static void removeMNemonics(JComponent theComp)
  {
    Component[] aComp = theComp.getComponents();

    for (int i = 0; i < aComp.length; i++)
    {
      // Labels and buttons are both given the same value, 150.
      if (aComp[i] instanceof JLabel)
      {
        ( (JLabel) aComp[i]).setDisplayedMnemonic(150);
      }
      else if (aComp[i] instanceof AbstractButton)
      {
        ( (AbstractButton) aComp[i]).setMnemonic(150);
      }

      // Recurses into every JComponent child, so nested panels at any depth are covered.
      if (aComp[i] instanceof JComponent)
      {
        removeMNemonics( (JComponent) aComp[i]);
      }
    }
  }
}
