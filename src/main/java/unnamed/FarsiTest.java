/*
 * Runs a MIDlet whose only screen is a SplashCanvas given this MIDlet; pausing and destroying do
 * nothing.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Test MIDlet that shows a single canvas.
 */
public class FarsiTest extends MIDlet
{
    private SplashCanvas canvas;
    private Display display;

    protected void startApp()
    {
        // startApp also runs again after a pause, so each resume builds and shows a fresh canvas.
        canvas = new SplashCanvas(this);
        display = Display.getDisplay(this);
        display.setCurrent(canvas);
    }

    protected void pauseApp() {}

    protected void destroyApp(boolean unconditional) {}
}
