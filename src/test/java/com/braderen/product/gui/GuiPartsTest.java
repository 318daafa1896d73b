/*
 * Tests the Swing parts: the capped message log document, the ViewLog dialog and its buttons, the
 * shared message dialog, the status bar, and the range check in the dialog base class.
 * TestSupport.answerDialog is given the call that shows a dialog and the label of the button to
 * press, and the test checks the text it returns. ViewLog reads the application's static message
 * document, so that test replaces the document first.
 */
package com.braderen.product.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braderen.TestSupport;
import com.braderen.product.app.PApplication;
import com.braderen.product.data.MSGBundle;
import com.braderen.product.utility.MessageStyledDocument;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

public class GuiPartsTest {

	private static String text(MessageStyledDocument theDoc) throws Exception {
		// The whole text of the document.
		return theDoc.getText(0, theDoc.getLength());
	}

	@Test
	public void messageLogKeepsTheNewestThreeHundredMessagesUntilCleared() throws Exception {
		MessageStyledDocument aDoc = new MessageStyledDocument();
		aDoc.insertNormalMsg("a;");
		aDoc.insertErrorMsg("b;");
		aDoc.insertExceptionMsg("c;");
		// Normal, error and exception messages are all appended in order as plain text.
		assertEquals("a;b;c;", text(aDoc));
		// 298 more messages make 301, so the oldest, "a;", is dropped and the document keeps 300,
		// starting at "b;".
		for (int i = 3; i < 301; i++)
			aDoc.insertNormalMsg(i + ";");
		assertTrue(text(aDoc).startsWith("b;c;3;"));
		assertTrue(text(aDoc).endsWith(";300;"));
		aDoc.clear();
		assertEquals(0, aDoc.getLength());
	}

	@Test
	public void viewLogShowsTheLogAndEitherButtonClearsItAndSetsTheOption() throws Exception {
		PApplication.itsMessageDoc = new MessageStyledDocument();
		ViewLog aLog = new ViewLog(null);
		// A one-element array, so the lambda can store the chosen option.
		int[] anOption = { -1 };

		PApplication.itsMessageDoc.insertErrorMsg("request failed");
		// With true the dialog adds the resend question; Cancel gives 1, and the log is cleared
		// whichever button is pressed.
		String aText = TestSupport.answerDialog(() -> anOption[0] = aLog.showLog(true), "Cancel");
		assertTrue(aText, aText.contains(MSGBundle.getValue("RESEND_CONFIRM")));
		assertEquals(1, anOption[0]);
		assertEquals(0, PApplication.itsMessageDoc.getLength());

		PApplication.itsMessageDoc.insertNormalMsg("done");
		// With false the Cancel button is hidden, OK gives 0, and the log is cleared again.
		TestSupport.answerDialog(() -> anOption[0] = aLog.showLog(false), "OK");
		assertEquals(0, anOption[0]);
		assertEquals(0, PApplication.itsMessageDoc.getLength());
		for (JButton aButton : TestSupport.findAll(aLog, JButton.class))
			if (aButton.getText().equals("Cancel"))
				assertFalse(aButton.isVisible());

		// Custom button labels and message replace the defaults; the first button gives 0 and the
		// second gives 1.
		aLog.setOkCancelBtnTxt("Resend", "Close");
		aLog.setMessageOptions("Send them again?");
		aText = TestSupport.answerDialog(() -> anOption[0] = aLog.showLog(true), "Resend");
		assertTrue(aText, aText.contains("Send them again?"));
		assertEquals(0, anOption[0]);
		TestSupport.answerDialog(() -> anOption[0] = aLog.showLog(true), "Close");
		assertEquals(1, anOption[0]);
	}

	@Test
	public void sharedMessageDialogShowsTheMessageAndClosesOnOK() throws Exception {
		// Created once and reused by each showDlg; the text comes back with a trailing newline,
		// and no dialog is left showing.
		MessageDialog.createMsgDlg(null, "Title");
		assertEquals("Saved.\n", TestSupport.answerDialog(() -> MessageDialog.showDlg("Saved."), "OK"));
		assertEquals("Done twice.\n", TestSupport.answerDialog(() -> MessageDialog.showDlg("Done twice."), "OK"));
		for (Window aWindow : Window.getWindows())
			assertFalse(aWindow instanceof JDialog && aWindow.isShowing());
	}

	@Test
	public void statusBarShowsStatusSearchStatusAndModeImage() {
		StatusBarPanel aBar = new StatusBarPanel();
		// The status label starts as "Ready".
		assertEquals("Ready", aBar.getStatusBarLbl().getText());
		aBar.setStatusBarLbl("Saving");
		aBar.setSearchStatusBarLbl("3 found");
		assertEquals("Saving", aBar.getStatusBarLbl().getText());
		assertEquals("3 found", aBar.getSearchStatusBarLbl().getText());
		Icon anIcon = new ImageIcon(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB));
		aBar.setModeImage(anIcon, "Primer");
		JLabel aModeLbl = null;
		// The mode label is found by its tooltip, and it keeps the very icon instance passed in.
		for (JLabel aLabel : TestSupport.findAll(aBar, JLabel.class))
			if ("Primer".equals(aLabel.getToolTipText()))
				aModeLbl = aLabel;
		assertSame(anIcon, aModeLbl.getIcon());
		// The name form sets an icon whose description is the given name.
		aBar.setModeImage("Probe.gif", "Probe");
		assertEquals("Probe", aModeLbl.getToolTipText());
		assertEquals("Probe.gif", ((ImageIcon) aModeLbl.getIcon()).getDescription());
	}

	@Test
	public void rangeCheckPassesValuesInRangeAndThrowsForOthers() throws Exception {
		// Only checkValidity is used, so actions is left empty.
		PAbstractDlg aDlg = new PAbstractDlg(null) {
			protected void actions(ActionEvent theEvent) {
			}
		};
		// Integer bounds 1 to 10 with 10 accepted and 11 out of range; float bounds 0 to 1 with
		// 0.5 accepted and 1.5 out of range, which throws TKOutOfRangeException.
		PJTextField[] aFields = { new IntegerField(1, 10), new FloatField(0f, 1f) };
		String[][] aValues = { { "10", "11" }, { "0.5", "1.5" } };
		for (int i = 0; i < aFields.length; i++) {
			aFields[i].setText(aValues[i][0]);
			assertTrue(aDlg.checkValidity(aFields[i]));
			aFields[i].setText(aValues[i][1]);
			try {
				aDlg.checkValidity(aFields[i]);
				fail(aValues[i][1] + " is out of range");
			} catch (TKOutOfRangeException theExcp) {
			}
		}
	}
}
