/*
 * Checks the driver and team standings, reached from main list entries 1 and 2. Points come from
 * the positions of every race, scoring ten down to one for places one to eight. Each test starts
 * fresh, so only races 0 and 1 have presets, plus anything the test places itself. Both lists are
 * sorted highest first as "place.[points] name", and selecting an entry opens its detail form.
 */
package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

/** Races 0 and 1 start with preset positions; the others are empty. */
public class StandingsTest
{
    private List main;

    @Before
    public void start()
    {
        main = Phone.fresh();
    }

    /**
     * Returns the text of the StringItem at that index of the form.
     */
    private static String text(Form form, int item)
    {
        return ((StringItem)form.get(item)).getText();
    }

    @Test
    public void driverStandingsAddThePointsOfEveryRaceHighestFirst()
    {
        // Placing a driver first in race 2 adds 10 points: M.Schumacher gets 21, his 11 from the
        // presets of races 0 and 1 plus 10.
        Phone.placeFirst(2, "M.Schumacher");
        List drivers = (List)Phone.choose(1);
        // All 40 drivers are listed, including those with no points.
        assertEquals(40, drivers.size());
        String[] standings = Phone.entries(drivers);
        assertEquals("1.[21] M.Schumacher", standings[0]);
        assertEquals("2.[18] F.Alonso", standings[1]);
        assertEquals("3.[11] J.Button", standings[2]);
        assertEquals("4.[10] G.Fisichella", standings[3]);
        assertEquals("5.[9] J.Montoya", standings[4]);
        assertSame(main, Phone.press(Phone.BACK));
    }

    @Test
    public void positionsScoreTenEightSixFiveFourThreeTwoOne()
    {
        Phone.positions(1);
        // With race 1 cleared, race 0 alone scores, so its eight places map straight to 10, 8, 6,
        // 5, 4, 3, 2 and 1.
        Phone.press("Borrar todos");
        Phone.press("Inicio");
        String[] standings = Phone.entries((List)Phone.choose(1));
        assertArrayEquals(new String[] { "1.[10] F.Alonso", "2.[8] M.Schumacher", "3.[6] K.R\u00e4ikk\u00f6nen",
            "4.[5] J.Button", "5.[4] J.Montoya", "6.[3] M.Webber", "7.[2] N.Rosberg", "8.[1] C.Klien" },
            java.util.Arrays.copyOf(standings, 8));
        // From place nine on, drivers have 0 points, since only eight places score.
        assertTrue(standings[8].startsWith("9.[0] "));
    }

    @Test
    public void driverDetailShowsItsDataOrTheNoDetailMessage()
    {
        List drivers = (List)Phone.choose(1);
        Form detail = (Form)Phone.choose("F.Alonso");
        assertEquals("F.Alonso", detail.getTitle());
        assertEquals("\nRenault", text(detail, 0));
        assertEquals("\nSpanish", text(detail, 1));
        assertEquals("\n29/07/1981", text(detail, 2));
        assertEquals("\n1", text(detail, 3));
        assertEquals("\n24", text(detail, 4));
        assertSame(drivers, Phone.press(Phone.BACK));
        // Driver 21 is the last one with details; 22 and up have none.
        detail = (Form)Phone.choose("Y.Ide");
        assertEquals("\nSuper Aguri", text(detail, 0));
        assertEquals("\nJapanese", text(detail, 1));
        Phone.press(Phone.BACK);
        // A driver with no details gets a form titled with his name that holds only the message.
        detail = (Form)Phone.choose("H.Kovalainen");
        assertEquals("H.Kovalainen", detail.getTitle());
        assertEquals(1, detail.size());
        assertEquals("No hay detalle para este piloto.", text(detail, 0));
        // From a detail form, Inicio goes straight to the main list.
        assertSame(main, Phone.press("Inicio"));
    }

    @Test
    public void teamStandingsAddThePointsOfAllTheTeamsDrivers()
    {
        // Test driver H.Kovalainen counts for Renault.
        Phone.placeFirst(2, "H.Kovalainen");
        List teams = (List)Phone.choose(2);
        String[] standings = Phone.entries(teams);
        // One entry per team, 11 in all, whatever their points.
        assertEquals(11, standings.length);
        // Renault's 38 includes F.Alonso's 18 from the presets and the 10 of H.Kovalainen's win in
        // race 2.
        assertEquals("1.[38] Renault", standings[0]);
        // Only the points of the second place are fixed here, not which team holds it.
        assertTrue(standings[1].startsWith("2.[15] "));
        assertEquals("4.[11] Honda", standings[3]);
        assertEquals("5.[5] Williams", standings[4]);
        assertEquals("6.[2] BMW Sauber", standings[5]);
        assertTrue(standings[10].startsWith("11.[0] "));
        assertSame(main, Phone.press(Phone.BACK));
    }

    @Test
    public void teamDetailShowsImageDriversAndData()
    {
        List teams = (List)Phone.choose(2);
        Form detail = (Form)Phone.choose("Midland");
        assertEquals("Midland", detail.getTitle());
        assertNotNull(((ImageItem)detail.get(0)).getImage());
        // Every name in items 1 and 2 is followed by a newline, so each of these texts also ends
        // with one.
        assertEquals("\nT.Monteiro\nC.Albers\n", text(detail, 1));
        assertEquals("\nG.Mondini\nA.Sutil\nR.Rusinov\nM.Winkelhock\n", text(detail, 2));
        assertEquals("\nSilverstone, UK", text(detail, 3));
        assertEquals("\nM16", text(detail, 4));
        assertEquals("\nToyota RVX-06", text(detail, 5));
        assertEquals("\nBridgestone", text(detail, 6));
        assertEquals("\n0", text(detail, 7));
        assertSame(teams, Phone.press(Phone.BACK));
        // Reopening the detail shows that Inicio leads to the main list, whereas back leads to the
        // team list.
        Phone.choose("Midland");
        assertSame(main, Phone.press("Inicio"));
    }
}
