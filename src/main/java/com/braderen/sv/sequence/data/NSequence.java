/*
 * Holds one DNA sequence of a project: its id, accession number, name, length, bases and notes,
 * and the view settings saved with it, such as colour theme, zoom and which marks are visible. It
 * is a plain data holder: no method checks a value or ties one field to another. isSense, the
 * bases and isEnzymeSearched have no setters, so they keep the values given at construction. The
 * class is Serializable, and so is its Feature field.
 */
package com.braderen.sv.sequence.data;

import com.braderen.product.data.BigString;
import com.braderen.sv.feature.data.Feature;

import java.io.Serializable;

/**
 * A DNA sequence of the project with its display settings, as the sequence tables hold it.
 */
public class NSequence implements Serializable
{
	private int itsSeqID;
	private String itsAccNo;
	/**
	 * setLength does not read the bases, so the length matches them only as long as callers keep
	 * the two in step.
	 */
	private int itsLength;
	private String itsName;
	private boolean isCircular;
	// The bases are read as given, on the sense strand.
	private boolean isSense = true;
	/**
	 * Each sequence gets its own BigString when it is created; getBases returns that same object,
	 * not a copy.
	 */
	private BigString itsBases = new BigString();
	private String itsSeqNotes;
	private int itsSeqType;
	private int itsColorThemeID;
	private boolean isMap;
	private int itsLinearizePos;
	private boolean isORFSearched;
	private boolean isEnzymeSearched;
	private boolean isMCSViewVisible;
	private boolean isAnnotationVisible;
	private boolean isEnzymesVisible;
	private boolean isEnzymePositionVisible;
	private boolean isFeaturePositionVisible;
	private int itsGLabelDisplayMode;
	private int itsLastZoomValue;
	/**
	 * This field is null until setMCSGFeature is first called.
	 */
	private Feature itsMCSFeature;

	public int getSeqID() { return itsSeqID; }
	public void setSeqID(int theSeqID) { itsSeqID = theSeqID; }

	public String getAccNo() { return itsAccNo; }
	public void setAccNo(String theAccNo) { itsAccNo = theAccNo; }

	public int getLength() { return itsLength; }
	public void setLength(int theLength) { itsLength = theLength; }

	public String getName() { return itsName; }
	public void setName(String theName) { itsName = theName; }

	public boolean isCircular() { return isCircular; }
	public void setCircular(boolean isTheCircular) { isCircular = isTheCircular; }

	public boolean isSense() { return isSense; }

	public BigString getBases() { return itsBases; }

	public String getSeqNotes() { return itsSeqNotes; }
	public void setSeqNotes(String theSeqNotes) { itsSeqNotes = theSeqNotes; }

	public int getSeqType() { return itsSeqType; }
	public void setSeqType(int theSeqType) { itsSeqType = theSeqType; }

	public int getColorThemeID() { return itsColorThemeID; }
	public void setColorThemeID(int theColorThemeID) { itsColorThemeID = theColorThemeID; }

	public boolean isMap() { return isMap; }
	public void setMap(boolean isTheMap) { isMap = isTheMap; }

	public int getLinearizePos() { return itsLinearizePos; }
	public void setLinearizePos(int theLinearizePos) { itsLinearizePos = theLinearizePos; }

	public boolean isORFSearched() { return isORFSearched; }
	public void setORFSearched(boolean isTheORFSearched) { isORFSearched = isTheORFSearched; }

	public boolean isEnzymeSearched() { return isEnzymeSearched; }

	public boolean isMCSViewVisible() { return isMCSViewVisible; }
	public void setMCSViewVisibility(boolean isTheVisible) { isMCSViewVisible = isTheVisible; }

	public boolean isAnnotationVisible() { return isAnnotationVisible; }
	public void setAnnotationVisibilty(boolean isTheVisible) { isAnnotationVisible = isTheVisible; }

	public boolean isEnzymesVisible() { return isEnzymesVisible; }
	public void setEnzymesVisibilty(boolean isTheVisible) { isEnzymesVisible = isTheVisible; }

	public boolean isEnzymePositionVisible() { return isEnzymePositionVisible; }
	public void setEnzymePositionVisibilty(boolean isTheVisible) { isEnzymePositionVisible = isTheVisible; }

	public boolean isFeaturePositionVisible() { return isFeaturePositionVisible; }
	public void setFeaturePositionVisibilty(boolean isTheVisible) { isFeaturePositionVisible = isTheVisible; }

	public int getGLabelDisplayMode() { return itsGLabelDisplayMode; }
	public void setGLabelDisplayMode(int theMode) { itsGLabelDisplayMode = theMode; }

	public int getLastZoomValue() { return itsLastZoomValue; }
	public void setLastZoomValue(int theZoomValue) { itsLastZoomValue = theZoomValue; }

	public Feature getMCSFeature() { return itsMCSFeature; }
	/**
	 * Each call builds a new Feature from the number, so setMCSGFeature(3) makes
	 * getMCSFeature().getFeatureNo() return 3 and drops any earlier Feature.
	 */
	public void setMCSGFeature(int theFeatureNo) { itsMCSFeature = new Feature(theFeatureNo); }
}
