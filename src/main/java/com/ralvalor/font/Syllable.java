package com.ralvalor.font;

public class Syllable {
    public static final int no_of_languages = 22;

    public static final int
        F = 7,
        E = 8,
        D = 6,
        DIACRITIC = 9,
        BASECOMPLETE = 10,
        LEFTBASEINCOMPLETE = 11,
        RIGHTBASEINCOMPLETE = 12,
        BOTTOMBASEINCOMPLETE = 13,
        BASESTEMINCOMPLETE = 14,
        COMPLETEMASK = 15,
        TYPEMASK = 240;

    public static final int
        NOOFGROUPS = 18,
        LEFT = 1,
        B = 2,
        C = 3,
        C1 = 4,
        C2 = 5,
        REPH = 7,
        HALANT = 77,
        SecondByte = 65280,
        First7Bits = 127,
        A = 1;

    private static int glyphCount = 0;
    public int prevIndex = 0, CurIndex = 0;
    private char[] marks = new char[9];
    private byte[] ranges = {0, 0, 1, 3, 5, 20, 21, 57, 88, 95, 112, 113, 62, 76, 77, 77, 60, 60};
    private byte[][] rangeMembers = {{0}, {2, 3, 4, 5, 6, 8, 0}, {0}, {7, 0}, {7, 0}, {7, 0}, {3, 4, 5, 8, 0}, {3, 4, 5, 8, 0}, {3, 5, 0}};
    private byte[] punjabiRanges = {0, 0, 1, 3, 5, 20, 21, 57, 88, 95, 112, 113, 62, 76, 77, 77, 60, 60};
    private byte[][] punjabiMembers = {{0}, {2, 3, 4, 6, 8, 0}, {0}, {7, 0}, {7, 0}, {2, 3, 4, 6, 8, 0}, {3, 4, 8, 0}, {3, 4, 8, 0}, {3, 0}};
    private byte[] bengaliRanges = {0, 0, 1, 3, 5, 20, 21, 57, 88, 95, 112, 113, 62, 76, 77, 77, 60, 60};
    private byte[][] bengaliMembers = {{0}, {2, 3, 4, 5, 6, 8, 0}, {0}, {7, 0}, {7, 0}, {7, 0}, {3, 4, 5, 8, 0}, {3, 4, 5, 8, 0}, {3, 5, 0}};
    private byte[] kannadaRanges = {0, 0, 1, 3, 5, 20, 21, 57, 88, 95, 85, 86, 62, 76, 77, 77, 60, 60};
    private byte[][] kannadaMembers = {{0}, {2, 3, 4, 5, 6, 8, 0}, {0}, {7, 0}, {7, 0}, {3, 4, 8, 6, 0}, {3, 4, 8, 6, 0}, {3, 4, 8, 0}, {3, 0}};
    public LoadFont loadFont = FontLoader.loadFont;

    private int findType(char input, int sourceLanguage) {
        // Binary search through the sorted glyph ids
        int i, j, mid, count;

        i = 0;
        count = j = loadFont.font[sourceLanguage].NoOfGlyphs;

        while (i < j) {
            mid = (i + j) / 2;
            if (loadFont.font[sourceLanguage].Id[mid] < input) {
                i = mid + 1;
            } else {
                j = mid;
            }
        }

        if ((i < count) && (loadFont.font[sourceLanguage].Id[i] == input)) {
            return loadFont.font[sourceLanguage].type[i];
        } else {
            return -1;
        }
    }

    private int substitute(char inputChar, int baseType, int sourceLanguage) {
        int i, j;
        for (i = 0; i < loadFont.font[sourceLanguage].NoOfSubstitutionGlyphs; i++) {
            if (loadFont.font[sourceLanguage].substitutionGlyphs[i].glyph == inputChar) {
                for (j = 0; j < loadFont.font[sourceLanguage].substitutionGlyphs[i].length; j++) {
                    if (loadFont.font[sourceLanguage].substitutionGlyphs[i].baseType[j] ==
                        (baseType & loadFont.font[sourceLanguage].substitutionGlyphs[i].mask)) {
                        return (loadFont.font[sourceLanguage].substitutionGlyphs[i].substituteGlyph[j]);
                    }
                }
                return (inputChar);
            }
        }
        return (inputChar);
    }

    private static boolean isSpecialMark(char str) {
        char[] specialMarks = {'\u00b3', '\u00b4', '\u00b5', '\u00d0', '\u00d1', '\u00d2', '\u00d3', '\u00d4', '\u00d5', '\u00d6', '\u00d7', '\u00d8', '\0'};

        for (int i = 0; specialMarks[i] != '\0'; i++) {
            if (specialMarks[i] == str) {
                return true;
            }
        }
        return false;
    }

