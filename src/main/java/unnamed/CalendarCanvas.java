/*
 * Draws one month of a calendar held by a Taghvim object as a grid, and turns key presses and menu
 * commands into calls on that object. The constructor sizes a 7 by 7 grid from the screen. It also
 * builds the menu, a note TextBox and a font List, all with this class as listener, and loads the
 * glyph font picked by calendar.fontIndex. Each paint asks calendar.isChanged() whether to redraw
 * everything (grid, weekday, month and year images) or only the previous day's cell and the
 * saved-day highlight. The day, week, month and year handlers call calendar.saveDate() before
 * moving the date and then repaint, and scrollOffset shifts every drawn y coordinate.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import font.GlyphFont;

public final class CalendarCanvas extends Canvas implements CommandListener
{
    private Command exitCommand;

    private Command todayCommand;

    private Command changeNoteCommand;

    private Command deleteNoteCommand;

    private Command selectFontCommand;

    private Command farsiCommand;

    private Command englishCommand;

    private Command arabicCommand;

    private Command nextYearCommand;

    private Command previousYearCommand;

    private Command helpCommand;

    private Command aboutCommand;

    private Taghvim calendar;

    private Image monthImage;

    private Image digitImage1;

    private Image digitImage2;

    private Image digitImage3;

    private Image digitImage4;

    /**
     * Set to 99% of the screen width by integer arithmetic; a 240 pixel screen gives 237.
     */
    private int canvasWidth;

    private int canvasHeight;

    private int topMargin;

    private int columnCount;

    private int rowCount;

    private int cellWidth;

    private int cellHeight;

    /**
     * Always rowCount whole cells, so rounding loss from the cell division sits below the grid
     * rather than inside it.
     */
    private int gridHeight;

    private int gridWidth;

    /**
     * Left x of the grid, centring gridWidth within canvasWidth.
     */
    private int gridLeft;

    /**
     * Vertical shift added to every y coordinate in paint. Only KEY_NUM2 and KEY_NUM8 change it,
     * in whole scrollSteps, which keeps it between -3 steps and 0.
     */
    private int scrollOffset;

    private int scrollStep;

    /**
     * Recomputed at the start of each paint; true selects the full redraw, false the single-cell
     * update.
     */
    private boolean showHeader;

    private TextBox noteBox;

    private Command okNoteCommand;

    private Command cancelNoteCommand;

    private List fontList;

    private Command okFontCommand;

    private Command cancelFontCommand;

    private GlyphFont farsiFont;

    /**
     * Resource names under /fonts/, appended to fontList in this order, so a List index is also an
     * index into this array.
     */
    private String[] fontNames;

    public CalendarCanvas(Taghvim calendar)
    {
        showHeader = true;
        fontNames = new String[] {
            "b_homa", "BJalalx12", "BJalalx13", "BJalalx14", "BYekanx12", "BYekanx13", 
            "BYekanx14"
        };
        // Worked example for a 240x320 screen: canvasWidth 237, cellWidth 33, cellHeight
        // (320-15-23)/7 = 40, gridHeight 280, gridWidth 231, gridLeft 3, scrollStep 23.
        canvasWidth = getWidth() * 99 / 100;
        canvasHeight = getHeight();
        topMargin = 15;
        columnCount = 7;
        rowCount = 7;
        cellWidth = canvasWidth / columnCount;
        // Besides topMargin, 23 pixels of height are left out before splitting the rest into
        // rowCount rows.
        cellHeight = (canvasHeight - topMargin - 23) / rowCount;
        gridHeight = cellHeight * rowCount;
        gridWidth = cellWidth * columnCount;
        gridLeft = (canvasWidth - gridWidth) / 2;
        scrollOffset = 0;
        scrollStep = canvasWidth / 10;
        this.calendar = calendar;
        exitCommand = new Command("Exit", Command.EXIT, 1);
        todayCommand = new Command("Today", Command.ITEM, 1);
        changeNoteCommand = new Command("Change Note", Command.ITEM, 1);
        deleteNoteCommand = new Command("Delete Note", Command.ITEM, 1);
        selectFontCommand = new Command("Select Font", Command.ITEM, 1);
        englishCommand = new Command("English", Command.ITEM, 1);
        farsiCommand = new Command("Farsi", Command.ITEM, 1);
        arabicCommand = new Command("Arabic", Command.ITEM, 1);
        nextYearCommand = new Command("Next Year", Command.ITEM, 1);
        previousYearCommand = new Command("Previous Year", Command.ITEM, 1);
        helpCommand = new Command("Help", Command.ITEM, 1);
        aboutCommand = new Command("About", Command.ITEM, 1);
        addCommand(todayCommand);
        addCommand(changeNoteCommand);
        addCommand(deleteNoteCommand);
        addCommand(selectFontCommand);
        addCommand(exitCommand);
        addCommand(englishCommand);
        addCommand(farsiCommand);
        addCommand(arabicCommand);
        addCommand(nextYearCommand);
        addCommand(previousYearCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        setCommandListener(this);
        // The note editor accepts up to 100 characters of any input.
        noteBox = new TextBox("Note : ", "", 100, TextField.ANY);
        okNoteCommand = new Command("OK", Command.OK, 1);
        cancelNoteCommand = new Command("Cancel", Command.CANCEL, 1);
        noteBox.addCommand(okNoteCommand);
        noteBox.addCommand(cancelNoteCommand);
        noteBox.setCommandListener(this);
        fontList = new List("Select font", List.EXCLUSIVE);
        for(int index = 0; index < fontNames.length; index++)
            fontList.append(fontNames[index], null);

        okFontCommand = new Command("OK", Command.OK, 0);
        cancelFontCommand = new Command("Cancel", Command.CANCEL, 0);
        fontList.addCommand(okFontCommand);
        fontList.addCommand(cancelFontCommand);
        fontList.setCommandListener(this);
        // calendar.fontIndex must stay within 0..6 to index fontNames.
        farsiFont = GlyphFont.getInstance("/fonts/" + fontNames[calendar.fontIndex]);
        fontList.setSelectedIndex(calendar.fontIndex, true);
    }

    protected final void paint(Graphics g)
    {
        // The calendar is refreshed first, and its change flag then picks between a full and a
        // partial redraw.
        calendar.refreshDate(false);
        showHeader = calendar.isChanged();
        if(showHeader)
        {
            g.setColor(255, 255, 255);
            // The cleared height grows by the scroll distance, since scrollOffset is zero or
            // negative.
            g.fillRect(0, 0, getWidth(), getHeight() - scrollOffset);
        }
        g.setColor(0, 0, 0);
        int offset = scrollOffset;
        if(showHeader)
        {
            g.setColor(255, 255, 255);
            // Fills grid rows 2, 4 and 6 (y at topMargin plus 2, 4 and 6 cell heights) in white.
            for(int row = 1; row < 4; row++)
                g.fillRect(gridLeft, topMargin + row * 2 * cellHeight + offset, gridWidth, cellHeight);

            g.setColor(0, 0, 0);
            // Eight vertical lines bound the seven columns.
            for(int column = 0; column < columnCount + 1; column++)
                g.drawLine(gridLeft + column * cellWidth, topMargin + offset, gridLeft + column * cellWidth, topMargin + gridHeight + offset);

            for(int row = 0; row < rowCount + 1; row++)
            {
                // the first row holds the weekday name images
                if(row == 0)
                    for(int column = 0; column < 7; column++)
                        try
                        {
                            Image weekdayImage = null;
                            // Calendar type 1 reads weekday images from /en/we/ and types 0 and 2
                            // from /fa/we/. The index 6 - column draws the arrays right to left,
                            // so the leftmost column shows entry 6.
                            if(calendar.getCalendarType() == 1)
                                weekdayImage = Image.createImage("/en/we/" + CalendarUtils.WEEKDAY_ABBREVS[6 - column] + ".jpg");
                            else
                            if(calendar.getCalendarType() == 0 || calendar.getCalendarType() == 2)
                                weekdayImage = Image.createImage("/fa/we/" + CalendarUtils.PERSIAN_WEEKDAY_ABBREVS[6 - column] + ".jpg");
                            // Centres the image inside its header cell.
                            if(weekdayImage != null)
                                g.drawImage(weekdayImage, gridLeft + column * cellWidth + (cellWidth - weekdayImage.getWidth()) / 2, topMargin + row * cellHeight + (cellHeight - weekdayImage.getHeight()) / 2 + offset, 0);
                        }
                        catch(IOException e)
                        {
                            e.printStackTrace();
                        }

                g.drawLine(gridLeft, topMargin + row * cellHeight + offset, gridLeft + gridWidth, topMargin + row * cellHeight + offset);
            }
        }
        // Days are placed with week as the grid row below the header and weekday as the column
        // counted from the right. The x is gridLeft + (7 - weekday) * cellWidth, so weekday 1
        // falls in the rightmost column and weekday 7 in the leftmost. Cells in week 1 before
        // getFirstWeekday() stay empty, and numbering stops after getMonthLength().
        int day = 1;
        for(int week = 1; week <= 8; week++)
        {
            for(int weekday = 1; weekday <= 7; weekday++)
            {
                if((week != 1 || weekday >= calendar.getFirstWeekday()) && day <= calendar.getMonthLength())
                {
                    // When the header is not repainted, only the previous day's cell is cleared and
                    // redrawn, which leaves the other cells from the last full paint in place.
                    if(!showHeader && day == calendar.getPrevDay())
                    {
                        if(day == calendar.getSavedDay() && calendar.getMonth() == calendar.getSavedMonth() && calendar.getYear() == calendar.getSavedYear())
                            g.setColor(100, 255, 100);
                        g.setColor(255, 255, 255);
                        g.fillRect(gridLeft + (7 - weekday) * cellWidth + 1, topMargin + week * cellHeight + 1 + offset, cellWidth - 1, cellHeight - 1);
                        g.setColor(0, 0, 0);
                        // A result of -1 means the day has no entry in calendar.dayEntries.
                        int eventIndex = calendar.findEventIndex(calendar.getYear(), calendar.getMonth(), day);
                        // Weekday 7, the leftmost column, is drawn in red.
                        if(weekday == 7)
                            g.setColor(255, 0, 0);
                        Font font = g.getFont();
                        // A day with a note is drawn bold; the saved font is put back after
                        // drawing.
                        if(calendar.findNote(calendar.getYear(), calendar.getMonth(), day) != null)
                            g.setFont(Font.getFont(font.getFace(), Font.STYLE_BOLD, font.getSize()));
                        // An event whose flag is set turns the number red, overriding the weekday
                        // colour.
                        if(eventIndex != -1 && calendar.dayEntries[eventIndex].flag)
                            g.setColor(255, 0, 0);
                        // The number is centred in its cell with its baseline about three pixels below
                        // the cell's vertical middle.
                        g.drawString(Integer.toString(day), gridLeft + (8 - weekday) * cellWidth - cellWidth / 2, topMargin + cellHeight + week * cellHeight - cellHeight / 2 + 3 + offset, Graphics.HCENTER | Graphics.BASELINE);
                        g.setFont(font);
                        if(eventIndex != -1)
                        {
                            g.setColor(0, 0, 0);
                        }
                    }
                    // The saved day is filled green only when the shown month and year also match
                    // the saved ones.
                    if(day == calendar.getSavedDay() && calendar.getMonth() == calendar.getSavedMonth() && calendar.getYear() == calendar.getSavedYear())
                    {
                        g.setColor(100, 255, 100);
                        g.fillRect(gridLeft + (7 - weekday) * cellWidth + 1, topMargin + week * cellHeight + 1 + offset, cellWidth - 1, cellHeight - 1);
                        g.setColor(0, 0, 0);
                    }
                    // The selected day gets a red double outline, inset by one and two pixels.
                    if(day == calendar.getDay())
                    {
                        g.setColor(255, 100, 100);
                        g.drawRect(gridLeft + (7 - weekday) * cellWidth + 1, topMargin + week * cellHeight + 1 + offset, cellWidth - 2, cellHeight - 2);
                        g.drawRect(gridLeft + (7 - weekday) * cellWidth + 2, topMargin + week * cellHeight + 2 + offset, cellWidth - 4, cellHeight - 4);
                        g.setColor(0, 0, 0);
                    }
                    if(weekday == 7)
                        g.setColor(255, 0, 0);
                    Font font = g.getFont();
                    if(calendar.findNote(calendar.getYear(), calendar.getMonth(), day) != null)
                        g.setFont(Font.getFont(font.getFace(), Font.STYLE_BOLD, font.getSize()));
                    int eventIndex;
                    if((eventIndex = calendar.findEventIndex(calendar.getYear(), calendar.getMonth(), day)) != -1 && calendar.dayEntries[eventIndex].flag)
                        g.setColor(255, 0, 0);
                    // In a partial repaint only the saved day's number is drawn here; the previous
                    // day was already redrawn in the block above.
                    if(showHeader || day == calendar.getSavedDay() && calendar.getMonth() == calendar.getSavedMonth() && calendar.getYear() == calendar.getSavedYear())
                        g.drawString(Integer.toString(day), gridLeft + (8 - weekday) * cellWidth - cellWidth / 2, topMargin + cellHeight + week * cellHeight - cellHeight / 2 + 3 + offset, Graphics.HCENTER | Graphics.BASELINE);
                    g.setColor(0, 0, 0);
                    g.setFont(font);
                    day++;
                }
            }
        }
        try {
        	Image blankImage = Image.createImage("/blank.png");
            // The loop runs once more than the number of whole scroll steps, drawing at x 0 one
            // pixel under the grid's last row.
            for(int i=0; i<Math.abs(offset/scrollStep)+1;i++)
                g.drawImage(blankImage, 0, topMargin + 7 * cellHeight + offset + 1, Graphics.TOP | Graphics.LEFT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // event text of the selected day below the grid
        int selectedEventIndex;
        // When the selected day has an event, its text is shaped by PersianShaper, rendered with
        // farsiFont and laid out right-aligned within 90% of the screen width. Its right edge sits
        // 10 pixels from the screen edge, just under the grid.
        if((selectedEventIndex = calendar.findEventIndex(calendar.getYear(), calendar.getMonth(), calendar.getDay())) != -1)
        {
            if(calendar.dayEntries[selectedEventIndex].flag)
                g.setColor(255, 0, 0);
            String eventText = PersianShaper.shapeText(calendar.dayEntries[selectedEventIndex].suffix);
            WrappedText wrappedText = farsiFont.renderText(eventText);
            wrappedText.layout(0, getWidth() * 90 / 100, 0, Graphics.RIGHT);
            wrappedText.draw(getWidth() - 10, topMargin + 7 * cellHeight + offset, g);
        }
        if(showHeader)
        {
            // The month image comes from /<language>/mo/<month>.png. The digits come from
            // /<language>/fig/, with "ar" using the "fa" figure images.
            String languageCode = calendar.getLanguageCode();
            try
            {
                monthImage = Image.createImage("/" + languageCode + "/mo/" + calendar.getMonth() + ".png");
                String year = Integer.toString(calendar.getYear());
                if(languageCode.equals("ar"))
                    languageCode = "fa";
                // Four charAt calls need a year of at least four digits; year 1388, for example,
                // loads figure images 1, 3, 8 and 8.
                digitImage1 = Image.createImage("/" + languageCode + "/fig/" + year.charAt(0) + ".png");
                digitImage2 = Image.createImage("/" + languageCode + "/fig/" + year.charAt(1) + ".png");
                digitImage3 = Image.createImage("/" + languageCode + "/fig/" + year.charAt(2) + ".png");
                digitImage4 = Image.createImage("/" + languageCode + "/fig/" + year.charAt(3) + ".png");
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            // The header is drawn at y = scrollOffset so it scrolls with the grid. Each digit is
            // placed by multiples of the first digit's width, so they line up only when all digit
            // images share that width.
            g.drawImage(monthImage, 0, scrollOffset, 0);
            g.drawImage(digitImage1, monthImage.getWidth(), scrollOffset, 0);
            g.drawImage(digitImage2, monthImage.getWidth() + digitImage1.getWidth(), scrollOffset, 0);
            g.drawImage(digitImage3, monthImage.getWidth() + (digitImage1.getWidth() << 1), scrollOffset, 0);
            g.drawImage(digitImage4, monthImage.getWidth() + digitImage1.getWidth() * 3, scrollOffset, 0);
        }
    }



    /**
     * Compares the command by identity with each field. Every matching branch returns, so only the
     * first match acts; an Arabic command outside year 1388 matches nothing further and does
     * nothing.
     */
    public final void commandAction(Command c, Displayable d)
    {
    	if(c == exitCommand) {
    		calendar.exitApp();
    		return;
    	}
    	if(c == todayCommand) {
    		// saveDate is called before restoreDate, so the displayed date before the jump is
    		// recorded first.
    		calendar.saveDate();
    		calendar.restoreDate();
    		repaint();
    		return;
    	}
    	if(c == englishCommand) {
    		calendar.setCalendarType(1);
    		repaint();
    		return;
    	}
    	if(c == arabicCommand) {
    		// Switching to Arabic works only in Persian year 1388; in any other year the command
    		// falls through and nothing changes.
    		if(calendar.getPersianYear() == 1388) {
    			calendar.setCalendarType(2);
    			repaint();
    			return;
    		}
    	}
    	if(c == farsiCommand) {
    		calendar.setCalendarType(0);
    		repaint();
    		return;
    	}
    	if(c == previousYearCommand) {
    		// Year steps are ignored while calendar type 2 is shown, as are KEY_NUM7 and KEY_NUM9.
    		if(calendar.getCalendarType() == 2) return;
    		calendar.saveDate();
    		calendar.previousYear(calendar.getCalendar(), true);
    		repaint();
    		return;
    	}
    	if(c == nextYearCommand) {
    		if(calendar.getCalendarType() == 2) return;
    		calendar.saveDate();
    		calendar.nextYear(calendar.getCalendar(), true);
    		repaint();
    		return;
    	}
    	if(c == helpCommand) {
    		calendar.helpCanvas = new HelpCanvas(calendar, "/menu/help1", 0, 6401759, false);
    		calendar.display.setCurrent(calendar.helpCanvas);
    		return;
    	}
    	if(c == aboutCommand) {
            // The menu canvas is repainted before it is made current.
            calendar.menuCanvas.repaint();
            calendar.display.setCurrent(calendar.menuCanvas);  
            return;
    	}
    	if(c == changeNoteCommand) {
    		showNoteEditor();
    		return;
    	}
    	if(c == deleteNoteCommand) {
    		FixedWidthRecord noteRecord;
    		// Acts only when the selected day already has a note; the record is saved again with
    		// its marked text and the notes are reloaded.
    		if((noteRecord = calendar.getSelectedNote()) != null) {
    			// the note is stored again with its text prefixed by '&'
    			noteRecord.setSuffix("&" + noteRecord.getSuffix());
    			calendar.saveNote(noteRecord);
    			calendar.forceRedraw = true;
    				calendar.loadNotes();
    				repaint();
    		}
    		return;
    	}
    	if(c == okNoteCommand) {
    		String text;
    		// Blank or whitespace-only text saves nothing. A note is keyed by the selection's
    		// Gregorian year, month and day, whichever calendar type is shown.
    		if(!(text = noteBox.getString()).trim().equals("")) {
    			FixedWidthRecord noteRecord = new FixedWidthRecord(calendar.getGregYear(), calendar.getGregMonth(), calendar.getGregDay(), text);
				calendar.saveNote(noteRecord);
				calendar.loadNotes();
    		}
    		calendar.showCalendarView();
    		calendar.forceRedraw = true;
			repaint();
    		return;
    	}
    	// Both cancel commands just go back to the calendar view with a forced redraw.
    	if(c == cancelNoteCommand || c == cancelFontCommand) {
    		calendar.showCalendarView();
    		calendar.forceRedraw = true;
			repaint();
    		return;
    	}
    	if(c == selectFontCommand) {
    		calendar.forceRedraw = true;    		
    		calendar.display.setCurrent(fontList);
    		return;
    	}
    	if(c == okFontCommand) {
    		// An exclusive List of seven names yields an index from 0 to 6, keeping the fontNames
    		// lookup in range.
    		calendar.fontIndex = fontList.getSelectedIndex();
    		farsiFont = GlyphFont.getInstance("/fonts/" + fontNames[calendar.fontIndex]);
    		// the selected font index is kept in the first record of the store
    		try {
    			// The "Notes" store is opened, and created if absent, just for this write and
    			// closed right after.
    			calendar.recordStore = RecordStore.openRecordStore("Notes", true);
    			byte[] bytes = Integer.toString(calendar.fontIndex).getBytes();
    			// Record 1 is overwritten with the index as decimal text; setRecord throws when
    			// that record is missing, and the error is only printed after the store is closed.
    			calendar.recordStore.setRecord(1, bytes, 0, bytes.length);
    			calendar.recordStore.closeRecordStore();
    		} catch (Exception e) {
    			// On any failure the calendar's own close routine runs before the trace is
    			// printed.
    			calendar.closeNotes();
    			e.printStackTrace();
    		}
    		calendar.showCalendarView();
    		calendar.forceRedraw = true;
    		repaint();
    	}
    }

    protected final void pointerPressed(int x, int y)
    {
    }

    protected final void pointerDragged(int x, int y)
    {
    }

    /**
     * Raw key codes -1 to -4 are handled alongside the numeric key and game-action constants.
     * Every date move calls saveDate first, and the scroll keys set calendar.needsRedraw instead.
     */
    public final void keyPressed(int keyCode)
    {
    	int scrollLimit = 3;
		switch (keyCode) {
		case KEY_NUM5:
		case FIRE:
			showNoteEditor();
			return;
		// Left moves to the next day because the grid runs right to left (weekday 1 is the
		// rightmost column).
		case KEY_NUM4:
		case LEFT:
		case -3:
			// In calendar type 2 the day can't move past Persian 12/29 forward or before 1/1
			// backward.
			if(calendar.getCalendarType() == 2 && calendar.getPersianMonth() == 12 && calendar.getPersianDay() == 29) {
				return;
			}
			calendar.saveDate();
			calendar.nextDay(calendar.getCalendar());
			repaint();
			break;
		case KEY_NUM6:
		case RIGHT:
		case -4:
			if(calendar.getCalendarType() == 2 && calendar.getPersianMonth() == 1 && calendar.getPersianDay() == 1) {
				return;					
			}
			calendar.saveDate();
			calendar.previousDay(calendar.getCalendar());
			repaint();
			break;
		case UP:
		case -1:
			if(calendar.getCalendarType() == 2 && calendar.getPersianMonth() == 1 && calendar.getPersianDay() < 8) {
				return;
			}
			calendar.saveDate();
			calendar.previousWeek(calendar.getCalendar());
			repaint();
			break;
		case DOWN:
		case -2:
			// A week forward is blocked from Persian 12/23 on, and a week back while the day is
			// below 8 in month 1.
			if(calendar.getCalendarType() == 2 && calendar.getPersianMonth() == 12 && calendar.getPersianDay() > 22) {
				return;
			}
			calendar.saveDate();
			calendar.nextWeek(calendar.getCalendar());
			repaint();
			break;
		case KEY_NUM2:
			// Scrolls back toward zero only while at least one step away from it.
			if(Math.abs(scrollOffset) >= scrollStep) {
				calendar.needsRedraw = true; 
				scrollOffset += scrollStep;
				repaint();
				break;
			}
			break;
		case KEY_NUM8:
			// Scrolls down at most scrollLimit steps. With a step of 23 the offset goes 0, -23,
			// -46, -69, and at -69 the quotient 3 stops further moves.
			if(Math.abs(scrollOffset / scrollStep) < scrollLimit) {
				calendar.needsRedraw = true; 
				scrollOffset -= scrollStep;
				repaint();
				break;				
			}
			break;
		case KEY_POUND:
			// Moves back one month, but not from Persian month 1 in type 2. Type 1 uses
			// previousMonth. Type 0 subtracts the length of the preceding Persian month: from
			// month 1 it uses month 12 of the previous year, and from month 5 it subtracts
			// persianMonthDays(year, 4).
			if(calendar.getCalendarType() == 2 && calendar.getPersianMonth() == 1) {
				return;					
			}
			if(calendar.getCalendarType() == 1) {
				calendar.saveDate();
				calendar.previousMonth(calendar.getCalendar());
			} else if(calendar.getCalendarType() == 0) {
				if(calendar.getPersianMonth() == 1) {
					calendar.saveDate();
					calendar.addDays(calendar.getCalendar(), -1 * CalendarUtils.persianMonthDays(calendar.getPersianYear() - 1, 12));
				} else {
					calendar.saveDate();
					calendar.addDays(calendar.getCalendar(), -1 * CalendarUtils.persianMonthDays(calendar.getPersianYear(), calendar.getPersianMonth() - 1));
				}
			} else if(calendar.getCalendarType() == 0) {
				if(calendar.getPersianMonth() == 1) {
					calendar.saveDate();
					calendar.addDays(calendar.getCalendar(), -1 * CalendarUtils.persianMonthDays(calendar.getPersianYear() - 1, 12));
				} else {
					calendar.saveDate();
					calendar.addDays(calendar.getCalendar(), -1 * CalendarUtils.persianMonthDays(calendar.getPersianYear(), calendar.getPersianMonth() - 1));
				}
			} else if(calendar.getCalendarType() == 2) {
				// Type 2 subtracts the length of the preceding Hijri month, with month 12 used
				// when the current month is 1.
				if(calendar.getHijriMonth() == 1) {
					calendar.saveDate();
					calendar.addDays(calendar.getCalendar(), -1 * CalendarUtils.hijriMonthDays(12));
				} else {
					calendar.saveDate();
					calendar.addDays(calendar.getCalendar(), -1 * CalendarUtils.hijriMonthDays(calendar.getHijriMonth() - 1));
				}
			}
			repaint();
			break;
		case KEY_STAR:
			// Moves forward by the current month's length, blocked in type 2 during Persian month
			// 12. Type 1 uses nextMonth.
			if(calendar.getCalendarType() == 2 && calendar.getPersianMonth() == 12) {
				return;					
			}
			if(calendar.getCalendarType() == 1) {
				calendar.saveDate();
				calendar.nextMonth(calendar.getCalendar());
			} else if(calendar.getCalendarType() == 0) {
				calendar.saveDate();
				calendar.addDays(calendar.getCalendar(), calendar.getPersianMonthLength());
			} else if(calendar.getCalendarType() == 2) {
				calendar.saveDate();
				calendar.addDays(calendar.getCalendar(), calendar.getHijriMonthLength());
			}
			repaint();
			break;
		case KEY_NUM0:
			// Cycles calendar types 0 to 1 to 2 and back to 0. Type 2 is reached only in Persian
			// year 1388, otherwise 1 goes straight to 0.
			if(calendar.getCalendarType() == 0) {
				calendar.setCalendarType(1);
			} else if(calendar.getCalendarType() == 1) {
				if(calendar.getPersianYear() == 1388) {
					calendar.setCalendarType(2);
				} else {
					calendar.setCalendarType(0);
				}
			} else {
				calendar.setCalendarType(0);
			}
			repaint();
			break;
		case KEY_NUM7:
			if(calendar.getCalendarType() == 2) {
				return;					
			}
			calendar.saveDate();
			calendar.nextYear(calendar.getCalendar(), true);
			repaint();
			break;
		case KEY_NUM9:
			if(calendar.getCalendarType() == 2) {
				return;					
			}
			calendar.saveDate();
			calendar.previousYear(calendar.getCalendar(), true);
			repaint();
			break;
		}
    }
    
    /**
     * Prefills the editor with the selected day's note text, or empty when there is none. It sets
     * forceRedraw and shows the editor, whose OK and Cancel return through commandAction.
     */
    private void showNoteEditor() {
		calendar.forceRedraw = true;
			FixedWidthRecord noteRecord;
			if((noteRecord = calendar.getSelectedNote()) != null) {
				noteBox.setString(noteRecord.getSuffix());
			} else {
				noteBox.setString("");
			}
			calendar.display.setCurrent(noteBox);
    }
}
