/*
 * Collects string tokens, each the constant's own name wrapped in '#' marks, such as "#SEQID#" for
 * SEQID. As interface fields they are implicitly public, static and final.
 */
package com.braderen.product.database;

public interface IAttribute {
   
    /**
     * All values follow the #NAME# pattern, so each token stays unique as long as the names are.
     */
    public String SEQID = "#SEQID#";
    public String ACCNNO ="#ACCNNO#";
    public String SEQLENGTH ="#SEQLENGTH#";
    public String SEQNAME ="#SEQNAME#";
    public String AMBIGUOUSBASES ="#AMBIGUOUSBASES#";
    public String CIRCULAR ="#CIRCULAR#";
    public String SENSE ="#SENSE#";
    public String STARTINDX ="#STARTINDX#";
    public String OFFSET ="#OFFSET#";
    public String APPKEY ="#APPKEY#";
    public String FOLDERID ="#FOLDERID#";
    public String FOLDERNAME ="#FOLDERNAME#";
    public String TREEID ="#TREEID#";
    public String NODEID ="#NODEID#";
    public String ORFVISIBILITY ="#ORFVISIBILITY#";
    public String ORFID ="#ORFID#";
    public String FEATURENO="#FEATURENO#";
    public String GLABELID ="#GLABELID#";
    public String GORFID ="#GORFID#";
    public String GFEATUREID ="#GFEATUREID#";
    public String GTEXTID ="#GTEXTID#";
    public String GRENZYMECUTPOSID ="#GRENZYMECUTPOSID#";
    public String RENZYMECUTPOSID ="#RENZYMECUTPOSID#";
    public String FEATUREID ="#FEATUREID#";
    public String ENZYMESEARCHSTATUS ="#ENZYMESEARCHSTATUS#";
}