    private char substituteFirst(char character, int sourceLanguage) {
        for (int i = 0; i < loadFont.font[sourceLanguage].NoOfSubstitutionGlyphs; i++) {
            if (loadFont.font[sourceLanguage].substitutionGlyphs[i].glyph == character) {
                character = loadFont.font[sourceLanguage].substitutionGlyphs[i].substituteGlyph[0];
            }
        }
        return (character);
    }

    private static int classify(char str) {
        char[] zregaGlyphs = {'X', 'r', '\u00a4', '\u00a7', '\u00aa', '\u00b5', '\u00bd', '\u00c7', '\u00d0', '\u00d3', '\u00d6', '\0'};
        char[] ohikaaGlyphs = {']', 'g', 'u', 'x', '|', '\u00bc', '\0'};

        for (int i = 0; zregaGlyphs[i] != '\0'; i++) {
            if (zregaGlyphs[i] == str) {
                return 1;
            }
        }
        for (int i = 0; ohikaaGlyphs[i] != '\0'; i++) {
            if (ohikaaGlyphs[i] == str) {
                return 2;
            }
        }
        return 0;
    }

    public int Convert(byte[] str, int len, int start, int destLang, char[] output) {
        int j, k, i;
        int Type, m;

        for (int idx = 0; idx < marks.length; idx++) {
            marks[idx] = '\0';
        }
        char[] baseChar = new char[len < 0 ? -(len << 2) : len << 2];

        // Code 75 produces no glyphs
        if (destLang == 75) {
            glyphCount = 0;
            return (1);
        }

        // Code 20 copies the byte unchanged
        if (destLang == 20) {
            output[0] = (char) str[start];
            glyphCount = 1;
            return (1);
        }

        // A trailing 1 after one of these characters becomes 2
        if ((destLang == 0) && (len > 2) && (str[start + len - 1] == 1) &&
            ((str[start + len - 2] == '?') || (str[start + len - 2] == '@') || ((str[start + len - 2] >= 'E') && (str[start + len - 2] <= 'L')))) {
            str[start + len - 1] = 2;
        }

        // Putting the Reph Mark
        if (len < 0) {
            if (destLang == 5) {
                baseChar[0] = '2';
            } else if (destLang == 8) {
                baseChar[0] = '\u25cc';
            } else {
                baseChar[0] = '#';
            }
            k = 1;
            len = 1;
            Type = BASECOMPLETE;
        } else {
            k = 0;
            Type = 0;
        }

        // Bringing Matras to their correct position
        if (destLang == 6) {
            if (len > 5) {
                byte swap = str[start + 5];
                if ((swap >= '>' && swap <= 'B' || swap >= 'F' && swap <= 'L') && str[start + 1] == HALANT &&
                    str[start + 3] == HALANT) {
                    if (str[start] != '0') {
                        str[start + 5] = str[start + 4];
                        str[start + 4] = str[start + 3];
                        str[start + 3] = str[start + 2];
                        str[start + 2] = str[start + 1];
                        str[start + 1] = swap;
                    } else {
                        str[start + 5] = str[start + 4];
                        str[start + 4] = str[start + 3];
                        str[start + 3] = swap;
                    }
                }
            } else if (len > 3) {
                byte ch = str[start + 3];
                if ((ch >= '>' && ch <= 'B' || ch >= 'F' && ch <= 'L') && str[start + 1] == HALANT && str[start] != '0') {
                    str[start + 3] = str[start + 2];
                    str[start + 2] = str[start + 1];
                    str[start + 1] = ch;
                }
            }
        }

        m = 0;
        if (destLang == 5 && (len == 2 || len == 4 || len == 6) && str[start + len - 1] == HALANT) {
            byte first = str[start];
            if (first == 24 || first == 29 || first == 42 || first == 43 || first == 46 || first == 47 || first == 57) {
                if (first == 24) {
                    baseChar[0] = 'B';
                    baseChar[1] = 'w';
                    baseChar[2] = '\u00d9';
                    k = 3;
                } else if (first == 29) {
                    baseChar[0] = '\u0117';
                    k = 1;
                } else if (first == 42) {
                    baseChar[0] = 'e';
                    baseChar[1] = '\u00d9';
                    k = 2;
                } else if (first == 43) {
                    baseChar[0] = 'h';
                    baseChar[1] = '\u00d9';
                    k = 2;
                } else if (first == 46) {
                    baseChar[0] = '\u0153';
                    k = 1;
                } else if (first == 47) {
                    baseChar[0] = '\u0127';
                    k = 1;
                } else if (first == 57) {
                    baseChar[0] = '\u0137';
                    k = 1;
                }
                // Shift the rest right by one, dropping the trailing halant
                if (len != 2) {
                    for (i = len - 1; i > 1; i--) {
                        str[i + start] = str[i - 1 + start];
                    }
                }
                Type = BASECOMPLETE;
                m = 2;
            }
        }

        // Bringing Matras to their correct position
        if (destLang == 5) {
            if (len > 5) {
                byte swap = str[start + 5];
                if ((swap >= '>' && swap <= 'L') && str[start + 1] == HALANT && str[start + 3] == HALANT) {
                    if (str[start] != '0') {
                        str[start + 5] = str[start + 4];
                        str[start + 4] = str[start + 3];
                        str[start + 3] = str[start + 2];
                        str[start + 2] = str[start + 1];
                        str[start + 1] = swap;
                    } else {
                        str[start + 5] = str[start + 4];
                        str[start + 4] = str[start + 3];
                        str[start + 3] = swap;
                    }
                }
            } else if (len > 3) {
                byte ch = str[start + 3];
                if ((ch >= '>' && ch <= 'L') && str[start + 1] == HALANT && str[start] != '0') {
                    str[start + 3] = str[start + 2];
                    str[start + 2] = str[start + 1];
                    str[start + 1] = ch;
                }
            }
        }

        if (str[start] == 'P' && (destLang == 0 || destLang == 1)) {
            output[k] = '$';
        } else if (destLang == 3 && str[start] == 'z') {
            output[k] = '\u00ac';
        } else if (destLang == 3 && str[start] == '{') {
            output[k] = '\u00b3';
        } else if (destLang == 3 && str[start] == '|') {
            output[k] = '\u00c0';
        } else if (destLang == 3 && str[start] == '}') {
            output[k] = '\u00c2';
        } else if (destLang == 3 && str[start] == '~') {
            output[k] = '\u00c4';
        } else if (destLang == 3 && str[start] == 'W') {
            output[k] = 'u';
        } else {
            while (m < len) {
                for (i = 0; i < loadFont.font[destLang].NoOfGlyphMap; i++) {
                    int lhslen = loadFont.font[destLang].glyphMap[i].lhslen;
                    if (m + lhslen <= len) {
                        int ii, jj = len + start;
                        for (ii = 0, j = m + start; ii < lhslen; ii++, j++) {
                            if ((j == jj) || (char) str[j] != loadFont.font[destLang].glyphMap[i].LHS[ii]) {
                                break;
                            }
                        }
                        if (ii >= lhslen) {
                            for (j = 0; j < loadFont.font[destLang].glyphMap[i].rhslen; j++) {
                                char glyph = loadFont.font[destLang].glyphMap[i].RHS[j];
                                int glyphType = findType(glyph, destLang);
                                int kind = glyphType & COMPLETEMASK;

                                if (kind == F && m != 0 ||
                                    kind == LEFTBASEINCOMPLETE && destLang == 6 &&
                                    (loadFont.font[destLang].glyphMap[i].RHS[0] == '&' || loadFont.font[destLang].glyphMap[i].RHS[0] == '%') &&
                                    len == 2) {
                                    break;
                                }

                                if (kind == A) {
                                    baseChar[k] = glyph;
                                    k++;
                                    continue;
                                }

                                if (kind > DIACRITIC) {
                                    int typeKind = Type & COMPLETEMASK;
                                    if (typeKind == BASECOMPLETE && kind != RIGHTBASEINCOMPLETE && kind != BOTTOMBASEINCOMPLETE ||
                                        (typeKind == RIGHTBASEINCOMPLETE || typeKind == BOTTOMBASEINCOMPLETE) && Type != 28 && kind == BASECOMPLETE) {
                                        break;
                                    }
                                    int end;
                                    if (kind == LEFTBASEINCOMPLETE && m + lhslen == len) {
                                        if (str[m + start + lhslen - 1] == HALANT) {
                                            break;
                                        }
                                        baseChar[k] = glyph;
                                        end = k + 1;
                                        if (j == loadFont.font[destLang].glyphMap[i].rhslen - 1) {
                                            baseChar[end] = loadFont.font[destLang].COMPLETIONGLYPH;
                                            end = k + 2;
                                            Type = BASECOMPLETE;
                                        } else {
                                            Type = LEFTBASEINCOMPLETE;
                                        }
                                    } else if (kind == RIGHTBASEINCOMPLETE) {
                                        end = k + 1;
                                        baseChar[k] = glyph;
                                        if (!(destLang == 8 && baseChar[k] == '\u2105')) {
                                            Type = BASECOMPLETE;
                                        }
                                    } else {
                                        baseChar[k] = glyph;
                                        k++;
                                        if (glyphType == 29 && destLang == 5) {
                                            Type = BASECOMPLETE;
                                        } else {
                                            Type = glyphType;
                                        }
                                        end = k;
                                    }
                                    // Mark the positions taken by a combination glyph
                                    for (int ii1 = 0; ii1 < loadFont.font[destLang].NoOfCombinationGlyphs; ii1++) {
                                        if (baseChar[end - 1] == loadFont.font[destLang].combinationGlyphs[ii1].glyph) {
                                            for (int jj1 = 0; jj1 < loadFont.font[destLang].combinationGlyphs[ii1].count; jj1++) {
                                                marks[loadFont.font[destLang].combinationGlyphs[ii1].bytes[jj1] - 1] = '\u0001';
                                            }
                                        }
                                    }
                                    k = end;
                                    continue;
                                }

                                if ((Type & COMPLETEMASK) == LEFTBASEINCOMPLETE) {
                                    baseChar[k++] = loadFont.font[destLang].COMPLETIONGLYPH;
                                    Type = BASECOMPLETE;
                                }
                                // Stem must be completed by the last glyph
                                if ((m + lhslen == len) && (j == loadFont.font[destLang].glyphMap[i].rhslen - 1)) {
                                    int typeKind = Type & COMPLETEMASK;
                                    if (typeKind != BASECOMPLETE && typeKind != BASESTEMINCOMPLETE && typeKind != RIGHTBASEINCOMPLETE) {
                                        break;
                                    }
                                }
                                if (marks[kind - 1] != '\0') {
                                    break;
                                }
                                marks[kind - 1] = glyph;
                            }
                            if (j == loadFont.font[destLang].glyphMap[i].rhslen) {
                                m += lhslen;
                                break;
                            }
                        }
                    }
                }
                if (i == loadFont.font[destLang].NoOfGlyphMap) {
                    if (m == 0) {
                        if ((destLang == 0) && str[start] == 'd') {
                            output[k++] = '*';
                        } else {
                            output[k++] = '?';
                        }
                        glyphCount = k;
                        return (1);
                    } else {
                        break;
                    }
                }
            }

            // Base type used when substituting a diacritic placed on the left
            int leftBaseType = (findType(baseChar[0], destLang) & COMPLETEMASK) == LEFTBASEINCOMPLETE
                ? ((k == 2) && findType(baseChar[1], destLang) <= 9 ? findType(baseChar[0], destLang) - 1 : findType(baseChar[0], destLang))
                : 0;

            if (destLang == C2) {
                for (i = 2; i < k; i++) {
                    if (baseChar[i] == '\u00f9') {
                        if (((findType(baseChar[i - 1], destLang) & COMPLETEMASK) == BOTTOMBASEINCOMPLETE) || ((findType(baseChar[i - 1], destLang) & COMPLETEMASK) == RIGHTBASEINCOMPLETE)) {
                            baseChar[i] = '\u00fa';
                        }
                    }
                }
            }
            // Bringing the Matra to it's correct position
            for (i = 0; i < k; i++) {
                char ch = baseChar[i];
                if (Property(ch, destLang) == LEFT) {
                    for (; i > 0; i--) {
                        baseChar[i] = baseChar[i - 1];
                    }
                    baseChar[0] = ch;
                    break;
                }
            }
            if (destLang == 1 && marks[7] == '\u00c4' && marks[6] != '\0') {
                marks[7] = '\u00c6';
            }

            // Bringing the Diacritic to its correct position
            for (i = 0; i < 9; i++) {
                if (((destLang == 6) || (destLang == 5)) && (i == 7)) {
                    i++;
                }
                if (((i != 7) || (marks[i] == '\0')) && ((marks[i] == '\0') || (marks[i] == '\u0001'))) {
                    continue;
                }
                for (j = 0; j < loadFont.font[destLang].NoOfDiacriticMap; j++) {
                    int jj = loadFont.font[destLang].diacriticMap[j].lhslen, kk = 0, ll = 9 - i, nn = i, mm = 0;
                    while (jj != 0) {
                        while (nn < marks.length && marks[nn] == '\0' && ll > 0) {
                            nn++;
                            ll--;
                            mm++;
                        }
                        if (nn >= marks.length || kk >= loadFont.font[destLang].diacriticMap[j].LHS.length ||
                            loadFont.font[destLang].diacriticMap[j].LHS[kk] != marks[nn]) {
                            mm = 0;
                            break;
                        }
                        kk++;
                        nn++;
                        jj = (byte) (jj - 1);
                        mm++;
                    }
                    if (mm > 0) {
                        i += mm - 1;
                        break;
                    }
                }
                char ins = j == loadFont.font[destLang].NoOfDiacriticMap ?
                           marks[i] : loadFont.font[destLang].diacriticMap[j].RHS;
                if (Property(ins, destLang) == LEFT) {
                    for (j = k; j > 0; j--) {
                        baseChar[j] = baseChar[j - 1];
                    }
                    baseChar[0] = (char) substitute(ins, leftBaseType, destLang);
                } else {
                    if (destLang == C2) {
                        if (baseChar[0] != '\u00f9') {
                            Type = findType(baseChar[0], destLang);
                        } else {
                            Type = findType(baseChar[1], destLang);
                        }
                    }
                    baseChar[k] = (char) substitute(ins, Type, destLang);
                }
                k++;
            }

            // Bringing the Reph to its correct position
            if (destLang == 6) {
                for (i = 0; i <= 0; i++) {
                    char ch = baseChar[i];
                    if (Property(ch, destLang) == 2) {
                        for (j = 0; j < k - 1; j++) {
                            baseChar[j] = baseChar[j + 1];
                        }
                        baseChar[k - 1] = ch;
                        break;
                    }
                }
            }

            // Extra Marks at the end
            if (destLang == 5 || destLang == 6) {
                if (marks[7] != '\0') {
                    baseChar[k++] = marks[7];
                }
            }

            // Reordering Matras
            if (destLang == 6) {
                for (i = 2; i < k; i++) {
                    if ((baseChar[i] == '\u00db') || (baseChar[i] == '\u00dd') || (baseChar[i] == '\u00df') ||
                        (baseChar[i] == '\u00e0') || (baseChar[i] == '\u00e2') || (baseChar[i] == '\u00e3') ||
                        (baseChar[i] == '\u00e8') || (baseChar[i] == '\u00e9') || (baseChar[i] == '\u00e6')) {
                        for (j = i - 1; findType(baseChar[j], destLang) != BASECOMPLETE && findType(baseChar[j], destLang) != BASESTEMINCOMPLETE; j--) {
                            if (baseChar[j] == '\u00dd' || baseChar[j] == '\u00e6') {
                                break;
                            }
                        }
                        char ch = baseChar[i];
                        int jj;
                        for (jj = i; jj > j + 1; jj--) {
                            baseChar[jj] = baseChar[jj - 1];
                        }
                        baseChar[j + 1] = ch;
                    }
                }
                for (i = 0; i < k; i++) {
                    if (k - i > 1 && findType(baseChar[i], destLang) >= BASECOMPLETE && (baseChar[i + 1] == '\u00e6' || baseChar[i + 1] == '\u00dd' || baseChar[i + 1] == '\u00e8' ||
                                                                                         baseChar[i + 1] == '\u00e9' || baseChar[i + 1] == '\u00db')) {
                        baseChar[i] = substituteFirst(baseChar[i], destLang);
                    }
                }
            }

            if (destLang == 6) {
                for (i = 2; i < k; i++) {
                    if (baseChar[i] == '\u00c3') {
                        if (findType(baseChar[i - 1], destLang) == 28) {
                            if (classify(baseChar[i - 1]) == 0) {
                                baseChar[i] = '\u00f0';
                            } else {
                                baseChar[i] = '\u00f1';
                            }
                        }
                    }
                }
                for (i = 2; i < k; i++) if ((findType(baseChar[i], destLang) == DIACRITIC || findType(baseChar[i], destLang) == 28) &&
                                            findType(baseChar[i - 1], destLang) == 28) {
                    baseChar[i] = substituteFirst(baseChar[i], destLang);
                }
            }

            // put Ohikaar
            if (destLang == 6) {
                for (i = 2; i < k; i++) {
                    if (findType(baseChar[i], destLang) == 28 && findType(baseChar[i - 1], destLang) == 28 && findType(baseChar[i - 2], destLang) != 28) {
                        int jj;
                        if (classify(baseChar[i - 1]) == 1) {
                            for (jj = k; jj > i; jj--) {
                                baseChar[jj] = baseChar[jj - 1];
                            }
                            baseChar[i] = '\u00f3';
                            k++;
                            break;
                        } else if (classify(baseChar[i - 1]) == 2) {
                            for (jj = k; jj > i; jj--) {
                                baseChar[jj] = baseChar[jj - 1];
                            }
                            baseChar[i] = '\u00f4';
                            k++;
                            break;
                        } else {
                            break;
                        }
                    }
                }
            }

            // for Moving Tamil ligatures.
            if (destLang == C2) {
                // Moving Ligatures
                for (i = 2; i < k; i++) {
                    if (findType(baseChar[i], destLang) == 3 || findType(baseChar[i], destLang) == 5 || findType(baseChar[i], destLang) == 6 || findType(baseChar[i], destLang) == 29) {
                        for (j = i - 1; (findType(baseChar[j], destLang) & COMPLETEMASK) != BASECOMPLETE && (findType(baseChar[j], destLang) & COMPLETEMASK) != BASESTEMINCOMPLETE &&
                                        findType(baseChar[j], destLang) != 29 && findType(baseChar[j], destLang) != 6 && findType(baseChar[j], destLang) != 3 && findType(baseChar[j], destLang) != 5; j--) {
                        }
                        char ch = baseChar[i];
                        int jj;
                        for (jj = i; jj > j + 1; jj--) {
                            baseChar[jj] = baseChar[jj - 1];
                        }
                        baseChar[j + 1] = ch;
                    }
                }
                // Substitution of Ligatures
                for (i = 0; i < k; i++) {
                    if (k - i > 1 && (findType(baseChar[i], destLang) & COMPLETEMASK) >= BASECOMPLETE) {
                        if (findType(baseChar[i + 1], destLang) == 6 || findType(baseChar[i + 1], destLang) == 3) {
                            baseChar[i] = substituteFirst(baseChar[i], destLang);
                        }
                    }
                }
                // PutPlaceHolder Character
                if (k >= 2) {
                    for (i = 0; i < k; i++) {
                        if ((baseChar[i] == '\u00cc' || baseChar[i] == '\u00ce') && findType(baseChar[1], destLang) == 29) {
                            baseChar[i]++;
                        } else if (baseChar[i] == '\u011f' && findType(baseChar[1], destLang) == 29) {
                            baseChar[i] = '\u0123';
                        } else if (baseChar[i] == '\u012f' && findType(baseChar[1], destLang) == 29) {
                            baseChar[i] = '\u0133';
                        }
                    }
                }
            }

            // putting place holder for Tamil combination Ligatures
            if (destLang == C2) {
                for (j = 0, i = 0; i < k; i++) {
                    output[j++] = baseChar[i];
                    if ((findType(baseChar[i], destLang) & COMPLETEMASK) == BASESTEMINCOMPLETE) {
                        if ((i != (k - 1)) && ((findType(baseChar[i + 1], destLang) == 6) ||
                                               (findType(baseChar[i + 1], destLang) == 3))) {
                            continue;
                        }
                        if ((findType(baseChar[i + 1], destLang) != 29) ||
                            ((findType(baseChar[i + 2], destLang) != 6) && (findType(baseChar[i + 2], destLang) != 3))) {
                            output[j++] = (char) substitute('\u00b0', findType(baseChar[i], destLang), destLang);
                        }
                    }
                }
                for (i = 0; i < j; i++) {
                    baseChar[i] = output[i];
                }
                k = j;
            }

            // Moving these glyphs to the front, after a left Matra
            if (destLang == C2) {
                for (i = 1; i < k; i++) {
                    char ch = baseChar[i];
                    if ((ch == '\u00b0') || (ch == '\u00b6') || (ch == '\u00ba') ||
                        (ch == '\u00c6') || (ch == '\u00c8') || (ch == '\u00c9') || (ch == '\u00cb')
                        || (ch == '\u00d9')) {
                        if (Property(baseChar[0], destLang) == LEFT) {
                            j = 1;
                        } else {
                            j = 0;
                        }
                        for (int ii = i; ii > j; ii--) {
                            baseChar[ii] = baseChar[ii - 1];
                        }
                        baseChar[j] = ch;
                        break;
                    }
                }
            }

            // kerning characters
            for (j = 0, i = 0; i < k; i++) {
                int jj;
                for (jj = 0; jj < loadFont.font[destLang].NoofKernglyphs; jj++) {
                    if (loadFont.font[destLang].kerningGlyphs[jj].glyph == baseChar[i]) {
                        break;
                    }
                }
                if (jj < loadFont.font[destLang].NoofKernglyphs &&
                    // Not kerning the element before a special mark
                    !(destLang == C2 && i < k - 1 && isSpecialMark(baseChar[i + 1])) &&
                    !(destLang == C2 && i < k - 2 && findType(baseChar[i + 1], destLang) == 29 && isSpecialMark(baseChar[i + 2]))) {
                    output[j++] = baseChar[i];
                    int ii = 0;
                    while (ii < loadFont.font[destLang].NoofKernglyphs && loadFont.font[destLang].kerningGlyphs[ii].glyph != baseChar[i]) {
                        ii++;
                    }
                    char ch = (ii == loadFont.font[destLang].NoofKernglyphs) ?
                              '\0' : loadFont.font[destLang].kerningGlyphs[ii].kernglyph;
                    // Following marks go before the kerning glyph
                    while (i < k - 1) {
                        int nextType = findType(baseChar[i + 1], destLang);
                        if (((nextType & COMPLETEMASK) >= DIACRITIC || nextType == 4 || nextType == 5 || nextType == DIACRITIC) && nextType != 29 ||
                            nextType == 8 && destLang == C2) {
                            break;
                        }
                        output[j++] = baseChar[++i];
                        if (nextType == 29 && i < k - 1 && findType(baseChar[i + 1], destLang) == 29) {
                            break;
                        }
                    }
                    output[j++] = ch;
                } else {
                    output[j++] = baseChar[i];
                }
                if (destLang == 6 && findType(baseChar[i], destLang) == BASESTEMINCOMPLETE && baseChar[i + 1] != '\u00e6' &&
                    baseChar[i + 1] != '\u00e9' && baseChar[i + 1] != '\u00e8' && baseChar[i + 1] != '\u00dd' && baseChar[i + 1] != '\u00db') {
                    output[j++] = '\u00da';
                }
            }
            k = j;

            // Placeholder for malayalam ligatures
            if (destLang == E) {
                for (i = 1; i < k; i++) {
                    if ((findType(output[i], destLang) == D) || (findType(output[i], destLang) == 3) || (findType(output[i], destLang) == 23)) {
                        if (baseChar[i - 1] == '\u2105') {
                            output[i - 1] = output[i];
                            output[i] = '\u2105';
                        }
                    }
                }
            }

            if (destLang == C2) {
                for (i = 0; i < k; i++) {
                    if (output[i] >= 294 && output[i] <= 308) {
                        output[i]--;
                    } else if (output[i] >= 310 && output[i] <= 317) {
                        output[i] -= 2;
                    } else if (output[i] >= 318 && output[i] <= 334) {
                        output[i] += 2;
                    } else if (output[i] >= 335 && output[i] <= 337) {
                        output[i] += 3;
                    } else if (output[i] == 338) {
                        output[i] = 345;
                    } else if (output[i] == 339) {
                        output[i] = 346;
                    } else if (output[i] == 340) {
                        output[i] = 341;
                    } else if (output[i] == 255) {
                        output[i] = 342;
                    } else if (output[i] == 341) {
                        output[i] = 86;
                    } else if (output[i] == 402) {
                        output[i] = 91;
                    } else if (output[i] == 8216) {
                        output[i] = 67;
                    } else if (output[i] == 381 || output[i] == 8240 || output[i] == 8249 || output[i] == 8364) {
                        output[i] = 69;
                    } else if (i >= 2 && ((output[i - 2] == 77 && output[i - 1] == 80) &&
                                          ((output[i] == 190 || output[i] == 191)))) {
                        output[i] += 31;
                    }
                    if (i >= 2 && ((output[i - 2] == 125 && output[i - 1] == 69) && ((output[i] == 190 || output[i] == 191)))) {
                        output[i] += 2;
                    }
                }
            }

            if (destLang == 3) {
                // dyaa, tyaa, thyaa
                for (i = 0; i < k; i++) {
                    if (output[i] == 8722 || output[i] == 173) {
                        output[i] = 254;
                    }
                }
            }

            if (destLang == 6) {
                for (i = 0; i < k; i++) {
                    if (output[i] == '\u0cd5') {
                        output[i] = '\u2572';
                    } else if (output[i] == '\u0cd6') {
                        output[i] = '\u2573';
                    } else if (output[i] == '\u00ad') {
                        output[i] = '\u2574';
                    }
                }
            }

            if (destLang == E) {
                for (i = 0; i < k; i++) {
                    if (output[i] == '\u05a0') {
                        output[i] = '\uE001';
                    } else if (output[i] == '\u05a1') {
                        output[i] = '\uE002';
                    } else if (output[i] == '\u05a3') {
                        output[i] = '\uE003';
                    } else if (output[i] == '\u05a4') {
                        output[i] = '\uE004';
                    } else if (output[i] >= '\u05a6' && output[i] <= '\u05af') {
                        output[i] = (char) (output[i] + 55903);
                    } else if (output[i] >= '\u0500' && output[i] <= '\u0504') {
                        output[i] = (char) (output[i] + 56081);
                    } else if (output[i] >= '\u0506' && output[i] <= '\u050f') {
                        output[i] = (char) (output[i] + 56080);
                    }
                }
            }
            glyphCount = k;
            return (m);
        }
        glyphCount = 1;
        return (1);
    }

