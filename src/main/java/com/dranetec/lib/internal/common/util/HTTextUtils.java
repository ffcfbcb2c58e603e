/*
 * Static wrappers that pass each call straight to android.text.TextUtils, so isEmpty is true for
 * null or zero length, and equals treats two nulls as equal.
 */
package com.dranetec.lib.internal.common.util;

import android.text.TextUtils;

/**
 * The SDK's text checks; they behave as android.text.TextUtils.
 */
public class HTTextUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static int getTrimmedLength(CharSequence s) {
        return TextUtils.getTrimmedLength(s);
    }
}
