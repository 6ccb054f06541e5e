package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Main MIDlet for the Persian calendar application.
 * <p>
 * Supports three calendar systems: Persian (Jalali/Shamsi), Gregorian (Miladi),
 * and Hijri (Qamari). Persian is the default calendar.
 * <p>
 * Notes are persisted via RMS (RecordStore).
 */
public class Taghvim extends MIDlet
{
    /** The main Display object. */
    public Display display;

    /** The main calendar display canvas. */
    private CalendarCanvas calendarView;

    /** The RecordStore used to persist calendar data. */
    RecordStore recordStore;

    /** The calendar model object. All date information passes through this object. */
    private Calendar calendar;

    /** Saved dates (saves the currently selected date). */
    private int savedPersianYear;
    private int savedPersianMonth;
    private int savedGregYear;
    private int savedGregMonth;
    private int savedGregDay;
    private int savedHijriYear;
    private int savedHijriMonth;

    /** Saved day of month for each calendar. */
    private int savedPersianDay;
    private int gregDayCopy;
    private int savedHijriDay;

    /** Month lengths. */
    private int persianMonthLength;
    private int gregMonthLength;
    private int hijriMonthLength;

    /** Current Persian date fields. */
    private int persianYear;
    private int persianMonth;
    private int persianDay;

    /** Previous Persian date, for detecting changes. */
    private int prevPersianYear;
    private int prevPersianMonth;
    private int prevPersianDay;

    /** Current Gregorian date fields. */
    private int gregYear;
    private int gregMonth;
    private int gregDay;

    /** Previous Gregorian date, for detecting changes. */
    private int prevGregYear;
    private int prevGregMonth;
    private int prevGregDay;

    /** Current Hijri date fields. */
    private int hijriYear;
    private int hijriMonth;
    private int hijriDay;

    /** Previous Hijri date, for detecting changes. */
    private int prevHijriYear;
    private int prevHijriMonth;
    private int prevHijriDay;

    /** First weekday of the current month, for display. */
    private int persianFirstWeekday;
    private int gregFirstWeekday;
    private int hijriFirstWeekday;

    /** The note for the currently selected day. */
    private FixedWidthRecord selectedNote;

    /** All note strings loaded from RMS. */
    private String[] noteRecords;

    /** The current calendar mode (0 = Persian, 1 = Gregorian, 2 = Hijri). */
    private int calendarType;

    /** True if the next isChanged() call must report a change. */
    private boolean modeChanged = false;

    /** The menu canvas (displayed on startup). */
    HelpCanvas menuCanvas;

    HelpCanvas helpCanvas;

    /** Entries created by WrappedText.createEvents(), looked up by date. */
    public FlaggedRecord[] dayEntries;

    /** Set on startup; used to determine whether to show the menu or calendar first. */
    private boolean menuShown = false;

    /** Set when the MIDlet is paused, so that the next isChanged() call reports a change. */
    private boolean paused = false;

    /** When set, forces a redraw even if the calendar hasn't changed. */
    public boolean forceRedraw = false;

    /** When set, the next isChanged() call reports a change. */
    public boolean needsRedraw = false;

    /** Index of the chosen glyph font, stored in RMS record 1. */
    public int fontIndex;

