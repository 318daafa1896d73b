package com.braderen.product.data;

/**
 * This class is used for storing specification values.
 */
public class HeaderUnitModel {

    /**
     * Header and unit default to "" in each constructor that does not take them; the arrow paths
     * start as "". Null can still be passed in.
     */
    String itsHeader = null;

    String itsUnit = null;

    String itsDownArrowPath = "";

    String itsUpArrowPath = "";

    String itsPlainPath = "";

    /**
     * Constructor: This is the default constructor.
     */
    public HeaderUnitModel() {
        itsHeader = "";
        itsUnit = "";
    }

    /**
     * Constructor with header.
     */
    public HeaderUnitModel(String theHeader) {
        itsHeader = theHeader;
        itsUnit = "";
    }

    /**
     * Constructor with header and unit.
     */
    public HeaderUnitModel(String theHeader, String theUnit) {
        itsHeader = theHeader;
        itsUnit = theUnit;
    }

    /**
     * Constructor with header, unit and arrow paths.
     */
    public HeaderUnitModel(String theHeader, String theUnit, String theDownPath, String theUpPath, String thePlainPath) {
        itsHeader = theHeader;
        itsUnit = theUnit;
        itsDownArrowPath = theDownPath;
        itsUpArrowPath = theUpPath;
        itsPlainPath = thePlainPath;
    }

    /**
     * Constructor with arrow paths only.
     */
    public HeaderUnitModel(String theDownPath, String theUpPath, String thePlainPath) {
        // With three strings, all three are arrow paths and the header is empty.
        itsHeader = "";
        itsUnit = "";
        itsDownArrowPath = theDownPath;
        itsUpArrowPath = theUpPath;
        itsPlainPath = thePlainPath;
    }

    /**
     * Constructor with header and arrow paths.
     */
    public HeaderUnitModel(String theHeader, String theDownPath, String theUpPath, String thePlainPath) {
        // With four strings, the second is the down path, not a unit; the unit stays empty.
        itsHeader = theHeader;
        itsUnit = "";
        itsDownArrowPath = theDownPath;
        itsUpArrowPath = theUpPath;
        itsPlainPath = thePlainPath;
    }

    /**
     * Accessor method: This method will return Header
     */
    public String getHeader() {
        return itsHeader;
    }

    /**
     * Accessor method: This method will return Unit
     */
    public String getUnit() {
        return itsUnit;
    }

    /**
     * This method will return string value.
     *
     * @return string value.
     */
    @Override
    public String toString() {
        // The arrow paths are not included in this text.
        String aObjStr = "Header : " + itsHeader + "   Unit : " + itsUnit;
        return aObjStr;
    }

    /**
     * This method will return itsDownArrowPath
     */
    public String getDownPath() {
        return itsDownArrowPath;
    }

    /**
     * This method will return itsUpArrowPath
     */
    public String getUpPath() {
        return itsUpArrowPath;
    }

    /**
     * This method will return itsPlainPath
     */
    public String getPlainPath() {
        return itsPlainPath;
    }

    /**
     * This method will set itsDownArrowPath
     */
    public void setDownPath(String theDownPath) {
        itsDownArrowPath = theDownPath;
    }

    /**
     * This method will set itsUpArrowPath
     */
    public void setUpPath(String theUpPath) {
        itsUpArrowPath = theUpPath;
    }

    /**
     * This method will set itsPlainPath
     */
    public void setPlainPath(String thePlainPath) {
        itsPlainPath = thePlainPath;
    }

}
