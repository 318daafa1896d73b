package com.braderen.product.utility;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 *
 * Compare any column with variable sorting mode. It performs sorting on the
 * basis of values in any column and performs according to the data type defined
 * in the column(may be string or int), depending on the data type sorting is
 * performed(numeric sorting or lexicographical) using three types of natural ordering.
 *
 */

public class RowComparator
{

  // *** Data ***
  /** Contains newly sorted column index. */
  protected int itsNewColIndex;
  /** Contains previously sorted column index. */
  protected int itsLastColIndex;
  /** Used to search parent accession number. */
  protected Vector itsDataVector = null;
  /** Used to search parent accession number. */
  protected Map itsMasterSeqDataRefMap = null;
  /**
   * Only stored and returned here. Zero until setParentIndex is called.
   */
  private int itsParentIndex = 0;

  // *** Constants used for sort types ***
  /** Used, by default, for regular table. */
  public static final int STANDARD_SORT = 1;
  /** Used for Genome fragment coupled table. */
  public static final int GENOME_FRAG_COUPLED__SORT = 2;
  public static final int RESEQ_SORT = 3; // parent search for res
  /** Flag that is used to find the type of sorting required according to the parent. */
  protected int itsSortMode = STANDARD_SORT;

  /**
   * Cunstructs new row comparator.
   */
  public RowComparator()
  {
    // Both start at -1. Because they are equal, stdCompare reverses every result until the indices
    // differ.
    itsNewColIndex = -1;
    itsLastColIndex = -1;
  }

  /**
   * Cunstructs new row comparator.
   * @param theNewColIndex column index that holds new data to be compared.
   * @param theLastColIndex column index that holds the last data to be compared.
   */
  public RowComparator(int theNewColIndex, int theLastColIndex)
  {
    itsNewColIndex = theNewColIndex;
    itsLastColIndex = theLastColIndex;
  }

  /**
   * Constructs a new object with data vector required to search for parent sequence
   * @param theNewColIndex column index that holds new data to be compared.
   * @param theLastColIndex column index that holds the last data to be compared.
   * @param theDataVector Matrix to be sorted.
   */
  public RowComparator(int theNewColIndex, int theLastColIndex, Vector theDataVector)
  {
    itsNewColIndex = theNewColIndex;
    itsLastColIndex = theLastColIndex;
    itsDataVector = theDataVector;
  }

  /**
   *
   * @param theNewColIndex column index that holds new data to be compared.
   * @param theLastColIndex column index that holds the last data to be compared.
   * @param theDataVector Matrix to be sorted.
   * @param theSortMode Type of sorting required.
   */
  public void initComparator(int theNewColIndex, int theLastColIndex, Vector theDataVector, int theSortMode)
  {

    itsNewColIndex = theNewColIndex;
    itsLastColIndex = theLastColIndex;
    itsDataVector = theDataVector;
    itsSortMode = theSortMode;

    // used only for the genome fragment coupled sort.
    if (theSortMode == GENOME_FRAG_COUPLED__SORT)
    {
      // The map is built from the vector given in this same call. For other modes, any map built
      // earlier is left in place.
      intRefMapForCol(itsNewColIndex);
    }

    // We can get rid of dataVector if it is normal sort. memory efficient
    if (theSortMode == STANDARD_SORT)
    {
      // Standard sort needs only the two compared values, so the vector reference is dropped.
      // setDataVector can set it again.
      itsDataVector = null;
    }
  }

  /**
   * Inits the reference map from the master rows, keyed by column 9.
   * @param theNewColIndex the column whose values are mapped.
   */
  private void intRefMapForCol(int theNewColIndex)
  {
    int aDataLength = itsDataVector.size();
    // On empty data, itsMasterSeqDataRefMap keeps its previous value (null on first use) instead
    // of becoming an empty map.
    if (aDataLength == 0)
    {
      return; // no point in building the map.
    }
    itsMasterSeqDataRefMap = new HashMap();

    for (int i = 0; i < aDataLength; i++)
    {
      Object aKey = ((Vector) itsDataVector.get(i)).get(9);
      Object aData = ((Vector) itsDataVector.get(i)).get(theNewColIndex); // get selected col
      // handle only master. Add only masters to the map
      int aSeqNo = ((Integer) ((Vector) itsDataVector.get(i)).get(9)).intValue();
      int aMSeqNo = ((Integer) ((Vector) itsDataVector.get(i)).get(12)).intValue();
      if (aSeqNo == aMSeqNo)
      {
        itsMasterSeqDataRefMap.put(aKey, aData);
      }
    }
  }

