/*
 * Provides null-tolerant equals and hashCode helpers in the style of java.util.Objects. The
 * constructor refuses instantiation by throwing AssertionError with a message decoded at run time.
 * decodeString turns entries of the data table into chars through decodeChar with the position,
 * key and seed. Both public methods also step the stateA and stateB counters.
 */
package com.adyen.threeds2.internal.util;

import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.support.CharCursor;

import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;

/**
 * Class for Object methods
 */
public final class Objects {
    private static int scratchIndex = 0;
    private static long key = -5992602439840241561L;
    private static int scratchSeed = 1;
    private static int stateA = 1;
    private static int stateB = 0;
    private static char[] data = new char[]{};

    /**
     * Throws on every call, so no instance can exist; the seed, length and offset are computed
     * from platform static methods before the message is decoded.
     */
    private Objects() {
        char ch = (char) (ViewConfiguration.getTouchSlop() >> 8);
        int length = (KeyEvent.getMaxKeyCode() >> 16) + 39;
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] objArr = new Object[1];
        decodeString(ch, length, packedPositionType, objArr);
        throw new AssertionError(((String) objArr[0]).intern());
    }

    /**
     * Decodes in two passes. The first stores each decodeChar result as a long, and the second
     * narrows each long to a char, so only the low 16 bits survive. Entries are read from offset
     * onward, so the table must hold at least offset plus length entries.
     */
    private static void decodeString(char seed, int length, int offset, Object[] out) {
        CharCursor ms = new CharCursor();
        long[] decoded = new long[length];
        ms.position = 0;
        while (ms.position < length) {
            int next = scratchIndex + 33;
            scratchSeed = next % 128;
            if (next % 2 == 0) {
                decoded[ms.position] =
                        GetInstallerPackageName.Companion.decodeChar(
                                NoEntryChallengeInput.widenChar(data[offset << ms.position]),
                                ms.position,
                                key,
                                seed
                        );
            } else {
                decoded[ms.position] =
                        GetInstallerPackageName.Companion.decodeChar(
                                NoEntryChallengeInput.widenChar(data[offset + ms.position]),
                                ms.position,
                                key,
                                seed
                        );
            }
            CancelledChallengeInput.advancePosition(ms, ms);
        }
        char[] chars = new char[length];
        ms.position = 0;
        while (ms.position < length) {
            scratchSeed = (scratchIndex + 107) % 128;
            chars[ms.position] = (char) (int) decoded[ms.position];
            CancelledChallengeInput.advancePosition(ms, ms);
        }
        out[0] = new String(chars);
    }

    /**
     * Check whether two objects are equal
     *
     * @param a first
     * @param b second
     * @return true if both null or equals
     */
    public static boolean equals(Object a, Object b) {
        // Identical references, including both null, are equal at once. Otherwise a null first
        // argument gives false and a non-null one defers to its own equals, so equals(null, x) is
        // false for any non-null x.
        int state = (stateA + 17) % 128;
        stateB = state;
        if (a != b) {
            state += 11;
            stateA = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            if (a == null || !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return the hashCode of an object
     *
     * @param obj object to get hashCode
     * @return hash code of the object, or 0 if object is null
     */
    public static int hashCode(Object obj) {
        int state = stateB;
        int a = state + 89;
        stateA = a % 128;
        if (a % 2 == 0) {
            throw null;
        }
        // A null object hashes to 0, as java.util.Objects.hashCode does, so callers can hash
        // optional fields without a null check.
        if (obj != null) {
            state += 49;
            stateA = state % 128;
            return obj.hashCode();
        }
        return 0;
    }
}
