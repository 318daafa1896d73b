package com.braderen.product.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * This class represent a big sequence.
 */
public class BigString {

	/**
	 * Content is held as raw bytes. Strings go in with the platform default charset but come out
	 * as US-ASCII, so non-ASCII characters do not round-trip.
	 */
	private ByteArrayOutputStream itsByteArray;

	/**
	 * Constructor: This is a default constructor.
	 */
	public BigString() {
		itsByteArray = new ByteArrayOutputStream();
	}

	public ByteArrayOutputStream getStream() {
		return itsByteArray;
	}
	/**
	 * Constructor: This is a copy constructor.
	 * 
	 * @param theBigString
	 *        original object of this class.
	 */
	public BigString(BigString theBigString) {
		// The stream is shared, not copied, so writes through either object show in both.
		itsByteArray = theBigString.getStream();

	}

	/**
	 * Constructor to create a big sequence.
	 * 
	 * @param theStr
	 *        small string.
	 */
	public BigString(String theStr) {
		itsByteArray = new ByteArrayOutputStream();
		try {
			itsByteArray.write(theStr.getBytes());
		}
		catch (IOException theIOE) {
			theIOE.toString();
		}
	}

	/**
	 * This method will add short sequence to big sequence.
	 * 
	 * @param theStr
	 */
	public void add(String theStr) {
		try {
			itsByteArray.write(theStr.getBytes());
		}
		catch (IOException theIOE) {
			theIOE.toString();
		}
	}

	/**
	 * This method will add short sequence to big sequence.
	 * 
	 * @param theBytes
	 */
	public void add(byte[] theBytes) {
		try {
			itsByteArray.write(theBytes);
		}
		catch (IOException theIOE) {
			theIOE.toString();
		}
	}

	/**
	 * @param theStartIndex
	 *        starting position of substring.
	 * @param theEndIndex
	 *        ending position of substring.
	 * @return substring.
	 */
	public String substring(int theStartIndex, int theEndIndex) {
		// Indices are byte offsets with an exclusive end; for example substring(2, 5) returns 3
		// characters. Bad indices throw IndexOutOfBoundsException, and each call copies the whole
		// buffer.
		String aSubStr = "";
		try {
			byte anInputByteArray[] = itsByteArray.toByteArray();
			int aLength = theEndIndex - theStartIndex;
			aSubStr = new String(anInputByteArray, theStartIndex, aLength, "US-ASCII");
		}
		catch (UnsupportedEncodingException theE) {
		}

		return aSubStr;
	}

	/**
	 * This method will return total length of sequence.
	 * 
	 * @return size of the byte array.
	 */
	public int length() {
		return itsByteArray.size();
	}

	/**
	 * This method will empty the byte stream.
	 */
	public void reset() {
		itsByteArray.reset();
	}

	/**
	 * This method will find position of given pattern in the sequence.
	 * 
	 * @param thePattern
	 *        pattern to be located.
	 * @return index of the matched pattern.
	 */
	public int indexOf(String thePattern) {
		// The search runs on the fully decoded string. The result matches a byte offset only
		// because US-ASCII maps one byte to one char. It returns -1 when there is no match.
		BigString aPattern = new BigString(thePattern);
		return toString().indexOf(aPattern.toString());
	}

	/**
	 * This method will find position of given pattern in the sequence.
	 * 
	 * @param thePattern
	 *        pattern to be located.
	 * @param theOffSet
	 *        offset starting position.
	 * @return index of the matched pattern.
	 */
	public int indexOf(String thePattern, int theOffSet) {
		BigString aPattern = new BigString(thePattern);
		return toString().indexOf(aPattern.toString(), theOffSet);
	}

	/**
	 * This method will return sequence in byte array format.
	 * 
	 * @return sequence in byte array format.
	 */
	public byte[] toByteArray() {
		return itsByteArray.toByteArray();
	}

	/**
	 * This method will return sequence in string format.
	 * 
	 * @return sequence in string format.
	 */
	@Override
	public String toString() {
		String aTemp = "";
		try {
			aTemp = new String(itsByteArray.toByteArray(), "US-ASCII");
		}
		catch (UnsupportedEncodingException theE) {
		}

		return aTemp;
	}

	public static void main(String[] args) {
		BigString aBigStr = new BigString();
	}
}
