/*
 * Shared static state for script handling. getLanguage maps each code point to an engine id when
 * LM reports that engine available, and counts hits per id. UpdateStats turns those counts into
 * 0/1 flags written to a private file, resets them, and writes the usage totals that
 * updateUsageStats accumulates to a second file. Every typeface field stays null until loadFonts
 * runs, so getTypeFace returns null for any engine before that call.
 */
package com.ralvalor.common;

import android.content.Context;
import android.graphics.Typeface;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.ralvalor.lm.LM;

import java.io.OutputStream;

public class RevConstants {
    // The Log tag for debug messages
    public static String Log_Tag = "RALVALOR_DEBUG:: ";
    public static float DEFAULT_PADDING_TEXTVIEW;
    public static float DEFAULT_PADDING_BUTTON;

    /**
     * Re-entry guard for UpdateStats, cleared only after both files are written.
     */
    private static boolean statsUpdating = false;
    // Escape characters
    private static String escapeChars = "[ /,:<>!~@#$%^&()+=?()\"|!\\[#$-]";

    @SuppressWarnings("resource")
    public static void UpdateStats() {
        if (statsUpdating)
            return;
        statsUpdating = true;
        try {
            // Mode 0 is Context.MODE_PRIVATE, so each run replaces the previous file contents.
            statsStream = LM.getLMContext().openFileOutput("languageStats.txt",
                    0);
            int len = languageCharCounts.length;
            int[] avail = new int[len];
            for (int i = 0; i < len; i++) {
                // An engine with more than 100 counted characters since the last run is flagged 1,
                // and every counter is zeroed; counts {150, 40} give "1,0," with a trailing comma.
                if (languageCharCounts[i] > 100)
                    avail[i] = 1;
                languageCharCounts[i] = 0;
            }
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < len; i++) {
                sb.append(avail[i] + ",");
            }
            statsStream.write(sb.toString().getBytes());
            statsStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Its own try block, so a failure writing language stats still lets usage stats be
        // written.
        try {
            statsStream = LM.getLMContext().openFileOutput("usageStats.txt",
                    0);
            int len = usageCounts.length;
            // usageCounts is written as it stands and not reset here; only updateUsageStats with
            // reset clears it.
            int[] avail = usageCounts;
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < len; i++) {
                sb.append(avail[i] + ",");
            }
            statsStream.write(sb.toString().getBytes());
            statsStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        statsUpdating = false;
    }

    // maps a code point to the engine of its script, counting hits per engine;
    // 65535 when no available engine handles it
    public static int getLanguage(int cp) {
        // Ranges are checked in order; if the engine for a matching range is unavailable, the code
        // point cannot match any later check and ends at 65535. U+0915 with engine 0 or 10
        // available is counted under index 0 and returns 0.
        if (cp >= 0x0900 && cp <= 0x097F) {
            if (LM.isAvail(0)
                    || LM.isAvail(10)) {
                languageCharCounts[0]++;
                return 0;
            }
        }
        if (cp >= 0x0A00 && cp <= 0x0A7F) {
            if (LM.isAvail(2)) {
                languageCharCounts[2]++;
                return 2;
            }
        }
        if (cp >= 0x0A80 && cp <= 0x0AFF) {
            if (LM.isAvail(1)) {
                languageCharCounts[1]++;
                return 1;
            }

        }
        if (cp >= 0x0B80 && cp <= 0x0BFF) {
            if (LM.isAvail(4)) {
                languageCharCounts[4]++;
                return 4;
            }
        }
        if (cp >= 0x0C00 && cp <= 0x0C7F) {
            if (LM.isAvail(5)) {
                languageCharCounts[5]++;
                return 5;
            }
        }

        if (cp >= 0x0C80 && cp <= 0x0CFF) {
            if (LM.isAvail(6)) {
                languageCharCounts[6]++;
                return 6;
            }

        }
        if (cp >= 0x0D00 && cp <= 0x0D7F) {
            if (LM.isAvail(3)) {
                languageCharCounts[3]++;
                return 3;
            }

        }
        if (cp >= 0x0980 && cp <= 0x09FF) {
            if (LM.isAvail(8)) {
                languageCharCounts[8]++;
                return 8;
            }
        }
        // ASCII, including newline and carriage return, goes to engine 20 only when that engine is
        // available.
        if (cp <= 127) {
            if (LM.isAvail(20)) {
                languageCharCounts[20]++;
                return 20;
            }
        }
        // U+200A to U+200F need no availability check; they are tallied under index 20 but return
        // 75, which has no counter slot or typeface of its own.
        if (cp >= 8202 && cp <= 8207) {
            languageCharCounts[20]++;
            return 75;
        }
        return 65535;
    }

    public static boolean isEscapChar(char c) {
        // Plain substring search, not a regex, so the outer brackets and the backslash count too:
        // '[', a backslash and a space return true, 'a' returns false.
        String s = "" + c;
        if (escapeChars.contains(s)) {
            return true;
        }
        return false;
    }

