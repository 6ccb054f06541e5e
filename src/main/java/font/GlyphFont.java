package font;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import unnamed.WrappedText;

/**
 * A font class that renders text using bitmap glyph images loaded from a font file.
 * The font file format is: a boolean flag (case sensitivity), a UTF string of characters
 * in the font, one byte of advance width per character, followed by an image
 * containing all glyphs.
 */
public final class GlyphFont
{
    /** Loaded font instances keyed by resource path. */
    private static Hashtable cache = new Hashtable();

    /**
     * resourcePath is non-null until the font has loaded; image doubles as the "loaded" flag.
     */
    private String resourcePath;
    private Image image;
    private boolean caseSensitive;
    private byte[] advances;
    private short[] offsets;
    private String charMap;
    private int imageHeight;
    private int spaceIndex;

    /**
     * Creates a font backed by the given resource path.
     */
    private GlyphFont(String fileName)
    {
        // Nothing is read here; the file is opened on the first renderText call.
        this.resourcePath = fileName;
    }

    /**
     * Maps the given text onto this font's glyphs and returns it as a WrappedText.
     * Returns null if the font resource could not be loaded.
     */
    public final WrappedText renderText(String textToRender)
    {
        InputStream stream;

        // Lazy-load the font image from resources
        if (image == null)
        {
            stream = null;

            try
            {
                // A missing resource gives a null stream, so image stays null and renderText
                // returns null; a later call tries again.
                stream = getClass().getResourceAsStream(resourcePath);

                if (stream != null)
                {
                    DataInputStream input = new DataInputStream(stream);

                    // The header has to be read in file order: flag, character string, one advance
                    // byte per character, then the image bytes.
                    caseSensitive = input.readBoolean();
                    charMap = input.readUTF();
                    // This is -1 when the font has no space glyph, and it is handed to WrappedText
                    // as is.
                    spaceIndex = charMap.indexOf(' ');

                    int numChars = charMap.length();
                    advances = new byte[numChars];
                    offsets = new short[numChars];
                    // offsets[i] is the x start of glyph i in the strip image: advances 5, 3, 4
                    // give offsets 0, 5, 8. The sum is kept in a short, so total strip width must
                    // stay within 32767.
                    short offset = 0;

                    // Read advance widths and compute cumulative offsets
                    int i = 0;
                    while (i < numChars)
                    {
                        byte advance = input.readByte();
                        advances[i] = advance;
                        offsets[i] = offset;
                        offset += advance;
                        i++;
                    }

                    // The image is decoded from the same stream, right after the advance bytes, so
                    // the header reads above must use up exactly those bytes.
                    image = Image.createImage(stream);
                    imageHeight = image.getHeight();
                    // Cleared only after a full load; a failed load keeps the path so the next
                    // call can retry.
                    resourcePath = null;
                }
            }
            catch (IOException ex)
            {
                // Silently fail - will return null below if image wasn't loaded
            }
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (IOException ex)
                    {
                    }
                }
            }

            if (image == null)
            {
                return null;
            }
        }

        // Normalize case if not case sensitive
        if (!caseSensitive)
        {
            // With a case-insensitive font, charMap is expected to hold only the lower-case forms.
            textToRender = textToRender.toLowerCase();
        }

        // Map each character to its glyph index in the font (-2 for newline)
        int[] glyphIndices = new int[textToRender.length()];
        // Filled from the end to the start; each slot depends only on its own character, so the
        // order does not change the result.
        int idx = glyphIndices.length - 1;

        while (idx >= 0)
        {
            char ch = textToRender.charAt(idx);

            if (ch == '\n')
            {
                // -2 marks a line break, kept apart from the -1 that indexOf gives for characters
                // missing from the font.
                glyphIndices[idx] = -2;
            }
            else
            {
                glyphIndices[idx] = charMap.indexOf(ch);
            }

            idx--;
        }

        return new WrappedText(image, glyphIndices, offsets, advances, imageHeight, spaceIndex, 1);
    }

    /**
     * Returns a cached font instance for the given name, creating it if needed.
     * Appends the ".f" extension to load the font file.
     */
    public static GlyphFont getInstance(String name)
    {
        // The cache key includes the ".f" suffix, so the same name always returns the same
        // instance, loaded or not.
        String resourceName = name + ".f";
        GlyphFont font = (GlyphFont)cache.get(resourceName);
        if (font == null)
        {
            font = new GlyphFont(resourceName);
            cache.put(resourceName, font);
        }
        return font;
    }
}
