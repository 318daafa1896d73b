/*
 * Stores and reads sequence records through SQL text held by the query manager. Nearly every
 * method follows one path: fetch a template from the SEQUENCE section, fill placeholders such as
 * #SEQID# with the map-based getQuery, and run the result through the shared database object from
 * PAppDataBase. Saving rewrites a sequence in three steps: delete both rows, insert the detail
 * row, then insert the main row; the private detail step is only reached through saveSequence.
 * Most reads turn SQLException into IllegalStateException, while the insert, accession check and
 * numbering methods pass it on.
 */
package com.braderen.product.database;

import com.braderen.sv.sequence.data.NSequence;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SequenceModule extends AbstractDataModule {

    public SequenceModule() {
        // itsSectionName is inherited; setting it here makes every lookup that uses it read the
        // SEQUENCE section of the query document.
        itsSectionName = "SEQUENCE";
    }

    /**
     * Replaces any stored sequence with this id: saveSequenceDetails deletes both rows and inserts
     * the detail row, then this method inserts the main row. synchronized keeps two saves on this
     * object from interleaving those steps.
     */
    public synchronized void saveSequence(NSequence theNSeq)
            throws SQLException {

        saveSequenceDetails(theNSeq);

        String aInsertQuery =
                PAppDataBase.getQueryManager().getQuery("SEQUENCE",
                "ADD_PROPS_QRY");
        PreparedStatement aPreaparedStatment =
                PAppDataBase.getDatabase().getPreparedStatement(aInsertQuery);
        // Positions 1 to 12 must match the placeholder order in ADD_PROPS_QRY; booleans are stored
        // as 1 or 0.
        aPreaparedStatment.setInt(1, theNSeq.getSeqID());
        aPreaparedStatment.setString(2, theNSeq.getAccNo());
        aPreaparedStatment.setInt(3, theNSeq.getLength());
        aPreaparedStatment.setString(4, theNSeq.getName());
        aPreaparedStatment.setInt(5, theNSeq.isCircular() ? 1 : 0);
        aPreaparedStatment.setInt(6, theNSeq.isSense() ? 1 : 0);
        // Bases are stored upper-cased, so "acgt" is saved as "ACGT".
        aPreaparedStatment.setString(7,
                theNSeq.getBases().toString().toUpperCase());
        aPreaparedStatment.setString(8, theNSeq.getSeqNotes());
        aPreaparedStatment.setInt(9, theNSeq.getSeqType());
        aPreaparedStatment.setInt(10, theNSeq.getColorThemeID());
        aPreaparedStatment.setInt(11, theNSeq.isMap() ? 1 : 0);
        aPreaparedStatment.setInt(12, theNSeq.getLinearizePos());
        PAppDataBase.getDatabase().executeUpdate(aPreaparedStatment);
    }

    /**
     * Returns SEQTYPE from the first matching row. A database failure becomes
     * IllegalStateException, and an id with no row becomes IllegalArgumentException, so callers
     * get no default value.
     */
    public int retrieveSeqType(int theSeqID) {
        try {
            String aQuery =
                    PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_SEQTYPE_QRY");
            HashMap aMap = new HashMap();
            // The id is turned into text so it can replace #SEQID# literally; 7 gives "7".
            aMap.put("#SEQID#", theSeqID + "");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
            // through if only one : Hope so.
            if (aRS.next()) {
                int aType = aRS.getInt("SEQTYPE");
                return aType;
            }

        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        throw new IllegalArgumentException(
                "No Sequence exist in the DB with sequence id " + theSeqID);
    }

    /**
     * Same lookup shape as retrieveSeqType but reads NOTES; a stored NULL comes back as null,
     * which differs from a missing row, which throws.
     */
    public String retrieveSeqNotes(int theSeqID) {
        try {
            String aQuery =
                    PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_SEQNOTES_QRY");
            HashMap aMap = new HashMap();
            aMap.put("#SEQID#", theSeqID + "");

            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
            // through if only one : Hope so.
            if (aRS.next()) {
                String aNotes = aRS.getString("NOTES");
                return aNotes;
            }

        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        throw new IllegalArgumentException(
                "No Sequence exist in the DB with sequence id " + theSeqID);
    }

    /**
     * Reads ORFSEARCHSTATUS as a raw int through GET_ORFSTATUS_QRY, whereas
     * retrieveORFSearchStatus uses GET_ORF_STATUS_QRY and reduces the value to a boolean.
     */
    public int retrieveORFStatus(int theSeqID) {
        try {
            String aQuery =
                    PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_ORFSTATUS_QRY");
            HashMap aMap = new HashMap();
            aMap.put("#SEQID#", theSeqID + "");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
            // through if only one : Hope so.
            if (aRS.next()) {
                int aType = aRS.getInt("ORFSEARCHSTATUS");
                return aType;
            }

        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        throw new IllegalArgumentException(
                "No Sequence exist in the DB with sequence id " + theSeqID);
    }

    /**
     * The first column is read by position, so the template's select list decides which value is
     * returned.
     */
    public String retrieveBases(int theSeqID) {
        try {
            String aQuery =
                    PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "GET_BASES_QRY");
            HashMap aMap = new HashMap();
            aMap.put("#SEQID#", theSeqID + "");
            aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
            ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);
            // through if any : Hope so.
            if (aRS.next()) {
                return aRS.getString(1);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        throw new IllegalArgumentException(
                "No Sequence exist in the DB with sequence id " + theSeqID);
    }

    /**
     * True only when the first column of the first row equals 1; no row gives false rather than an
     * exception. The query runs outside the try block, so only errors while reading rows are
     * wrapped.
     */
    public boolean retrieveORFSearchStatus(int theSeqID) {
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_ORF_STATUS_QRY");

        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        try {
            if (aRSet.next()) {
                return (aRSet.getInt(1) == 1);
            } else {
                return false;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Deletes the sequence details and the sequence itself.
     */
    @Override
    public void delete(int theSeqID) {

        // Detail rows are removed before the sequence row, in two separate statements.
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_SEQDETAILS_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        PAppDataBase.getDatabase().execute(aQuery);

        aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "DELETE_SEQUENCE_QRY");
        aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }

    /**
     * theSeqIDs replaces #SEQID# as given, with no quoting, so it must already be valid SQL text
     * for the template. Each row becomes a new NSequence; bases, linearize position and color
     * theme are not read, so those fields stay as NSequence sets them.
     */
    public List retrieveSeqWithoutBasesRS(String theSeqIDs) {
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_ALL_SEQUENCES");

        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqIDs);
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        List aNSeqList = new ArrayList();
        try {
            while (aRSet.next()) {
                NSequence aNSeq = new NSequence();
                aNSeq.setSeqID(aRSet.getInt("SEQID"));
                aNSeq.setAccNo(aRSet.getString("ACCNNO"));
                aNSeq.setLength(aRSet.getInt("SEQLENGTH"));
                aNSeq.setName(aRSet.getString("SEQNAME"));
                aNSeq.setCircular(aRSet.getInt("CIRCULAR") == 1);
                aNSeq.setSeqNotes(aRSet.getString("NOTES"));
                aNSeq.setSeqType(aRSet.getInt("SEQTYPE"));
                aNSeq.setMap(aRSet.getInt("ISMAP") == 1);
                aNSeqList.add(aNSeq);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        return aNSeqList;
    }

    /**
     * Fills one NSequence from two queries: main columns from GET_NSEQUENCE, then display and
     * search flags from GET_NSEQUENCE_DETAILS. With several rows the last row's values remain;
     * with no rows the fields stay as the new NSequence set them and no exception is raised,
     * unlike retrieveSeqType.
     */
    public NSequence retrieveSequence(int theSeqID) {

        // get first DB table referencies.
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_NSEQUENCE");
        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        NSequence aNSeq = new NSequence();
        try {
            while (aRSet.next()) {
                aNSeq.setSeqID(aRSet.getInt("SEQID"));
                aNSeq.setAccNo(aRSet.getString("ACCNNO"));
                aNSeq.setLength(aRSet.getInt("SEQLENGTH"));
                aNSeq.setName(aRSet.getString("SEQNAME"));
                aNSeq.setCircular(aRSet.getInt("CIRCULAR") == 1);
                aNSeq.setSeqNotes(aRSet.getString("NOTES"));
                aNSeq.setSeqType(aRSet.getInt("SEQTYPE"));
                aNSeq.setMap(aRSet.getInt("ISMAP") == 1);
                aNSeq.setLinearizePos(aRSet.getInt("LINEARIZEPOS"));
                aNSeq.setColorThemeID(aRSet.getInt("COLORTHEMEID"));
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        // second table
        aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_NSEQUENCE_DETAILS");
        aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        try {
            // The two queries are independent, so a missing detail row leaves these flags unset
            // even when the main fields were filled.
            while (aRSet.next()) {
                aNSeq.setEnzymesVisibilty(aRSet.getInt("ENZYMEDISPLAYSTATUS") ==
                        1);
                aNSeq.setEnzymePositionVisibilty(aRSet.getInt("ENZYMEPOSITIONSTATUS") == 1);
                aNSeq.setFeaturePositionVisibilty(aRSet.getInt("FEATUREPOSITIONSTATUS") == 1);
                aNSeq.setORFSearched(aRSet.getInt("ORFSEARCHSTATUS") == 1);
                aNSeq.setGLabelDisplayMode(aRSet.getInt("FEATUREDISPLAYMODE"));
                aNSeq.setAnnotationVisibilty(aRSet.getInt("ANNOTATIONDISPLAYSTATUS") == 1);
                aNSeq.setMCSGFeature(aRSet.getInt("MCSGFEATURE"));
                aNSeq.setMCSViewVisibility(aRSet.getInt("MCSVIEWSTATUS") == 1);
                aNSeq.setLastZoomValue(aRSet.getInt("LASTZOOMINVALUE"));
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }

        return aNSeq;
    }

    /**
     * will retrun the MCSG no for the seqno, or -1 if none is found
     *
     */
    public int getMCSGFeatureNo(int theSeqID) {

        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_MCSGFEATURENO_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        // -1 is kept when no row comes back; with several rows the last row's first column wins.
        int aMCSGFeatureNo = -1;
        try {
            while (aResultSet.next()) {
                aMCSGFeatureNo = aResultSet.getInt(1);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
        return aMCSGFeatureNo;
    }

    /**
     * Deleting first turns the insert into a replace, but it also removes the main sequence row,
     * which saveSequence then inserts again.
     */
    private void saveSequenceDetails(NSequence theNSequence)
            throws SQLException {
        // fast track delete if exists.
        delete(theNSequence.getSeqID());
        try {
            String aQuery =
                    PAppDataBase.getQueryManager().getQuery(itsSectionName,
                    "ADD_SEQDETAILS_QRY");
            PreparedStatement aPreparedStatment =
                    PAppDataBase.getDatabase().getPreparedStatement(aQuery);
            aPreparedStatment.setInt(1, theNSequence.getSeqID());

            aPreparedStatment.setInt(2,
                    (theNSequence.isORFSearched() ? 1 : 0));
            aPreparedStatment.setInt(3, (theNSequence.isEnzymeSearched() ? 1 : 0));
            aPreparedStatment.setInt(4, (theNSequence.isMCSViewVisible() ? 1 : 0));
            aPreparedStatment.setInt(5, (theNSequence.isAnnotationVisible() ? 1 : 0));
            aPreparedStatment.setInt(6, (theNSequence.isEnzymesVisible() ? 1 : 0));
            aPreparedStatment.setInt(7, (theNSequence.isEnzymePositionVisible() ? 1 : 0));
            aPreparedStatment.setInt(8, (theNSequence.isFeaturePositionVisible() ? 1 : 0));
            aPreparedStatment.setInt(9, theNSequence.getGLabelDisplayMode());
            aPreparedStatment.setInt(10, theNSequence.getLastZoomValue());
            // With no MCS feature, 0 is stored in position 11 instead of a feature number.
            if (theNSequence.getMCSFeature() != null) {
                aPreparedStatment.setInt(11,
                        theNSequence.getMCSFeature().getFeatureNo());
            } else {
                aPreparedStatment.setInt(11, 0);
            }
            PAppDataBase.getDatabase().executeUpdate(aPreparedStatment);
        } catch (SQLException ex) {
            throw ex;
        }
    }

    /**
     * Only the id is substituted; the value the status is set to comes from the
     * UPDATE_ORF_STATUS_QRY text.
     */
    public void updateORFSearchStatus(int theSeqID) {
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "UPDATE_ORF_STATUS_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }


    public void updateGEnzymeCreationStatus(int theSeqID, boolean isCreated) {

        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "UPDATE_ENZYME_STATUS_QRY");
        HashMap aMap = new HashMap();
        // The flag is passed as "1" or "0", the 1/0 form that isGEnzymeAlreadyCreated tests for.
        int aEnzymeSearchStatus = isCreated ? 1 : 0;
        aMap.put("#ENZYMESEARCHSTATUS#", aEnzymeSearchStatus + "");
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }

    /**
     * Reads the first column of the first row; 1 means true, and any other value or no row means
     * false.
     */
    public boolean isGEnzymeAlreadyCreated(int theSeqID) {
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_ENZYME_STATUS_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet aRSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        try {
            if (aRSet.next()) {
                return (aRSet.getInt(1) == 1);
            } else {
                return false;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Renames the sequence, updating both its name and its accession no.
     *
     */
    public void renameSeqToTree(int theSeqID, String theNewName) {

        // The name and the accession number both get the same new text, in two updates run one
        // after the other.
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "UPDATE_SEQ_NAME_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        // quoteLiteralText only doubles quotes and adds none around the value, so the surrounding
        // quotes must come from the template; isValidAccnNo instead adds them itself.
        aMap.put("#SEQNAME#", quoteLiteralText(theNewName));
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        PAppDataBase.getDatabase().execute(aQuery);

        aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "UPDATE_ACCNO_QRY");
        aMap = new HashMap();
        aMap.put("#SEQID#", theSeqID + "");
        aMap.put("#ACCNNO#", quoteLiteralText(theNewName));
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        PAppDataBase.getDatabase().execute(aQuery);
    }

    /**
     * Doubles the quotes of the given text so it stays inside an SQL literal.
     */
    private static String quoteLiteralText(String theText) {
        // String.valueOf turns null into the text "null"; "5'UTR" becomes "5''UTR".
        return String.valueOf(theText).replace("'", "''");
    }

    /**
     * Returns the first column of the last matching row, or 0 when the name matches nothing, so 0
     * cannot be told apart from a stored id of 0.
     */
    private int retrieveSeqID(String theSeqName) {

        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_SEQID_QRY");
        HashMap aMap = new HashMap();
        aMap.put("#SEQNAME#", quoteLiteralText(theSeqName));
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet aRS = PAppDataBase.getDatabase().executeQuery(aQuery);

        int PK = 0;
        try {
            while (aRS.next()) {
                PK = aRS.getInt(1);
            }
        } catch (SQLException theE) {
            throw new IllegalStateException(theE);
        }
        return PK;
    }

    /**
     * Checks if accession no is already exists in the databse or not.
     */
    public boolean isValidAccnNo(String theAccessionNo)
            throws SQLException {
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_ACCNO_QRY");
        // Unlike the quoteLiteralText callers, the surrounding quotes are added here, so AB'1 is
        // sent as 'AB''1'.
        HashMap aMap = new HashMap();
        // quotes are doubled so the value stays inside the SQL literal
        aMap.put("#ACCNNO#", "'" + String.valueOf(theAccessionNo).replace("'", "''") + "'");
        aQuery = PAppDataBase.getQueryManager().getQuery(aQuery, aMap);
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(aQuery);
        // Rcd. exists
        if (rs.next()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the highest stored number plus one from GET_MAX_SEQNO_QRY; with no rows, or a NULL
     * maximum that getInt reads as 0, the result is 1.
     */
    public int nextSeqNo() throws SQLException {
        String aQuery =
                PAppDataBase.getQueryManager().getQuery(itsSectionName,
                "GET_MAX_SEQNO_QRY");
        ResultSet aResultSet = PAppDataBase.getDatabase().executeQuery(aQuery);
        int PK = 0;
        try {
            while (aResultSet.next()) {
                PK = aResultSet.getInt(1);
            }
        } catch (SQLException ex) {
            throw ex;
        }
        PK++;
        return PK;
    }
}