    public int Property(char Character, int sourceLanguage) {
        for (int i = 0; i < loadFont.font[sourceLanguage].NoOfPropertyGlyphs; i++) {
            if (loadFont.font[sourceLanguage].propertyGlyphs[i].glyph == Character) {
                return (loadFont.font[sourceLanguage].propertyGlyphs[i].property);
            }
        }
        return (0);
    }

    public int StrChr(String s, byte theByte) {
        byte nextByte;
        int index = 0;
        do {
            if (index >= s.length()) {
                return (0);
            } else {
                nextByte = (byte) s.charAt(index);
                index++;
            }
        } while (theByte != nextByte);
        return (index);
    }

    public final int getGlyphCount() {
        return (glyphCount);
    }

    public int parseSyllable(byte[] input, int inputLength, int input_ind) {
        int i;
        if (input[input_ind] == -1) {
            return (0);
        }

        for (i = 2; i < NOOFGROUPS; i += 2) {
            if ((input[input_ind] >= ranges[i]) && (input[input_ind] <= ranges[i + 1])) {
                break;
            }
        }
        if (i == NOOFGROUPS) {
            return (1);
        }

        int j = i >> 1, prev = j;
        if ((j == A) || (j == D) || (j == F) || (j == E)) {
            return (-1);
        }

        if (1 == inputLength) {
            return (1);
        }

        for (i = 1; ; i++) {
            int cur_ind = input_ind + i;
            if (input[cur_ind] == 0) {
                return (i);
            }

            for (j = 2; j < NOOFGROUPS; j += 2) {
                if ((input[cur_ind] >= ranges[j]) && (input[cur_ind] <= ranges[j + 1])) {
                    break;
                }
            }
            if (j == NOOFGROUPS) {
                return (i);
            }

            if (strChr(rangeMembers[j >> 1], (byte) prev) == 0 &&
                !((prev == B) && ((j >> 1) == F) && (input[cur_ind + 1] == '/'))) {
                if (!((prev == D) && ((j >> 1) == D) && (input[cur_ind - 1] == 'G'))) {
                    return (i);
                }
                if ((input[cur_ind] != '>') && (input[cur_ind] != 'W')) {
                    return (i);
                }
            }
            prev = j >> 1;
            if (i + 1 == inputLength) {
                return (i + 1);
            }
        }
    }

