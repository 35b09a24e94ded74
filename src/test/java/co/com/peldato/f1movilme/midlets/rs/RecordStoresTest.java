/*
 * Writes and reads the two record stores directly, without any screen. ConfiguracionRS holds the
 * language and the time zone; PosicionesRS holds one row per race, loaded into
 * DAO.posicionesCarrera. Each test deletes its store and then initializes it before reading or
 * loading, in that order. Phone.fresh() runs once per class, so the emulator's record store is in
 * place before the stores are opened.
 */
package co.com.peldato.f1movilme.midlets.rs;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import co.com.peldato.f1movilme.midlets.Phone;
import co.com.peldato.f1movilme.midlets.constants.DAO;
import co.com.peldato.f1movilme.midlets.util.UtilidadesDatos;

/** The two stores on MicroEmulator's record store, written and read back. */
public class RecordStoresTest
{
    @BeforeClass
    public static void start()
    {
        Phone.fresh();
    }

    @Test
    public void configurationStoresItsDefaultsThenTheSavedValues() throws Exception
    {
        ConfiguracionRS configuracion = ConfiguracionRS.obtener();
        configuracion.eliminar();
        assertFalse(UtilidadesDatos.exists("configuracion"));
        configuracion.inicializar();
        assertTrue(UtilidadesDatos.exists("configuracion"));
        // On initialization the store holds language 0 and zone -5, the same values the settings
        // form shows on a first run.
        assertEquals(0, configuracion.leerIdioma());
        assertEquals(-5, configuracion.leerZonaHoraria());
        configuracion.guardar((byte)1, (byte)3);
        assertEquals(1, configuracion.leerIdioma());
        assertEquals(3, configuracion.leerZonaHoraria());
    }

    @Test
    public void positionsStoreOneRowPerRaceAndReadBackWhatWasSaved() throws Exception
    {
        PosicionesRS posiciones = PosicionesRS.obtener();
        posiciones.eliminar();
        posiciones.inicializar();
        posiciones.cargar();
        assertEquals(18, DAO.posicionesCarrera.length);
        // Each row begins with its race index, which the comparator orders on; the loop below
        // shows rows 2 to 17 holding only -1 after that index.
        assertArrayEquals(new byte[] { 0, 0, 4, 2, 11, 3, 8, 9, 13 }, DAO.posicionesCarrera[0]);
        assertArrayEquals(new byte[] { 1, 1, 0, 11, 3, 5, 4, 15, 6 }, DAO.posicionesCarrera[1]);
        for (int i = 2; i < 18; i++)
        {
            assertArrayEquals(new byte[] { (byte)i, -1, -1, -1, -1, -1, -1, -1, -1 }, DAO.posicionesCarrera[i]);
        }
        DAO.posicionesCarrera[5][3] = 21;
        posiciones.guardar();
        // Nulling the array shows that cargar rebuilds it from the store instead of keeping the
        // old one.
        DAO.posicionesCarrera = null;
        posiciones.cargar();
        assertEquals(18, DAO.posicionesCarrera.length);
        assertEquals(21, DAO.posicionesCarrera[5][3]);
        // Only the changed cell moved; its neighbour is still -1.
        assertEquals(-1, DAO.posicionesCarrera[5][2]);
    }
}
