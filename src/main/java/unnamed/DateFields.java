package unnamed;

/**
 * A year, month and day, as the CalendarUtils conversions give them.
 */
public final class DateFields {
    /**
     * Fields are stored as given, with no range check; the tests fill Persian and Hijri months
     * counting from 1.
     */
    private final int year;
    private final int month;
    private final int day;

    public DateFields(final int year, final int month, final int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
