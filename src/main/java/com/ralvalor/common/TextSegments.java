/*
 * Turns a character range into a glyph layout. analyze composes some Kannada vowel-sign sequences
 * in place, keeps the low 7 bits of each character as the bytes Syllable parses, then walks runs
 * of one language from RevConstants.getLanguage. Each run's glyphs fill chars, scripts and
 * clusterEnds, and each pass records its consumed count in clusterLengths.
 */
package com.ralvalor.common;

import com.ralvalor.font.Syllable;

final class TextSegments {
    /**
     * the utility that supplies the text when no char array is used
     */
    RevUtil  util;

    /**
     * total number of glyphs in the layout
     */
    int         length;

    /**
     * total number of syllables in this layout
     */
    int         clusterCount;

    /**
     * number of input characters consumed by each cluster
     */
    int        []clusterLengths;

    /**
     * clusterEnds[i] is true if a syllable ends at glyph i
     */
    boolean    []clusterEnds;

    /**
     * language code for each glyph, -2 for characters no engine handles
     */
    int         []scripts;

    /**
     * the glyphs identified so far
     */
    char        chars[];

    /**
     * the current syllable
     */
    Syllable    syllable;

    TextSegments(RevUtil util) {
        this.util = util;
        clusterCount = length = 0;
        this.syllable = new Syllable();
    }

    /**
     * Lays out the characters between start and end (or the utility's last text
     * when no char array is given) into glyphs and clusters.
     */
    static void analyze(TextSegments layout, char[] text, int start, int end) {
        int length = end - start;
        char[] chars;
        // With no array, the whole of the utility's lastText is laid out and start and end are
        // ignored.
        if (text == null) {
            chars = layout.util.lastText.toCharArray();
            end = layout.util.lastText.length();
            length = layout.util.lastText.length();
            start = 0;
        } else {
            chars = text;
        }

        // compose Kannada vowel sign sequences into their single-character forms
        for (int pos = start; pos < end; pos++) {
            // The three-character sequence becomes one character and the tail shifts two places
            // left; length drops by two, but end stays, so the scan still runs to the original
            // end.
            if (pos + 2 < end && chars[pos] == '\u0cc6'
                    && chars[pos + 1] == '\u0cc2' && chars[pos + 2] == '\u0cd5') {
                chars[pos] = '\u0ccb';
                for (int k = pos + 1; k + 2 < end; k++) {
                    chars[k] = chars[k + 2];
                }
                length -= 2;
            }
            // Pairs compose the same way: U+0CBF then U+0CD5 becomes U+0CC0, the tail shifts one
            // left and length drops by one. All edits land in the array passed in.
            if (pos + 1 < end) {
                char current = chars[pos];
                char next = chars[pos + 1];
                char composed;
                if (current == '\u0cbf' && next == '\u0cd5') {
                    composed = '\u0cc0';
                } else if (current == '\u0cc6' && next == '\u0cc2') {
                    composed = '\u0cca';
                } else if (current == '\u0cc6' && next == '\u0cd5') {
                    composed = '\u0cc7';
                } else if (current == '\u0cc6' && next == '\u0cd6') {
                    composed = '\u0cc8';
                } else {
                    continue;
                }
                chars[pos] = composed;
                for (int k = pos + 1; k + 1 < end; k++) {
                    chars[k] = chars[k + 1];
                }
                length--;
            }
        }

        if (length > chars.length) {
            length = chars.length;
        }
        if (length < 0) {
            throw new IllegalArgumentException("end should be greater than start");
        }

        layout.clusterCount = 0;
        layout.clusterLengths = new int[length];
        // Room for three glyphs per input character plus one.
        int capacity = length * 3 + 1;
        layout.chars = new char[capacity];
        layout.clusterEnds = new boolean[capacity];
        layout.scripts = new int[capacity];
        layout.length = 0;

        // low 7 bits of each character, zero terminated
        int stop = start + length;
        // The extra zero byte lets the lookahead below read lowBytes[idx + 1] at the last index.
        byte[] lowBytes = new byte[length + 1];
        int count = 0;
        for (int src = start; src < stop; src++) {
            lowBytes[count++] = (byte) (0x7f & chars[src]);
        }
        lowBytes[count] = 0;
        layout.length = 0;

        for (int idx = 0; idx < length; idx++) {
            byte value = lowBytes[idx];
            // A following byte of 1 becomes 2 when this byte is 63, 64 or 69 to 76 and both
            // characters at those positions are above U+007F.
            if (value == 63 || value == 64 || value >= 69 && value <= 76) {
                int next = idx + 1;
                if (lowBytes[next] == 1 && chars[next] > '\u007f' && chars[idx] > '\u007f') {
                    lowBytes[next] = 2;
                }
            }
        }

        int pos = start;
        while (length > 0) {
            int language = RevConstants.getLanguage(chars[pos]);
            int runLength = 1;
            // English (20) always goes one character at a time; any other id, 65535 and 75
            // included, extends while following characters map to the same id.
            if (language != 20) {
                // extend the run over following characters of the same language
                for (; runLength != length && RevConstants.getLanguage(chars[pos + runLength]) == language; runLength++) {
                }
            }
            // Unhandled characters are copied unchanged, one glyph each, marked -2 and each ending
            // a cluster.
            if (language == 65535) {
                for (int k = pos; k < pos + runLength; k++) {
                    int glyph = layout.length;
                    layout.chars[glyph] = chars[k];
                    layout.scripts[glyph] = -2;
                    layout.length = glyph + 1;
                    layout.clusterEnds[glyph] = true;
                }
            } else {
                int syllableLength;
                int offset = pos - start;
                if (language == 20) {
                    syllableLength = 1;
                } else {
                    syllableLength = language == 2
                            ? layout.syllable.parseSyllable_punjabi(lowBytes, runLength, offset)
                            : layout.syllable.parseSyllable(lowBytes, runLength, offset);
                }
                byte first = lowBytes[offset];
                // Only a newline or carriage return in English skips conversion and becomes a
                // single '\n' glyph.
                if (first != 10 && first != 13 || language != 20) {
                    char[] converted = new char[syllableLength < 0 ? 5 : syllableLength * 3];
                    // Convert's return is the number of characters consumed, which replaces
                    // runLength; getGlyphCount gives the glyphs written, and only the last one
                    // ends the cluster.
                    runLength = layout.syllable.Convert(lowBytes, syllableLength, offset, language, converted);
                    int produced = layout.syllable.getGlyphCount();
                    for (int k = 0; k < produced; k++) {
                        int glyph = layout.length;
                        layout.chars[glyph] = converted[k];
                        layout.scripts[glyph] = language;
                        layout.length = glyph + 1;
                        layout.clusterEnds[glyph] = k == produced - 1;
                    }
                } else {
                    // line break in English text
                    int glyph = layout.length;
                    layout.chars[glyph] = '\n';
                    layout.scripts[glyph] = 20;
                    layout.length = glyph + 1;
                    layout.clusterEnds[glyph] = true;
                    runLength = 1;
                }
            }
            // Each pass adds one clusterLengths entry, so a whole run of unhandled characters
            // counts as one cluster though each of its glyphs is flagged as a cluster end.
            length -= runLength;
            pos += runLength;
            layout.clusterLengths[layout.clusterCount++] = runLength;
        }
    }
}
