package unnamed;

final public class FlaggedRecord {

	public int gregYear;
	public int gregMonth;
	public int gregDay;
	public int persianYear;
	public int persianMonth;
	public int persianDay;
	public int hijriYear;
	public int hijriMonth;
	public int hijriDay;

	public boolean flag;
	
	public String suffix;
	
	public FlaggedRecord() {
		// nothing to do - Java will call the superclass constructor first
	}

	/**
	 * Expands the Gregorian date exactly as FixedWidthRecord does; the Hijri date depends on
	 * persianMonth and persianDay being set first.
	 */
	private FlaggedRecord(int gregYear, int gregMonth, int gregDay, boolean flag) {
		this.flag = flag;

		this.gregYear = gregYear;
		this.gregMonth = gregMonth;
		this.gregDay = gregDay;

		DateFields persianDate = CalendarUtils.toPersianDate(gregYear, gregMonth, gregDay);
		this.persianYear = persianDate.getYear();
		this.persianMonth = persianDate.getMonth();
		this.persianDay = persianDate.getDay();

		DateFields hijriDate = CalendarUtils.toHijriDate(persianMonth, persianDay);
		this.hijriYear = hijriDate.getYear();
		this.hijriMonth = hijriDate.getMonth();
		this.hijriDay = hijriDate.getDay();

		// Starts with an empty suffix so that an instance built only through this path never holds
		// null.
		this.suffix = "";
	}

	public FlaggedRecord(int gregYear, int gregMonth, int gregDay, boolean flag, String suffix) {
		this(gregYear, gregMonth, gregDay, flag);
		// Overwrites the empty suffix, so a null argument leaves the field null.
		this.suffix = suffix;
	}
}
