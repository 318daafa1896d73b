package com.braderen.product.data;

import java.io.File;
import java.util.LinkedList;

/**
 * Recently opened project paths, newest first, capped at itsHistoryLength (4) entries. The list is
 * raw, but every entry added here is a String.
 */
public class History extends LinkedList
{
    private String itsProjExtension = "";
    private int itsHistoryLength = 4;
    
    /** Creates a new instance of History */
    public History(String theProjExtension)
    {
      itsProjExtension = theProjExtension;  
    }
    
    public void add(String thePath)
    {
        int aSepIndex = new File(thePath).getName().indexOf(".");
        //A path whose file name has no extension gets the project extension appended.
        if(aSepIndex == -1)
            thePath = thePath+"."+itsProjExtension ;
        
        // A path already in the list, ignoring case, is moved to the front by isExist, so it is
        // never stored twice.
        if(!isExist(thePath))
        {
            // The oldest entry is dropped before the new one goes in, so the list never grows past
            // 4.
            if(size() >= itsHistoryLength)
             super.removeLast();
            
            super.addFirst(thePath);
        }
    }
    
    /**
     * theIndex must be a decimal string. Non-numeric text throws NumberFormatException and an
     * index outside the list throws IndexOutOfBoundsException.
     */
    public String getFilePath(String theIndex)
    {
        int aIndex = Integer.parseInt(theIndex);
        return (String)super.get(aIndex);
        
    }
    
    /**
     * Removing and then re-adding puts the entry at the head, which keeps the list ordered by last
     * use.
     */
    public String getAndModify(String theIndex)
    {
        String theFilePath =getFilePath(theIndex);
        super.remove(theFilePath);
        add(theFilePath);
        return theFilePath;
    }
    /**
     * Builds the menu label. Paths over 50 characters keep the root up to the first separator and
     * the tail from one character before the last separator, but not from inside the root, as
     * with a single separator. The middle is cut around "....", e.g.
     * a 10-character tail leaves 35, so 17 leading and 17 trailing middle characters are kept.
     */
    public String getFileNameForDisplay(int theIndex)
    {
         String theRootName = "";
         String theProjectName = "";
         String thePathSeparator = System.getProperty("file.separator");
         String theMiddleFileName ="";
         String theFilePath = getFilePath("" + theIndex);
         
         if(theFilePath.length() > 50)
         {
             String theFilePathForDisplay = "";
             int aIndexFirst = theFilePath.indexOf(thePathSeparator) + 1;
             theRootName = theFilePath.substring(0,aIndexFirst);
             int aIndexlast = Math.max(theFilePath.lastIndexOf(thePathSeparator) -1, aIndexFirst);
             theProjectName = theFilePath.substring(aIndexlast);
             theMiddleFileName = theFilePath.substring(aIndexFirst, aIndexlast);
             
             if(theProjectName.length() > 45)
                theProjectName = theProjectName.substring(theProjectName.length() - 45);
             
             int aMidLength = 45 - theProjectName.length();
        
             if(theMiddleFileName.length() > aMidLength)
                if(aMidLength > 2)
                theMiddleFileName = theMiddleFileName.substring(0, aMidLength/2) + 
                                    "...." + 
                                    theMiddleFileName.substring(theMiddleFileName.length() - aMidLength/2);
                else
                theMiddleFileName = ".....";
             
             theFilePath = theRootName + theMiddleFileName +theProjectName;
         }
         // Numbering is 1-based, so index 0 is shown as "1 ...".
         theFilePath =(theIndex + 1) +" "+ theFilePath;
         return theFilePath;
        
    }
    
    /**
     * A match moves the entry to the front, so a lookup also reorders the list. The loop stops
     * there because the indices shift.
     */
    public boolean isExist(String thePath)
    {
        boolean isExist = false;
        if(super.size() > 0)
        for(int aCount = 0; aCount< super.size(); aCount++)
        {
            String aProjName = (String)super.get(aCount);
            
            if(aProjName.equalsIgnoreCase(thePath))
            {
                isExist = true;
                getAndModify(aCount+"");
                break;
            }
        }
        
        return isExist;
    }
    
}
