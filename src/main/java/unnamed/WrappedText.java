/*
 * Renders text with a bitmap font: one strip image holds every glyph, an offset table gives each
 * glyph's x position in the strip, and a width table gives its pixel width. The constructor turns
 * a sequence of glyph indices into per-character advances, strip offsets and line widths,
 * splitting lines at -2 markers. layout then re-wraps the text at space glyphs to fit a width,
 * recording its breaks in the same advances array. draw walks these shared arrays, clipping each
 * glyph out of the strip and placing the glyphs of each line from right to left, so layout must
 * run before draw for wrapping and the chosen alignment to take effect. A static factory also
 * supplies a fixed, ordered table of FlaggedRecord entries.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WrappedText {
    /**
     * Strip holding all glyphs side by side; draw exposes one glyph-wide window of it per
     * character.
     */
    private Image        image;
    /**
     * Per-character pixel advance, parallel to charIndices: 0 marks a character that is not drawn,
     * -2 a hard line break set by the constructor, and -3 a space that layout turned into a wrap
     * break. Draw treats any negative value as a line break. Values are stored as bytes, so glyph
     * widths must fit within 127.
     */
    private byte[]       advances;
    /**
     * x position in the strip image of each character's glyph, parallel to charIndices; it stays 0
     * for break and skipped characters.
     */
    private short[]      glyphOffsets;

    /**
     * Pixel width of each line, indexed by line number. It is grown by 10 entries whenever the
     * line counter reaches its length, so the entry for the current line is always writable.
     */
    private short[]      lineWidths;
    private int          lineCount;

    /**
     * Glyph index per character into the offset and width tables; -1 means do not render and -2
     * means start a new line.
     */
    private int[]        charIndices;
    /**
     * Width table indexed by glyph index; layout reads it to restore a wrapped space's advance and
     * to subtract the space's width when breaking.
     */
    private byte[]       charWidths;

    /**
     * Glyph index treated as a space, the only character at which layout may break a line.
     */
    private int          spaceIndex;
    private int          lineHeight;
    /**
     * Extra pixels that draw adds between lines; the constructor sets 1 and layout sets 0.
     */
    private int          lineGap;
    /**
     * Graphics anchor constant stored by layout and read by draw. LEFT and HCENTER are handled;
     * any other value makes the x passed to draw the right edge of every line.
     */
    private int          alignment;

    public WrappedText() {
    }

    /**
     * Expects charIndices entries of -1, -2 or valid indices into offsets and widths; lineHeight
     * is the glyph cell height used both for clipping and for line spacing.
     */
    public WrappedText(Image image, int[] charIndices, short[] offsets,
            byte[] widths, int lineHeight, int spaceIndex, int endIndex) {
        this.image = image;
        this.charIndices = charIndices;
        this.charWidths = widths;
        this.spaceIndex = spaceIndex;
        this.lineHeight = lineHeight;
        this.lineWidths = new short[20];
        this.lineGap = 1;
        // Both arrays are parallel to charIndices, so the entries for -1 characters stay 0 and
        // draw skips them.
        glyphOffsets = new short[charIndices.length];
        advances = new byte[charIndices.length];
        int width = 0;
        int currentLine = 0;
        // Example: charIndices {3, 5, -2, 3} with widths[3] = 4 and widths[5] = 6 give advances
        // {4, 6, -2, 4}, lineWidths {10, 4} and lineCount 2.
        for (int i = 0; i < charIndices.length; i++) {
            int charIndex = charIndices[i];
            if (charIndex == -1) // no render
                continue;
            if (charIndex == -2) { // new line
                lineWidths[currentLine] = (short) width;
                width = 0;
                advances[i] = -2;
                currentLine++;
                if (currentLine >= lineWidths.length) {
                    lineWidths = grow(lineWidths, (byte) 10);
                }
                continue;
            }
            glyphOffsets[i] = offsets[charIndex];
            int advance = widths[charIndex];
            advances[i] = (byte) advance;
            width += advance;
        }
        // The last line has no closing marker, so its width is stored after the loop; lineCount is
        // therefore one more than the number of -2 markers.
        lineWidths[currentLine] = (short) width;
        lineCount = currentLine + 1;
    }

    /**
     * Draws the text with the first line's top at y and each later line lineHeight + lineGap
     * lower. Each line starts from an x that depends on alignment and moves leftwards glyph by
     * glyph. The caller's clip is saved first and restored after every glyph.
     */
    public void draw(int x, int y, Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        int ox = x;
        int align = alignment;
        // glyphs are drawn from right to left, so a LEFT anchor starts at the line's end
        boolean rightAlign = (align == Graphics.LEFT);
        boolean centerAlign = (align == Graphics.HCENTER);
        // HCENTER starts half a line width to the right of x, so the line is centred on x; LEFT
        // starts a full line width to the right, so x becomes the left edge. Example: a 30-pixel
        // line drawn at x = 10 starts at 25 when centred and at 40 when left-aligned.
        if (centerAlign) {
            x += lineWidths[0] / 2;
        } else if (rightAlign) {
            x += lineWidths[0];
        }
        int currentLine = 0;
        for (int i = 0; i < glyphOffsets.length; i++) {
            int advance = advances[i];
            // A zero advance marks a character with nothing to draw, such as a -1 index; x does
            // not move.
            if (advance == 0)
                continue;
            // Hard breaks (-2) and wrap breaks (-3) both start the next line, so a wrapped space
            // is never drawn and takes no width.
            if (advance < 0) {
                currentLine++;
                if (centerAlign) {
                    x = ox + lineWidths[currentLine] / 2;
                } else if (rightAlign) {
                    x = ox + lineWidths[currentLine];
                } else {
                    x = ox;
                }
                y += lineHeight + lineGap;
                continue;
            }
            // The glyph would span from x - advance to x, so an x at or left of the clip's left
            // edge means it lies fully outside. x is not reduced here, so every remaining glyph of
            // the line, which lies further left, is skipped as well.
            if (x <= clipX) // out of draw area
                continue;
            // clipRect only narrows the current clip, so drawing is limited to this glyph's cell
            // and neighbouring glyphs in the strip stay hidden.
            g.clipRect(x - advance, y, advance, lineHeight);
            int clipOffset = glyphOffsets[i];
            // Shifting the strip left by the glyph's offset lines its glyph up with the cell.
            // Example: offset 40, advance 6 and x = 100 give a cell from 94 to 100 and drawX = 54,
            // so strip column 40 lands at 94.
            int drawX = x - clipOffset - advance;
            g.drawImage(image, drawX, y, Graphics.TOP | Graphics.LEFT);
            x -= advance;
            // Restoring the saved clip is required because the next clipRect would otherwise
            // intersect with this glyph's cell and draw nothing.
            g.setClip(clipX, clipY, clipW, clipH);
        }
    }

    /**
     * Re-wraps the text at space glyphs so that lines fit the limit, and stores align for draw.
     * The method can be called again: spaces it marked -3 earlier get their widths back first,
     * while the constructor's -2 breaks are kept. Overflow is checked against width for the first
     * character and against followingWidth for every later one.
     */
    public void layout(int width, int followingWidth, int reserved, int align) {
        int maxWidth = width;
        int remainingWidth = followingWidth;
        this.alignment = align;
        // Lines drawn after layout get no extra gap between them.
        this.lineGap = 0;
        int currentLine = 0;
        int lineWidth = 0;
        int breakIndex = -1;
        int breakWidth = 0;
        int lineStart = 0;
        for (int i = 0; i < advances.length; i++) {
            int advance = advances[i];
            if (advance == -3) {
                // A space wrapped by an earlier call regains its real width from the width table,
                // so the text is re-wrapped from scratch.
                advance = charWidths[charIndices[i]];
                advances[i] = (byte) advance;
            } else if (advance == -2) {
                // A hard break closes the line at its accumulated width, and moving lineStart past
                // it stops any earlier space from serving as a break on the new line.
                lineWidths[currentLine] = (short) lineWidth;
                lineStart = i + 1;
                currentLine++;
                if (currentLine >= lineWidths.length) {
                    lineWidths = grow(lineWidths, (byte) 10);
                }
                lineWidth = 0;
                continue;
            }
            // Only spaces are break candidates. The line width
            // before the candidate is recorded so the line can end just before it.
            if (charIndices[i] == spaceIndex) {
                breakIndex = i;
                breakWidth = lineWidth;
            }
            lineWidth += advance;
            // breakIndex > lineStart also rejects a space that opens the line, and a space left
            // over from an earlier line is always below lineStart. With no usable space, the line
            // keeps growing past the limit.
            if (lineWidth > maxWidth && breakIndex > lineStart) { // break only
                                                                  // inside the
                                                                  // current line
                advances[breakIndex] = -3;
                lineStart = breakIndex + 1;
                lineWidths[currentLine] = (short) breakWidth;
                lineWidth -= (short) (breakWidth + charWidths[spaceIndex]);
                currentLine++;
                if (currentLine >= lineWidths.length) {
                    lineWidths = grow(lineWidths, (byte) 10);
                }
            }
            // From here on the limit is followingWidth; width only applies to the check on the
            // first character.
            maxWidth = remainingWidth;
        }
        // The final line has no closing break, so its width is stored here and lineCount counts
        // it.
        lineWidths[currentLine] = (short) lineWidth;
        lineCount = currentLine + 1;
    }

    /**
     * Returns a new array that is length entries longer, with the old contents copied to the
     * front; the extra entries start at 0.
     */
    private static short[] grow(short[] arr, byte length) {
        short[] n = new short[arr.length + length];
        System.arraycopy(arr, 0, n, 0, arr.length);
        return n;
    }

    /**
     * Builds a new array on every call, so a caller may change it without affecting later calls.
     * Each entry is built from three integers, a boolean and a text, and the entries are listed in
     * ascending order of the three integers.
     */
    public static FlaggedRecord[] createEvents() {
        return new FlaggedRecord[] {
                new FlaggedRecord(2009, 2, 21, true, "\u0622\u063a\u0627\u0631 \u0646\u0648\u0631\u0648\u0632"),
                new FlaggedRecord(2009, 2, 22, true,
                        "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632"),
                new FlaggedRecord(2009, 2, 23, true,
                        "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632"),
                new FlaggedRecord(2009, 2, 24, true,
                        "\u0639\u06cc\u062f \u0646\u0648\u0631\u0648\u0632"),
                new FlaggedRecord(2009, 3, 1, true,
                        "\ufeff\u0631\u0648\u0632 \u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0633\u0644\u0627\u0645\u06cc \u0627\u06cc\u0631\u0627\u0646"),
                new FlaggedRecord(2009, 3, 2, true,
                        "\u0631\u0648\u0632 \u0637\u0628\u06cc\u0639\u062a"),
                new FlaggedRecord(2009, 3, 4, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u062d\u0633\u0646 \u0639\u0633\u06a9\u0631\u06cc \u0639"),
                new FlaggedRecord(2009, 3, 6, false,
                        "\u0648\u0641\u0627\u062a \u062d\u0636\u0631\u062a \u0645\u0639\u0635\u0648\u0645\u0647 \u0633"),
                new FlaggedRecord(2009, 3, 18, false,
                        "\u0631\u0648\u0632 \u0627\u0631\u062a\u0634 \u062c\u0645\u0647\u0648\u0631\u06cc \u0627\u0633\u0644\u0627\u0645\u06cc"),
                new FlaggedRecord(2009, 3, 25, false,
                        "\u0634\u06a9\u0633\u062a \u062d\u0645\u0644\u0647 \u0646\u0638\u0627\u0645\u06cc \u0622\u0645\u0631\u06cc\u06a9 \u062f\u0631 \u0637\u0628\u0633"),
                new FlaggedRecord(2009, 3, 30, false,
                        "\u0648\u0644\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0632\u06cc\u0646\u0628 \u0633 \u0631\u0648\u0632 \u067e\u0631\u0633\u062a\u0627\u0631"),
                new FlaggedRecord(2009, 4, 2, false,
                        "\ufeff\u0634\u0647\u0627\u062f\u062a \u0627\u0633\u062a\u0627\u062f \u0645\u0631\u062a\u0636\u06cc \u0645\u0637\u0647\u0631\u06cc \u0631\u0648\u0632 \u0645\u0639\u0644\u0645"),
                new FlaggedRecord(2009, 4, 8, false,
                        "\u0634\u0647\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0641\u0627\u0637\u0645\u0647 \u0633 \u0628\u0647 \u0631\u0648\u0627\u06cc\u062a\u06cc"),
                new FlaggedRecord(2009, 4, 28, true,
                        "\u0634\u0647\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0641\u0627\u0637\u0645\u0647 \u0633"),
                new FlaggedRecord(2009, 5, 4, true,
                        "\u0631\u062d\u0644\u062a \u0627\u0645\u0627\u0645 \u062e\u0645\u06cc\u0646\u06cc \u0631\u0647"),
                new FlaggedRecord(2009, 5, 5, true,
                        "\u0642\u06cc\u0627\u0645 \u062e\u0648\u0646\u06cc\u0646 51 \u062e\u0631\u062f\u0627\u062f"),
                new FlaggedRecord(2009, 5, 14, false,
                        "\u0648\u0644\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0641\u0627\u0637\u0645\u0647 \u0633 \u0648 \u0631\u0648\u0632 \u0632\u0646"),
                new FlaggedRecord(2009, 5, 19, true,
                        "\u062f\u0631\u06af\u0630\u0634\u062a \u062f\u06a9\u062a\u0631 \u0639\u0644\u06cc \u0634\u0631\u06cc\u0639\u062a\u06cc"),
                new FlaggedRecord(2009, 5, 20, false,
                        "\u0627\u0646\u0641\u062c\u0627\u0631 \u062f\u0631 \u062d\u0631\u0645 \u0627\u0645\u0627\u0645 \u0631\u0636\u0627 \u0639"),
                new FlaggedRecord(2009, 5, 24, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u062d\u0645\u062f \u0628\u0627\u0642\u0631 \u0639"),
                new FlaggedRecord(2009, 5, 26, false,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0627\u0644\u0646\u0642\u06cc \u0639"),
                new FlaggedRecord(2009, 5, 28, false,
                        "\u0634\u0647\u0627\u062f\u062a \u062f\u06a9\u062a\u0631 \u0628\u0647\u0634\u062a\u06cc \u0648 27 \u062a\u0646 \u0627\u0632 \u06cc\u0627\u0631\u0627\u0646"),
                new FlaggedRecord(2009, 6, 3, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u062d\u0645\u062f \u062a\u0642\u06cc \u0639"),
                new FlaggedRecord(2009, 6, 6, true,
                        "\u0648\u0644\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0639"),
                new FlaggedRecord(2009, 6, 8, false,
                        "\u0648\u0641\u0627\u062a \u062d\u0636\u0631\u062a \u0632\u06cc\u0646\u0628 \u0633"),
                new FlaggedRecord(2009, 6, 18, false,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u0648\u0633\u06cc \u06a9\u0627\u0638\u0645 \u0639"),
                new FlaggedRecord(2009, 6, 20, true,
                        "\u0645\u0628\u0639\u062b \u0631\u0633\u0648\u0644 \u0627\u06a9\u0631\u0645 \u0635"),
                new FlaggedRecord(2009, 6, 26, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645  \u062d\u0633\u06cc\u0646 \u0639"),
                new FlaggedRecord(2009, 6, 27, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0628\u0648\u0627\u0644\u0641\u0636\u0644 \u0627\u0644\u0639\u0628\u0627\u0633 \u0639"),
                new FlaggedRecord(2009, 6, 28, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0632\u06cc\u0646 \u0627\u0644\u0639\u0627\u0628\u062f\u06cc\u0646 \u0639"),
                new FlaggedRecord(2009, 7, 3, false,
                        "\u0648\u0644\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0639\u0644\u06cc \u0627\u06a9\u0628\u0631 \u0648 \u0631\u0648\u0632 \u062c\u0648\u0627\u0646"),
                new FlaggedRecord(2009, 7, 5, false,
                        "\u0635\u062f\u0648\u0631 \u0641\u0631\u0645\u0627\u0646 \u0645\u0634\u0631\u0648\u0637\u06cc\u062a"),
                new FlaggedRecord(2009, 7, 7, false,
                        "\u0648\u0644\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0645\u0647\u062f\u06cc \u0639\u062c"),
                new FlaggedRecord(2009, 7, 19, false,
                        "\u06a9\u0648\u062f\u062a\u0627\u06cc \u0622\u0645\u0631\u06cc\u06a9\u0627 \u0628\u0631\u0627\u06cc \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u062f\u0646 \u0634\u0627\u0647"),
                new FlaggedRecord(2009, 7, 23, false,
                        "\u0631\u0648\u0632 \u067e\u0632\u0634\u06a9"),
                new FlaggedRecord(2009, 7, 24, false,
                        "\u0622\u063a\u0627\u0632 \u0647\u0641\u062a\u0647 \u062f\u0648\u0644\u062a"),
                new FlaggedRecord(2009, 8, 5, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u062d\u0633\u0646 \u0645\u062c\u062a\u0628\u06cc \u0639"),
                new FlaggedRecord(2009, 8, 8, false,
                        "\u0634\u0628 \u0642\u062f\u0631 \u0642\u06cc\u0627\u0645 71 \u0634\u0647\u0631\u06cc\u0648\u0631"),
                new FlaggedRecord(2009, 8, 9, false,
                        "\u0636\u0631\u0628\u062a \u062e\u0648\u0631\u062f\u0646 \u062d\u0636\u0631\u062a \u0639\u0644\u06cc \u0639"),
                new FlaggedRecord(2009, 8, 10, false,
                        "\u0634\u0628 \u0642\u062f\u0631"),
                new FlaggedRecord(2009, 8, 11, true,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0639"),
                new FlaggedRecord(2009, 8, 12, false,
                        "\u0634\u0628 \u0642\u062f\u0631"),
                new FlaggedRecord(2009, 8, 18, false,
                        "\u0631\u0648\u0632 \u062c\u0647\u0627\u0646\u06cc \u0642\u062f\u0633"),
                new FlaggedRecord(2009, 8, 20, true,
                        "\u0639\u06cc\u062f \u0633\u0639\u06cc\u062f \u0641\u0637\u0631"),
                new FlaggedRecord(2009, 8, 22, false,
                        "\u0622\u063a\u0627\u0632 \u062c\u0646\u06af \u062a\u062d\u0645\u06cc\u0644\u06cc"),
                new FlaggedRecord(2009, 9, 8, false,
                        "\u0631\u0648\u0632 \u062c\u0647\u0627\u0646\u06cc \u06a9\u0648\u062f\u06a9"),
                new FlaggedRecord(2009, 9, 9, false,
                        "\u0631\u0648\u0632 \u062c\u0647\u0627\u0646\u06cc \u067e\u0633\u062a"),
                new FlaggedRecord(2009, 9, 14, true,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u062c\u0639\u0641\u0631 \u0635\u0627\u062f\u0642 \u0639"),
                new FlaggedRecord(2009, 9, 20, false,
                        "\u0648\u0644\u0627\u062f\u062a \u062d\u0636\u0631\u062a \u0645\u0639\u0635\u0648\u0645\u0647 \u0633"),
                new FlaggedRecord(2009, 9, 30, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0631\u0636\u0627 \u0639"),
                new FlaggedRecord(2009, 10, 4, false,
                        "\u062a\u0633\u062e\u06cc\u0631 \u0644\u0627\u0646\u0647 \u062c\u0627\u0633\u0648\u0633\u06cc \u0622\u0645\u0631\u06cc\u06a9\u0627"),
                new FlaggedRecord(2009, 10, 18, false,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u062d\u0645\u062f \u062a\u0642\u06cc \u0639"),
                new FlaggedRecord(2009, 10, 19, false,
                        "\u0633\u0627\u0644\u0631\u0648\u0632 \u0627\u0632\u062f\u0648\u0627\u062c \u062d\u0636\u0631\u062a \u0639\u0644\u06cc \u0639 \u0648 \u062d\u0636\u0631\u062a \u0641\u0627\u0637\u0645\u0647 \u0633"),
                new FlaggedRecord(2009, 10, 25, false,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u062d\u0645\u062f \u0628\u0627\u0642\u0631 \u0639"),
                new FlaggedRecord(2009, 10, 27, false,
                        "\u0631\u0648\u0632 \u0639\u0631\u0641\u0647"),
                new FlaggedRecord(2009, 10, 28, true,
                        "\u0639\u06cc\u062f \u0633\u0639\u06cc\u062f \u0642\u0631\u0628\u0627\u0646"),
                new FlaggedRecord(2009, 11, 3, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0639\u0644\u06cc \u0627\u0644\u0646\u0642\u06cc \u0639"),
                new FlaggedRecord(2009, 11, 6, true,
                        "\u0639\u06cc\u062f \u0633\u0639\u06cc\u062f \u063a\u062f\u06cc\u0631 \u062e\u0645"),
                new FlaggedRecord(2009, 11, 7, false,
                        "\u0631\u0648\u0632 \u062f\u0627\u0646\u0634\u062c\u0648"),
                new FlaggedRecord(2009, 11, 18, false,
                        "\u0622\u063a\u0627\u0632 \u0633\u0627\u0644 1341 \u0647\u062c\u0631\u06cc \u0642\u0645\u0631\u06cc"),
                new FlaggedRecord(2009, 11, 21, false,
                        "\u0634\u0628 \u06cc\u0644\u062f\u0627"),
                new FlaggedRecord(2009, 11, 25, false,
                        "\u0645\u06cc\u0644\u0627\u062f \u062d\u0636\u0631\u062a \u0639\u06cc\u0633\u06cc \u0645\u0633\u06cc\u062d \u0639"),
                new FlaggedRecord(2009, 11, 26, true,
                        "\u062a\u0627\u0633\u0648\u0639\u0627\u06cc \u062d\u0633\u06cc\u0646\u06cc"),
                new FlaggedRecord(2009, 11, 27, true,
                        "\u0639\u0627\u0634\u0648\u0631\u0627\u06cc \u062d\u0633\u06cc\u0646\u06cc"),
                new FlaggedRecord(2010, 0, 1, false,
                        "\u0622\u063a\u0627\u0632 \u0633\u0627\u0644 0102 \u0645\u06cc\u0644\u0627\u062f\u06cc"),
                new FlaggedRecord(2010, 0, 11, false,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0632\u06cc\u0646 \u0627\u0644\u0639\u0627\u0628\u062f\u06cc\u0646 \u0639 \u0628\u0647 \u0631\u0648\u0627\u06cc\u062a\u06cc"),
                new FlaggedRecord(2010, 0, 16, false,
                        "\u0641\u0631\u0627\u0631 \u0634\u0627\u0647"),
                new FlaggedRecord(2010, 0, 19, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u062d\u0645\u062f \u0628\u0627\u0642\u0631 \u0639"),
                new FlaggedRecord(2010, 0, 23, false,
                        "\u0648\u0644\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0645\u0648\u0633\u06cc \u06a9\u0627\u0638\u0645 \u0639"),
                new FlaggedRecord(2010, 1, 1, false,
                        "\u0628\u0627\u0632\u06af\u0634\u062a \u0627\u0645\u0627\u0645 \u062e\u0645\u06cc\u0646\u06cc \u0628\u0647 \u0627\u06cc\u0631\u0627\u0646"),
                new FlaggedRecord(2010, 1, 5, true,
                        "\u0627\u0631\u0628\u0639\u06cc\u0646 \u062d\u0633\u06cc\u0646\u06cc"),
                new FlaggedRecord(2010, 1, 11, true,
                        "\u067e\u06cc\u0631\u0648\u0632\u06cc \u0627\u0646\u0642\u0644\u0627\u0628 \u0627\u0633\u0644\u0627\u0645\u06cc"),
                new FlaggedRecord(2010, 1, 13, true,
                        "\u0631\u062d\u0644\u062a \u0631\u0633\u0648\u0644 \u0627\u06a9\u0631\u0645 \u0635 \u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u062d\u0633\u0646 \u0645\u062c\u062a\u0628\u06cc \u0639"),
                new FlaggedRecord(2010, 1, 14, false,
                        "\u0648\u0644\u0646\u062a\u0627\u06cc\u0646"),
                new FlaggedRecord(2010, 1, 15, true,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u0631\u0636\u0627 \u0639"),
                new FlaggedRecord(2010, 1, 23, false,
                        "\u0634\u0647\u0627\u062f\u062a \u0627\u0645\u0627\u0645 \u062d\u0633\u0646 \u0639\u0633\u06a9\u0631\u06cc \u0639"),
                new FlaggedRecord(2010, 1, 27, false,
                        "\u0645\u06cc\u0644\u0627\u062f \u0631\u0633\u0648\u0644 \u0627\u06a9\u0631\u0645 \u0635 \u0628\u0647 \u0631\u0648\u0627\u06cc\u062a \u0627\u0647\u0644 \u0633\u0646\u062a"),
                new FlaggedRecord(2010, 2, 4, true,
                        "\u0645\u06cc\u0644\u0627\u062f \u0631\u0633\u0648\u0644 \u0627\u06a9\u0631\u0645 \u0635 \u0648 \u0645\u06cc\u0644\u0627\u062f \u0627\u0645\u0627\u0645 \u0635\u0627\u062f\u0642 \u0639"),
                new FlaggedRecord(2010, 2, 6, false,
                        "\u0631\u0648\u0632 \u062f\u0631\u062e\u062a\u06a9\u0627\u0631\u06cc"),
                new FlaggedRecord(2010, 2, 20, true,
                        "\u0631\u0648\u0632 \u0645\u0644\u06cc \u0634\u062f\u0646 \u0635\u0646\u0639\u062a \u0646\u0641\u062a \u0627\u06cc\u0631\u0627\u0646"), };
    }
}
