package com.braderen.product.utility;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * A convenience implementation of FileFilter that filters out
 * all files except for those type extensions that it knows about.
 *
 * Extensions are of the type ".foo", which is typically found on
 * Windows and Unix boxes, but not on Macinthosh.
 * Case is ignored.
 *
 *
 */
public class PCustomFileFilter extends FileFilter
{
  private static String TYPE_UNKNOWN = "Type Unknown";
  private static String HIDDEN_FILE = "Hidden File";

  /**
   * Keys are lower-cased extensions without the dot. The value is only a marker, so get() is
   * non-null exactly for known extensions.
   */
  private Hashtable itsFilters = null;
  private String itsDescription = null;
  /**
   * Caches the result of getDescription. Every setter that affects the description resets it to
   * null.
   */
  private String itsFullDescription = null;
  private boolean isUseExtensionsInDescription = true;

  /**
   * Creates a file filter. Directories are always accepted.
   * @param theExtension - extension by which this filter filters out files.
   * @param theDescription - description of type of file similar to "Genbank File"
   */
  public PCustomFileFilter(String theExtension, String theDescription)
  {
    itsFilters = new Hashtable();
    if (theExtension != null)
    {
      addExtension(theExtension);
    }
    if (theDescription != null)
    {
      setDescription(theDescription);
    }
  }

  /**
   * Creates a file filter from the given string array.
   * Example: new PCustomFileFilter(new String[] {"gif", "jpg"}, "Images");
   *
   * Extensions are given without the leading ".".
   * @param theExtensions
   * @param theDescription
   */
  public PCustomFileFilter(String[] theExtensions, String theDescription)
  {
    itsFilters = new Hashtable();
    // A null array, or a null element passed through addExtension, throws NullPointerException.
    for (int i = 0; i < theExtensions.length; i++)
      addExtension(theExtensions[i]);
    if (theDescription != null)
    {
      setDescription(theDescription);
    }
  }

  /**
   * Return true if this file should be shown in the directory pane,
   * false if it shouldn't.
   * <p>
   * Files that begin with "." are ignored.
   *
   * @param theFile
   * @see #getExtension
   * @see FileFilter#accept
   */
  public boolean accept(File theFile)
  {
    if (theFile != null)
    {
      // Directories are accepted whatever their name, so folders stay visible in the chooser.
      if (theFile.isDirectory())
      {
        return true;
      }
      String aExtension = getExtension(theFile);
      if (aExtension != null)
      {
        if (itsFilters.get(getExtension(theFile)) != null)
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Return the extension portion of the file's name.
   *
   * @param theFile
   * @see #getExtension
   * @see FileFilter#accept
   */
  public String getExtension(File theFile)
  {
    if (theFile != null)
    {
      String aFileName = theFile.getName();
      int i = aFileName.lastIndexOf('.');
      // i > 0 rejects names whose only dot is the first character, so ".profile" has no extension.
      // i < length - 1 rejects a trailing dot. Example: "a.GIF" gives "gif".
      if (i > 0 && i < aFileName.length() - 1)
      {
        return aFileName.substring(i + 1).toLowerCase(Locale.ENGLISH);
      }
    }
    return null;
  }

  /**
   * Adds a filetype extension, given without the "." character.
   * ex: gif
   * @param theExtension - extension for filtering.
   */
  public void addExtension(String theExtension)
  {
    if (itsFilters == null)
    {
      itsFilters = new Hashtable(5);
    }
    // Both this and getExtension lower-case with a fixed locale, so matching ignores case and does
    // not shift under a locale such as Turkish.
    itsFilters.put(theExtension.toLowerCase(Locale.ENGLISH), this);
    itsFullDescription = null;
  }

  /**
   * Returns the human-readable description of this filter. For
   * example: "JPEG and GIF Image Files (*.jpg, *.gif)"
   *
   * @see setDescription
   * @see setExtensionListInDescription
   * @see isExtensionListInDescription
   * @see FileFilter#getDescription
   */
  public String getDescription()
  {
    if (itsFullDescription == null)
    {
      // When no description is set, the extension list is always shown, whatever the flag says.
      if (itsDescription == null || isExtensionListInDescription())
      {
        // Example: "Images (*.gif, *.jpg)", or "(*.gif, *.jpg)" without a description. Extensions
        // appear in Hashtable key order, not insertion order.
        itsFullDescription = (itsDescription == null) ? "(" : itsDescription + " (";
        // build the description from the extension list

        Enumeration aExtensions = itsFilters.keys();
        if (aExtensions.hasMoreElements())
        {
          itsFullDescription += "*." + aExtensions.nextElement();
          while (aExtensions.hasMoreElements())
          {
            itsFullDescription += ", *." + aExtensions.nextElement();
          }
        }
        itsFullDescription += ")";
      }
      else
      {
        itsFullDescription = itsDescription;
      }
    }
    return itsFullDescription;
  }

  /**
   * Sets the human readable description of this filter. For
   * example: filter.setDescription("Gif and JPG Images");
   *
   * @param theDescription
   * @see setDescription
   * @see setExtensionListInDescription
   * @see isExtensionListInDescription
   */
  public void setDescription(String theDescription)
  {
    itsDescription = theDescription;
    itsFullDescription = null;
  }

  /**
   * Determines whether the extension list (.jpg, .gif, etc) should
   * show up in the human readable description.
   *
   * Only relevant if a description was provided in the constructor
   * or using setDescription();
   *
   * @param b
   * @see getDescription
   * @see setDescription
   * @see isExtensionListInDescription
   */
  public void setExtensionListInDescription(boolean b)
  {
    isUseExtensionsInDescription = b;
    itsFullDescription = null;
  }

  /**
   * Returns whether the extension list (.jpg, .gif, etc) should
   * show up in the human readable description.
   *
   * Only relevant if a description was provided in the constructor
   * or using setDescription();
   *
   * @see getDescription
   * @see setDescription
   * @see setExtensionListInDescription
   */
  public boolean isExtensionListInDescription()
  {
    return isUseExtensionsInDescription;
  }
}
