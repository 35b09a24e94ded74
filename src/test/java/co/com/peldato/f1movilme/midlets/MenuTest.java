/*
 * Checks the main list's Ayuda, Acerca de and Actualizar soft keys. Each opens its screen with the
 * expected title and text, and its back or OK key returns to the same main list object that
 * Phone.fresh() gave in start.
 */
package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

public class MenuTest
{
    private List main;

    @Before
    public void start()
    {
        main = Phone.fresh();
    }

    @Test
    public void helpHasOneTextPerPart()
    {
        Form help = (Form)Phone.press("Ayuda");
        assertEquals("Ayuda", help.getTitle());
        String[] parts = { "Inicio", "Calendario", "Pilotos", "Equipos" };
        assertEquals(parts.length, help.size());
        for (int i = 0; i < parts.length; i++)
        {
            StringItem text = (StringItem)help.get(i);
            assertEquals(parts[i], text.getLabel());
            // Only a length above 20 characters is checked, so the help wording can change without
            // breaking the test.
            assertTrue(text.getText().length() > 20);
        }
        assertSame(main, Phone.press(Phone.BACK));
    }

    @Test
    public void aboutShowsLogoVendorVersionAndPlatform()
    {
        Alert about = (Alert)Phone.press("Acerca de");
        assertEquals("Acerca de", about.getTitle());
        assertNotNull(about.getImage());
        String text = about.getString();
        assertTrue(text, text.startsWith("Ejemplo S.A.\n"));
        assertTrue(text, text.contains("F1 Movil ME. v1.1.1\nBuild# 20060322\n"));
        // The last line must be the emulator's microedition.platform and microedition.profiles
        // properties joined by " - ", so it follows the running MicroEmulator rather than fixed
        // text.
        assertTrue(text, text.endsWith(System.getProperty("microedition.platform") + " - "
            + System.getProperty("microedition.profiles")));
        assertSame(main, Phone.press("OK"));
    }

    @Test
    public void updateSaysItIsComing()
    {
        Alert update = (Alert)Phone.press("Actualizar");
        assertEquals("Actualizar", update.getTitle());
        assertEquals("proximamente actualiza por internet", update.getString());
        assertSame(main, Phone.press("OK"));
    }
}
