/*
 * Checks the three calendar views through the real Taghvim: type 0 Persian, 1 Gregorian and 2
 * Hijri, as getCalendarType reports them. It also checks CalendarUtils.toHijriDate's table for
 * Persian 1388. The Hijri view is reached only while the Persian date is in 1388; from 1387 both
 * the Arabic command and the '0' cycle skip it. Inside the Hijri view, moves that would leave 1388
 * from its first or last day leave the date unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Switching calendars, and the Hijri table of Persian year 1388 behind the Arabic view. */
public class HijriViewTest
{
    private static void assertView(Taghvim taghvim, int type, int year, int month, int day)
    {
        // The view type is prefixed so that a wrong view shows up beside the date.
        assertEquals(type + ":" + year + "/" + month + "/" + day,
                taghvim.getCalendarType() + ":" + taghvim.getYear() + "/" + taghvim.getMonth() + "/" + taghvim.getDay());
    }

    @Test
    public void commandsAndTheZeroKeySwitchCalendars() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        assertView(taghvim, 0, 1388, 3, 25);
        Emulator.act(view, "englishCommand", view);
        assertView(taghvim, 1, 2009, 5, 15);
        Emulator.act(view, "arabicCommand", view);
        // 15 June 2009 is 25 Khordad 1388 and Hijri 1430/6/21.
        assertView(taghvim, 2, 1430, 6, 21);
        Emulator.act(view, "farsiCommand", view);
        assertView(taghvim, 0, 1388, 3, 25);
        Emulator.press(view, new int[] {'0'});
        assertView(taghvim, 1, 2009, 5, 15);
        Emulator.press(view, new int[] {'0'});
        assertView(taghvim, 2, 1430, 6, 21);
        Emulator.press(view, new int[] {'0'});
        // '0' cycles the views 0, 1, 2 and back to 0, keeping the same day.
        assertView(taghvim, 0, 1388, 3, 25);

        // 1387 is not in the Hijri table: the Arabic command is refused and '0' skips the Hijri view.
        taghvim = Emulator.behindCheck(2008, 5, 14);
        view = Emulator.calendarView(taghvim);
        Emulator.act(view, "arabicCommand", view);
        assertView(taghvim, 0, 1387, 3, 25);
        Emulator.press(view, new int[] {'0', '0'});
        // From 1387, two presses of '0' go 0, 1 and back to 0, with no Hijri step.
        assertView(taghvim, 0, 1387, 3, 25);
    }

    @Test
    public void hijriTableOf1388()
    {
        // Rows give a Persian month and day in 1388, then the Hijri date. 9/26 and 9/27 pin the
        // Hijri year change, and 10/1 is four days after 9/27, so it is 1431/1/5.
        int[][] cases = {{1, 1, 1430, 3, 23}, {1, 8, 1430, 4, 1}, {9, 26, 1430, 12, 29}, {9, 27, 1431, 1, 1}, {10, 1, 1431, 1, 5}};
        for (int i = 0; i < cases.length; i++)
        {
            DateFields hijri = CalendarUtils.toHijriDate(cases[i][0], cases[i][1]);
            assertEquals(cases[i][2] + "/" + cases[i][3] + "/" + cases[i][4], hijri.getYear() + "/" + hijri.getMonth() + "/" + hijri.getDay());
        }
    }

    @Test
    public void arabicViewStaysIn1388AndIgnoresYearMoves() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 2, 21);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        Emulator.act(view, "arabicCommand", view);
        // 21 March 2009 is 1388/1/1, the table's first day; day, week, month and year moves
        // backwards are all refused.
        Emulator.press(view, new int[] {-4, -1, '#', '7', '9'});
        Emulator.act(view, "nextYearCommand", view);
        Emulator.act(view, "previousYearCommand", view);
        assertView(taghvim, 2, 1430, 3, 23);

        taghvim = Emulator.behindCheck(2010, 2, 20);
        view = Emulator.calendarView(taghvim);
        Emulator.act(view, "arabicCommand", view);
        // 20 March 2010 is 1388/12/29, the last day; forward day, week and month moves are
        // refused.
        Emulator.press(view, new int[] {-3, -2, '*'});
        assertEquals(1388 + "/" + 12 + "/" + 29, taghvim.getPersianYear() + "/" + taghvim.getPersianMonth() + "/" + taghvim.getPersianDay());
        assertEquals(2, taghvim.getCalendarType());
    }
}
