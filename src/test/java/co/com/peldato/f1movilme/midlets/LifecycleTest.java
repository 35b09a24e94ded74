/*
 * Checks what the MIDlet keeps across its lifecycle: an exit after confirmation and a pause both
 * store the positions, and a reset deletes them. Phone.start() then relaunches the MIDlet on the
 * stored record store, without wiping it. Each test first puts R.Schumacher first in race 4
 * through placeFirst, then reads that place back with firstAtNurburgring.
 */
package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

import javax.microedition.lcdui.Canvas;

public class LifecycleTest
{
    private List main;

    @Before
    public void start()
    {
        main = Phone.fresh();
    }

    /**
     * Reads the top entry of race 4's positions list, then presses Inicio so the caller is back on
     * the main list for its next navigation.
     */
    private static String firstAtNurburgring()
    {
        String first = Phone.positions(4).getString(0);
        Phone.press("Inicio");
        return first;
    }

    @Test
    public void exitAsksThenSavesThePositionsAndEnds()
    {
        Phone.placeFirst(4, "R.Schumacher");
        Form confirm = (Form)Phone.press("Salir");
        assertEquals("\u00bfSalir de la aplicaci\u00f3n?", ((StringItem)confirm.get(0)).getText());
        assertSame(main, Phone.press("Cancelar"));
        Phone.press("Salir");
        Phone.press("Aceptar");
        // Start() must not run until the MIDlet is no longer current, so that it launches a new
        // instance on what the exit saved.
        Phone.awaitEnd();

        Phone.start();
        assertEquals("1. R.Schumacher", firstAtNurburgring());
    }

    @Test
    public void resetDeletesThePositionsAndEnds()
    {
        Phone.placeFirst(4, "R.Schumacher");
        // Race 0's preset positions are cleared before the reset, so the last check shows that the
        // reset brings the presets back.
        Phone.positions(0);
        Phone.press("Borrar todos");
        Phone.press("Inicio");
        Form confirm = (Form)Phone.press("Reiniciar tablas");
        assertTrue(((StringItem)confirm.get(0)).getText().startsWith("\u00bfBorrar las posiciones?"));
        assertSame(main, Phone.press("Cancelar"));
        Phone.press("Reiniciar tablas");
        Phone.press("Aceptar");
        Phone.awaitEnd();

        Phone.start();
        assertEquals("1. sin definir", firstAtNurburgring());
        assertEquals("1. F.Alonso", Phone.positions(0).getString(0));
    }

    @Test
    public void pauseSavesThePositionsAndResumeReloadsThem() throws Exception
    {
        Phone.placeFirst(4, "R.Schumacher");
        // Calls pauseApp through MIDletAccess, as the platform would on a pause.
        Phone.midlet().pauseApp();
        // A change after the pause is not saved, and resuming reloads what the pause saved.
        Phone.positions(4);
        Phone.press("Borrar");
        Phone.press("Inicio");
        assertEquals("1. sin definir", firstAtNurburgring());
        Phone.midlet().startApp();
        // Waits for a Canvas first, because the main list still shown from before the resume would
        // otherwise satisfy mainList at once.
        Phone.await(Canvas.class, null);
        // The resumed MIDlet shows the same List object as before the pause, not a new one.
        assertSame(main, Phone.mainList());
        assertEquals("1. R.Schumacher", firstAtNurburgring());
    }
}
