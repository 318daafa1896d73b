/*
 * Hands out one shared instance of each database module, kept in static fields and created on the
 * first request; later calls return that same object. The sequence module is the exception: it is
 * read from PApplication rather than created here.
 */
package com.braderen.product.database;

import com.braderen.product.app.PApplication;
import com.braderen.sv.drawing.database.GraphicsModule;
import com.braderen.sv.enzyme.database.EnzymeModule;
import com.braderen.sv.feature.database.FeatureModule;
import com.braderen.sv.orf.database.ORFModule;

public class DBModuleFactory 
{
    /**
     * Each field stays null until its getter first runs.
     */
    private static ProjectModule itsProjectModule;
    private static FeatureModule itsFeatureModule ;
    private static ORFModule itsORFModule ;
    private static EnzymeModule itsEnzymeModule ;
    private static GraphicsModule itsGraphicsModule;
    
    /**
     * Creates a new instance of DBModuleFactory
     */
    protected DBModuleFactory()
    {
    }
    
    /*Factory Method */
    
    public static FeatureModule getFeatureModule() 
    {
        if(itsFeatureModule == null)
           itsFeatureModule =  new FeatureModule();
        
        return itsFeatureModule;
     }
    
     public static ORFModule getORFModule() 
     {
        if(itsORFModule == null)
           itsORFModule =  new ORFModule();
        
        return itsORFModule;
     }
     
     public static EnzymeModule getEnzymeModule() 
     {
        if(itsEnzymeModule == null)
           itsEnzymeModule =  new EnzymeModule();
        
        return itsEnzymeModule;
     }
     
     /**
      * This is the module PAppDataBase uses for the version, OS name and project identifier.
      */
     public static ProjectModule getProjectModule()
     {
        if(itsProjectModule == null)
            itsProjectModule =  new ProjectModule();
        
        return itsProjectModule;
     }
     public static SequenceModule getSequenceModule()
     { 
         // Nothing is created here; whatever PApplication.itsSeqModule holds, null included, is
         // returned.
         return PApplication.itsSeqModule;
     }
            
     public static GraphicsModule getGraphicsModule()  
     {
        if(itsGraphicsModule == null)
            itsGraphicsModule =  new GraphicsModule();
        
        return itsGraphicsModule;
     }    
}
