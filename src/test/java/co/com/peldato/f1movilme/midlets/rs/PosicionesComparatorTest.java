/*
 * Checks that PosicionesComparator orders position records by their first byte alone: 3 comes
 * before 5, 17 after 2, and 4 equals 4 although the second bytes, 1 and 7, differ.
 */
package co.com.peldato.f1movilme.midlets.rs;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordComparator;

import org.junit.Test;

public class PosicionesComparatorTest
{
    @Test
    public void recordsAreOrderedByTheirCircuitIndexAlone()
    {
        PosicionesComparator comparator = new PosicionesComparator();
        assertEquals(RecordComparator.PRECEDES, comparator.compare(new byte[] { 3, 9 }, new byte[] { 5, 0 }));
        assertEquals(RecordComparator.FOLLOWS, comparator.compare(new byte[] { 17, 0 }, new byte[] { 2, 9 }));
        assertEquals(RecordComparator.EQUIVALENT, comparator.compare(new byte[] { 4, 1 }, new byte[] { 4, 7 }));
    }
}
