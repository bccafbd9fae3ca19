package com.ralvalor.util;

import android.content.Context;
import android.graphics.Paint;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class Utility {

    private static boolean[] supported;

    // True when the measured glyph widths differ (or there is at most one), false when they are all equal
    private static boolean hasDistinctWidths(int[] arrSize) {
        boolean hasDistinctWidths = true;
        int arrLength = arrSize.length;

        for (int i = 1; i < arrLength; i++) {
            hasDistinctWidths = false;
            if (arrSize[0] != arrSize[i]) {
                return true;
            }
        }
        return hasDistinctWidths;
    }

    public static String getLanguageLocalName(int lang) {
        switch (lang) {
            case RevLangConstants.Lang_Assamese:
                return "\u0985\u09b8\u09ae\u09bf\u09df\u09be";
            case RevLangConstants.Lang_Bengali:
                return "বাংলা";
            case RevLangConstants.Lang_Gujarati:
                return "ગુજરાતી";
            case RevLangConstants.Lang_Hindi:
                return "हिन्दी";
            case RevLangConstants.Lang_Kannada:
                return "ಕನ್ನಡ";
            case RevLangConstants.Lang_Konkani:
                return "कोंकणी";
            case RevLangConstants.Lang_Kashmiri:
                return "कश्मीरी";
            case RevLangConstants.Lang_Maithili:
                return "মৈথিলি";
            case RevLangConstants.Lang_Malayalam:
                return "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d2e";
            case RevLangConstants.Lang_Manipuri:
                return "মণিপুরী";
            case RevLangConstants.Lang_Marathi:
                return "मराठी";
            case RevLangConstants.Lang_Nepali:
                return "नेपाली";
            case RevLangConstants.Lang_Punjabi:
                return "ਪੰਜਾਬੀ";
            case RevLangConstants.Lang_Tamil:
                return "தமிழ்";
            case RevLangConstants.Lang_Telugu:
                return "తెలుగు";
            case RevLangConstants.Lang_Odia:
                return "\u0b13\u0b5c\u0b3f\u0b06";
            case RevLangConstants.Lang_English:
                return "English";
            case RevLangConstants.Lang_Bodo:
                return "\u092c\u094b\u095c\u094b";
            case RevLangConstants.Lang_Dogri:
                return "डोगरी";
            case RevLangConstants.Lang_Sanskrit:
                return "संस्कृत";
            case RevLangConstants.Lang_Sindhi:
                return "सिंधी";

            default:
                return "unknown";
        }
    }

    public static String getLanguageName(int lang) {
        switch (lang) {
            case RevLangConstants.Lang_Assamese:
                return "Assamese";
            case RevLangConstants.Lang_Bengali:
                return "Bengali";
            case RevLangConstants.Lang_Gujarati:
                return "Gujarati";
            case RevLangConstants.Lang_Hindi:
                return "Hindi";
            case RevLangConstants.Lang_Kannada:
                return "Kannada";
            case RevLangConstants.Lang_Konkani:
                return "Konkani";
            case RevLangConstants.Lang_Kashmiri:
                return "Kashmiri";
            case RevLangConstants.Lang_Maithili:
                return "Maithili";
            case RevLangConstants.Lang_Malayalam:
                return "Malayalam";
            case RevLangConstants.Lang_Manipuri:
                return "Manipuri";
            case RevLangConstants.Lang_Marathi:
                return "Marathi";
            case RevLangConstants.Lang_Nepali:
                return "Nepali";
            case RevLangConstants.Lang_Punjabi:
                return "Punjabi";
            case RevLangConstants.Lang_Tamil:
                return "Tamil";
            case RevLangConstants.Lang_Telugu:
                return "Telugu";
            case RevLangConstants.Lang_Odia:
                return "Odia";
            case RevLangConstants.Lang_Bodo:
                return "Bodo";
            case RevLangConstants.Lang_Dogri:
                return "Dogri";
            case RevLangConstants.Lang_Sanskrit:
                return "Sanskrit";
            case RevLangConstants.Lang_Sindhi:
                return "Sindhi";
            case RevLangConstants.Lang_English:
                return "English";
            default:
                return "unknown";
        }
    }

    public static final String[] getSupportedLanguages() {
        String[] langs = {"Hindi", "Telugu", "Gujarati", "Kannada", "Bengali", "Punjabi", "Oriya", "Malayalam",
                "Tamil"};
        char[][] alphabets = {{2347, 2359, 2310, 2352}, {3093, 3101, 3126, 3119}, {2709, 2708, 2694, 2736},
                {3210, 3229, 3254, 3248}, {2438, 2487, 2466, 2508}, {2566, 2617, 2568, 2608}, {2822, 2864, 2872, 2892},
                {3336, 3376, 3382, 3344}, {2964, 2986, 2995, 3020}};

        String lang_support[] = new String[9];
        supported = new boolean[9];
        Paint paint = new Paint();
        paint.setTextSize(18);
        paint.setAntiAlias(true);
        paint.setDither(false);
        int arrSize[];

        for (int loopSize = 0; loopSize < 9; loopSize++) {
            arrSize = new int[alphabets[loopSize].length];
            for (int unicode = 0; unicode < alphabets[loopSize].length; unicode++) {
                arrSize[unicode] = (int) paint.measureText(alphabets[loopSize][unicode] + "");
            }
            if (!hasDistinctWidths(arrSize)) {
                supported[loopSize] = false;
                lang_support[loopSize] = langs[loopSize] + "==" + "Not Supported" + "\n";
            } else {
                supported[loopSize] = true;
                lang_support[loopSize] = langs[loopSize] + "==" + "Supported" + "\n";
            }
        }
        return lang_support;
    }

    public final static boolean isLanguageAvailable(int lang) {
        if (supported == null) {
            getSupportedLanguages();
        }

        switch (lang) {
            case RevLangConstants.Lang_Bengali:
                return supported[4];
            case RevLangConstants.Lang_Hindi:
                return supported[0];
            case RevLangConstants.Lang_Assamese:
                return supported[4];
            case RevLangConstants.Lang_Gujarati:
                return supported[2];
            case RevLangConstants.Lang_Telugu:
                return supported[1];
            case RevLangConstants.Lang_Kannada:
                return supported[3];
            case RevLangConstants.Lang_Punjabi:
                return supported[5];
            case RevLangConstants.Lang_Marathi:
                return supported[0];
            case RevLangConstants.Lang_Tamil:
                return supported[8];
            case RevLangConstants.Lang_Malayalam:
                return supported[7];
            case RevLangConstants.Lang_Konkani:
                return supported[0];
            case RevLangConstants.Lang_Odia:
                return supported[6];
            case RevLangConstants.Lang_English:
                return true;
            case RevLangConstants.Lang_Nepali:
                return supported[0];
            case RevLangConstants.Lang_Bodo:
                return supported[0];
            case RevLangConstants.Lang_Dogri:
                return supported[0];
            case RevLangConstants.Lang_Kashmiri:
                return supported[0];
            case RevLangConstants.Lang_Maithili:
                return supported[4];
            case RevLangConstants.Lang_Manipuri:
                return supported[4];
            case RevLangConstants.Lang_Sanskrit:
                return supported[0];
            case RevLangConstants.Lang_Sindhi:
                return supported[0];
            default:
                return false;
        }
    }

    public static int isMultilingualKeypadAvailable(Context ctx) {
        InputMethodManager inputMethodManager = (InputMethodManager) ctx.getApplicationContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);

        List<InputMethodInfo> inputMethods = inputMethodManager.getInputMethodList();
        int inputMethodCount = inputMethods.size();
        InputMethodInfo inputMethod = null;
        for (int i = 0; i < inputMethodCount; i++) {
            inputMethod = inputMethods.get(i);
            if (inputMethod.getPackageName()
                    .equalsIgnoreCase("com.ralvalor.swalekh")) {
                // Swalekh exist... Now check for whether it is active
                List<InputMethodInfo> enabledInputMethods = inputMethodManager.getEnabledInputMethodList();
                int enabledCount = enabledInputMethods.size();
                InputMethodInfo currentIp = null;
                for (int j = 0; j < enabledCount; j++) {
                    currentIp = enabledInputMethods.get(j);
                    if (currentIp.getPackageName().equalsIgnoreCase("com.ralvalor.swalekh")) {
                        // Swalekh exist... Now check for whether it is default IME
                        if (Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD)
                                .equals("com.ralvalor.swalekh/.SoftKeyboard")) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }
                }
                return 2;
            }
            inputMethod = null;
        }
        return 0;
    }
}
