/*
 * Emptiness checks for strings and lists that treat null the same as empty.
 */
package com.lorvinor.connect.utils;

import android.text.TextUtils;

import java.util.List;

public class Utils {
    public static boolean notEmpty(String str) {
        // Whitespace-only strings still count as non-empty.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return true;
    }

    public static boolean notEmpty(List<?> list) {
        if (null == list || list.isEmpty()) {
            return false;
        }
        return true;
    }
}
