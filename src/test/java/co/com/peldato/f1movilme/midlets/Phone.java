package co.com.peldato.f1movilme.midlets;

import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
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
        return (List)await(List.class, "F1 Movil ME");
    }

    public static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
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

    /** Chooses entry index of the current list and returns the current screen once it changed. */
    public static Displayable choose(int index)
    {
        List list = (List)current();
        list.setSelectedIndex(index, true);
        return act(List.SELECT_COMMAND, list);
    }

    /** Presses the soft key with that label on the current screen. */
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
        // setCurrent is queued on the event thread; give it time to take effect.
        pause(150);
        return current();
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
