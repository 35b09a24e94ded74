/*
 * Times the first start from empty storage. Phone.fresh() returns only once the main list is
 * current, so at least four seconds must pass on the splash before the Spanish main list with one
 * image per entry appears.
 */
package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest
{
    @Test
    public void firstStartShowsTheSplashThenTheMainListInSpanishWithIcons()
    {
        long start = System.currentTimeMillis();
        List main = Phone.fresh();
        assertTrue(System.currentTimeMillis() - start >= 4000);
        assertArrayEquals(new String[] { "Calendario", "Pilotos", "Equipos" }, Phone.entries(main));
        for (int i = 0; i < 3; i++)
        {
            assertNotNull(main.getImage(i));
        }
    }
}
