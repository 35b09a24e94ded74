package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;

public class PositionsTest
{
    private static final String UNDEFINED = "sin definir";

    @Before
    public void start()
    {
        Phone.fresh();
    }

    @Test
    public void choosingADriverStoresItAndLeavesItOutOfTheNextChoice()
    {
        List positions = Phone.positions(0);
        assertEquals("Bahrain", positions.getTitle());
        assertEquals(Arrays.asList("1. F.Alonso", "2. M.Schumacher", "3. K.R\u00e4ikk\u00f6nen", "4. J.Button",
            "5. J.Montoya", "6. M.Webber", "7. N.Rosberg", "8. C.Klien"), Arrays.asList(Phone.entries(positions)));
        Phone.press("Inicio");
        positions = Phone.positions(4);
        assertEquals("8. " + UNDEFINED, positions.getString(7));
        List drivers = (List)Phone.choose(0);
        assertEquals("N\u00fcrburgring Pos 1", drivers.getTitle());
        assertEquals(40, drivers.size());
        // Choosing a driver leads back to the same positions list object, with entry 0 updated in
        // place.
        assertSame(positions, Phone.choose("R.Schumacher"));
        assertEquals("1. R.Schumacher", positions.getString(0));
        assertEquals("2. " + UNDEFINED, positions.getString(1));
        drivers = (List)Phone.choose(1);
        // 39 is the 40 drivers minus R.Schumacher, already placed first; M.Schumacher stays
        // listed, so only the placed driver is left out, not everyone sharing the surname.
        assertEquals(39, drivers.size());
        assertFalse(Arrays.asList(Phone.entries(drivers)).contains("R.Schumacher"));
        assertTrue(Arrays.asList(Phone.entries(drivers)).contains("M.Schumacher"));
    }

    @Test
    public void deleteAndDeleteAllMakePositionsUndefined()
    {
        List positions = Phone.positions(1);
        // The selection is set directly so that Borrar acts on place 3; place 4 is left as it was.
        positions.setSelectedIndex(2, true);
        Phone.press("Borrar");
        assertEquals("3. " + UNDEFINED, positions.getString(2));
        assertEquals("4. J.Montoya", positions.getString(3));
        // The deleted driver can be chosen again.
        Phone.choose(0);
        // After the delete, the removed driver is offered again in the driver choice.
        assertTrue(Arrays.asList(Phone.entries((List)Phone.current())).contains("J.Button"));
        Phone.press(Phone.BACK);
        Phone.press("Borrar todos");
        for (int i = 0; i < 8; i++)
        {
            assertEquals((i + 1) + ". " + UNDEFINED, positions.getString(i));
        }
        Phone.press(Phone.BACK);
        // Back leads to the race 1 menu; reopening the positions still gives eight entries, now
        // undefined.
        assertEquals(8, Phone.entries((List)Phone.choose(0)).length);
        assertEquals("1. " + UNDEFINED, Phone.entries((List)Phone.current())[0]);
    }
}