  /**
   * Default StdCompare method that compares two objects.
   *
   * @param theObj1 the first object
   * @param theObj2 the second object
   * @return a negative int if o1 less than o2; 0 if o1 equals o2;
   * 		and a positive int if o1 greater than o2.
   */
  public int stdCompare(Object theObj1, Object theObj2)
  {
    // Stays 1 when no branch matches. theObj1 must not be null. theObj2 is cast to the type chosen
    // for theObj1.
    int aCompVal = 1;
    // Only the direct superclass is tested. Anything that matches neither String nor those
    // superclasses falls through to the Comparable branch.
    Class type = theObj1.getClass();
    if (theObj1 instanceof String)
    { aCompVal = ((String) theObj1).compareToIgnoreCase((String) theObj2); }
    // non-String objects:
    else if (type.getSuperclass() == Number.class)
    { aCompVal = compare((Number) theObj1, (Number) theObj2); }
    else if (type.getSuperclass() == Date.class)
    { aCompVal = compare((Date) theObj1, (Date) theObj2); }
    else if (type.getSuperclass() == Boolean.class)
    { aCompVal = compare((Boolean) theObj1, (Boolean) theObj2); }
    else if (theObj1 instanceof Comparable)
    { aCompVal = ((Comparable) theObj1).compareTo(theObj2); }
    // Equal new and last column means the same header was chosen again, so the order is inverted.
    // Example: 3 vs 5 gives -1, which is returned as 1.
    if (itsNewColIndex == itsLastColIndex)
    { aCompVal = -1 * aCompVal; } // just reverse it to achieve reverse sort.

    return aCompVal;
  }

  /**
   * Sort Method for Number objects.
   *
   * @see java.util.Comparator#compare(Object, Object)
   */
  public int compare(Number o1, Number o2)
  {
    double n1 = o1.doubleValue();
    double n2 = o2.doubleValue();
    // Compared as doubles, so mixed Number types work: 2 and 2.0 are equal. NaN compares equal to
    // any value.
    return (n1 < n2) ? -1 : (n1 > n2) ? 1 : 0;
  }

  /**
   * Sort Method for Date objects.
   *
   * @see java.util.Comparator#compare(Object, Object)
   **/
  public int compare(Date o1, Date o2)
  {
    long n1 = o1.getTime();
    long n2 = o2.getTime();
    return (n1 < n2) ? -1 : (n1 > n2) ? 1 : 0;
  }

  /**
   * * Sort Method for Boolean objects. true > false.
   *
   * @see java.util.Comparator#compare(Object, Object)
   */
  public int compare(Boolean o1, Boolean o2)
  {
    boolean b1 = o1.booleanValue();
    boolean b2 = o2.booleanValue();
    // false sorts before true.
    return (b1 == b2) ? 0 : (b1 ? 1 : -1);
  }

  // ============================ Utility Method ===============================
  /**
   * Set the column to use when sorting the matices.
   * @param theNewColIndex
   */
  public void setNewColIndex(int theNewColIndex)
  {
    itsNewColIndex = theNewColIndex;
  }

  /**
   * Set the column to use to check for reverse sort.
   * If you call this right after setNewColIndex(newIndex)
   * method, the newly changed column will get sorted in the reverse order.
   * lastIndex=newIndex for this to work. Else buggy behaviour
   * may occur.
   * @param theLastColIndex
   */
  public void setLastColIndex(int theLastColIndex)
  {
    itsLastColIndex = theLastColIndex;
  }

  /**
   * Get the registered column index. Typically used for sorting.
   * @return int the column selected for sorting.
   */
  public int getNewColIndex()
  {
    return itsNewColIndex;
  }

  /**
   * Index of previous nCol.
   * @return int
   */
  public int getLastColIndex()
  {
    return itsLastColIndex;
  }

  /**
   * This method sets the data vector that holds reference to parent sequence.
   * @param theDataVector
   */
  public void setDataVector(Vector theDataVector)
  {
    itsDataVector = theDataVector;
  }

  /**
   * Get the index of specific column here parent ID.
   */
  public int getParentIndex()
  {
    return itsParentIndex;
  }

  /**
   * Set the index of specific column here parent ID.
   */
  public void setParentIndex(int theParentIndex)
  {
    itsParentIndex = theParentIndex;
  }

}