    /**
     * Starts the midlet.
     * Checks the sizes of the menu images; if either is unexpected, only a blank canvas is shown.
     * Otherwise shows the menu, loads the notes and initializes the calendar in Persian mode.
     */
    protected void startApp()
    {
        display = Display.getDisplay(this);

        // Check the menu images before diving into the calendar
        InputStream image1 = getClass().getResourceAsStream("/menu/first.png");
        InputStream image2 = getClass().getResourceAsStream("/menu/first_s.png");

        try
        {
            // available() is used as the file size here. The check accepts only the listed sizes
            // or 0.
            int image1Size = image1.available();
            int image2Size = image2.available();

            // If either menu image has an unexpected size (other than 2538/3472 bytes or 0), show a blank canvas and stop
            if ((image1Size != 2538 && image1Size != 0) || (image2Size != 3472 && image2Size != 0))
            {
                // An empty path gives a blank menu canvas, and startApp stops here: calendar,
                // notes and events stay null.
                menuCanvas = new HelpCanvas(this, "", 0, 0x61AEDF, false);
                display.setCurrent(menuCanvas);
                return;
            }

            menuCanvas = new HelpCanvas(this, "/menu/first", 0, 0x61AEDF, false);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        // menuShown is set just above, so the menu canvas is always the one shown. calendarView is
        // still null at this point.
        menuShown = true;

        if (menuShown)
        {
            display.setCurrent(menuCanvas);
        }
        else
        {
            display.setCurrent(calendarView);
        }

        // Open or create the "rs" record store, then load the notes
        try
        {
            RecordStore.openRecordStore("rs", true).closeRecordStore();
            loadNotes();
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();
        }

        // Order matters here: calendar has to exist before refreshDate, and loadNotes has to run
        // before it because refreshDate calls findNote.
        calendarView = new CalendarCanvas(this);
        calendar = Calendar.getInstance();
        refreshDate(true);
        dayEntries = WrappedText.createEvents();
        // setCalendarType sets modeChanged, so the first isChanged call reports a change.
        setCalendarType(0);
    }

    /**
     * Refreshes date information based on the active {@link #calendar} field.
     * Calculates weekday offsets, month lengths, and converts between calendar systems.
     * 
     * @param saveDay If true, saves the current date as the selected day for Persian, Gregorian, and Hijri calendars.
     */
    public final void refreshDate(boolean saveDay)
    {
        // Gregorian date from the calendar system
        gregYear = calendar.get(Calendar.YEAR);
        gregMonth = calendar.get(Calendar.MONTH);
        gregDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Handle negative or zero days (for the "previous month" case)
        if (gregDay <= 0)
        {
            // This resets calendar itself, but the converted fields below still use the gregDay
            // read before the reset.
            calendar.set(Calendar.DAY_OF_MONTH, gregDay + CalendarUtils.LENGTHS[gregMonth]);
        }

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int gregWeekday = CalendarUtils.nextWeekday(dayOfWeek);

        // Convert Gregorian to Persian
        DateFields persianDate = CalendarUtils.toPersianDate(gregYear, gregMonth, gregDay);
        persianYear = persianDate.getYear();
        persianMonth = persianDate.getMonth();
        persianDay = persianDate.getDay();

        // Convert Persian to Hijri
        DateFields hijriDate = CalendarUtils.toHijriDate(persianMonth, persianDay);
        hijriYear = hijriDate.getYear();
        hijriMonth = hijriDate.getMonth();
        hijriDay = hijriDate.getDay();

        // Compute month lengths
        persianMonthLength = CalendarUtils.persianMonthDays(persianYear, persianMonth);
        gregMonthLength = CalendarUtils.gregorianMonthDays(gregYear, gregMonth);
        hijriMonthLength = CalendarUtils.hijriMonthDays(hijriMonth);

        // Compute first weekday of the current month for Persian
        persianFirstWeekday = CalendarUtils.normalizeWeekday(gregWeekday - persianDay % 7 + 1);

        // Compute first weekday of the current month for Hijri
        hijriFirstWeekday = CalendarUtils.monthStartWeekday(hijriYear, hijriMonth);

        // Compute first weekday of the current month for Gregorian
        Calendar temp = Calendar.getInstance();
        temp.setTime(calendar.getTime());
        temp.set(Calendar.DAY_OF_MONTH, 1);
        gregFirstWeekday = CalendarUtils.nextWeekday(temp.get(Calendar.DAY_OF_WEEK));

        // Find any note for the selected day
        selectedNote = findNote(getYear(), getMonth(), getDay());

        // Save the current date as the selected (saved) date, and reset comparison state
        if (saveDay)
        {
            // gregDayCopy always equals savedGregDay; getSavedDay returns it for Gregorian mode.
            savedGregYear = gregYear;
            savedGregMonth = gregMonth;
            savedGregDay = gregDay;
            gregDayCopy = gregDay;
            savedPersianYear = persianYear;
            savedPersianMonth = persianMonth;
            savedPersianDay = persianDay;
            savedHijriYear = hijriYear;
            savedHijriMonth = hijriMonth;
            savedHijriDay = hijriDay;
            // Setting the previous date to -1 makes the next isChanged see a new year and month,
            // so it forces a redraw.
            prevPersianDay = -1;
            prevPersianMonth = -1;
            prevPersianYear = -1;
            prevGregDay = -1;
            prevGregMonth = -1;
            prevGregYear = -1;
            prevHijriDay = -1;
            prevHijriMonth = -1;
            prevHijriYear = -1;
        }
    }

    /** Pauses the midlet. Sets the paused flag so the next isChanged() call reports a change. */
    protected void pauseApp()
    {
        paused = true;
    }

    /** Destroys the midlet. Does nothing. */
    protected void destroyApp(boolean unconditional)
    {
    }

    /**
     * Exits the application, freeing the midlet. Calls {@link #destroyApp(boolean)} unconditionally,
     * then {@link #notifyDestroyed()}.
     */
    public final void exitApp()
    {
        destroyApp(true);
        notifyDestroyed();
    }

    /** Advances the given Calendar to the next day, rolling to the next month if needed. */
    public final void nextDay(Calendar cal)
    {
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // The month-end test uses gregMonthLength from the last refreshDate, so cal must still be
        // in that same month.
        if (day == gregMonthLength)
        {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            nextMonth(cal);
            return;
        }

        cal.set(Calendar.DAY_OF_MONTH, day + 1);
    }

    /** Goes back to the previous day, rolling to the previous month if needed. */
    public final void previousDay(Calendar cal)
    {
        int day = cal.get(Calendar.DAY_OF_MONTH);

        if (day == 1)
        {
            // Month and year come from the calendar field, not from cal; the two are expected to
            // be the same object.
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            // The month goes back first, so the day set below lies in the previous month; in
            // January that is December of the year before.
            previousMonth(cal);

            if (month == 0)
            {
                cal.set(Calendar.DAY_OF_MONTH, CalendarUtils.gregorianMonthDays(year - 1, 11));
            }
            else
            {
                cal.set(Calendar.DAY_OF_MONTH, CalendarUtils.gregorianMonthDays(year, month - 1));
            }
            return;
        }

        cal.set(Calendar.DAY_OF_MONTH, day - 1);
    }

    /**
     * Retrieves the day recorded by {@link #saveDate()} in the current calendar mode.
     * @return The recorded day number.
     */
    public final int getPrevDay()
    {
        if (calendarType == 0)
            return prevPersianDay;
        else if (calendarType == 1)
            return prevGregDay;
        else if (calendarType == 2)
            return prevHijriDay;
        return -1;
    }

    /** Moves to the same point in the next calendar week. */
    public final void nextWeek(Calendar cal)
    {
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int remaining = gregMonthLength - day;

        if (remaining < 7)
        {
            // Carries the overflow into the next month: with 31 days and day 28, remaining is 3
            // and the new day is 7 - 3 = 4.
            cal.set(Calendar.DAY_OF_MONTH, 7 - remaining);
            nextMonth(cal);
            return;
        }

        cal.set(Calendar.DAY_OF_MONTH, day + 7);
    }

    /** Moves to the same point in the previous calendar week. */
    public final void previousWeek(Calendar cal)
    {
        int day = cal.get(Calendar.DAY_OF_MONTH);

        if (day <= 7)
        {
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            previousMonth(cal);

            if (month == 0)
            {
                int prevMonthLen = CalendarUtils.gregorianMonthDays(year - 1, 11);
                // With a 30-day previous month and day 3, the new day is 30 - 7 + 3 = 26.
                cal.set(Calendar.DAY_OF_MONTH, prevMonthLen - 7 + day);
            }
            else
            {
                int prevMonthLen = CalendarUtils.gregorianMonthDays(year, month - 1);
                cal.set(Calendar.DAY_OF_MONTH, prevMonthLen - 7 + day);
            }
            return;
        }

        cal.set(Calendar.DAY_OF_MONTH, day - 7);
    }

    /** Advances to the next month. */
    public final void nextMonth(Calendar cal)
    {
        // nextMonth and previousMonth change the calendar field; the cal argument is only passed
        // on to the year step.
        int month = calendar.get(Calendar.MONTH);

        if (month == 11)
        {
            calendar.set(Calendar.MONTH, 0);
            nextYear(cal, false);
            return;
        }

        calendar.set(Calendar.MONTH, month + 1);
    }

    /** Goes to the previous month. */
    public final void previousMonth(Calendar cal)
    {
        int month = calendar.get(Calendar.MONTH);

        if (month == 0)
        {
            calendar.set(Calendar.MONTH, 11);
            previousYear(cal, false);
            return;
        }

        calendar.set(Calendar.MONTH, month - 1);
    }

    /**
     * Advances to the same point in the next year.
     * Handles leap-year adjustments for the Persian calendar.
     */
    public final void nextYear(Calendar cal, boolean adjustLeapYear)
    {
        if (adjustLeapYear && calendarType == 0)
        {
            // For a Persian date, a one-day shift is made before the Gregorian year changes,
            // chosen by persianYear % 4. It is skipped when called from month rollover, where
            // adjustLeapYear is false.
            if (persianYear % 4 == 2)
            {
                previousDay(cal);
            }
            if (persianYear % 4 == 3)
            {
                nextDay(cal);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year + 1);
    }

    /** Goes to the same point in the previous year. */
    public final void previousYear(Calendar cal, boolean adjustLeapYear)
    {
        if (adjustLeapYear && calendarType == 0)
        {
            if (persianYear % 4 == 0)
            {
                previousDay(cal);
            }
            if (persianYear % 4 == 3)
            {
                nextDay(cal);
            }
        }

        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year - 1);
    }

    /**
     * Moves the calendar by the given number of days.
     * Handles month and year rollover as well as negative values.
     */
    public final void addDays(Calendar cal, int days)
    {
        // Reads the calendar field; cal is used only when the year rolls over.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int nextMonthLength;

        // Determine the length of the next month (for overflow into next month)
        if (month == 11)
        {
            // LENGTHS is a fixed table indexed by month 0..11; January needs no leap-year adjustment.
            nextMonthLength = CalendarUtils.LENGTHS[0];
        }
        else
        {
            nextMonthLength = CalendarUtils.gregorianMonthDays(year, month + 1);
        }

        // Adding positive (going forward)
        if (days > 0)
        {
            // Stays in the month when possible: day 20 + 5 in a 31-day month gives day 25.
            if (day + days <= gregMonthLength)
            {
                calendar.set(Calendar.DAY_OF_MONTH, day + days);
                return;
            }

            int monthsToAdd = 1;
            // Days past month end: day 28 + 10 in a 31-day month gives 7 in the next month.
            int remainingDays = day + days - gregMonthLength;

            // This tests the start day, not remainingDays, against the next month's length.
            if (day > nextMonthLength)
            {
                remainingDays -= nextMonthLength;
                monthsToAdd++;
            }

            calendar.set(Calendar.DAY_OF_MONTH, remainingDays);

            if (month != 11)
            {
                calendar.set(Calendar.MONTH, month + monthsToAdd);
            }
            else
            {
                calendar.set(Calendar.MONTH, 0);
                nextYear(cal, false);
            }
        }
        // Adding negative (going backward)
        else if (days < 0)
        {
            if (day - Math.abs(days) > 0)
            {
                calendar.set(Calendar.DAY_OF_MONTH, day - Math.abs(days));
                return;
            }

            if (month == 0)
            {
                int prevMonthLength = CalendarUtils.LENGTHS[11];
                // In January the day becomes December's length + day - |days|: day 3 - 5 gives 31
                // + 3 - 5 = 29.
                calendar.set(Calendar.DAY_OF_MONTH, prevMonthLength + day - Math.abs(days));
                calendar.set(Calendar.MONTH, 11);
                previousYear(cal, false);
            }
            else
            {
                calendar.set(Calendar.MONTH, month - 1);
                // Counts back into the previous month: day 3 - 5 with a 30-day previous month
                // gives 30 - 2 = 28.
                // A result of 0 or below counts on back from the last day of the month before.
                int remainingDays = CalendarUtils.gregorianMonthDays(year, month - 1) - (Math.abs(days) - day);

                calendar.set(Calendar.DAY_OF_MONTH, remainingDays);
            }
        }
    }

    /** Restores the calendar to the saved date. */
    public final void restoreDate()
    {
        // Only the Gregorian fields are restored; the other calendars are recomputed by the next
        // refreshDate.
        calendar.set(Calendar.YEAR, savedGregYear);
        calendar.set(Calendar.MONTH, savedGregMonth);
        calendar.set(Calendar.DAY_OF_MONTH, savedGregDay);
        calendarView.repaint();
    }

    /** Retrieves the year of the selected date (in the current calendar mode). */
    public final int getSavedYear()
    {
        if (calendarType == 0)
            return savedPersianYear;
        else if (calendarType == 1)
            return savedGregYear;
        else if (calendarType == 2)
            return savedHijriYear;
        return -1;
    }

    /** Retrieves the month of the selected date (in the current calendar mode). */
    public final int getSavedMonth()
    {
        if (calendarType == 0)
            return savedPersianMonth;
        else if (calendarType == 1)
            return savedGregMonth;
        else if (calendarType == 2)
            return savedHijriMonth;
        return -1;
    }

    /**
     * Retrieves the current year in the current calendar mode.
     * @return The current year.
     */
    public final int getYear()
    {
        if (calendarType == 0)
            return persianYear;
        else if (calendarType == 1)
            return gregYear;
        else if (calendarType == 2)
            return hijriYear;
        return -1;
    }

    /**
     * Retrieves the current month in the current calendar mode.
     * @return The current month.
     */
    public final int getMonth()
    {
        if (calendarType == 0)
            return persianMonth;
        else if (calendarType == 1)
            return gregMonth;
        else if (calendarType == 2)
            return hijriMonth;
        return -1;
    }

    /**
     * Gets the day of the month.
     * @return The day of the month.
     */
    public final int getDay()
    {
        if (calendarType == 0)
            return persianDay;
        else if (calendarType == 1)
            return gregDay;
        else if (calendarType == 2)
            return hijriDay;
        return -1;
    }

    /**
     * Returns the number of days in the current Persian month.
     * @return The number of days in the month.
     */
    public final int getPersianMonthLength()
    {
        return persianMonthLength;
    }

    /**
     * Retrieves the current month length.
     * @return The current month length.
     */
    public final int getMonthLength()
    {
        if (calendarType == 0)
            return persianMonthLength;
        else if (calendarType == 1)
            return gregMonthLength;
        else if (calendarType == 2)
            return hijriMonthLength;
        return -1;
    }

    /**
     * Retrieves the saved day of the selected date (in the current calendar mode).
     * @return The saved day.
     */
    public final int getSavedDay()
    {
        if (calendarType == 0)
            return savedPersianDay;
        else if (calendarType == 1)
            return gregDayCopy;
        else if (calendarType == 2)
            return savedHijriDay;
        return -1;
    }

    /**
     * Retrieves the first weekday of the current month.
     * @return The first weekday.
     */
    public final int getFirstWeekday()
    {
        if (calendarType == 0)
            return persianFirstWeekday;
        else if (calendarType == 1)
            return gregFirstWeekday;
        else if (calendarType == 2)
            return hijriFirstWeekday;
        return -1;
    }

    /** Retrieves the current calendar object. */
    public final Calendar getCalendar()
    {
        return calendar;
    }

    /** Retrieves the current calendar mode. */
    public final int getCalendarType()
    {
        return calendarType;
    }

    /**
     * Sets the current calendar mode and flags a change for the next isChanged() call.
     * @param type The mode (0 = Persian, 1 = Gregorian, 2 = Hijri).
     */
    public final void setCalendarType(int type)
    {
        modeChanged = true;
        calendarType = type;
    }

    /** Retrieves the current Persian year. */
    public final int getPersianYear()
    {
        return persianYear;
    }

    /** Retrieves the current Persian month. */
    public final int getPersianMonth()
    {
        return persianMonth;
    }

    /** Gets the day of the month in the Persian calendar. */
    public final int getPersianDay()
    {
        return persianDay;
    }

    /**
     * Retrieves the selected note (for the current day).
     * @return The selected note, or null if there is no note.
     */
    public final FixedWidthRecord getSelectedNote()
    {
        return selectedNote;
    }

    /** Shows the calendar view. */
    public final void showCalendarView()
    {
        display.setCurrent(calendarView);
    }

    /**
     * Finds the position of a specified event in {@link #dayEntries}.
     * @param year Year number
     * @param month Month number
     * @param day Day of month
     * @return Position in {@link #dayEntries} where the event is found (or if not found, -1).
     */
    public final int findEventIndex(int year, int month, int day)
    {
        // dayEntries is null until startApp reaches createEvents.
        if (dayEntries == null)
            return -1;

        // Each mode matches its own date in the FlaggedRecord fields.
        if (calendarType == 0)
        {
            for (int i = 0; i < dayEntries.length; i++)
            {
                if (year == dayEntries[i].persianYear && month == dayEntries[i].persianMonth && day == dayEntries[i].persianDay)
                {
                    return i;
                }
            }
        }
        else if (calendarType == 1)
        {
            for (int i = 0; i < dayEntries.length; i++)
            {
                if (year == dayEntries[i].gregYear && month == dayEntries[i].gregMonth && day == dayEntries[i].gregDay)
                {
                    return i;
                }
            }
        }
        else if (calendarType == 2)
        {
            for (int i = 0; i < dayEntries.length; i++)
            {
                if (year == dayEntries[i].hijriYear && month == dayEntries[i].hijriMonth && day == dayEntries[i].hijriDay)
                {
                    return i;
                }
            }
        }

        return -1;
    }

    /** Saves the current date fields for later comparison. */
    public final void saveDate()
    {
        prevPersianYear = persianYear;
        prevPersianMonth = persianMonth;
        prevPersianDay = persianDay;
        prevGregYear = gregYear;
        prevGregMonth = gregMonth;
        prevGregDay = gregDay;
        prevHijriYear = hijriYear;
        prevHijriMonth = hijriMonth;
        prevHijriDay = hijriDay;
    }

    /**
     * Checks if any part of the calendar has changed (to prevent unnecessary redraws).
     * @return True if something has changed.
     */
    public final boolean isChanged()
    {
        boolean changed = false;

        // Only one pending flag is cleared per call; any other set flags give true on the
        // following calls.
        if (forceRedraw)
        {
            forceRedraw = false;
            return true;
        }

        if (needsRedraw)
        {
            needsRedraw = false;
            return true;
        }

        if (paused)
        {
            paused = false;
            return true;
        }

        if (modeChanged)
        {
            modeChanged = false;
            return true;
        }

        if (calendarType == 0)
        {
            // Only a year or month change counts, so moving days inside one month does not report
            // a change.
            if (persianYear != prevPersianYear || persianMonth != prevPersianMonth)
            {
                changed = true;
            }
        }
        else if (calendarType == 1)
        {
            if (gregYear != prevGregYear || gregMonth != prevGregMonth)
            {
                changed = true;
            }
        }
        else if (calendarType == 2)
        {
            if (hijriYear != prevHijriYear || hijriMonth != prevHijriMonth)
            {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Retrieves the current language code.
     * @return "fa" for Persian, "en" for Gregorian, or "ar" for Hijri.
     */
    public final String getLanguageCode()
    {
        if (calendarType == 0)
            return "fa";
        else if (calendarType == 1)
            return "en";
        else if (calendarType == 2)
            return "ar";
        return "";
    }

    /**
     * Retrieves the current Gregorian day of the month.
     * @return Gregorian day of the month.
     */
    public final int getGregDay()
    {
        return gregDay;
    }

    /** Retrieves the current Gregorian year. */
    public final int getGregYear()
    {
        return gregYear;
    }

    /** Retrieves the current Gregorian month. */
    public final int getGregMonth()
    {
        return gregMonth;
    }

    /** Retrieves the current Hijri month. */
    public final int getHijriMonth()
    {
        return hijriMonth;
    }

    /**
     * Retrieves the current Hijri month length.
     * @return The number of days in the current Hijri month.
     */
    public final int getHijriMonthLength()
    {
        return hijriMonthLength;
    }

    /**
     * Loads the user's notes from RMS.
     * Stashes them in {@link #noteRecords}.
     */
    public final void loadNotes()
    {
        try
        {
            // RMS record IDs start at 1. Record 1 holds the font index as decimal text, and
            // records 2 and up hold the notes.
            recordStore = RecordStore.openRecordStore("Notes", true);
            int numRecords = recordStore.getNumRecords();

            // First run: initialize record 1 with font index 0
            if (numRecords == 0)
            {
                try
                {
                    fontIndex = 0;
                    byte[] indexBytes = Integer.toString(fontIndex).getBytes();
                    // numRecords stays 0 after this add, so the blocks below are skipped and
                    // noteRecords stays null on first run.
                    recordStore.addRecord(indexBytes, 0, indexBytes.length);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            // Record 1 holds the font index
            if (numRecords >= 1)
            {
                byte[] indexData = recordStore.getRecord(1);
                // parseInt throws if record 1 is not plain decimal text; the outer catch only
                // prints it.
                fontIndex = Integer.parseInt(new String(indexData, 0, indexData.length));
            }

            // Records 2+ hold the actual notes
            if (numRecords > 1)
            {
                // noteRecords[i] holds record i + 2.
                noteRecords = new String[numRecords - 1];
                for (int i = 0; i < numRecords - 1; i++)
                {
                    byte[] noteData = recordStore.getRecord(i + 2);
                    noteRecords[i] = new String(noteData, 0, noteData.length);
                }
            }

            recordStore.closeRecordStore();
        }
        catch (Exception ex)
        {
            closeNotes();
            ex.printStackTrace();
        }
    }

    /** Closes the notes store after a failed read or write; nothing happens if it was not opened. */
    final void closeNotes()
    {
        try
        {
            recordStore.closeRecordStore();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Searches for a note at the given date.
     * @param year Year
     * @param month Month
     * @param day Day of month
     * @return The note found, or null if no note exists.
     */
    public final FixedWidthRecord findNote(int year, int month, int day)
    {
        if (noteRecords == null)
            return null;

        for (int i = 0; i < noteRecords.length; i++)
        {
            boolean found = false;
            String noteStr = noteRecords[i];
            // The date pieces do not depend on i, so they are the same for every record in the
            // loop.
            String yearStr = FixedWidthRecord.formatTwoDigits(year);
            String monthStr = FixedWidthRecord.formatTwoDigits(month);
            String dayStr = FixedWidthRecord.formatTwoDigits(day);

            // Check Persian calendar
            if (calendarType == 0 && noteStr.substring(8, 16).equals(yearStr + monthStr + dayStr))
            {
                found = true;
            }

            // Check Gregorian calendar
            if (calendarType == 1 && noteStr.substring(0, 8).equals(yearStr + monthStr + dayStr))
            {
                found = true;
            }

            // Check Hijri calendar
            if (calendarType == 2 && noteStr.substring(16, 24).equals(yearStr + monthStr + dayStr))
            {
                found = true;
            }

            if (found)
            {
                FixedWidthRecord result = new FixedWidthRecord(noteStr);

                // Records whose text starts with "&" are skipped
                if (!result.getSuffix().startsWith("&"))
                {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Saves (or replaces) a note to RMS.
     * @param note The note to save.
     */
    public final void saveNote(FixedWidthRecord note)
    {
        int year = note.getGregYear();
        int month = note.getGregMonth();
        int day = note.getGregDay();

        try
        {
            recordStore = RecordStore.openRecordStore("Notes", true);

            // Search existing records (starting at index 2) for a matching date
            for (int i = 2; i <= recordStore.getNumRecords(); i++)
            {
                byte[] noteData = recordStore.getRecord(i);
                String noteStr = new String(noteData, 0, noteData.length);
                String yearStr = FixedWidthRecord.formatTwoDigits(year);
                String monthStr = FixedWidthRecord.formatTwoDigits(month);
                String dayStr = FixedWidthRecord.formatTwoDigits(day);
                String datePrefix = yearStr + monthStr + dayStr;

                if (noteStr.startsWith(datePrefix))
                {
                    // Found existing record for this date — update it
                    FixedWidthRecord existingNote = new FixedWidthRecord(noteStr);
                    existingNote.setSuffix(note.getSuffix());
                    // The incoming note replaces the whole record.
                    byte[] newData = note.toString().getBytes();
                    recordStore.setRecord(i, newData, 0, newData.length);
                    recordStore.closeRecordStore();
                    return;
                }
            }

            // No existing record found — add a new one
            byte[] newData = note.toString().getBytes();
            // The font index in record 1 is not changed by this add.
            recordStore.addRecord(newData, 0, newData.length);
            recordStore.closeRecordStore();
        }
        catch (Exception ex)
        {
            closeNotes();
            ex.printStackTrace();
        }
    }
}
