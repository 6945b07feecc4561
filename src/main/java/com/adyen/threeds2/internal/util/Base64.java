package com.adyen.threeds2.internal.util;

import atd.util.Cursor;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.event.CompletionEventImpl;
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class Base64 {
    // Counters used by control-flow checks.
    private static int stringCounterNext;
    private static int stringCounter = 1;
    private static int flowCounter;
    public static final int DEFAULT = 0;
    public static final int NO_PADDING = 1;
    public static final int NO_WRAP = 2;
    public static final int URL_SAFE = 8;
    private static char[] charTable;
    private static final Charset UTF8;
    private static int flowState;
    private final Charset charset;
    private final int flags;

    static {
        flowState = 1;
        initCharTable();
        UTF8 = Charsets.UTF_8;
        flowState = (flowCounter + 51) % 128;
    }

    private Base64(Charset charset, int flags) {
        this.charset = charset;
        this.flags = flags;
    }

    // Rebuilds a string constant from a slice of the character table.
    private static void decodeLiteral(String selector, boolean reverse, int[] params, Object[] out) {
        try {
            Object value = selector;
            if (selector != null) {
                stringCounterNext = (stringCounter + 97) % 128;
                value = selector.getBytes("");
            }
            byte[] selectorBytes = (byte[]) value;
            Cursor cursor = new Cursor();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = Base64.charTable;
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                stringCounterNext = (stringCounter + 37) % 128;
                for (int k = 0; k < tableLength; k++) {
                    mapped[k] = Response.Builder.mapChar(table[k]);
                }
                table = mapped;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (selectorBytes != null) {
                int step = stringCounter + 57;
                stringCounterNext = step % 128;
                char[] result;
                char previous;
                if (step % 2 != 0) {
                    result = new char[length];
                    cursor.index = 1;
                    previous = '\u0001';
                } else {
                    result = new char[length];
                    cursor.index = 0;
                    previous = '\0';
                }
                while (true) {
                    int index = cursor.index;
                    if (index >= length) {
                        break;
                    }
                    int counter = stringCounterNext;
                    stringCounter = (counter + 57) % 128;
                    if (selectorBytes[index] == 1) {
                        counter += 3;
                        stringCounter = counter % 128;
                        if (counter % 2 == 0) {
                            result[index] = ((TextAutoCaps.Companion) null)
                                    .combineChar(chars[index], previous);
                            int ignored = 59 / 0;
                        } else {
                            result[index] = ((TextAutoCaps.Companion) null)
                                    .combineChar(chars[index], previous);
                        }
                    } else {
                        result[index] = AuthenticationRequestParametersImpl.mixChar(chars[index],
                                previous);
                    }
                    previous = result[cursor.index];
                    CompletionEventImpl.incrementIndex(cursor, cursor);
                }
                chars = result;
            }
            if (rotation > 0) {
                int step = stringCounter + 77;
                stringCounterNext = step % 128;
                if (step % 2 != 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 1, copy, 0, length);
                    System.arraycopy(copy, 1, chars, length >>> rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
            }
            if (reverse) {
                char[] reversed = new char[length];
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = chars[length - index - 1];
                    index++;
                    cursor.index = index;
                }
                chars = reversed;
            }
            if (shift > 0) {
                int step = stringCounter + 99;
                stringCounterNext = step % 128;
                int parity = step % 2;
                cursor.index = 0;
                while (true) {
                    int index = cursor.index;
                    if (index >= length) {
                        break;
                    }
                    int inner = stringCounter + 79;
                    stringCounterNext = inner % 128;
                    if (inner % 2 != 0) {
                        chars[index] /= params[2];
                        index %= 1;
                    } else {
                        chars[index] -= params[2];
                        index++;
                    }
                    cursor.index = index;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Tries the URL-safe alphabet first and falls back to the default one.
    private static byte[] decodeBytes(byte[] input) {
        byte[] decoded;
        l1: {
            try {
                decoded = android.util.Base64.decode(input, 8);
            } catch (IllegalArgumentException e) {
                decoded = android.util.Base64.decode(input, 0);
                break l1;
            }
            flowState = (flowCounter + 41) % 128;
        }
        int i = flowState + 49;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return decoded;
    }

    private String newStringFromDecoded(byte[] bytes) {
        String s = new String(bytes, charset);
        int i = flowCounter + 125;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

    public static Base64 get() {
        int i = flowState + 37;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            get(UTF8, new int[]{11});
            throw null;
        }
        return get(UTF8, new int[]{11});
    }

    private byte[] toBytes(String s) {
        int i = flowState + 85;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            s.getBytes(charset);
            throw null;
        }
        return s.getBytes(charset);
    }

    public static boolean isURLEncodedString(String s) {
        if (s != null) {
            int i = flowCounter + 103;
            flowState = i % 128;
            if (i % 2 == 0) {
                int[] params = {};
                Object[] out = new Object[1];
                decodeLiteral("", true, params, out);
                if (s.matches(((String) out[0]).intern())) {
                    return true;
                }
            } else {
                int[] params = {};
                Object[] out = new Object[1];
                decodeLiteral("", false, params, out);
                if (s.matches(((String) out[0]).intern())) {
                    return true;
                }
            }
            flowCounter = (flowState + 23) % 128;
            return false;
        }
        return true;
    }

    public final byte[] decode(String s) {
        flowCounter = (flowState + 45) % 128;
        byte[] bytes = decodeBytes(toBytes(s));
        int i = flowState + 103;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return bytes;
    }

    public final JSONObject decodeToJson(String s) throws JSONException {
        JSONObject object = new JSONObject(decodeToString(s));
        int i = flowCounter + 115;
        flowState = i % 128;
        if (i % 2 == 0) {
            int ignored = 4 / 0;
        }
        return object;
    }

    public final String decodeToString(String s) {
        flowCounter = (flowState + 65) % 128;
        String decoded = newStringFromDecoded(decode(s));
        int i = flowState + 109;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return decoded;
    }

    public final byte[] encode(byte[] bytes) {
        int i = flowCounter + 125;
        flowState = i % 128;
        if (i % 2 == 0) {
            android.util.Base64.encode(bytes, flags);
            throw null;
        }
        return android.util.Base64.encode(bytes, flags);
    }

    public final String encodeToString(byte[] bytes) {
        flowState = (flowCounter + 67) % 128;
        String encoded = newStringFromEncoded(encode(bytes));
        flowState = (flowCounter + 63) % 128;
        return encoded;
    }

    public final Charset getCharset() {
        int i = flowState + 49;
        int next = i % 128;
        flowCounter = next;
        if (i % 2 != 0) {
            throw null;
        }
        Charset charset = this.charset;
        next += 25;
        flowState = next % 128;
        if (next % 2 == 0) {
            int ignored = 40 / 0;
        }
        return charset;
    }

    public static void initCharTable() {
        charTable = new char[]{};
    }

    public static Base64 get(Charset charset) {
        flowCounter = (flowState + 75) % 128;
        Base64 base = get(charset, new int[]{11});
        int i = flowCounter + 109;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return base;
    }

    private String newStringFromEncoded(byte[] bytes) {
        String s = new String(bytes, charset);
        int i = flowCounter + 103;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

    public final String encodeToString(String s) {
        int i = flowCounter + 21;
        flowState = i % 128;
        if (i % 2 == 0) {
            encodeToString(s.getBytes(charset));
            throw null;
        }
        return encodeToString(s.getBytes(charset));
    }

    public static Base64 get(int... flagValues) {
        int i = flowCounter + 109;
        flowState = i % 128;
        Base64 base;
        if (i % 2 == 0) {
            base = get(UTF8, flagValues);
            int ignored = 27 / 0;
        } else {
            base = get(UTF8, flagValues);
        }
        int next = flowState + 51;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int ignored = 94 / 0;
        }
        return base;
    }

    public static Base64 get(Charset charset, int... flagValues) {
        int i = 0;
        if (flagValues != null) {
            int step = flowCounter + 113;
            flowState = step % 128;
            int parity = step % 2;
            int length = flagValues.length;
            int combined = 0;
            for (; i < length; i++) {
                flowCounter = (flowState + 113) % 128;
                combined |= flagValues[i];
            }
            i = combined;
        }
        return new Base64(charset, i);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
