/*
 * Draws a test screen: a diagonal line across the canvas and a fixed string rendered with the
 * b_homa glyph font, laid out centred and drawn at (100, 100).
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import font.GlyphFont;

final class SplashCanvas extends Canvas
{
	private SplashCanvas(FarsiTest test, byte marker)
	{
	}

	protected final void paint(Graphics g)
	{
		g.drawLine(0, 0, this.getWidth(), this.getHeight());
		WrappedText wt = GlyphFont.getInstance("/b_homa").renderText("\ufe91\ufeea \ufee7\ufe8e\ufee1 \ufea7\ufeaa\ufe8d\r\n");
		wt.layout(30, 30, 0, Graphics.HCENTER);
		wt.draw(100, 100, g);
	}

	SplashCanvas(FarsiTest test)
	{
		this(test, (byte)0);
	}
}