    public int parseSyllable_Bengali(byte[] input, int inputLength, int input_ind) {
        int i;
        if (input[input_ind] == -1) {
            return (0);
        }

        for (i = 2; i < NOOFGROUPS; i += 2) {
            if ((input[input_ind] >= bengaliRanges[i]) && (input[input_ind] <= bengaliRanges[i + 1])) {
                break;
            }
        }
        if (i == NOOFGROUPS) {
            return (1);
        }

        int j = i >> 1, prev = j;
        if ((j == A) || (j == D) || (j == F) || (j == E)) {
            return (-1);
        }

        if (1 == inputLength) {
            return (1);
        }

        for (i = 1; ; i++) {
            int cur_ind = input_ind + i;
            if (input[cur_ind] == 0) {
                return (i);
            }

            for (j = 2; j < NOOFGROUPS; j += 2) {
                if ((input[cur_ind] >= bengaliRanges[j]) && (input[cur_ind] <= bengaliRanges[j + 1])) {
                    break;
                }
            }
            if (j == NOOFGROUPS) {
                return (i);
            }

            if (strChr(bengaliMembers[j >> 1], (byte) prev) == 0) {
                return (i);
            }
            prev = j >> 1;
            if (i + 1 == inputLength) {
                return (i + 1);
            }
        }
    }

