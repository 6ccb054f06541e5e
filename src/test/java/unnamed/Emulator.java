package unnamed;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test fixture: MicroEmulator with no window, set up as org.microemu.app.Headless does, and the
 * real MIDlets started in it.
 */
final class Emulator
{
    /**
     * A single emulator is shared by every test class; setUp builds it only once.
     */
    private static Common common;

    private Emulator()
    {
    }

    static synchronized Common setUp()
    {
        if (common == null)
        {
            EmulatorContext context = new EmulatorContext()
            {
                private final DisplayComponent displayComponent = new NoUiDisplayComponent();
                private final InputMethod inputMethod = new J2SEInputMethod();
                private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
                private final FontManager fontManager = new J2SEFontManager();

                public DisplayComponent getDisplayComponent() { return displayComponent; }
                public InputMethod getDeviceInputMethod() { return inputMethod; }
                public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
                public FontManager getDeviceFontManager() { return fontManager; }
                // Resources are looked up through the current MIDlet's class, so a MIDlet must be
                // started first.
                public InputStream getResourceAsStream(String name) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name); }
                public boolean platformRequest(String url) { return false; }
            };
            common = new Common(context);
            // Record stores live in memory, which is why clearRecordStores can cast to
            // MemoryRecordStoreManager.
            common.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory"})),
                    new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        }
        return common;
    }

    /** Starts a new instance of the MIDlet class as the emulator does: its startApp runs. */
    static MIDlet start(Class midletClass) throws Exception
    {
        // startMidlet is private to Common and is reached by reflection, with no MIDletAccess.
        Method startMidlet = Common.class.getDeclaredMethod("startMidlet", new Class[] {Class.class, MIDletAccess.class});
        startMidlet.setAccessible(true);
        startMidlet.invoke(setUp(), new Object[] {midletClass, null});
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Empties the emulator's in-memory record stores. */
    static void clearRecordStores()
    {
        ((MemoryRecordStoreManager) MIDletBridge.getRecordStoreManager()).init();
    }

    /**
     * Starts the real Taghvim (its start-up check fires with the placeholder art), then does what
     * startApp does after the check, with the calendar on the given Gregorian date (month from 0).
     */
    static Taghvim behindCheck(int year, int month, int day) throws Exception
    {
        // The order copies startApp: art first, then the store, notes, view, date, events and
        // Persian type. The store opened with create=true is closed at once.
        Taghvim taghvim = (Taghvim) start(Taghvim.class);
        taghvim.menuCanvas = new HelpCanvas(taghvim, "/menu/first", 0, 0x61AEDF, false);
        taghvim.display.setCurrent(taghvim.menuCanvas);
        RecordStore.openRecordStore("rs", true).closeRecordStore();
        taghvim.loadNotes();
        set(taghvim, "calendarView", new CalendarCanvas(taghvim));
        Calendar calendar = Calendar.getInstance();
        // Only the date is set; the time of day stays the current one.
        calendar.set(year, month, day);
        set(taghvim, "calendar", calendar);
        // The date has to be in place before the events and the calendar type are set up.
        taghvim.refreshDate(true);
        taghvim.dayEntries = WrappedText.createEvents();
        taghvim.setCalendarType(0);
        waitForCurrent(taghvim.display, taghvim.menuCanvas);
        return taghvim;
    }

    /** Presses a key on the menu canvas and gives the calendar view that it brings. */
    static CalendarCanvas calendarView(Taghvim taghvim) throws Exception
    {
        CalendarCanvas view = (CalendarCanvas) get(taghvim, "calendarView");
        taghvim.menuCanvas.keyPressed(Canvas.KEY_NUM1);
        // The key is handled on the event thread, so this waits for the switch.
        waitForCurrent(taghvim.display, view);
        view.serviceRepaints();
        return view;
    }

    /** Presses the keys on the calendar view one after another, each painted before the next. */
    static void press(CalendarCanvas view, int[] keys)
    {
        for (int i = 0; i < keys.length; i++)
        {
            view.keyPressed(keys[i]);
            // Each repaint is served before the next key, so every move sees the state the
            // previous one drew.
            view.serviceRepaints();
        }
    }

    /** Runs the calendar view's command held in the named field, as the screen it is on does. */
    static void act(CalendarCanvas view, String command, Displayable on) throws Exception
    {
        view.commandAction((Command) get(view, command), on);
        view.serviceRepaints();
    }

    static Object get(Object object, String name) throws Exception
    {
        // The lookup uses the object's own class. Fields declared in a superclass, such as
        // MIDlet's, need the three-argument form.
        return get(object, object.getClass(), name);
    }

    static Object get(Object object, Class declaring, String name) throws Exception
    {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    static void set(Object object, String name, Object value) throws Exception
    {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    /** Waits until the display's event thread has made the given screen current. */
    static void waitForCurrent(Display display, Displayable expected) throws InterruptedException
    {
        // Gives up after 200 tries of 10 ms, about two seconds, without failing; the callers
        // assert the outcome afterwards.
        for (int i = 0; i < 200 && display.getCurrent() != expected; i++)
            Thread.sleep(10);
    }

    /** Paints the calendar view into a mutable image of the screen's size. */
    static Image paint(CalendarCanvas view)
    {
        Image image = Image.createImage(view.getWidth(), view.getHeight());
        view.paint(image.getGraphics());
        return image;
    }

    /**
     * Counts the pixels in the cell of the given day of the painted month whose colour passes the
     * test: 'r' red, 'd' dark, 'g' the saved day's green, 'f' the frame of today.
     */
    static int cellPixels(Taghvim taghvim, CalendarCanvas view, Image image, int day, char test) throws Exception
    {
        // Example: with the month starting on weekday 7, day 25 has index 30. That puts it in
        // column 6 - 30 % 7 = 4 and in row 5, since row 0 holds the header.
        int index = taghvim.getFirstWeekday() - 1 + day - 1;
        int cellWidth = ((Integer) get(view, "cellWidth")).intValue();
        int cellHeight = ((Integer) get(view, "cellHeight")).intValue();
        int x = ((Integer) get(view, "gridLeft")).intValue() + (6 - index % 7) * cellWidth + 1;
        int y = ((Integer) get(view, "topMargin")).intValue() + (index / 7 + 1) * cellHeight + 1;
        // Only the cell's interior is read, leaving out its one-pixel grid lines.
        int[] pixels = new int[(cellWidth - 1) * (cellHeight - 1)];
        image.getRGB(pixels, 0, cellWidth - 1, x, y, cellWidth - 1, cellHeight - 1);
        int count = 0;
        for (int i = 0; i < pixels.length; i++)
        {
            int r = (pixels[i] >> 16) & 0xFF, g = (pixels[i] >> 8) & 0xFF, b = pixels[i] & 0xFF;
            if ((test == 'r' && r > 200 && g < 120 && b < 120) || (test == 'd' && r < 100 && g < 100 && b < 100)
                    || (test == 'g' && (pixels[i] & 0xFFFFFF) == 0x64FF64) || (test == 'f' && (pixels[i] & 0xFFFFFF) == 0xFF6464))
                count++;
        }
        return count;
    }
}
