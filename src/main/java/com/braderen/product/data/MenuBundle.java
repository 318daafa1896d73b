package com.braderen.product.data;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class is used for menu, button and dialog labels
 */
public class MenuBundle extends ListResourceBundle {

    private static ResourceBundle itsResourceBundle = ResourceBundle.getBundle("com.braderen.product.data.MenuBundle");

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
     * The button labels must equal the dialog buttons' texts: ViewLog matches a click by label.
     */
    static final Object[][] itsGenralContents = {
        // K E Y-------------S T R I N G
        {"DIALOG_BUTTON_OK", "OK"}, {"DIALOG_BUTTON_CANCEL", "Cancel"}, {"VIEW_LOG", "View Log"}
    };
}
