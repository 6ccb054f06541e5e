/*
 * Drives the real Taghvim MIDlet in the emulator and checks what the calendar view does with keys
 * and commands. Each test puts a fresh Taghvim behind the start-up check on a fixed Gregorian
 * date, with months counted from 0, and opens the view through the menu. It then presses key codes
 * or runs named commands and reads back the date the MIDlet holds, or counts coloured pixels in
 * one day's cell of the painted month. The date (2009, 5, 15) is 15 June 2009, which every Persian
 * assertion places at 25 Khordad 1388.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import font.GlyphFont;

/** The month view and the moves of the calendar, on the real Taghvim behind the start-up check. */
public class CalendarMovesTest
{
    /**
     * Raw key codes passed to keyPressed; dayAndWeekKeys shows LEFT moving one day later and RIGHT
     * one day earlier, because the month grid runs right to left.
     */
    private static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2;

    private static void assertDate(Taghvim taghvim, int year, int month, int day)
    {
        // Comparing one "y/m/d" string shows all three fields when it fails; the getters follow
        // whichever calendar the view shows, so Gregorian cases below read months from 0.
        assertEquals(year + "/" + month + "/" + day, taghvim.getYear() + "/" + taghvim.getMonth() + "/" + taghvim.getDay());
    }

    @Test
    public void monthViewMarksFridaysHolidaysTodayAndTheSavedDay() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        // Set before each paint whose pixels are counted.
        taghvim.forceRedraw = true;
        Image screen = Emulator.paint(view);
        // 1 Khordad 1388 is a Friday: the leftmost column, red.
        assertEquals(7, taghvim.getFirstWeekday());
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 1, 'r') > 0);
        // Day 14 has index 19 and so column 1, not the Friday column: its red comes from the
        // holiday flag, and day 13 beside it has none.
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 14, 'r') > 0);
        assertEquals(0, Emulator.cellPixels(taghvim, view, screen, 13, 'r'));
        // Day 25 is the start date: it shows both the frame colour 'f' and the saved day's green
        // 'g', while day 24 has no green.
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 25, 'f') > 0);
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 25, 'g') > 0);
        assertEquals(0, Emulator.cellPixels(taghvim, view, screen, 24, 'g'));

        // 14 Khordad is a flagged holiday; its text is shaped and drawn with the chosen font.
        Emulator.press(view, new int[] {UP, RIGHT, RIGHT, RIGHT, RIGHT});
        // From 25, UP goes back a week to 18 and each RIGHT one day back, giving 18 - 4 = 14.
        assertDate(taghvim, 1388, 3, 14);
        int event = taghvim.findEventIndex(1388, 3, 14);
        // The index must be non-negative before dayEntries is indexed with it.
        assertTrue(event >= 0 && taghvim.dayEntries[event].flag);
        assertNotNull(GlyphFont.getInstance("/fonts/b_homa").renderText(PersianShaper.shapeText(taghvim.dayEntries[event].suffix)));
        // The day moved to is framed, the saved one stays green.
        taghvim.forceRedraw = true;
        screen = Emulator.paint(view);
        // The frame follows the day moved to, while day 25 keeps its green.
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 14, 'f') > 0);
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 25, 'g') > 0);
    }

    @Test
    public void dayAndWeekKeys() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        // Each pair is a key code and the day expected after it, starting from 25. Besides the
        // arrows and the digits '4' and '6', the MIDP game-action values act too: LEFT 2, RIGHT 5,
        // UP 1, DOWN 6. '4' and 2 go a day on, '6' and 5 a day back, 1 a week back, and 6 a week
        // on.
        int[][] moves = {{LEFT, 26}, {'4', 27}, {2, 28}, {RIGHT, 27}, {'6', 26}, {5, 25}, {UP, 18}, {1, 11}, {DOWN, 18}, {6, 25}};
        for (int i = 0; i < moves.length; i++)
        {
            // Each press is painted before its date is checked.
            Emulator.press(view, new int[] {moves[i][0]});
            assertDate(taghvim, 1388, 3, moves[i][1]);
        }
    }

    @Test
    public void dayAndWeekMovesAcrossMonthEnds() throws Exception
    {
        // 21 June 2009 is 31 Khordad, the last day of a 31-day month, so one day on crosses into
        // month 4.
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 21);
        Emulator.press(Emulator.calendarView(taghvim), new int[] {LEFT});
        assertDate(taghvim, 1388, 4, 1);

        taghvim = Emulator.behindCheck(2009, 3, 21);
        Emulator.press(Emulator.calendarView(taghvim), new int[] {RIGHT});
        assertDate(taghvim, 1388, 1, 31);

        taghvim = Emulator.behindCheck(2009, 3, 1);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        Emulator.press(view, new int[] {'0', RIGHT});
        // The '0' key switches to the Gregorian view, where months count from 0: 2009/2/31 is 31
        // March, one day before 1 April.
        assertDate(taghvim, 2009, 2, 31);

        taghvim = Emulator.behindCheck(2009, 3, 7);
        view = Emulator.calendarView(taghvim);
        // A week back from 7 April crosses the month end to 31 March, and DOWN brings the same 7
        // days back.
        Emulator.press(view, new int[] {'0', UP});
        assertDate(taghvim, 2009, 2, 31);
        Emulator.press(view, new int[] {DOWN});
        assertDate(taghvim, 2009, 3, 7);
    }

    @Test
    public void monthKeysInThePersianAndGregorianViews() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        Emulator.press(view, new int[] {'*'});
        // '*' moves a Persian month on and '#' a month back, keeping day 25.
        assertDate(taghvim, 1388, 4, 25);
        Emulator.press(view, new int[] {'#', '#'});
        assertDate(taghvim, 1388, 2, 25);

        Emulator.press(view, new int[] {'0', '*'});
        // 1388/2/25 is 15 May 2009, held as 2009/4/15; after '0', '*' moves it one Gregorian month
        // on to June.
        assertDate(taghvim, 2009, 5, 15);
        Emulator.press(view, new int[] {'#'});
        assertDate(taghvim, 2009, 4, 15);
        // The month left behind is not kept on screen: the view is painted whole again.
        Emulator.paint(view);
        assertTrue(taghvim.isChanged());

        // 11 Ordibehesht is 1 May: a Persian month back crosses the whole of April.
        taghvim = Emulator.behindCheck(2009, 4, 1);
        Emulator.press(Emulator.calendarView(taghvim), new int[] {'#'});
        // 11 Farvardin is 31 March, so the step back spans Farvardin's 31 days.
        assertDate(taghvim, 1388, 1, 11);

        // 9 Bahman 1386 is 29 January 2008: a month on lands in a leap February.
        taghvim = Emulator.behindCheck(2008, 0, 29);
        Emulator.press(Emulator.calendarView(taghvim), new int[] {'*'});
        // 1386/12/9 is 28 February 2008, still within February's 29 days that year.
        assertDate(taghvim, 1386, 12, 9);
    }

    @Test
    public void yearMovesKeepThePersianDayAcrossTheLeapYear() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        Emulator.act(view, "previousYearCommand", view);
        // The year command and the '9' key each step a year back, while '7' and the next-year
        // command step forward; all of them keep month 3, day 25.
        assertDate(taghvim, 1387, 3, 25);
        Emulator.press(view, new int[] {'9'});
        assertDate(taghvim, 1386, 3, 25);
        Emulator.press(view, new int[] {'7'});
        assertDate(taghvim, 1387, 3, 25);
        Emulator.act(view, "nextYearCommand", view);
        assertDate(taghvim, 1388, 3, 25);
        // Returning to 1388/3/25 gives 15 June 2009 again, because the moves change the Persian
        // year and keep the Persian month and day.
        assertEquals(2009, taghvim.getGregYear());
        assertEquals(15, taghvim.getGregDay());
    }

    @Test
    public void todayComesBackToTheStartDate() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        // Moves a week, a month and a year away before todayCommand.
        Emulator.press(view, new int[] {DOWN, '*', '7'});
        Emulator.act(view, "todayCommand", view);
        // Today is the date behindCheck set, not the system clock's.
        assertDate(taghvim, 1388, 3, 25);
    }

    @Test
    public void scrollKeysStayWithinTheirLimits() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        // The step is read from the view, so the expected offsets hold for any screen size.
        int step = ((Integer) Emulator.get(view, "scrollStep")).intValue();
        Emulator.press(view, new int[] {'2'});
        // '2' at offset 0 does not scroll further, so 0 is the upper limit.
        assertEquals(0, ((Integer) Emulator.get(view, "scrollOffset")).intValue());
        Emulator.press(view, new int[] {'8', '8', '8', '8'});
        // Four presses of '8' give only three steps, so the fourth is clamped at -3 * step.
        assertEquals(-3 * step, ((Integer) Emulator.get(view, "scrollOffset")).intValue());
        Emulator.press(view, new int[] {'2'});
        // From the lower limit, '2' scrolls one step back.
        assertEquals(-2 * step, ((Integer) Emulator.get(view, "scrollOffset")).intValue());
    }
}
