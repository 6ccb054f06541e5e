/*
 * Shows a full-screen help image centred over a solid background and steps through help pages on
 * key presses. The constructor stores the path and colour and loads the image at once. A key press
 * on a page whose path contains "help1" loads "/menu/help2"; on any other page it hands control
 * back to the calendar view through the Taghvim object. loadImage uses a "_s.png" variant when the
 * normal image exceeds the canvas, and paint draws the cached image, or a text message when there
 * is none.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpCanvas extends Canvas {

    /**
     * Resource path without extension; loadImage appends ".png" or "_s.png", and keyRepeated tests
     * and replaces it to move between pages.
     */
    private String                imagePath;

    private int                   backgroundColor;
    /**
     * Cache for the current Help displayed
     */
    private Image                 image;
    private boolean               dirty = true;
    private Taghvim               calendar;

    private int                   flags = 0;

    /**
     * Set up HelpCanvas
     * 
     * @param calendar
     *            Application that is returned to or exited
     * @param imagePath
     *            Path of the help image, without the ".png" extension
     * @param rowNo
     * @param backgroundColor
     *            Background color
     * @param scroll
     */
    public HelpCanvas(Taghvim calendar, String imagePath, int rowNo, int backgroundColor,
            boolean scroll) {
        this.imagePath = imagePath;
        this.image = null;
        this.flags = 0;
        this.dirty = true;
        this.calendar = calendar;
        this.backgroundColor = backgroundColor;
        loadImage();
    }

    /**
     * Single presses and auto-repeat share one handler, so holding a key acts like pressing it
     * repeatedly.
     */
    protected final void keyPressed(int keyCode) {
        keyRepeated(keyCode);
    }

    protected final void keyRepeated(int keyCode) {
        if (image == null) {
            calendar.exitApp();
        }
        // A page whose path lacks "help1" is treated as the last one, so the key returns to the
        // calendar view; from the first page the same key loads the second page and repaints.
        if (imagePath.indexOf("help1")==-1) {
            calendar.showCalendarView();
            return;
        } else {
            imagePath = "/menu/help2";
            dirty = false;
            loadImage();
            repaint();
        }
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void pointerPressed(int x, int y) {
    }

    /**
     * (re)loads the image, using the small variant if it does not fit
     * 
     */
    private void loadImage() {
        try {
            if (imagePath.equals(""))
                return;
            image = Image.createImage(imagePath + ".png");
            // If either side of the normal image exceeds the canvas, the "_s.png" variant replaces
            // it; if that load throws, image keeps the oversized normal image.
            if (image.getWidth() > this.getWidth()
                    || image.getHeight() > this.getHeight()) {
                image = Image.createImage(imagePath + "_s.png");
            }
            dirty = true;
        } catch (IOException e) {
            System.err.println("Error: Cannot load " + imagePath);
            e.printStackTrace();
        }
    }

    public final void paint(Graphics pg) {
        if (dirty) {
            if ((flags & 8) == 8) {
                getWidth();
                image.getWidth();
            }
            if ((flags & 1) == 1) {
                getWidth();
                image.getWidth();
            }
            if ((flags & 0x20) == 32) {
                getHeight();
                image.getHeight();
            }
            if ((flags & 2) == 2) {
                getHeight();
                image.getHeight();
            }
            dirty = false;
        }

        pg.setColor(backgroundColor);
        pg.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.image != null) {
            // Integer centring: a 200-pixel-wide image on a 240-pixel canvas is drawn at x = 20;
            // an image larger than the canvas gets a negative offset and is cropped on both sides.
            pg.drawImage(this.image, (this.getWidth() - this.image.getWidth())/2,
                    (this.getHeight() - this.image.getHeight())/2, Graphics.TOP|Graphics.LEFT);
            return;
        }
        // Reached only when no image is loaded; a fixed message is drawn in black at the top left
        // instead.
        pg.setColor(0, 0, 0);
        pg.drawString("Hacking attempt !", 3, 10, 0);
        pg.drawString("Contact me", 3, 40, 0);
        pg.drawString("contact@mail.example", 3, 70, 0);
    }
}
