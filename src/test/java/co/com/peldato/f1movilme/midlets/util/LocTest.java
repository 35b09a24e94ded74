/*
 * Fills Loc's private messages table by calling its private parse method through reflection on a
 * properties-style text, then checks the lookups. The table is replaced with an empty Hashtable
 * before parsing, so no earlier load mixes in. Parsing runs once for the class, so every test
 * reads the same table, and a missing key answers "???".
 */
package co.com.peldato.f1movilme.midlets.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/** Loc's table, filled by its own parser from a messages text. */
public class LocTest
{
    @BeforeClass
    public static void parse() throws Exception
    {
        String text = "# comentario = no\n"
            + "  ! otro: no\r\n"
            + "\n"
            + "clave = valor\n"
            + "dos:puntos\n"
            + "espacio   separado\n"
            + "largo = uno \\\n"
            + "        dos\n"
            + "acento = Espa\\u00f1ol\\tfin\n"
            + "con\\=igual = x\n"
            + "vacia\n"
            + "total = Total {0} de {1}";
        Field messages = Loc.class.getDeclaredField("messages");
        messages.setAccessible(true);
        messages.set(null, new Hashtable());
        Method parse = Loc.class.getDeclaredMethod("parse", InputStream.class);
        parse.setAccessible(true);
        parse.invoke(null, new ByteArrayInputStream(text.getBytes("ISO-8859-1")));
    }

    @Test
    public void parserSkipsCommentsAndSplitsKeysAtTheirDelimiter()
    {
        // Lines starting with # or ! are comments, so their first words never become keys.
        assertEquals("???", Loc.get("#"));
        assertEquals("???", Loc.get("!"));
        assertEquals("valor", Loc.get("clave"));
        assertEquals("puntos", Loc.get("dos"));
        assertEquals("separado", Loc.get("espacio"));
        // An escaped equals sign stays inside the key instead of ending it.
        assertEquals("x", Loc.get("con=igual"));
        // A key with no delimiter and no value maps to the empty string.
        assertEquals("", Loc.get("vacia"));
    }

    @Test
    public void parserJoinsContinuationLinesAndReadsEscapes()
    {
        // A trailing backslash joins the next line, whose leading spaces are dropped.
        assertEquals("uno dos", Loc.get("largo"));
        assertEquals("Espa\u00f1ol\tfin", Loc.get("acento"));
    }

    @Test
    public void formatFillsArgumentsAndAnswersMissingOnes()
    {
        assertEquals("Total 5 de 7", Loc.format("total", new Object[] { "5", "7" }));
        // A placeholder without a matching argument is filled with "???".
        assertEquals("Total 5 de ???", Loc.format("total", new Object[] { "5" }));
        assertEquals("???", Loc.get("falta"));
    }
}
