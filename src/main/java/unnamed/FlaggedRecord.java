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

		DateFields firstExpansion = CalendarUtils.convertToFields(first, second, third);
		this.fourth = firstExpansion.getFirst();
		this.fifth = firstExpansion.getSecond();
		this.sixth = firstExpansion.getThird();

		DateFields secondExpansion = CalendarUtils.convertFromFields(fifth, sixth);
		this.seventh = secondExpansion.getFirst();
		this.eighth = secondExpansion.getSecond();
		this.ninth = secondExpansion.getThird();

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
