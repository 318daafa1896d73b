package com.braderen.sv.gui;

/**
 * Holds the actions of its menu; this part of the application has none yet.
 */
public class FormatActions {
}
