/*
 * Tests the product's utility helpers: reverse-complementing sequences, locale number formatting,
 * mnemonic stripping, the row comparator in standard and genome-fragment mode, the sort-header
 * button renderer, type-to-search in a table and the extension file filter. Each test builds its
 * own Swing components or row vectors, so no state passes between tests. The tests read results
 * through fields the classes expose, such as the renderer's three buttons and the comparator's
 * master map.
 */
package com.braderen.product.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Test;

public class UtilityTest {

	@Test
	public void utilityComplementsFormatsAndRemovesMnemonics() {
		assertEquals("CGTT", Utility.reverseComp("AACG"));
		// Case is kept per base and N maps to itself: "NAa" reversed is "aAN", which complements
		// to "aTN".
		assertEquals("aTN", Utility.reverseComp("NAa"));
		// Expected strings use the default locale's decimal separator, so the checks hold under
		// any locale.
		char aSep = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		assertEquals("2" + aSep + "0", Utility.toLocaleStr(2f));
		// A float keeps one decimal, while 1.234567 is rounded to five decimals, giving 1.23457.
		assertEquals("1" + aSep + "23457", Utility.toLocaleStr(1.234567));
		assertEquals("12", Utility.toLocaleStr((Object) Integer.valueOf(12)));
		assertEquals("text", Utility.toLocaleStr((Object) "text"));

		// The button sits in an inner panel, so removeAllMNemonics must descend through nested
		// containers to reach it.
		JDialog aDialog = new JDialog();
		JPanel anOuter = new JPanel();
		JPanel anInner = new JPanel();
		JLabel aLabel = new JLabel("Name");
		aLabel.setDisplayedMnemonic('N');
		JButton aButton = new JButton("Save");
		aButton.setMnemonic('S');
		anInner.add(aButton);
		anOuter.add(aLabel);
		anOuter.add(anInner);
		aDialog.getContentPane().add(anOuter);
		Utility.removeAllMNemonics(aDialog);
		assertEquals(150, aLabel.getDisplayedMnemonic());
		assertEquals(150, aButton.getMnemonic());
	}

	/**
	 * Builds a 13-slot row: column 0 holds the value, 9 the sequence number and 12 the master
	 * sequence number, and the rest stay null.
	 */
	private static Vector row(String theValue, int theSeqNo, int theMasterSeqNo) {
		Vector aRow = new Vector(Arrays.asList(new Object[13]));
		aRow.set(0, theValue);
		aRow.set(9, theSeqNo);
		aRow.set(12, theMasterSeqNo);
		return aRow;
	}

	@Test
	public void rowComparatorComparesByTypeAndReversesOnTheSameColumn() {
		RowComparator aCmp = new RowComparator(1, 2);
		// Strings compare without regard to case, so "apple" sorts before "BANANA" and "Apple"
		// equals "apple".
		assertTrue(aCmp.stdCompare("apple", "BANANA") < 0);
		assertEquals(0, aCmp.stdCompare("Apple", "apple"));
		// Numbers compare by value across types, so 3 is above 2.5 and 2 equals 2.0.
		assertTrue(aCmp.stdCompare(3, 2.5) > 0);
		assertEquals(0, aCmp.stdCompare(2, 2.0));
		assertTrue(aCmp.stdCompare(new Date(1), new Date(2)) < 0);
		assertTrue(aCmp.stdCompare(false, true) < 0);
		// Once the last column index is set to 1, both results flip: 3 against 5 is positive and
		// "b" against "a" is negative.
		aCmp.setLastColIndex(1);
		assertTrue(aCmp.stdCompare(3, 5) > 0);
		assertTrue(aCmp.stdCompare("b", "a") < 0);
	}

	@Test
	public void genomeFragmentSortMapsTheMastersOnly() {
		// Rows A and B share master 1, and C is its own master 3.
		Vector aRows = new Vector(Arrays.asList(row("A", 1, 1), row("B", 2, 1), row("C", 3, 3)));
		RowComparator aCmp = new RowComparator();
		aCmp.initComparator(0, 1, aRows, RowComparator.GENOME_FRAG_COUPLED__SORT);
		HashMap anExpected = new HashMap();
		anExpected.put(1, "A");
		anExpected.put(3, "C");
		// The map has one entry per master row, keyed by its sequence number: A under 1, C under
		// 3. B is left out because its sequence number 2 differs from its master 1.
		assertEquals(anExpected, aCmp.itsMasterSeqDataRefMap);
		assertSame(aRows, aCmp.itsDataVector);
		// Reinitialising with the standard sort clears the data vector reference.
		aCmp.initComparator(0, 1, aRows, RowComparator.STANDARD_SORT);
		assertNull(aCmp.itsDataVector);
	}

