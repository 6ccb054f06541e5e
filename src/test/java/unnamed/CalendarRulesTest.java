/*
 * Checks the helpers under the MIDlet directly: CalendarUtils date conversion and month lengths,
 * FixedWidthRecord's text form, PersianShaper's glyph forms, WrappedText drawing and GlyphFont
 * loading. No MIDlet is started. Only the image-based tests need the emulator's device, which
 * device() sets up once for the class. Gregorian months count from 0 as in java.util.Calendar, and
 * Persian months count from 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import font.GlyphFont;

/** The rules beneath the jobs: date conversion, month lengths, records, shaping and text layout. */
public class CalendarRulesTest
{
    @BeforeClass
    public static void device()
    {
        // Images need the emulator's device.
        Emulator.setUp();
    }

    @Test
    public void persianDatesAcrossMonthEndsAndLeapYears()
    {
        // Each row holds a Gregorian year, month from 0 and day, then the expected Persian year,
        // month and day. For example, 20 March 2009 is day 30 of month 12 of 1387, and the next
        // day starts 1388.
        int[][] cases = {{2008, 2, 20, 1387, 1, 1}, {2009, 2, 20, 1387, 12, 30}, {2009, 2, 21, 1388, 1, 1}, {2009, 11, 12, 1388, 9, 21},
            {2021, 2, 21, 1400, 1, 1}, {2022, 0, 1, 1400, 10, 11}};
        for (int i = 0; i < cases.length; i++)
        {
            DateFields persian = CalendarUtils.toPersianDate(cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(cases[i][3] + "/" + cases[i][4] + "/" + cases[i][5], persian.getYear() + "/" + persian.getMonth() + "/" + persian.getDay());
        }
    }

    @Test
    public void monthLengthsAndWeekdays()
    {
        // Month 12 has 30 days in 1387 and 29 in 1388, matching the 1387/12/30 case above.
        assertEquals(30, CalendarUtils.persianMonthDays(1387, 12));
        assertEquals(29, CalendarUtils.persianMonthDays(1388, 12));
        assertEquals(31, CalendarUtils.persianMonthDays(1388, 6));
        assertEquals(30, CalendarUtils.persianMonthDays(1388, 7));
        // gregorianMonthDays takes months from 0, so 1 is February and 3 is April.
        assertEquals(29, CalendarUtils.gregorianMonthDays(2008, 1));
        assertEquals(28, CalendarUtils.gregorianMonthDays(2009, 1));
        assertEquals(30, CalendarUtils.gregorianMonthDays(2009, 3));
        // Calendar.DAY_OF_WEEK (Sunday 1) to the Saturday-first week.
        assertEquals(2, CalendarUtils.nextWeekday(1));
        assertEquals(1, CalendarUtils.nextWeekday(7));
        // Any int wraps into 1..7 by sevens: 0 gives 7, -3 gives 4 and 8 gives 1.
        assertEquals(7, CalendarUtils.normalizeWeekday(0));
        assertEquals(4, CalendarUtils.normalizeWeekday(-3));
        assertEquals(1, CalendarUtils.normalizeWeekday(8));
        // 1431/1/1 is Persian 1388/9/27 in HijriViewTest's table, which is 18 December 2009, a
        // Friday, so 7.
        assertEquals(7, CalendarUtils.monthStartWeekday(1431, 1));
        assertEquals(4, CalendarUtils.monthStartWeekday(1431, 3));
    }

    @Test
    public void fixedWidthRecordsRoundTrip()
    {
        FixedWidthRecord made = new FixedWidthRecord(2009, 5, 15, "note");
        // The string is the Gregorian date as given (month 05), then 1388 03 25, then 1430 06 21,
        // then the note.
        assertEquals("200905151388032514300621note", made.toString());
        FixedWidthRecord parsed = new FixedWidthRecord(made.toString());
        assertEquals(2009 + "/" + 5 + "/" + 15 + "/note", parsed.getGregYear() + "/" + parsed.getGregMonth() + "/" + parsed.getGregDay() + "/" + parsed.getSuffix());
        // Parsing and writing back gives the same string.
        assertEquals(made.toString(), parsed.toString());
        assertEquals("05", FixedWidthRecord.formatTwoDigits(5));
    }

    @Test
    public void persianShaperForms()
    {
        assertEquals("\uFE8F", PersianShaper.shapeText("\u0628"));
        // A lone letter takes its isolated form, and three joined letters take initial, medial and
        // final forms.
        assertEquals("\uFE91\uFE92\uFE90", PersianShaper.shapeText("\u0628\u0628\u0628"));
        // Alef does not join the next letter, which starts afresh.
        assertEquals("\uFE8D\uFE91\uFE90 \uFE8F", PersianShaper.shapeText("\u0627\u0628\u0628 \u0628"));
        // So do alef madda and jeh.
        assertEquals("\uFE81\uFE91\uFB8B\uFE8F", PersianShaper.shapeText("\u0622\u0628\u0698\u0628"));
        // The brackets swap, the Latin 1 becomes U+0661 next to the Arabic digit already there,
        // other Latin text passes through, and null gives an empty string.
        assertEquals(")\u0661\u0662(", PersianShaper.shapeText("(1\u0662)"));
        assertEquals("x", PersianShaper.shapeText("x"));
        assertEquals("", PersianShaper.shapeText(null));
    }

    private static int pixel(Image image, int x, int y)
    {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // The alpha byte is masked off so results compare with 0xRRGGBB constants.
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void wrappedTextDrawsRightToLeftAndBreaksAtSpaces()
    {
        // A strip of three 4-pixel glyphs: red, blue, and a white space.
        Image strip = Image.createImage(12, 4);
        Graphics g = strip.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(0, 0, 4, 4);
        g.setColor(0x0000FF);
        g.fillRect(4, 0, 4, 4);
        // Each glyph's x in the strip and its width; glyph 2 covers the part left unpainted, which
        // stays white in a new mutable image.
        short[] offsets = {0, 4, 8};
        byte[] widths = {4, 4, 4};

        Image screen = Image.createImage(40, 10);
        // Text is drawn leftwards from x = 20: glyph 0 covers x 16..19 (red at 17) and glyph 1
        // covers 12..15 (blue at 13).
        new WrappedText(strip, new int[] {0, 1}, offsets, widths, 4, 2, 1).draw(20, 0, screen.getGraphics());
        assertEquals(0xFF0000, pixel(screen, 17, 1));
        assertEquals(0x0000FF, pixel(screen, 13, 1));

        screen = Image.createImage(40, 10);
        WrappedText text = new WrappedText(strip, new int[] {0, 2, 1}, offsets, widths, 4, 2, 1);
        // Within width 8 the text breaks at the space: blue moves to the next line in the same
        // column as red, and the pixel left of red stays white.
        text.layout(8, 8, 0, Graphics.HCENTER);
        text.draw(20, 0, screen.getGraphics());
        assertEquals(0xFF0000, pixel(screen, 19, 1));
        assertEquals(0x0000FF, pixel(screen, 19, 5));
        assertEquals(0xFFFFFF, pixel(screen, 15, 1));
    }

    @Test
    public void glyphFontReadsItsHeaderOrGivesNull() throws Exception
    {
        GlyphFont font = GlyphFont.getInstance("/fonts/BYekanx12");
        // getInstance gives the same cached object for the same path.
        assertSame(font, GlyphFont.getInstance("/fonts/BYekanx12"));
        // In charIndices the space maps to 0, the digit to a glyph index above 0, the line break
        // to -2 and '?' to -1.
        WrappedText text = font.renderText(" \u0661\n?");
        int[] indices = (int[]) Emulator.get(text, "charIndices");
        assertEquals(0, indices[0]);
        assertEquals(true, indices[1] > 0);
        assertEquals(-2, indices[2]);
        assertEquals(-1, indices[3]);
        assertEquals(6, ((byte[]) Emulator.get(text, "charWidths"))[indices[1]]);
        // A path with no resource still gives an instance, but renderText returns null.
        assertNull(GlyphFont.getInstance("/fonts/missing").renderText("x"));
    }
}
