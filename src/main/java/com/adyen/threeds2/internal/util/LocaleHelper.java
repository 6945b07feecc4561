/*
 * Converts between Locale objects and their string form. getDefault joins the default locale's
 * language and country around a separator. validateNullable splits a caller string on that
 * separator, builds a Locale and rejects the string unless the locale is complete. The separator
 * is not kept as a literal: decodeString produces it at run time with a 16-round routine over char
 * pairs, using four key chars that initialize sets from the static initializer. All methods also
 * step the shared stateA and stateB counters.
 */
package com.adyen.threeds2.internal.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import atd.support.BlockCursor;

import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;
import com.adyen.threeds2.internal.error.InputError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Locale;

/**
 * Helper object to handle device locale.
 */
public final class LocaleHelper {
    /**
     * Counters kept in the range 0 to 127 by the methods that touch them; their parity picks
     * between otherwise similar branches.
     */
    private static int stateA = 1;
    private static int stateB = 0;
    private static int scratchSeed = 1;
    private static int scratchIndex = 0;
    /**
     * These key chars stay zero until initialize runs, so decodeString depends on the static
     * initializer having called it first.
     */
    private static char keyB = 0;
    private static char keyC = 0;
    private static char keyD = 0;
    private static char keyA = 0;

    static {
        stateA = 1;
        initialize();
        TextUtils.lastIndexOf("", '0', 0, 0);
        stateA = (stateB + 49) % 128;
    }

    private LocaleHelper() {
        throw new NoConstructorException();
    }

    /**
     * Decodes value two chars at a time. Each pair goes through 16 rounds in which each half is
     * mixed with the other via cipherRound, a running sum and one key pair, and the sum drops by
     * 0x9e37 per round from 0xe358. The pair is written back at the same offset, so value needs an
     * even length, and the result is cut to len chars.
     */
    private static void decodeString(String value, int len, Object[] obj) {
        int next = scratchSeed + 57;
        int state = next % 128;
        scratchIndex = state;


        char[] components = null;
        if (next % 2 != 0) {
            //noinspection DivideByZero
            int trap = 11 / 0;
            if (value != null) {
                state += 7;
                scratchSeed = state % 128;
                components = value.toCharArray();
            }
        } else {
            if (value != null) {
                state += 7;
                scratchSeed = state % 128;
                components = value.toCharArray();
            }

        }

        BlockCursor w = new BlockCursor();

        char[] blockArray = components;
        char[] out;
        char[] buffer = new char[2];

        out = new char[blockArray.length];
        w.offset = 0;

        while (w.offset < blockArray.length) {
            buffer[0] = blockArray[w.offset];
            buffer[1] = blockArray[w.offset + 1];

            int sum = 0xe358;
            int delta = 0x9e37;

            // Perform 16 rounds
            for (int j = 0; j < 16; ++j) {
                char left = buffer[0];
                char right = PermissionRequestedChecker.cipherRound(buffer[1],
                        left + sum ^ (left << 4) + (char) (0x7ccf099184049c05L ^ keyA), left >>> 5,
                        keyB);
                buffer[1] = right;
                buffer[0] = PermissionRequestedChecker.cipherRound(buffer[0],
                        right + sum ^ (right << 4) + (char) (0x7ccf099184049c05L ^ keyD), right >>> 5,
                        keyC);
                sum -= delta;
            }

            out[w.offset] = buffer[0];
            out[w.offset + 1] = buffer[1];

            EnabledInputMethods.Companion.advanceBlock(w, w);
            scratchSeed = (scratchIndex + 97) % 128;
        }

        obj[0] = new String(out, 0, len);
    }

    /**
     * True only for a non-null locale whose language and country are both non-null; a null
     * returned by parseLocale fails here.
     */
    private static boolean isComplete(Locale locale) {
        if (locale != null) {
            stateA = (stateB + 31) % 128;
            if (locale.getLanguage() != null) {
                stateB = (stateA + 69) % 128;
                if (locale.getCountry() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Locale parseLocale(String str) {
        int state = (stateA + 41) % 128;
        stateB = state;
        if (str == null) {
            int next = state + 109;
            stateA = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return null;
        }
        int length1 = 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] objArr = new Object[1];
        decodeString("", length1, objArr);
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts, so the resulting part count decides which Locale constructor runs below.
        String[] split = str.split(((String) objArr[0]).intern());
        int length = split.length;
        // One, two or three parts map to language, language plus country, and language plus
        // country plus variant; any other count yields null.
        if (length == 1) {
            return new Locale(split[0]);
        }
        if (length == 2) {
            return new Locale(split[0], split[1]);
        }
        if (length != 3) {
            return null;
        }
        return new Locale(split[0], split[1], split[2]);
    }

    /**
     * Returns the value of the default locale as a string representation.
     *
     * @return device locale value as a string representation
     */
    public static String getDefault() {
        Locale locale = Locale.getDefault();
        StringBuilder append = new StringBuilder().append(locale.getLanguage());
        int i = 1 - View.MeasureSpec.getSize(0);
        Object[] objArr = new Object[1];
        decodeString("", i, objArr);
        // The result is the default locale's language, then the decoded separator, then its
        // country.
        String sb = append.append(((String) objArr[0]).intern()).append(locale.getCountry()).toString();
        stateA = (stateB + 63) % 128;
        return sb;
    }

    /**
     * Validates given string representation of the locale
     *
     * @param str string representation of a locale
     */
    public static void validateNullable(String str) {
        int i = stateB + 73;
        stateA = i % 128;
        if (i % 2 == 0) {
            //noinspection DivideByZero
            int trap = 23 / 0;
            if (str == null) {
                return;
            }
        } else if (str == null) {
            return;
        }
        // A null string has already returned without checks. A non-null string whose split gives
        // fewer than one or more than three parts makes parseLocale return null, so isComplete
        // fails and the LOCALE invalid-input exception is thrown.
        if (!isComplete(parseLocale(str))) {
            stateA = (stateB + 33) % 128;
            throw InputError.LOCALE.toInvalidInputException();
        }
        int next = stateA + 53;
        stateB = next % 128;
        if (next % 2 != 0) {
            //noinspection DivideByZero
            int trap = 8 / 0;
        }
    }

    /**
     * Fills the four key chars used by decodeString; the static initializer calls it before any
     * decoding happens.
     */
    public static void initialize() {
        keyA = (char) 0xd9b4;
        keyB = (char) 0xdf85;
        keyC = (char) 0x8a11;
        keyD = (char) 0x5356;
    }
}