    public int parseSyllable_kn(byte[] input, int inputLength, int input_ind) {
        int i;
        if (input[input_ind] == -1) {
            return (0);
        }

        for (i = 2; i < NOOFGROUPS; i += 2) {
            if ((input[input_ind] >= kannadaRanges[i]) && (input[input_ind] <= kannadaRanges[i + 1])) {
                break;
            }
        }
        if (i == NOOFGROUPS) {
            return (1);
        }

        int j = i >> 1, prev = j;
        if ((j == A) || (j == D) || (j == F) || (j == E)) {
            return (-1);
        }

        if (1 == inputLength) {
            return (1);
        }

        for (i = 1; ; i++) {
            int cur_ind = input_ind + i;
            if (input[cur_ind] == 0) {
                return (i);
            }

            for (j = 2; j < NOOFGROUPS; j += 2) {
                if ((input[cur_ind] >= kannadaRanges[j]) && (input[cur_ind] <= kannadaRanges[j + 1])) {
                    break;
                }
            }
            if (j == NOOFGROUPS) {
                return (i);
            }

            if (strChr(kannadaMembers[j >> 1], (byte) prev) == 0) {
                return (i);
            }
            prev = j >> 1;
            if (i + 1 == inputLength) {
                return (i + 1);
            }
        }
    }

