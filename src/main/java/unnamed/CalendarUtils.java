/*
 * Converts Gregorian dates to Persian and Hijri dates and answers month-length and weekday
 * questions, using arithmetic on day offsets and fixed tables. toPersianDate moves a Gregorian day
 * forward by a per-month offset, then carries any overflow into the next Persian month and year.
 * toHijriDate maps a Gregorian month and day onto Hijri years 1430–1431 only, splitting each month
 * at a fixed day. The length and start-weekday helpers read static arrays that the static
 * initializer fills, and the weekday helpers work on a 1..7 cycle.
 */
package unnamed;

public final class CalendarUtils {
    public static final String[] PERSIAN_WEEKDAY_ABBREVS;
    public static final String[] WEEKDAY_ABBREVS;
    /**
     * Indexed by a one-based Persian month through persianMonthDays.
     */
    private static int[] PERSIAN_LENGTHS;
    /**
     * Indexed by a zero-based Gregorian month; February holds 28 and gregorianMonthDays adds the
     * leap day.
     */
    public static final int[] LENGTHS;
    private static int[] HIJRI_LENGTHS;
    /**
     * Weekday, in 1..7, of the first day of each Hijri month, read with a one-based month.
     */
    private static int[] HIJRI_START;

    // month is zero-based
    public static DateFields toPersianDate(int year, int month, int day) {
        // Converted to one-based so the offset tests below use 1..12.
        month++;
        int offset = 0;
        if ((month == 1) || (month == 5) || (month == 6)) {
            offset = 10;
        }
        if ((month == 2) || (month == 4)) {
            offset = 11;
        }
        if ((month == 3) || (month == 7) || (month == 8) || (month == 9) || (month == 11)
                || (month == 12)) {
            offset = 9;
        }
        if (month == 10) {
            offset = 8;
        }
        final int yearInCentury;
        // Only the last two digits are tested, so 2000 and 2100 both count as leap, and months
        // after February gain a day.
        if (((yearInCentury = year % 100) % 4 == 0) && (month > 2)) {
            offset++;
        }
        int lastMonthDays;
        // For the year after such a leap year (for example 2001, remainder 1), Esfand gets 30 days
        // and January to March gain a day; a century year gives -1 here and fails the test.
        if ((yearInCentury - 1) % 4 == 0) {
            lastMonthDays = 30;
            if (month <= 3) {
                offset++;
            }
        } else {
            lastMonthDays = 29;
        }
        int persianYear;
        // Only years before 622 go negative, and they wrap by 100.
        if ((persianYear = year - 622) < 0) {
            persianYear += 100;
        }
        int persianMonth;
        // Trace 5 April 2023 (month 3): month 4 gives offset 11 and Persian month 13, which wraps
        // to 1 with year 1402; the day is 5+11=16, within 31 days, so the result is 1402/1/16.
        if ((persianMonth = month + 9) > 12) {
            persianMonth -= 12;
            persianYear++;
        }
        int persianDay = day + offset;
        int monthDays;
        if (persianMonth <= 6) {
            monthDays = 31;
        } else {
            if ((persianMonth > 6) && (persianMonth < 12)) {
                monthDays = 30;
            } else {
                monthDays = lastMonthDays;
            }
        }
        // One carry is enough, since day plus offset is at most 43 and the month has at least 29
        // days.
        if (persianDay > monthDays) {
            persianDay = persianDay - monthDays;
            persianMonth++;
        }
        // Carrying past Esfand wraps to Farvardin of the next year.
        if (persianMonth > 12) {
            persianMonth -= 12;
            persianYear++;
        }
        String yearText;
        // Padding to two digits and parsing back gives the same integer for one-digit values, so
        // fullYear equals persianYear.
        if (persianYear >= 10) {
            yearText = Integer.toString(persianYear);
        } else {
            String yearDigits = Integer.toString(persianYear);
            yearText = new StringBuffer().append("0").append(yearDigits.charAt(0)).toString();
        }
        int fullYear = Integer.parseInt(yearText);
        String monthText;
        if (persianMonth >= 10) {
            monthText = Integer.toString(persianMonth);
        } else {
            String monthDigits = Integer.toString(persianMonth);
            monthText = new StringBuffer().append("0").append(monthDigits.charAt(0)).toString();
        }
        int monthValue = Integer.parseInt(monthText);
        String dayText;
        if (persianDay >= 10) {
            dayText = Integer.toString(persianDay);
        } else {
            String dayDigits = Integer.toString(persianDay);
            dayText = new StringBuffer().append("0").append(dayDigits.charAt(0)).toString();
        }
        int dayValue = Integer.parseInt(dayText);
        return new DateFields(fullYear, monthValue, dayValue);
    }

    /**
     * Steps a weekday in 1..7 forward, wrapping 7 to 1; any other input returns -1.
     */
    public static int nextWeekday(final int weekday) {
        if (weekday == 1) {
            return 2;
        }
        if (weekday == 2) {
            return 3;
        }
        if (weekday == 3) {
            return 4;
        }
        if (weekday == 4) {
            return 5;
        }
        if (weekday == 5) {
            return 6;
        }
        if (weekday == 6) {
            return 7;
        }
        if (weekday == 7) {
            return 1;
        }
        return -1;
    }

    /**
     * One-based month; month 12 gets 30 days when year%4 is 3 (1403 gives 30), otherwise the table
     * value; a month outside 1..12 throws ArrayIndexOutOfBoundsException.
     */
    public static int persianMonthDays(final int year, final int month) {
        if ((month == 12) && (year % 4 == 3)) {
            return 30;
        }
        return PERSIAN_LENGTHS[month - 1];
    }

