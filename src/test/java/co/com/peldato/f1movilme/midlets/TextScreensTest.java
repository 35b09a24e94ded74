package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import co.com.peldato.f1movilme.midlets.display.PantallaMapa;
import co.com.peldato.f1movilme.midlets.util.SplashScreen;

/** PantallaMapa and SplashScreen built with a text paint it centred, in black on white. */
public class TextScreensTest
{
    @BeforeClass
    public static void start()
    {
        Phone.fresh();
    }

    /** Shows the screen and returns the box {left, top, right, bottom} of its dark pixels. */
    private static int[] darkBox(Canvas screen)
    {
        Phone.display().setCurrent(screen);
        Phone.await(screen.getClass(), null);
        int[] pixels = Phone.screenshot();
        assertEquals(0xffffff, pixels[0] & 0xffffff);
        int[] box = { 176, 208, -1, -1 };
        for (int i = 0; i < pixels.length; i++)
        {
            if ((pixels[i] & 0xff) < 0x80)
            {
                box[0] = Math.min(box[0], i % 176);
                box[1] = Math.min(box[1], i / 176);
                box[2] = Math.max(box[2], i % 176);
                box[3] = Math.max(box[3], i / 176);
            }
        }
        assertTrue("no text painted", box[2] >= 0);
        return box;
    }

    private static void assertCentred(int[] box)
    {
        // Centred on x = 88 with its baseline at y = 104.
        assertEquals(88, (box[0] + box[2]) / 2, 3);
        assertTrue(box[0] > 40 && box[2] < 136);
        assertTrue(box[1] > 80 && box[3] <= 108);
    }

    @Test
    public void mapScreenPaintsItsText()
    {
        assertCentred(darkBox(new PantallaMapa("Sin mapa", null, null, null)));
    }

    @Test
    public void splashScreenPaintsItsText()
    {
        assertCentred(darkBox(new SplashScreen(null, null, null, "Cargando")));
    }
}
