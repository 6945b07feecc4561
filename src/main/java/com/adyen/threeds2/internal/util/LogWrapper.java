/*
 * Offers Android-style logging entry points whose bodies print nothing. Each d, e, i, v and w
 * variant only advances the shared stateA and stateB counters and returns 0 or 1 based on their
 * parity. The Throwable overloads also build and discard a stack trace string through
 * getStackTraceString, the one method that produces real output. setPriority checks a priority
 * against the level constants and throws IllegalArgumentException with a message prefix.
 * decodeString rebuilds that prefix from a char table, key and reversal flag that initialize fills
 * in from the static initializer.
 */
package com.adyen.threeds2.internal.util;

import android.view.KeyEvent;

import atd.support.DecodeCursor;

import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.VibrateOn;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.Is6GhzBandSupported;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

/**
 * Log facade; its log calls write nothing.
 */
public final class LogWrapper {

    /**
     * Priority constants follow Android's numbering from VERBOSE 2 to ASSERT 7, the range
     * setPriority accepts.
     */
    public static final int VERBOSE = 2;

    public static final int ERROR = 6;

    public static final int DEBUG = 3;

    public static final int INFO = 4;

    public static final int WARN = 5;

    public static final int ASSERT = 7;
    /**
     * Counters kept from 0 to 127; each method steps them and reads their parity.
     */
    private static int stateB = 0;
    private static int stateA = 1;
    private static int scratchSeed = 1;
    private static int scratchIndex = 0;
    /**
     * Decoding inputs set by initialize; decodeString reads all of them, and reversed picks its
     * branch.
     */
    private static int key;
    private static boolean enabled;
    private static boolean reversed;
    private static char[] table;

