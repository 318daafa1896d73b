package com.braderen.product.utility;

import java.util.LinkedList;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;

/**
 *
 * Styled document to display colored messages in JTextPane.
 *
 * This document allows a limited number of messages and trashes messages if
 * this limit is exceeded.
 * Also defines attributes for normal and error messages.
 *
 */
public class MessageStyledDocument extends DefaultStyledDocument
{
  private SimpleAttributeSet itsNormalMessageAttrSet;
  private SimpleAttributeSet itsExceptionMessageAttrSet;
  private SimpleAttributeSet itsErrorMessageAttrSet;
  /**
   * Holds one entry per inserted message, oldest first, giving its length in characters. It is
   * used to cut the oldest text once the cap is reached.
   */
  private LinkedList itsMsgLengthList;

  final int MAX_MASSEGES = 300;

  public MessageStyledDocument()
  {
    itsNormalMessageAttrSet = new SimpleAttributeSet();

    itsExceptionMessageAttrSet = new SimpleAttributeSet();

    itsErrorMessageAttrSet = new SimpleAttributeSet();

    itsMsgLengthList = new LinkedList();
  }

  public void clear()
  {
    try
    {
      // A Swing document always ends with one implicit newline, so the end offset minus one is the
      // length of the visible text.
      remove(0, getEndPosition().getOffset()-1);
      itsMsgLengthList.clear();
    }
    catch (BadLocationException theExce)
    {
    }
  }

  public void insertNormalMsg(String theMsg)
  {
    try
    {
      int aOffset = computeNextMsgOffset();
      insertString(aOffset, theMsg, itsNormalMessageAttrSet);
      // The length is recorded only after the insert succeeds, so a failed insert leaves the list
      // and the text in step.
      itsMsgLengthList.addLast(new Integer(theMsg.length()));
    }

    catch (BadLocationException theExcp)
    {
    }
  }

  public void insertErrorMsg(String theMsg)
  {
    try
    {
      int aOffset = computeNextMsgOffset();
      insertString(aOffset, theMsg, itsErrorMessageAttrSet);
      itsMsgLengthList.addLast(new Integer(theMsg.length()));
    }

    catch (BadLocationException theExcp)
    {
    }
  }

  public void insertExceptionMsg(String theMsg)
  {
    try
    {
      int aOffset = computeNextMsgOffset();
      insertString(aOffset, theMsg, itsExceptionMessageAttrSet);
      itsMsgLengthList.addLast(new Integer(theMsg.length()));
    }

    catch (BadLocationException theExcp)
    {
    }
  }

  /**
   * Erases the oldest message once 300 messages are held.
   * @return offset that a new text may be added upon.
   * @throws BadLocationException
   */
  private int computeNextMsgOffset() throws BadLocationException
  {
    // This check runs before every insert, so the list never grows past MAX_MASSEGES. The oldest
    // message sits at offset 0 and spans its recorded length.
    if (itsMsgLengthList.size() == MAX_MASSEGES)
    {
      Integer aLength = (Integer) itsMsgLengthList.removeFirst();
      remove(0, aLength.intValue()); //remove the msg from the start
    }
    int aOff = getEndPosition().getOffset();
    // Minus one puts the new text before the trailing implicit newline, which is the same as
    // appending at getLength().
    return aOff - 1;
  }

  @Override
  public String toString()
  {
    return "NormalMessageAttrSet " + itsNormalMessageAttrSet + " "
      + "ExceptionMessageAttrSet " + itsExceptionMessageAttrSet.toString() + " "
      + "ErrorMessageAttrSet " + itsErrorMessageAttrSet.toString() + " "
      + "MsgLengthList " + itsMsgLengthList;
  }

  public static void main(String[] args) throws Exception
  {
    new MessageStyledDocument();
  }

}
