package unnamed;

final public class FixedWidthRecord {
	/** index: 0 */
	private int gregYear;
	/** index: 1 */
	private int gregMonth;
	/** index: 2 */
	private int gregDay;
	/** index: 3 */
	private int persianYear;
	/** index: 4 */
	private int persianMonth;
	/** index: 5 */
	private int persianDay;
	/** index: 6 */
	private int hijriYear;
	/** index: 7 */
	private int hijriMonth;
	/** index: 8 */
	private int hijriDay;
	
	/** trailing text after the numeric fields */
	private String suffix;

	/**
	 * default constructor
	 */
	public FixedWidthRecord() {
		// nothing to do - Java will call the superclass constructor first
	}

	/**
	 * Build FixedWidthRecord
	 * 
	 * @param s
	 *            fixed-width string: pos 0-7 the Gregorian date, pos 8-15
	 *            the Persian date, pos 16-23 the Hijri date (each a four-digit
	 *            year, a two-digit month and a two-digit day), pos 24- suffix
	 */
	public FixedWidthRecord(String s) {
		// The input must hold at least 24 characters, or substring throws
		// StringIndexOutOfBoundsException; anything past position 24 becomes the suffix, possibly
		// empty.
		// Integer.parseInt accepts a leading sign and throws NumberFormatException on spaces or
		// other non-digits in a slice.
		gregYear = Integer.parseInt(s.substring(0, 4));
		gregMonth = Integer.parseInt(s.substring(4, 6));
		gregDay = Integer.parseInt(s.substring(6, 8));
		persianYear = Integer.parseInt(s.substring(8, 12));
		persianMonth = Integer.parseInt(s.substring(12, 14));
		persianDay = Integer.parseInt(s.substring(14, 16));
		hijriYear = Integer.parseInt(s.substring(16, 20));
		hijriMonth = Integer.parseInt(s.substring(20, 22));
		hijriDay = Integer.parseInt(s.substring(22, 24));

		suffix = s.substring(24);
	}

	/**
	 * Build FixedWidthRecord; the Persian and Hijri dates are derived from the
	 * Gregorian date via CalendarUtils.
	 * 
	 * @param year Gregorian year
	 * @param month Gregorian month, zero-based
	 * @param day Gregorian day
	 * @param text trailing suffix text
	 */
	public FixedWidthRecord(int year, int month, int day, String text) {
		suffix = text;

		gregYear = year;
		gregMonth = month;
		gregDay = day;

		// The Hijri date reads persianMonth and persianDay, so it must come after them.
		DateFields persianDate = CalendarUtils.toPersianDate(gregYear, gregMonth, gregDay);
		persianYear = persianDate.getYear();
		persianMonth = persianDate.getMonth();
		persianDay = persianDate.getDay();

		DateFields hijriDate = CalendarUtils.toHijriDate(persianMonth, persianDay);
		hijriYear = hijriDate.getYear();
		hijriMonth = hijriDate.getMonth();
		hijriDay = hijriDate.getDay();
	}

	/**
	 * The representation in fixed length form
	 * 
	 * @return fixed length string representation
	 */
	public final String toString() {
		// Every field is padded to at least two digits, yet the parsing constructor reads the
		// years as four characters, so output parses back only when they hold four digits.
		// A null suffix is appended as the text "null".
		return new StringBuffer()
		.append(formatTwoDigits(gregYear))
		.append(formatTwoDigits(gregMonth))
		.append(formatTwoDigits(gregDay))
		.append(formatTwoDigits(persianYear))
		.append(formatTwoDigits(persianMonth))
		.append(formatTwoDigits(persianDay))
		.append(formatTwoDigits(hijriYear))
		.append(formatTwoDigits(hijriMonth))
		.append(formatTwoDigits(hijriDay))
		.append(suffix)
		.toString();
	}

	/**
	 * Prefixes a "0" to values below ten
	 * 
	 * @param i
	 *            value to format
	 * 
	 * @return the formatted value
	 */
	static public String formatTwoDigits(int i) {
		String s = Integer.toString(i);
		// Negative values also get the prefix, so -5 becomes "0-5"; values of 100 or more come out
		// wider than two characters.
		if (i < 10) {
			s = "0" + s;
		}
		return s;
	}

	/** index: 0 */
	public final int getGregYear() {
		return gregYear;
	}

	/** index: 1 */
	public final int getGregMonth() {
		return gregMonth;
	}
	/** index: 2 */
	public final int getGregDay() {
		return gregDay;
	}

	public final String getSuffix() {
		return suffix;
	}

	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