    static {
        initialize();
        int next = stateA + 49;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    private LogWrapper() {
        throw new NoConstructorException();
    }

    /**
     * Builds a string by looking up chars in a copy of table mapped through mapTableChar, then
     * subtracting an offset derived from key. With reversed set, the bytes of dataString read as
     * ISO-8859-1 are walked from last to first, each plus seed serving as the table index. With it
     * clear, enabled chooses between the chars of keyString and the ints array as the index
     * source. The result is stored in obj[0].
     */
    private static void decodeString(int[] ints, int seed, String keyString, String dataString, Object[] obj) throws UnsupportedEncodingException {
        byte[] key = dataString != null ? dataString.getBytes("ISO-8859-1") : null;
        Object chars = keyString;
        if (keyString != null) {
            chars = keyString.toCharArray();
            scratchIndex = (scratchSeed + 119) % 128;
        }
        char[] regular = (char[]) chars;
        DecodeCursor w = new DecodeCursor();

        char[] looking = table;
        if (looking != null) {
            int l = looking.length;
            char[] t = new char[l];

            for (int i = 0; i < l; i++) {
                t[i] = Is6GhzBandSupported.Companion.mapTableChar(looking[i]);
            }
            looking = t;
        }

        // The same offset is subtracted from every looked-up char.
        int v = Request.deriveKeyOffset(LogWrapper.key);

        if (reversed) {
            int next = scratchSeed + 25;
            scratchIndex = next % 128;
            char[] chars1;
            if (next % 2 != 0) {
                chars1 = new char[w.limit = key.length];
                w.index = 1;
            } else {
                chars1 = new char[w.limit = key.length];
                w.index = 0;
            }
            int position;
            while (true) {
                position = w.index;
                if (position >= w.limit) {
                    break;
                }
                scratchSeed = (scratchIndex + 47) % 128;
                // Output position p takes the byte at limit - 1 - p, so a three-byte input fills
                // positions 0, 1 and 2 from bytes 2, 1 and 0.
                chars1[position] = (char) (looking[key[w.limit - 1 - position] + seed] - v);
                VibrateOn.Companion.advanceCursor(w, w);
                scratchIndex = (scratchSeed + 109) % 128;
            }

            String result = new String(chars1);
            int next2 = scratchIndex + 103;
            scratchSeed = next2 % 128;
            if (next2 % 2 == 0) {
                //noinspection DivideByZero
                int trap = 97 / 0;
                obj[0] = result;
                return;
            }
            obj[0] = result;
        } else {
            char[] regular1;
            if (enabled) {
                regular1 = new char[w.limit = regular.length];
                w.index = 0;
                while (w.index < w.limit) {
                    int next = scratchSeed + 25;
                    scratchIndex = next % 128;
                    if (next % 2 != 0) {
                        regular1[w.index] = (char) (looking[regular[w.limit % 1 << w.index] << seed] % v);
                    } else {
                        regular1[w.index] = (char) (looking[regular[w.limit - 1 - w.index] - seed] - v);
                    }
                    VibrateOn.Companion.advanceCursor(w, w);
                }
                obj[0] = new String(regular1);
            } else {
                regular1 = new char[w.limit = ints.length];
                w.index = 0;

                while (w.index < w.limit) {
                    regular1[w.index] = (char) (looking[ints[w.limit - 1 - w.index] - seed] - v);
                    w.index++;
                }

                obj[0] = new String(regular1);
            }
        }
    }

    /**
     * Writes nothing; the 0 or 1 returned comes only from the parity of the counter sum, never
     * from the tag or message.
     */
    public static int d(String tag, String message) {
        int next = stateB + 103;
        int state = next % 128;
        stateA = state;
        int result = next % 2 == 0 ? 1 : 0;
        state += 107;
        stateB = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static int e(String tag, String message) {
        int next = stateA + 97;
        stateB = next % 128;
        if (next % 2 != 0) {
            int trap = 99 / 0;
        }
        return 0;
    }

    /**
     * Null gives an empty string. The whole cause chain is scanned before printing, so a matching
     * cause at any depth suppresses the trace of the outer throwable too.
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable != null) {
            stateA = (stateB + 45) % 128;
            for (Throwable t = throwable; t != null; t = t.getCause()) {
                int state = stateB;
                stateA = (state + 11) % 128;
                // An UnknownHostException anywhere in the cause chain yields an empty trace
                if (t instanceof UnknownHostException) {
                    int next = state + 101;
                    stateA = next % 128;
                    if (next % 2 == 0) {
                        throw null;
                    }
                    return "";
                }
            }
            // printStackTrace writes into a PrintWriter over a StringWriter, and flush pushes any
            // buffered text into the StringWriter before toString reads it.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
        return "";
    }

    public static int i(String tag, String message) {
        stateB = (stateA + 67) % 128;
        int next = stateB + 71;
        stateA = next % 128;
        if (next % 2 == 0) {
            int trap = 42 / 0;
        }
        return 0;
    }

    /**
     * Sets the table, key and flags that decodeString reads; the static initializer calls it
     * before any static method can decode.
     */
    public static void initialize() {
        key = -386062258;
        enabled = true;
        reversed = true;
        table = new char[]{};
    }

    /**
     * Checks the given log priority level.
     *
     * @param priority Priority level to check.
     * @throws IllegalArgumentException when the level is rejected.
     */
    public static void setPriority(int priority) throws UnsupportedEncodingException {
        // Priorities below VERBOSE always reach the exception, and VERBOSE through ASSERT return
        // in either parity branch. For example, 1 fails the first test while 4 passes both bounds.
        int state = stateA;
        int next = state + 85;
        stateB = next % 128;
        if (VERBOSE <= priority) {
            state += 5;
            stateB = state % 128;
            if (state % 2 != 0 ? priority <= 105 : priority <= 7) {
                return;
            }
        }
        StringBuilder obj = new StringBuilder();
        int o = 127 + (KeyEvent.getMaxKeyCode() >> 16);
        Object[] objArr = new Object[1];
        // Null keyString and int arrays are enough here because, with reversed set by initialize,
        // decodeString reads only the dataString bytes and the table. The exception message is the
        // decoded prefix followed by the rejected priority.
        decodeString(null, o, null, "", objArr);
        String str = (String) objArr[0];
        throw new IllegalArgumentException(obj.append(str.intern()).append(priority).toString());
    }

    public static int v(String tag, String message) {
        stateA = (stateB + 9) % 128;
        int next = stateA + 95;
        stateB = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return 0;
    }

    public static int w(String tag, String message) {
        int next = stateB + 27;
        stateA = next % 128;
        return next % 2 == 0 ? 1 : 0;
    }

    /**
     * Renders the trace of error through getStackTraceString and drops it. The result is 0 or 1
     * from the counter parity, as in the two-argument form.
     */
    public static int d(String tag, String message, Throwable error) {
        int next = stateB + 47;
        stateA = next % 128;
        int parity = next % 2;
        getStackTraceString(error);
        int result = parity == 0 ? 1 : 0;
        int next1 = stateA + 101;
        stateB = next1 % 128;
        if (next1 % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static int e(String tag, String message, Throwable error) {
        int next = stateA + 109;
        stateB = next % 128;
        int parity = next % 2;
        getStackTraceString(error);
        int result = parity != 0 ? 1 : 0;
        stateA = (stateB + 1) % 128;
        return result;
    }

    public static int i(String tag, String message, Throwable error) {
        int next = stateA + 81;
        stateB = next % 128;
        getStackTraceString(error);
        stateB = (stateA + 63) % 128;
        return 0;
    }

    public static int v(String tag, String message, Throwable error) {
        int next = stateA + 5;
        stateB = next % 128;
        int parity = next % 2;
        getStackTraceString(error);
        int result = parity != 0 ? 1 : 0;
        int next1 = stateA + 105;
        stateB = next1 % 128;
        if (next1 % 2 != 0) {
            //noinspection DivideByZero
            int trap = 19 / 0;
        }
        return result;
    }

    public static int w(String tag, String message, Throwable error) {
        int next = stateA + 13;
        stateB = next % 128;
        getStackTraceString(error);
        int next1 = stateA + 103;
        stateB = next1 % 128;
        if (next1 % 2 != 0) {
            throw null;
        }
        return 0;
    }

    /**
     * As in the other Throwable overloads, the trace is built and discarded, nothing is written,
     * and the result follows the counter parity.
     */
    public static int w(String tag, Throwable error) {
        int next = stateB + 45;
        stateA = next % 128;
        int parity = next % 2;
        getStackTraceString(error);
        return parity == 0 ? 1 : 0;
    }
}
