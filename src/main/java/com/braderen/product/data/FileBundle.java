/*
 * Lists file and folder names used across the program as a ListResourceBundle and serves them by
 * key through getValue. The bundle is looked up once, when the class loads, under this class's own
 * name, so lookups read the itsGenralContents table.
 */
package com.braderen.product.data;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class is used for handling messages related to file
 */
public class FileBundle extends ListResourceBundle {

    /**
     * Loaded once per class load and shared; getValue on an absent key throws
     * MissingResourceException rather than returning null.
     */
    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.product.data.FileBundle");

    public static ResourceBundle getRBInstance() {
        return itsResourceBundle;
    }

    /**
     * This method will return message from resource bundle
     */
    public static String getValue(String theKey) {
        return itsResourceBundle.getString(theKey);
    }

    @Override
    public Object[][] getContents() {
        return itsGenralContents;
    }

    /**
     * Every value is a String, including MAX_PORT_NO, so callers needing a number must parse it;
     * OPEN_FROM_DBSNP and ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP hold the same text.
     */
    static final Object[][] itsGenralContents = {
        // K E Y-------------S T R I N G
        {"DATA_FILES_FOLDER", "Data"}, {"PROXY_FILES_FOLDER", "ProxySequence"}, {"OUT_FILES_FOLDER", "Output"}, {"OUTPUT_FILE", "output.htm"}, {"INTERNET_SETT_FILE", "ISetting.dat"},
        {"MISC_FILE", "Misc.dat"}, {"PRIMER_EXPORT_PARAM", "primerex.dat"}, {"XML_EXTENSION", "xml"}, {"OUTPUT_EXTENSION", "xls"}, {"DEFAULT_OUTPUT_FILE", "Output.xls"},
        {"DEFAULT_CSV_OUTPUT_FILE", "Output.csv"},
        {"EXPORT_RESULT_EXTENSION", ".xls"}, {"EXPORT_OTHER_RESULT_EXTENSION", ".csv"}, {"REPORT_RESULT_EXTENSION", ".bdr"},
        {"DEFAULT_PROJECT", "DefaultProject"}, {"DEMO_PROJECT", "DemoProject"}, {"SEARCH_PARAM_FILE", "Params.dat"}, {"MAX_PORT_NO", "65535"},
        {"CONN_PARAM", "conn.dat"}, {"OPEN_FROM_DBSNP", "Open_Sequence_from__dbSNP"},
        {"REACTIONCONDITIONS_HELP_INDEX", "Reaction_Conditions"}, {"ENTREZ_OPEN_HELP_INDEX", "Open_Sequence_from_Entrez"},
        {"ENTREZ_OPEN_HELP_INDEX_ADD_TEXT_SEQ", "Add_Text__Sequence"}, {"ENTREZ_OPEN_HELP_INDEX_FROM_DB_SNP", "Open_Sequence_from__dbSNP"},
        {"SEARCH_SEQ_HELP_INDEX", "Search_Sequence"}, {"DEFAULT_REPORT_FILE", "Report.bdr"}, {"STNDARD_TABLE_FILE", "StandardTable.dat"}, {"DEFAULT_PROJECT_SV", "SVProject"}

    };
}