	private static void assertIcon(String theImage, Component theButton) {
		// The icon's description ends with its image path, so the suffix identifies which image
		// was loaded.
		assertTrue(((ImageIcon) ((JButton) theButton).getIcon()).getDescription().endsWith("images/" + theImage));
	}

	@Test
	public void sortButtonsShowDownUpAndPlainWithTheirIcons() {
		SortButtonRenderer aRenderer = new SortButtonRenderer();
		// Images are set for column 0 only, so column 1 renders without an icon.
		aRenderer.setImages(0, "down.png", "up.png", "plain.png");
		JTable aTable = new JTable(1, 2);

		Component aButton = aRenderer.getTableCellRendererComponent(aTable, "Name", false, false, -1, 0);
		assertSame(aRenderer.plainButton, aButton);
		assertIcon("plain.png", aButton);
		assertEquals("Name", ((JButton) aButton).getText());

		// The first selection of column 0 renders the down button, and selecting it again switches
		// to the up button.
		aRenderer.setSelectedColumn(0);
		aButton = aRenderer.getTableCellRendererComponent(aTable, "Name", false, false, -1, 0);
		assertSame(aRenderer.downButton, aButton);
		assertIcon("down.png", aButton);
		aRenderer.setSelectedColumn(0);
		// A null value gives the button empty text.
		aButton = aRenderer.getTableCellRendererComponent(aTable, null, false, false, -1, 0);
		assertSame(aRenderer.upButton, aButton);
		assertIcon("up.png", aButton);
		assertEquals("", ((JButton) aButton).getText());

		// Selecting column 1 makes column 0 plain again, and pressing column 1 leaves its button
		// model pressed.
		aRenderer.setSelectedColumn(1);
		aRenderer.setPressedColumn(1);
		assertSame(aRenderer.plainButton, aRenderer.getTableCellRendererComponent(aTable, "Name", false, false, -1, 0));
		aButton = aRenderer.getTableCellRendererComponent(aTable, "Size", false, false, -1, 1);
		assertSame(aRenderer.downButton, aButton);
		assertNull(((JButton) aButton).getIcon());
		assertTrue(((JButton) aButton).getModel().isPressed());
	}

	@Test
	public void typingSelectsTheNextRowThatStartsWithTheTypedText() throws Exception {
		JTable aTable = new JTable(new Object[][] { { "apple" }, { "Banana" }, { "blueberry" }, { "cherry" } }, new Object[] { "Name" });
		aTable.setColumnSelectionInterval(0, 0);
		TableSearchListener aListener = new TableSearchListener(aTable);
		// Typed back to back, the keys form "bl": "b" alone would stop at Banana, while "bl" moves
		// on to blueberry in row 2.
		for (char aCh : new char[] { 'b', 'l' })
			aListener.keyTyped(new KeyEvent(aTable, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, aCh));
		assertEquals(2, aTable.getSelectedRow());
		// The pause lets the typed prefix expire, and lowercase "apple" still matches 'A', so
		// matching ignores case.
		Thread.sleep(300);
		aListener.keyTyped(new KeyEvent(aTable, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'A'));
		assertEquals(0, aTable.getSelectedRow());
	}

	@Test
	public void fileFilterAcceptsItsExtensionsCaseBlindAndFolders() throws Exception {
		PCustomFileFilter aFilter = new PCustomFileFilter(new String[] { "GB", "fasta" }, "Sequences");
		// Extensions match without regard to case, but ".gb" has no name before the dot and is
		// refused, as is null.
		assertTrue(aFilter.accept(new File("x.gb")));
		assertTrue(aFilter.accept(new File("x.FASTA")));
		assertFalse(aFilter.accept(new File("x.txt")));
		assertFalse(aFilter.accept(new File(".gb")));
		assertFalse(aFilter.accept(null));
		assertTrue(aFilter.accept(new File(System.getProperty("java.io.tmpdir"))));

		PCustomFileFilter aGenBank = new PCustomFileFilter("gb", "GenBank");
		// The description ends with the extension list in parentheses; a null description leaves
		// only that list.
		assertEquals("GenBank (*.gb)", aGenBank.getDescription());
		aGenBank.setExtensionListInDescription(false);
		assertEquals("GenBank", aGenBank.getDescription());
		assertEquals("(*.gb)", new PCustomFileFilter("gb", null).getDescription());
	}
}
