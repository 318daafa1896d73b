package com.braderen.sv.data;

import java.io.File;

public interface I_Project
{
	// The folder the file choosers start in.
	public File DEFAULT_DIR = new File(System.getProperty("user.dir"));
}
