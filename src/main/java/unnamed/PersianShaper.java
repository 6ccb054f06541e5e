package unnamed;

/**
 * Static utility class for rendering Persian/Arabic text with correct letter shaping.
 * <p>
 * Handles context-sensitive character forms (isolated, final, initial, medial) using
 * Unicode presentation form codepoints.
 * <p>
 * Shape form indices: 0=ISOLATED, 1=FINAL, 2=INITIAL, 3=MEDIAL, 4=DIGIT, 5=PUNCTUATION
 */
public final class PersianShaper
{
    // Shape forms table: each row contains [isolated, final, initial, medial] forms for one character
    private static final String[][] shapeTable = {
        {"\uFB56", "\uFB57", "\uFB58", "\uFB59"}, // PEH
        {"\uFB7A", "\uFB7B", "\uFB7C", "\uFB7D"},
        {"\uFB8A", "\uFB8B", "\uFB8A", "\uFB8B"}, // JEH
        {"\uFB92", "\uFB93", "\uFB94", "\uFB95"},
        {"\uFE8D", "\uFE8E", "\uFE8D", "\uFE8E"}, // ALEF
        {"\uFE8F", "\uFE90", "\uFE91", "\uFE92"}, // BEH
        {"\uFE95", "\uFE96", "\uFE97", "\uFE98"}, // TEH
        {"\uFE99", "\uFE9A", "\uFE9B", "\uFE9C"}, // THEH
        {"\uFE9D", "\uFE9E", "\uFE9F", "\uFEA0"}, // JEEM
        {"\uFEA1", "\uFEA2", "\uFEA3", "\uFEA4"},
        {"\uFEA5", "\uFEA6", "\uFEA7", "\uFEA8"},
        {"\uFEA9", "\uFEAA", "\uFEA9", "\uFEAA"}, // DAL
        {"\uFEAB", "\uFEAC", "\uFEAB", "\uFEAC"}, // DHAL
        {"\uFEAD", "\uFEAE", "\uFEAD", "\uFEAE"}, // REH
        {"\uFEAF", "\uFEB0", "\uFEAF", "\uFEB0"},
        {"\uFEB1", "\uFEB2", "\uFEB3", "\uFEB4"}, // SEEN
        {"\uFEB5", "\uFEB6", "\uFEB7", "\uFEB8"}, // SHEEN
        {"\uFEB9", "\uFEBA", "\uFEBB", "\uFEBC"},
        {"\uFEBD", "\uFEBE", "\uFEBF", "\uFEC0"},
        {"\uFEC1", "\uFEC2", "\uFEC3", "\uFEC4"},
        {"\uFEC5", "\uFEC6", "\uFEC7", "\uFEC8"},
        {"\uFEC9", "\uFECA", "\uFECB", "\uFECC"},
        {"\uFECD", "\uFECE", "\uFECF", "\uFED0"},
        {"\uFED1", "\uFED2", "\uFED3", "\uFED4"},
        {"\uFED5", "\uFED6", "\uFED7", "\uFED8"},
        {"\uFED9", "\uFEDA", "\uFEDB", "\uFEDC"},
        {"\uFEDD", "\uFEDE", "\uFEDF", "\uFEE0"},
        {"\uFEE1", "\uFEE2", "\uFEE3", "\uFEE4"},
        {"\uFEE5", "\uFEE6", "\uFEE7", "\uFEE8"},
        {"\uFEE9", "\uFEEA", "\uFEEB", "\uFEEC"},
        {"\uFEED", "\uFEEE", "\uFEED", "\uFEEE"}, // WAW
        {"\uFEF1", "\uFEF2", "\uFEF3", "\uFEF4"}, // YEH
        {"\uFEF1", "\uFEF2", "\uFEF3", "\uFEF4"}, // ARABIC YEH
        {"\uFE81", "\uFE82", "\uFE81", "\uFE82"} // ALEF WITH MADDA ABOVE
    };

    // Arabic-Indic digit strings, one per entry of digitChars
    private static final String[] persianDigits = {
        "\u0660", "\u0661", "\u0662", "\u0663", "\u0664",
        "\u0665", "\u0666", "\u0667", "\u0668", "\u0669",
        "\u0660", "\u0661", "\u0662", "\u0663", "\u0664",
        "\u0665", "\u0666", "\u0667", "\u0668", "\u0669"
    };

    // Output strings for punctuationChars (parentheses are swapped)
    private static final String[] punctuationForms = {
        " ", "!", "\u061F", "(", ")", ":", ".", "\u060C", "/"
    };

