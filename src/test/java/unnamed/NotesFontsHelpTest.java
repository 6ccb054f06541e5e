/*
 * Checks the screens besides the month grid: the note TextBox, the font List, the help pages,
 * about and exit. Each test checks which Displayable becomes current and what reaches the "Notes"
 * record store. Tests that count records empty the stores first. A second behindCheck without
 * clearing them shows what a restart reads back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import font.GlyphFont;

/** Notes, fonts, help, about and exit, on the real Taghvim behind the start-up check. */
public class NotesFontsHelpTest
{
    private static String record(int id) throws Exception
    {
        // Opened without create, so the store must already exist; the bytes are decoded with the
        // default charset.
        RecordStore store = RecordStore.openRecordStore("Notes", false);
        String text = new String(store.getRecord(id));
        store.closeRecordStore();
        return text;
    }

    /** Opens the note box with the given command or key, checks its text, and answers it. */
    private static void note(Taghvim taghvim, CalendarCanvas view, String open, String shown, String text, String answer) throws Exception
    {
        // Read before opening, so the assert checks that this same box becomes current.
        TextBox noteBox = (TextBox) Emulator.get(view, "noteBox");
        // A null command name means the '5' key opens the box.
        if (open == null)
            Emulator.press(view, new int[] {'5'});
        else
            Emulator.act(view, open, view);
        // Screen changes happen on the display's event thread, so each switch is waited for.
        Emulator.waitForCurrent(taghvim.display, noteBox);
        assertSame(noteBox, taghvim.display.getCurrent());
        assertEquals(shown, noteBox.getString());
        noteBox.setString(text);
        // The answer command runs with the box as its source, and afterwards the view must be
        // current again.
        Emulator.act(view, answer, noteBox);
        Emulator.waitForCurrent(taghvim.display, view);
        assertSame(view, taghvim.display.getCurrent());
        view.serviceRepaints();
    }

    @Test
    public void notesAreStoredShownBoldDeletedAndKept() throws Exception
    {
        Emulator.clearRecordStores();
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        taghvim.forceRedraw = true;
        // Baseline dark-pixel count for day 25 with no note, compared with the count after a note
        // is added.
        int plain = Emulator.cellPixels(taghvim, view, Emulator.paint(view), 25, 'd');

        note(taghvim, view, "changeNoteCommand", "", "hello", "okNoteCommand");
        assertEquals("hello", taghvim.findNote(1388, 3, 25).getSuffix());
        taghvim.forceRedraw = true;
        assertTrue(Emulator.cellPixels(taghvim, view, Emulator.paint(view), 25, 'd') > plain);
        // In the Gregorian view the same note is found under 2009/5/15, with months from 0.
        Emulator.press(view, new int[] {'0'});
        assertEquals("hello", taghvim.findNote(2009, 5, 15).getSuffix());
        // Cancel keeps "hello" even though the box text was cleared.
        note(taghvim, view, "changeNoteCommand", "hello", "", "cancelNoteCommand");
        Emulator.press(view, new int[] {'0'});
        assertEquals("hello", taghvim.findNote(1430, 6, 21).getSuffix());
        // The third '0' returns to the Persian view.
        Emulator.press(view, new int[] {'0'});

        // A blank note is not stored; the '5' key opens the box too.
        Emulator.press(view, new int[] {-3});
        note(taghvim, view, null, "", "  ", "okNoteCommand");
        assertNull(taghvim.findNote(1388, 3, 26));
        // Only two records exist after the blank note: no new one was added for it.
        assertEquals(2, RecordStore.openRecordStore("Notes", false).getNumRecords());
        note(taghvim, view, null, "", "kept", "okNoteCommand");

        // RIGHT goes back to 25 before deleting its note.
        Emulator.press(view, new int[] {-4});
        Emulator.act(view, "deleteNoteCommand", view);
        assertNull(taghvim.findNote(1388, 3, 25));

        // A fresh start without clearing stores reloads the notes: the deletion and "kept" both
        // persist.
        taghvim = Emulator.behindCheck(2009, 5, 15);
        assertNull(taghvim.findNote(1388, 3, 25));
        assertEquals("kept", taghvim.findNote(1388, 3, 26).getSuffix());
    }

    @Test
    public void selectedFontIsStoredAndLoadedOnTheNextStart() throws Exception
    {
        Emulator.clearRecordStores();
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        List fontList = (List) Emulator.get(view, "fontList");
        Emulator.act(view, "selectFontCommand", view);
        Emulator.waitForCurrent(taghvim.display, fontList);
        assertSame(fontList, taghvim.display.getCurrent());
        // The list opens on index 0 after the stores are cleared.
        assertEquals(0, fontList.getSelectedIndex());
        fontList.setSelectedIndex(3, true);
        Emulator.act(view, "okFontCommand", fontList);
        // OK stores the chosen index as text in record 1.
        assertEquals("3", record(1));
        // assertSame works because getInstance caches one font per path.
        assertSame(GlyphFont.getInstance("/fonts/BJalalx14"), Emulator.get(view, "farsiFont"));
        fontList.setSelectedIndex(5, true);
        Emulator.act(view, "cancelFontCommand", fontList);
        // Cancel leaves the stored index unchanged.
        assertEquals("3", record(1));
        Emulator.waitForCurrent(taghvim.display, view);
        assertSame(view, taghvim.display.getCurrent());

        taghvim = Emulator.behindCheck(2009, 5, 15);
        // The field is read directly, since this start never opens the view.
        view = (CalendarCanvas) Emulator.get(taghvim, "calendarView");
        assertEquals(3, ((List) Emulator.get(view, "fontList")).getSelectedIndex());
        assertSame(GlyphFont.getInstance("/fonts/BJalalx14"), Emulator.get(view, "farsiFont"));
    }

    @Test
    public void helpPagesAboutAndExit() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        CalendarCanvas view = Emulator.calendarView(taghvim);
        Emulator.act(view, "helpCommand", view);
        HelpCanvas help = taghvim.helpCanvas;
        Emulator.waitForCurrent(taghvim.display, help);
        assertSame(help, taghvim.display.getCurrent());
        help.keyPressed('1');
        // '1' on the first help page loads "/menu/help2", still on the same canvas.
        assertEquals("/menu/help2", Emulator.get(help, "imagePath"));
        assertSame(help, taghvim.display.getCurrent());
        // A second '1' leaves help for the calendar view.
        help.keyPressed('1');
        Emulator.waitForCurrent(taghvim.display, view);
        assertSame(view, taghvim.display.getCurrent());

        Emulator.act(view, "aboutCommand", view);
        Emulator.waitForCurrent(taghvim.display, taghvim.menuCanvas);
        assertSame(taghvim.menuCanvas, taghvim.display.getCurrent());
        // The about screen is the menu canvas, where '1' leads back to the view.
        taghvim.menuCanvas.keyPressed('1');
        Emulator.waitForCurrent(taghvim.display, view);
        assertSame(view, taghvim.display.getCurrent());

        Emulator.act(view, "exitCommand", view);
        // The flag is read through MIDlet.class because it is declared there.
        assertEquals(Boolean.TRUE, Emulator.get(taghvim, MIDlet.class, "destroyed"));
    }
}
