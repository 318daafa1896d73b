package com.braderen.product.data;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class is used for the messages shown to the user
 */
public class MSGBundle extends ListResourceBundle {

    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.product.data.MSGBundle");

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

    static final Object[][] itsGenralContents = {
        // K E Y-------------S T R I N G
        {"PROJECT_NOT_FOUND1", "could not open this project."}, {"PROJECT_NOT_FOUND2", "Check that the project file and its database exist."},
        {"DEACTIVATED_IN_DEMO", "This feature is deactivated in the demo version."}, {"DEACTIVATED_IN_EVAL", "This feature is deactivated in the evaluation version."},
        {"PROJECT_FILE_VERSION_INCOMPATIBLE", "The project file was made by a version that this version cannot open."},
        {"READY", "Ready"}, {"RESEND_CONFIRM", "Resend the failed requests?"}
    };
}