    // Master character table for letters
    private static final char[] letterChars = {
        '\u067E', '\u0686', '\u0698', '\u06AF',  // PEH, TCHEH, JEH, GAF
        '\u0627', '\u0628', '\u062A', '\u062B',   // ALEF, BEH, TEH, THEH
        '\u062C', '\u062D', '\u062E', '\u062F',   // JEEM, HAH, KHAH, DAL
        '\u0630', '\u0631', '\u0632', '\u0633',   // DHAL, REH, ZAIN, SEEN
        '\u0634', '\u0635', '\u0636', '\u0637',   // SHEEN, SAD, DAD, TAH
        '\u0638', '\u0639', '\u063A', '\u0641',   // ZAH, AIN, GHAIN, FEH
        '\u0642', '\u06A9', '\u0644', '\u0645',   // QAF, KEHEH, LAM, MEEM
        '\u0646', '\u0647', '\u0648', '\u06CC',   // NOON, HEH, WAW, YEH
        '\u064A', '\u0622'                         // ARABIC YEH, ALEF WITH MADDA
    };

    /**
     * Shares indices with punctuationForms, but ")" and "(" sit in swapped places, so each
     * parenthesis is output as its mirror for right-to-left text.
     */
    private static final char[] punctuationChars = {
        ' ', '!', '\u061F', ')', '(', ':', '.', '\u060C', '/'
    };

    /**
     * Indices 0..9 are ASCII and 10..19 Arabic-Indic; persianDigits maps both halves to the same
     * Arabic-Indic digits.
     */
    private static final char[] digitChars = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        '\u0660', '\u0661', '\u0662', '\u0663', '\u0664',
        '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'
    };

    /**
     * Returns the shaped (presentation form) version of a character,
     * given its shape form index.
     */
    private static String shapeChar(char c, int form)
    {
        try
        {
            // Forms 4 and 5 pick the digit and punctuation tables; forms 0..3 index a row of
            // shapeTable.
            if (form == 4)
            {
                // Digit
                return persianDigits[digitIndex(c)];
            }
            else if (form == 5)
            {
                // Punctuation
                return punctuationForms[punctuationIndex(c)];
            }
            else
            {
                // Regular Persian letter
                return shapeTable[letterIndex(c)][form];
            }
        }
        catch (Exception ex)
        {
            // A character not found in its table gives index -1. The array access then throws, and
            // the character is returned unchanged.
            return String.valueOf(c);
        }
    }

    /**
     * Converts Persian/Arabic text encoded in Unicode into shaped presentation
     * forms. Note: does not reorder for RTL display.
     */
    public static String shapeText(String text)
    {
        if (text == null)
        {
            return "";
        }

        // Builds the result by repeated concatenation, one new String per input character.
        String result = "";

        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            char prevChar = ' ';
            char nextChar = ' ';

            if (i > 0)
            {
                prevChar = text.charAt(i - 1);
            }
            // For the last character nextChar stays ' ', so a word end and the end of the text are
            // handled the same way.
            if (i != text.length() - 1)
            {
                nextChar = text.charAt(i + 1);
            }

            // Determine the shape form for this character
            int form;
            int digit = digitIndex(c);

            if (digit > -1)
            {
                form = 4; // Digit
            }
            else
            {
                int punct = punctuationIndex(c);
                if (punct > -1)
                {
                    form = 5; // Punctuation
                }
                else if (i != text.length() - 1 && nextChar != ' ')
                {
                    // Another character follows within the word
                    if (Character.isDigit(prevChar) || isNonJoining(prevChar))
                    {
                        form = 2; // Initial
                    }
                    else if (letterIndex(prevChar) != -1)
                    {
                        form = 3; // Medial
                    }
                    else
                    {
                        form = 0; // Isolated
                    }
                }
                else if (!isNonJoining(prevChar))
                {
                    form = 1; // Final
                }
                else
                {
                    form = 0; // Isolated
                }
            }

            result = result + shapeChar(c, form);
        }

        return result;
    }

    /** Returns true if a character does not join to the next character (spaces, ALEF, DAL, DHAL, REH, ZAIN, JEH, WAW, ALEF WITH MADDA). */
    private static boolean isNonJoining(char c)
    {
        // These letters connect only to the letter before them, so the next letter starts fresh;
        // their shapeTable rows repeat the isolated and final forms.
        if (c == ' ' || c == '\u0627' || c == '\u062F' || c == '\u0630'
            || c == '\u0631' || c == '\u0632' || c == '\u0698' || c == '\u0648' || c == '\u0622')
        {
            return true;
        }
        return false;
    }

    /** Finds the index of a letter in the master letter table, or -1. */
    private static int letterIndex(char c)
    {
        // letterChars and shapeTable rows must stay aligned index for index; both have 34 entries.
        for (int i = 0; i < letterChars.length; i++)
        {
            if (c == letterChars[i])
            {
                return i;
            }
        }
        return -1;
    }

    /** Finds the index of a digit (both ASCII 0-9 and Arabic-Indic) in the digit table, or -1. */
    private static int digitIndex(char c)
    {
        for (int i = 0; i < digitChars.length; i++)
        {
            if (c == digitChars[i])
            {
                return i;
            }
        }
        return -1;
    }

    /** Finds the index of a punctuation character, or -1. */
    private static int punctuationIndex(char c)
    {
        for (int i = 0; i < punctuationChars.length; i++)
        {
            if (c == punctuationChars[i])
            {
                return i;
            }
        }
        return -1;
    }
}
