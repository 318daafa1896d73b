/*
 * Describes one project file: its folder, its name without the project extension, an application
 * mode and the DNAAnalysisProject built from the file. The constructor and setSelectedProject
 * split a File into folder and stripped name, and getProjectFile and getDatabasePath join them
 * back with the platform separator.
 */
package com.braderen.product.data;

import java.io.File;
import java.io.Serializable;

public class ProjectInfo implements Serializable 
{
    private String itsProjName = "";
    private String itsProjExtension = "";
    private int itsApp_Mode;
    /**
     * Being transient, the folder is not written when the object is serialized and reads back as
     * null until setSelectedProject sets it again.
     */
    private transient String itsProjectPath  = ""; //This ProjectPath can not be serilize. 
   
    private DNAAnalysisProject itsDNAAnalysisProject;
            
    /** Creates a new instance of ProjectInfo */
    public ProjectInfo() 
    {
    }
    public ProjectInfo(File theSelectedFile,String theProjExtension)
    {
        itsProjExtension = theProjExtension;
        itsProjName = theSelectedFile.getName();
        itsProjectPath  = theSelectedFile.getParent();
        
        // The extension is cut only when it ends the name and is not the whole name: "tt.adp"
        // gives "tt", "tt.adp.bak" finds index 2 but ".adp.bak" differs so the name stays, and
        // ".adp" (index 0) stays too.
        int aIndex = itsProjName.lastIndexOf("."+itsProjExtension);
        if(aIndex > 0)
        {
            String aExt = itsProjName.substring(aIndex);
            if(aExt.equals("." +itsProjExtension))
            itsProjName = itsProjName.substring(0 , aIndex);
        }
        
        itsDNAAnalysisProject = new DNAAnalysisProject(theSelectedFile);
    }
    /**
     * The folder and the name both come from the given file; the name is stripped of the
     * extension as in the constructor.
     */
    public void setSelectedProject(File theProjectFile)
    {
        // Only the folder and name change; the mode and the DNAAnalysisProject built by the
        // constructor are kept.
        itsProjectPath  = theProjectFile.getParent();
        itsProjName = theProjectFile.getName();
        
        int aIndex = itsProjName.lastIndexOf("."+itsProjExtension);
        if(aIndex > 0)
        {
            String aExt = itsProjName.substring(aIndex);
            if(aExt.equals("." +itsProjExtension))
            itsProjName = itsProjName.substring(0 , aIndex);
        }
    }
    
    public void setMode(int theMode)
    {
        itsApp_Mode = theMode;
    }
    
    public int getMode()
    {
        return itsApp_Mode ;
    }
    
    public String getProjectName()
    {
        return itsProjName;
    }
    
    public void setProjectName(String theProjName)
    {
        itsProjName = theProjName;
    }
    
    public String getProjectPath()
    {
        return itsProjectPath;
    }
    
    public String getDatabaseName()
    {
        // The database shares the project's stripped name.
        return itsProjName;
    }
    
    public String getProjectFile()
    {
        // For folder "c:/temp/test", name "tt" and extension "adp" this gives the folder, the
        // separator, then "tt.adp"; getDatabasePath gives the same without ".adp".
        return itsProjectPath + System.getProperty("file.separator") + itsProjName + "." + itsProjExtension;
    }
    
    public String getDatabasePath()
    {
         return itsProjectPath + System.getProperty("file.separator") + itsProjName;
    }
    
    @Override
    public String  toString()
    {
        return " ProjectName: " + itsProjName + ", PrjPath: " + itsProjectPath  + ", Mode:" + itsApp_Mode;
    }
    public static void main(String [] theArgs)
    {
        // Builds a project from a sample path and repoints it to another; nothing is printed or
        // checked.
        ProjectInfo aP = new ProjectInfo(new File("c:/temp/test/tt.adp"), "adp");
        aP.setSelectedProject(new File("c:/temp/test1/tt1.adp"));
    }

    public DNAAnalysisProject getDNAAnalysisProject()
    {
        return itsDNAAnalysisProject;
    }

    public void setDNAAnalysisProject(DNAAnalysisProject theDNAAnalysisProject)
    {
        itsDNAAnalysisProject = theDNAAnalysisProject;
    }
}