    public int parseSyllable_punjabi(byte[] input, int inputLength, int input_ind) {
        int i;
        if (input[input_ind] == -1) {
            return (0);
        }

        for (i = 2; i < NOOFGROUPS; i += 2) {
            if ((input[input_ind] >= punjabiRanges[i]) && (input[input_ind] <= punjabiRanges[i + 1])) {
                break;
            }
        }
        if (i == NOOFGROUPS) {
            return (1);
        }

        int j = i >> 1, prev = j;
        if ((j == A) || (j == C2) || (j == D) || (j == F) || (j == E)) {
            return (-1);
        }

        if (1 == inputLength) {
            return (1);
        }

        for (i = 1; ; i++) {
            int cur_ind = input_ind + i;
            if (input[cur_ind] == 0) {
                return (i);
            }

            for (j = 2; j < NOOFGROUPS; j += 2) {
                if ((input[cur_ind] >= punjabiRanges[j]) && (input[cur_ind] <= punjabiRanges[j + 1])) {
                    break;
                }
            }
            if (j == NOOFGROUPS) {
                return (i);
            }

            if (strChr(punjabiMembers[j >> 1], (byte) prev) == 0) {
                return (i);
            }
            prev = j >> 1;
            if (i + 1 == inputLength) {
                return (i + 1);
            }
        }
    }

    public int strChr(byte[] array, byte theByte) {
        byte nextByte;
        int index = 0;
        do {
            if (index >= array.length) {
                return (0);
            } else {
                nextByte = array[index];
                index++;
            }
        } while (theByte != nextByte);
        return (index);
    }
}
