package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts F1MovilME in MicroEmulator inside the test JVM and acts on its screens as a user would.
 * The record stores are files under user.home, which the build points at target/home.
 */
public class Phone
{
    static final String MIDLET = "co.com.peldato.f1movilme.midlets.F1MovilME";

    static final String BACK = "Atr\u00e1s";

    /** Starts the MIDlet with no stored data, as on its first run, and returns the main list. */
    public static List fresh()
    {
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        return start();
    }

    /** Starts the MIDlet on what the last run stored and returns the main list after the splash. */
    public static List start()
    {
        Headless.main(new String[] { "--rms", "file", MIDLET });
        return mainList();
    }

    public static List mainList()
    {
        return (List)await(List.class, "F1 Movil ME");
    }

    public static MIDletAccess midlet()
    {
        return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
    }

    public static DisplayAccess display()
    {
        return midlet().getDisplayAccess();
    }

    public static Displayable current()
    {
        return display().getCurrent();
    }

    /** Waits until the current screen is of that type and, where title is not null, has that title. */
    public static Displayable await(Class type, String title)
    {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end)
        {
            Displayable d = current();
            if (type.isInstance(d) && (title == null || title.equals(d.getTitle())))
            {
                return d;
            }
            pause(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + title + " but " + current());
    }

    /** Waits until the MIDlet has ended and MicroEmulator shows its launcher again. */
    public static void awaitEnd()
    {
        for (int i = 0; i < 250 && MIDletBridge.getCurrentMIDlet().getClass().getName().equals(MIDLET); i++)
        {
            pause(20);
        }
        if (MIDletBridge.getCurrentMIDlet().getClass().getName().equals(MIDLET))
        {
            throw new AssertionError("the MIDlet is still running");
        }
    }

    /** Chooses entry index of the current list and returns the screen that follows. */
    public static Displayable choose(int index)
    {
        List list = (List)current();
        list.setSelectedIndex(index, true);
        return act(List.SELECT_COMMAND, list);
    }

    /** Chooses the entry of the current list that ends with that text. */
    public static Displayable choose(String ending)
    {
        String[] texts = entries((List)current());
        for (int i = 0; i < texts.length; i++)
        {
            if (texts[i].endsWith(ending))
            {
                return choose(i);
            }
        }
        throw new AssertionError("no entry " + ending);
    }

    /** Presses the soft key with that label on the current screen and returns the screen that follows. */
    public static Displayable press(String label)
    {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
        {
            Command command = ((CommandUI)commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label))
            {
                return act(command, current());
            }
        }
        throw new AssertionError("no command " + label + " on " + current());
    }

    private static Displayable act(Command command, Displayable screen)
    {
        display().commandAction(command, screen);
        // setCurrent is queued on the event thread; a call queued after it runs once it is done.
        final CountDownLatch done = new CountDownLatch(1);
        display().getDisplay().callSerially(new Runnable()
        {
            public void run()
            {
                done.countDown();
            }
        });
        try
        {
            assertTrue("the event thread is stuck", done.await(10, TimeUnit.SECONDS));
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
        return current();
    }

    /** The race menu of race index, reached from the main list through the calendar. */
    public static List race(int index)
    {
        choose(0);
        return (List)choose(index);
    }

    /** The positions list of race index. */
    public static List positions(int index)
    {
        race(index);
        return (List)choose(0);
    }

    /** Places driver first in race, then goes back to the main list. */
    public static void placeFirst(int race, String driver)
    {
        Phone.positions(race);
        Phone.choose(0);
        Phone.choose(driver);
        Phone.press("Inicio");
    }

    public static String[] entries(List list)
    {
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++)
        {
            texts[i] = list.getString(i);
        }
        return texts;
    }

    /** Paints the current screen into a 176 x 208 image and returns its pixels, row by row. */
    public static int[] screenshot()
    {
        Image shot = Image.createImage(176, 208);
        display().paint(shot.getGraphics());
        int[] pixels = new int[176 * 208];
        shot.getRGB(pixels, 0, 176, 0, 0, 176, 208);
        return pixels;
    }

    static void pause(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    private static void delete(File file)
    {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++)
        {
            delete(children[i]);
        }
        file.delete();
    }
}
