/*
 * Groups private fields for one selected sequence: its table position, numbers, accession, source,
 * length, and primer and probe search state.
 */
package com.braderen.product.data;

public class SelectedSeqInfo 
{
    private int itsTableIndex;
    private Integer itsSeqNoObj;
    private String itsAccNo;
    private int itsSource;
    private int itsLength;
    private int itsMSeqNo;
    
    //Primer Search
    private int itsStartFrom;
    private String itsPrimerStatus;
    
    //Probe Search
    private String itsProbeStatus;
}
