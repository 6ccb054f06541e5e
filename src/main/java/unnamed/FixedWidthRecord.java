package unnamed;

final public class FixedWidthRecord {
	/** index: 0 */
	private int first;
	/** index: 1 */
	private int second;
	/** index: 2 */
	private int third;
	/** index: 3 */
	private int fourth;
	/** index: 4 */
	private int fifth;
	/** index: 5 */
	private int sixth;
	/** index: 6 */
	private int seventh;
	/** index: 7 */
	private int eighth;
	/** index: 8 */
	private int ninth;
	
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
	 *            fixed-width string: pos 0-3 first, pos 4-5 second, pos 6-7
	 *            third, pos 8-11 fourth, pos 12-13 fifth, pos 14-15 sixth,
	 *            pos 16-19 seventh, pos 20-21 eighth, pos 22-23 ninth,
	 *            pos 24- suffix
	 */
	public FixedWidthRecord(String s) {
		// The input must hold at least 24 characters, or substring throws
		// StringIndexOutOfBoundsException; anything past position 24 becomes the suffix, possibly
		// empty.
		String a = s.substring(0, 4);
		String b = s.substring(4, 6);
		String c = s.substring(6, 8);
		String d = s.substring(8, 12);
		String e = s.substring(12, 14);
		String f = s.substring(14, 16);
		String g = s.substring(16, 20);
		String h = s.substring(20, 22);
		String i = s.substring(22, 24);

		// Integer.parseInt accepts a leading sign and throws NumberFormatException on spaces or
		// other non-digits in a slice.
		first = Integer.parseInt(a);
		second = Integer.parseInt(b);
		third = Integer.parseInt(c);
		fourth = Integer.parseInt(d);
		fifth = Integer.parseInt(e);
		sixth = Integer.parseInt(f);
		seventh = Integer.parseInt(g);
		eighth = Integer.parseInt(h);
		ninth = Integer.parseInt(i);

		suffix = s.substring(24);
	}

	/**
	 * Build FixedWidthRecord; the remaining fields are derived from the first
	 * three via CalendarUtils.
	 * 
	 * @param t first field
	 * @param s second field
	 * @param c third field
	 * @param id trailing suffix text
	 */
	public FixedWidthRecord(int t, int s, int c, String id) {
		suffix = id;

		first = t;
		second = s;
		third = c;

		// The second expansion reads fifth and sixth, so it must run after this one has set them.
		DateFields firstExpansion = CalendarUtils.toPersianDate(first, second, third);
		fourth = firstExpansion.getYear();
		fifth = firstExpansion.getMonth();
		sixth = firstExpansion.getDay();

		DateFields secondExpansion = CalendarUtils.toHijriDate(fifth, sixth);
		seventh = secondExpansion.getYear();
		eighth = secondExpansion.getMonth();
		ninth = secondExpansion.getDay();
	}

	/**
	 * The representation in fixed length form
	 * 
	 * @return fixed length string representation
	 */
	public final String toString() {
		// Every field is padded to at least two digits, yet the parsing constructor reads first,
		// fourth and seventh as four characters, so output parses back only when those three
		// fields hold four digits.
		String a = formatTwoDigits(first);
		String b = formatTwoDigits(second);
		String c = formatTwoDigits(third);
		String d = formatTwoDigits(fourth);
		String e = formatTwoDigits(fifth);
		String f = formatTwoDigits(sixth);
		String g = formatTwoDigits(seventh);
		String h = formatTwoDigits(eighth);
		String i = formatTwoDigits(ninth);

		// A null suffix is appended as the text "null".
		return new StringBuffer()
		.append(a)
		.append(b) 
		.append(c)
		.append(d)
		.append(e)
		.append(f)
		.append(g)
		.append(h)
		.append(i)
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
			String p = "0";
			s = p + s;
		}
		return s;
	}

	/** index: 0 */
	public final int getFirst() {
		return first;
	}

	/** index: 1 */
	public final int getSecond() {
		return second;
	}
	/** index: 2 */
	public final int getThird() {
		return third;
	}

	public final String getSuffix() {
		return suffix;
	}

	public final void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
