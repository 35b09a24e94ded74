/*
 * Drives the calendar screens through Phone: the list of 18 races, a race's detail form with its
 * time moved by the stored zone, and the race map canvas. Each test starts from Phone.fresh(), so
 * no saved settings carry over from another test. startAfternoon changes the JVM default zone, and
 * restoreZone has to put it back, or later tests in the same JVM would run on the shifted clock.
 */
package co.com.peldato.f1movilme.midlets;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CalendarTest
{
    private TimeZone zone;

    private List main;

    @Before
    public void startAfternoon()
    {
        // Race times must not depend on the time of day, so the phone's clock is put in the
        // afternoon, where a 12-hour field would show.
        zone = TimeZone.getDefault();
        // The offset is the number of hours that brings the current GMT hour to 12. At 15:00 GMT
        // it is -3, giving "GMT-3"; at 04:00 GMT it is 8, giving "GMT+8".
        int offset = 12 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
        // A plus sign is added only for zero or positive offsets, because a negative int already
        // prints its own minus sign.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "" : "+") + offset));
        main = Phone.fresh();
    }

    @After
    public void restoreZone()
    {
        // Runs after every test, failed ones too, so the zone saved in startAfternoon always comes
        // back.
        TimeZone.setDefault(zone);
    }

    @Test
    public void calendarListsTheEighteenRacesWithTheirImages()
    {
        // Entry 0 of the main list opens the calendar.
        List calendar = (List)Phone.choose(0);
        String[] races = Phone.entries(calendar);
        assertEquals(18, races.length);
        assertEquals("12 Mar. Bahrain", races[0]);
        assertEquals("16 Jul. Magny-Cours", races[10]);
        assertEquals("22 Oct. Sao Paulo", races[17]);
        for (int i = 0; i < 18; i++)
        {
            assertNotNull(calendar.getImage(i));
        }
        assertSame(main, Phone.press(Phone.BACK));
    }

    @Test
    public void raceDetailMovesTheRaceTimeByTheStoredZone()
    {
        // Phone.race(17) goes through the calendar to race 17's menu, where entry 2 opens the
        // detail form.
        assertEquals("Sao Paulo", Phone.race(17).getTitle());
        Form detail = (Form)Phone.choose(2);
        assertEquals("Sao Paulo", detail.getTitle());
        assertEquals(5, detail.size());
        // "09221700" is 22 October 17:00; the default zone -5 gives 12:00.
        assertEquals("\n10/22   12:00", ((StringItem)detail.get(0)).getText());
        assertEquals("\n71", ((StringItem)detail.get(1)).getText());
        assertEquals("\n4.309", ((StringItem)detail.get(2)).getText());
        assertEquals("\nJ.P.Montoya 1'11.473(2004)", ((StringItem)detail.get(3)).getText());
        assertEquals("\n305.909", ((StringItem)detail.get(4)).getText());
        // The two backs lead from the detail to the race menu and then to the calendar, whose
        // entry 0 opens the Bahrain race menu.
        Phone.press(Phone.BACK);
        Phone.press(Phone.BACK);
        Phone.choose(0);
        // "02121130", 11:30, is 06:30 with zone -5.
        assertEquals("\n3/12   06:30", ((StringItem)((Form)Phone.choose(2)).get(0)).getText());
    }

    @Test
    public void mapShowsTheRaceMapAndGoesBackOrHome()
    {
        List race = Phone.race(3);
        // Entry 1 of a race menu opens the map canvas.
        assertTrue(Phone.choose(1) instanceof Canvas);
        int[] pixels = Phone.screenshot();
        // The map image is centred on a black screen.
        assertEquals(0xffffff, pixels[104 * 176 + 88] & 0xffffff);
        assertEquals(0, pixels[2 * 176 + 2] & 0xffffff);
        assertSame(race, Phone.press(Phone.BACK));
        Phone.choose(1);
        // From the map, Inicio jumps straight to the main list and skips the race menu.
        assertSame(main, Phone.press("Inicio"));
    }
}