    // month is zero-based
    public static int gregorianMonthDays(final int year, final int month) {
        // Every year divisible by 4 gets a 29-day February, with no century rule, so 1900 gives
        // 29.
        int days = LENGTHS[month];
        if ((month == 1) && (year % 4 == 0)) {
            days++;
        }
        return days;
    }

    /**
     * One-based month; lengths are the same for every year.
     */
    public static int hijriMonthDays(final int month) {
        return HIJRI_LENGTHS[month - 1];
    }

    /**
     * Months 3 and 4 of 1431 override the table with 4 and 5; every other year uses the table,
     * whatever its value.
     */
    public static int monthStartWeekday(final int year, final int month) {
        if ((year == 1431) && (month == 3)) {
            return 4;
        }
        if ((year == 1431) && (month == 4)) {
            return 5;
        }
        return HIJRI_START[month - 1];
    }

    /**
     * Folds any int into 1..7: 14 gives remainder 0 and becomes 7, -3 gives -3 and becomes 4.
     */
    public static int normalizeWeekday(final int weekday) {
        int result;
        if ((result = weekday % 7) == 0) {
            result = 7;
        }
        if (result < 0) {
            result = result + 7;
        }
        return result;
    }

    /**
     * Gregorian month is one-based; days up to each boundary fall in the earlier Hijri month,
     * shifted up, and later days are shifted down, so 10 January gives 1430/4/3. The Gregorian
     * year is not an input, and a month outside 1..12 returns null.
     */
    public static DateFields toHijriDate(final int month, final int day) {
        if (month == 1) {
            if (day <= 7) {
                return new DateFields(1430, 3, day + 22);
            }
            return new DateFields(1430, 4, day - 7);
        }
        if (month == 2) {
            if (day <= 5) {
                return new DateFields(1430, 4, day + 24);
            }
            return new DateFields(1430, 5, day - 5);
        }
        if (month == 3) {
            if (day <= 4) {
                return new DateFields(1430, 5, day + 26);
            }
            return new DateFields(1430, 6, day - 4);
        }
        if (month == 4) {
            if (day <= 2) {
                return new DateFields(1430, 6, day + 27);
            }
            return new DateFields(1430, 7, day - 2);
        }
        // May has two boundaries: day 1 is 1430/7/30, days 2 to 30 fall in month 8, and day 31
        // becomes 1430/9/1.
        if (month == 5) {
            if (day <= 1) {
                return new DateFields(1430, 7, day + 29);
            }
            if ((day > 1) && (day <= 30)) {
                return new DateFields(1430, 8, day - 1);
            }
            return new DateFields(1430, 9, day - 30);
        }
        if (month == 6) {
            if (day <= 28) {
                return new DateFields(1430, 9, day + 1);
            }
            return new DateFields(1430, 10, day - 28);
        }
        if (month == 7) {
            if (day <= 27) {
                return new DateFields(1430, 10, day + 3);
            }
            return new DateFields(1430, 11, day - 27);
        }
        if (month == 8) {
            if (day <= 27) {
                return new DateFields(1430, 11, day + 3);
            }
            return new DateFields(1430, 12, day - 27);
        }
        if (month == 9) {
            if (day <= 26) {
                return new DateFields(1430, 12, day + 3);
            }
            // From late September the year moves to 1431.
            return new DateFields(1431, 1, day - 26);
        }
        if (month == 10) {
            if (day <= 26) {
                return new DateFields(1431, 1, day + 4);
            }
            return new DateFields(1431, 2, day - 26);
        }
        if (month == 11) {
            if (day <= 26) {
                return new DateFields(1431, 2, day + 4);
            }
            return new DateFields(1431, 3, day - 26);
        }
        // 26 December gives 1431/4/1.
        if (month == 12) {
            if (day <= 25) {
                return new DateFields(1431, 3, day + 4);
            }
            return new DateFields(1431, 4, day - 25);
        }
        return null;
    }

    static {
        final String[] labels = new String[] {"\u00ed\u02dc\u00d4\u00e4\u00c8\u00e5", "\u00cf\u00e6\u00d4\u00e4\u00c8\u00e5",
                "\u00d3\u00e5 \u00d4\u00e4\u00c8\u00e5", "?\u00e5\u00c7\u00d1 \u00d4\u00e4\u00c8\u00e5", "?\u00e4\u00cc\u00d4\u00e4\u00c8\u00e5",
                "\u00cc\u00e3\u00da\u00e5", "\u00d4\u00e4\u00c8\u00e5"};
        PERSIAN_WEEKDAY_ABBREVS = new String[] {"Sa", "Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
        WEEKDAY_ABBREVS = new String[] {"Sa", "Su", "Mo", "Tu", "We", "Th", "Fr"};
        final String[] persianMonthNames = new String[] {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar", "Mehr", "Aban",
                "Azar", "Dey", "Bahman", "Esfand"};
        final String[] gregorianMonthNames = new String[] {"January", "February", "March", "April", "May", "June", "July", "September",
                "October", "November", "December", "Esfand"};
        // Persian months 1–6 have 31 days, 7–11 have 30, and Esfand has 29 unless persianMonthDays
        // lifts it to 30.
        PERSIAN_LENGTHS = new int[] {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
        LENGTHS = new int[] {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // Fixed Hijri lengths, looked up by hijriMonthDays with one-based months.
        HIJRI_LENGTHS = new int[] {30, 30, 29, 29, 30, 29, 30, 29, 29, 30, 30, 29};
        // Values use the same 1..7 weekday numbering as nextWeekday and normalizeWeekday.
        HIJRI_START = new int[] {7, 2, 7, 1, 2, 4, 5, 7, 1, 2, 4, 6};
    }
}