    // useful for accessing multiple fonts
    public static final Typeface getTypeFace(int ENGINE) {

        // Engines 0 and 10 share one face; an id with no branch, such as 75 or 65535, gets null.
        if (ENGINE == 4) {
            return tmMohantyBoldTypeface;
        } else if (ENGINE == 20) {
            return defaultTypeface;
        }else if (ENGINE == 0 || ENGINE == 10)
        {
            return devanagariTypeface;
        }
        else if (ENGINE == 1) {
            return gujaratiTypeface;
        } else if (ENGINE == 3) {

            return malayalamTypeface;

        } else if (ENGINE == 2) {
            return punjabiTypeface;
        } else if (ENGINE == 6) {
            return kannadaTypeface;

        } else if (ENGINE == 5) {
            return tlMohantyTypeface;
        }
        else if (ENGINE == 8) {
            return bengaliTypeface;
        }
        return null;
    }

    // useful for accessing multiple styles
    public static final Typeface getTypeFace(int ENGINE, int STYLE) {
        // Only engines 20 and 4 use STYLE: for 20, 1 is bold, 2 italic, 3 bold italic and anything
        // else regular; for 4, 1 picks the alternate bold face. Other engines match the
        // one-argument overload.
        if (ENGINE == 20) {
            if (STYLE == 1) {
                return defaultBoldTypeface;
            } else if (STYLE == 2) {
                return defaultItalicTypeface;
            } else if (STYLE == 3) {
                return defaultBoldItalicTypeface;
            }

            return defaultTypeface;

        } else if (ENGINE == 4) {
            if (STYLE == 1) {
                return tmMohantyBoldAltTypeface;
            } else {
                return tmMohantyBoldTypeface;
            }
        } else if (ENGINE == 0 || ENGINE == 10)
        {
            return devanagariTypeface;
        }
        else if (ENGINE == 8)
        {
            return bengaliTypeface;
        }
        else if (ENGINE == 1) {
            return gujaratiTypeface;
        } else if (ENGINE == 3) {
            return malayalamTypeface;
        } else if (ENGINE == 2) {
            return punjabiTypeface;
        } else if (ENGINE == 6) {
            return kannadaTypeface;
        } else if (ENGINE == 5) {
            return tlMohantyTypeface;
        }

        return null;
    }

    private static OutputStream statsStream;
    /**
     * Indexed by engine id, incremented by getLanguage and zeroed by UpdateStats, so counted ids
     * must stay below 22.
     */
    private static long[] languageCharCounts = new long[22];
    /**
     * Running totals per engine id, added to by updateUsageStats and written unchanged by
     * UpdateStats.
     */
    private static int[] usageCounts = new int[22];
    private static boolean usageUpdating;

    private static Typeface defaultTypeface;
    private static Typeface defaultBoldItalicTypeface;
    private static Typeface defaultItalicTypeface;
    private static Typeface defaultBoldTypeface;
    private static Typeface tmMohantyBoldTypeface;
    private static Typeface tlMohantyTypeface;
    /**
     * Read from the same asset file as tmMohantyBoldTypeface; returned for engine 4 with style 1.
     */
    private static Typeface tmMohantyBoldAltTypeface;
    private static Typeface malayalamTypeface;
    private static Typeface kannadaTypeface;
    private static Typeface devanagariTypeface;
    private static Typeface bengaliTypeface;
    private static Typeface gujaratiTypeface;
    private static Typeface punjabiTypeface;

    /**
     * Default faces come from the platform; the script faces are read from the app's fonts asset
     * folder.
     */
    protected static void loadFonts(Context ctx) {
        // font for English
        defaultTypeface = Typeface.DEFAULT;
        tmMohantyBoldTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/TMMohantyBold 2.ttf");
        defaultBoldTypeface = Typeface.DEFAULT_BOLD;
        defaultItalicTypeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        defaultBoldItalicTypeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
        tmMohantyBoldAltTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/TMMohantyBold 2.ttf");
        // font for Hindi i.e Devanagari
        devanagariTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/DV-Mohanty-Regular1.ttf");

        // font for Gujarati

        gujaratiTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/GJ-Mohanty-Regular.ttf");

        // font for Kannada

        kannadaTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/KNKannadaTT-Bold.ttf");

        // font for Punjabi
        punjabiTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/PN-TTPunjabi-Bold.ttf");
        // font for Malayalam
        malayalamTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/MLMohanty-Regular 2.ttf");

        // font for Telugu
        tlMohantyTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/TLMohantyNormal-Regular 3.ttf");
        // font for Bengali
        bengaliTypeface = Typeface.createFromAsset(ctx.getAssets(),
                "fonts/BNBengaliTV-SDK-Bold.ttf");

    }

    /**
     * With reset, entries 0 to usageFrequency.length - 1 are zeroed and the values ignored;
     * otherwise only a frequency above 1048 is added, so {2000, 500} adds 2000 to entry 0 and
     * leaves entry 1 alone. usageFrequency may have at most 22 entries.
     */
    public static synchronized void updateUsageStats(int[] usageFrequency,
                                                     boolean reset) {
        LogInstrumentation.i("USAGE",
                "IN updateUsageStats USAGE_UPDATE = " + usageUpdating);

        if (usageUpdating)
            return;
        usageUpdating = true;
        for (int i = 0; i < usageFrequency.length; i++) {
            if(reset) {
                usageCounts[i] = 0;
            } else {
                if (usageFrequency[i] > 1048)
                    usageCounts[i] += usageFrequency[i];
            }
        }
        usageUpdating = false;
    }
}
