/*
 * Changes the settings form and checks that the changes apply only at the next start. Item 0 is a
 * gauge that sets the time zone shown in item 1, and item 2 is a choice group for the language.
 * After Aceptar the main list stays in Spanish; Phone.start() then reopens on the saved record
 * store with English labels and race times moved by the new zone.
 */
package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class SettingsTest
{
    @Test
    public void acceptedSettingsApplyAtTheNextStart()
    {
        List main = Phone.fresh();
        Form settings = (Form)Phone.press("Configuraci\u00f3n");
        Gauge gauge = (Gauge)settings.get(0);
        StringItem zone = (StringItem)settings.get(1);
        ChoiceGroup language = (ChoiceGroup)settings.get(2);
        assertEquals(7, gauge.getValue());
        // The zone is the gauge value minus 12: 7 gives -5, 12 gives 0 and 15 gives +3, with a
        // plus sign only above zero.
        assertEquals("-5", zone.getText());
        assertEquals(0, language.getSelectedIndex());
        assertEquals("Espa\u00f1ol", language.getString(0));
        assertEquals("Ingl\u00e9s", language.getString(1));
        gauge.setValue(12);
        // Only notifyStateChanged passes the change to the form's item listener, which rewrites
        // the zone text; setValue alone leaves item 1 as it was.
        gauge.notifyStateChanged();
        assertEquals("0", zone.getText());
        gauge.setValue(15);
        gauge.notifyStateChanged();
        assertEquals("+3", zone.getText());
        language.setSelectedIndex(1, true);
        Form next = (Form)Phone.press("Aceptar");
        assertEquals("Los cambios se aplican en el siguiente inicio.", ((StringItem)next.get(0)).getText());
        // The second Aceptar dismisses the notice and returns to the main list, which is still
        // Spanish because nothing is applied until restart.
        assertSame(main, Phone.press("Aceptar"));
        assertEquals("Calendario", main.getString(0));

        main = Phone.start();
        assertArrayEquals(new String[] { "Calendar", "Drivers", "Teams" }, Phone.entries(main));
        Phone.race(17);
        // "09221700" is 22 October 17:00; zone +3 gives 20:00.
        assertEquals("\n10/22   20:00", ((StringItem)((Form)Phone.choose(2)).get(0)).getText());
        // The labels are now English, so the soft keys are Home, Settings and Back.
        Phone.press("Home");
        settings = (Form)Phone.press("Settings");
        assertEquals(15, ((Gauge)settings.get(0)).getValue());
        assertEquals("+3", ((StringItem)settings.get(1)).getText());
        assertEquals(1, ((ChoiceGroup)settings.get(2)).getSelectedIndex());
        assertSame(main, Phone.press("Back"));
    }
}
