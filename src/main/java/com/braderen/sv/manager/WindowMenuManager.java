package com.braderen.sv.manager;

/**
 * Manages the Window menu; this part of the application opens no sequence windows yet.
 */
public class WindowMenuManager {
}
