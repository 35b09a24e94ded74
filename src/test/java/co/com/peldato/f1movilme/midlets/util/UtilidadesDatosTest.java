/*
 * Checks UtilidadesDatos helpers on small arrays: sortByValue, indexOfSuffix, and the byte
 * searches containsByte and indexOfByte, which begin looking at a given index.
 */
package co.com.peldato.f1movilme.midlets.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilidadesDatosTest
{
    @Test
    public void sortByValueOrdersRowsByTheirValueHighestFirst()
    {
        short[][] rows = { { 40, 2 }, { 25, 12 }, { 30, 5 }, { 10, 7 } };
        UtilidadesDatos.sortByValue(rows);
        // Rows are ordered by their second element, highest first (12, 7, 5, 2), and each first
        // element moves with its row.
        assertArrayEquals(new short[][] { { 25, 12 }, { 10, 7 }, { 30, 5 }, { 40, 2 } }, rows);
    }

    @Test
    public void indexOfSuffixGivesTheFirstTextEndingWithIt()
    {
        String[] names = { "F.Alonso", "R.Schumacher", "M.Schumacher" };
        assertEquals(2, UtilidadesDatos.indexOfSuffix("M.Schumacher", names));
        // The first name ending with the text wins: "Schumacher" finds R.Schumacher at 1 before
        // M.Schumacher at 2.
        assertEquals(1, UtilidadesDatos.indexOfSuffix("Schumacher", names));
        assertEquals(-1, UtilidadesDatos.indexOfSuffix("Senna", names));
    }

    @Test
    public void byteSearchesStartAtTheGivenIndex()
    {
        byte[] row = { 5, 3, 5, -1 };
        assertTrue(UtilidadesDatos.containsByte((byte)5, row, (byte)1));
        // From index 3 only -1 is left, so 5 is not found there.
        assertFalse(UtilidadesDatos.containsByte((byte)5, row, (byte)3));
        assertTrue(UtilidadesDatos.containsByte((byte)-1, row, (byte)1));
        assertEquals(2, UtilidadesDatos.indexOfByte((byte)5, row, (byte)1));
        assertEquals(0, UtilidadesDatos.indexOfByte((byte)5, row, (byte)0));
        assertEquals(-1, UtilidadesDatos.indexOfByte((byte)3, row, (byte)2));
    }
}
