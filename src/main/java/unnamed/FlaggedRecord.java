package unnamed;

final public class FlaggedRecord {

	public int first;
	public int second;
	public int third;
	public int fourth;
	public int fifth;
	public int sixth;
	public int seventh;
	public int eighth;
	public int ninth;

	public boolean flag;
	
	public String suffix;
	
	public FlaggedRecord() {
		// nothing to do - Java will call the superclass constructor first
	}

	/**
	 * Expands the first three fields exactly as FixedWidthRecord does; the second expansion
	 * depends on fifth and sixth being set by the first.
	 */
	private FlaggedRecord(int first, int second, int third, boolean flag) {
		this.flag = flag;

		this.first = first;
		this.second = second;
		this.third = third;

		DateFields firstExpansion = CalendarUtils.toPersianDate(first, second, third);
		this.fourth = firstExpansion.getYear();
		this.fifth = firstExpansion.getMonth();
		this.sixth = firstExpansion.getDay();

		DateFields secondExpansion = CalendarUtils.toHijriDate(fifth, sixth);
		this.seventh = secondExpansion.getYear();
		this.eighth = secondExpansion.getMonth();
		this.ninth = secondExpansion.getDay();

		// Starts with an empty suffix so that an instance built only through this path never holds
		// null.
		this.suffix = "";
	}

	public FlaggedRecord(int first, int second, int third, boolean flag, String suffix) {
		this(first, second, third, flag);
		// Overwrites the empty suffix, so a null argument leaves the field null.
		this.suffix = suffix;
	}
}
