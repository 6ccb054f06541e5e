/*
 * Starts the MIDlets as the emulator would. With the shipped art, Taghvim stops at the start-up
 * check: the menu canvas is current with no image, and neither the calendar view nor the day
 * entries are made. Behind the check, the menu holds an image and its key brings the painted
 * month. FarsiTest shows a SplashCanvas, which is painted into an image and checked at one pixel
 * and by rendering sample text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import font.GlyphFont;

public class StartTest
{
    @Test
    public void startWithShippedArtShowsTheCheckNotice() throws Exception
    {
        Taghvim taghvim = (Taghvim) Emulator.start(Taghvim.class);
        Emulator.waitForCurrent(taghvim.display, taghvim.menuCanvas);
        assertSame(taghvim.menuCanvas, taghvim.display.getCurrent());
        assertNull(Emulator.get(taghvim.menuCanvas, "image"));
        // Both are null, so startApp returned before the part behindCheck reproduces.
        assertNull(Emulator.get(taghvim, "calendarView"));
        assertNull(taghvim.dayEntries);
    }

    @Test
    public void behindTheCheckTheMenuLeadsToThePaintedMonth() throws Exception
    {
        Taghvim taghvim = Emulator.behindCheck(2009, 5, 15);
        assertSame(taghvim.menuCanvas, taghvim.display.getCurrent());
        assertNotNull(Emulator.get(taghvim.menuCanvas, "image"));
        CalendarCanvas view = Emulator.calendarView(taghvim);
        assertSame(view, taghvim.display.getCurrent());
        taghvim.forceRedraw = true;
        Image screen = Emulator.paint(view);
        // Day 25's cell holds dark pixels once painted.
        assertTrue(Emulator.cellPixels(taghvim, view, screen, 25, 'd') > 0);
    }

    @Test
    public void farsiTestPaintsItsSampleText() throws Exception
    {
        FarsiTest test = (FarsiTest) Emulator.start(FarsiTest.class);
        SplashCanvas canvas = (SplashCanvas) Emulator.get(test, "canvas");
        Display display = (Display) Emulator.get(test, "display");
        Emulator.waitForCurrent(display, canvas);
        assertSame(canvas, display.getCurrent());
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());
        // The diagonal line runs through the middle of the screen.
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 50, 50, 1, 1);
        assertEquals(0, pixel[0] & 0xFFFFFF);
        // A non-null result means a font resource was found at this path.
        assertNotNull(GlyphFont.getInstance("/b_homa").renderText("\ufe91\ufeea \ufee7\ufe8e\ufee1 \ufea7\ufeaa\ufe8d\r\n"));
    }
}
