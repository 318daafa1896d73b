package com.braderen.sv.sequence.gui;

/**
 * Holds the actions of the Edit menu; this part of the application has none yet.
 */
public class EditActions {
}
