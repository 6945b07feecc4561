/*
 * Argument guards that throw the exception built by the given InputError when a value fails its
 * check: non-empty string, value at least a threshold, non-negative int, non-null object, and
 * canonical UUID text. The string, null and UUID checks first build a message with decodeMessage
 * and pass it to toInvalidInputException wrapped in an InvalidParameterException. The two int
 * checks call toInvalidInputException with no argument. The guards share the guardState and
 * currentGuard counters, while decodeMessage updates counterB from counterA.
 */
package com.adyen.threeds2.internal.util;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import atd.decoder.DecoderIndex;
import atd.decoder.DecoderState;

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis;
import com.adyen.threeds2.internal.error.InputError;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair;

import java.security.InvalidParameterException;
import java.util.UUID;

public final class Preconditions {
    // Branch counters; some counter states end in a thrown exception.
    private static int counterA;
    private static int counterB = 1;
    // Keys of the message decoder.
    private static char keyChar = '\u263d';
    private static long keyLong = 6985795553777568802L;
    private static int keyMask = 660874813;
    private static int guardState;
    private static int currentGuard;

    static {
        currentGuard = 1;
    }

    private Preconditions() {
        throw new NoConstructorException();
    }

    // Decodes an obfuscated message and stores it in result[0].
    private static void decodeMessage(String seed, int i, String data, String key, char c, Object[] result) {
        // The seed and key arrays are copied before use, so the caller's strings are never
        // changed. The first seed char is XORed with c and the third key char is offset by i. For
        // each position, the index helpers choose a source and a target slot, and mixOutput
        // derives a char from seedCopy[position % 4] * 32718 and the source key char. That char
        // overwrites the target seed slot, and a carry overwrites the target key slot, so every
        // output depends on all earlier ones. It is then XORed with the data char and the three
        // static masks, and the output has the data's length.
        char[] keyChars = (key != null) ? key.toCharArray() : null;
        char[] dataChars = (data != null) ? data.toCharArray() : null;
        char[] seedChars;
        if (seed != null) {
            int i2 = counterA + 55;
            counterB = i2 % 128;
            if (i2 % 2 == 0) {
                seedChars = seed.toCharArray();
                int trap = 65 / 0;
            } else {
                seedChars = seed.toCharArray();
            }
        } else {
            seedChars = null;
        }
        DecoderState state = new DecoderState();
        char[] seedCopy = new char[seedChars.length];
        char[] keyCopy = new char[keyChars.length];
        System.arraycopy(seedChars, 0, seedCopy, 0, seedChars.length);
        System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.length);
        seedCopy[0] = (char) (seedCopy[0] ^ c);
        keyCopy[2] = (char) (keyCopy[2] + ((char) i));
        int length = dataChars.length;
        char[] decoded = new char[length];
        state.position = 0;
        while (state.position < length) {
            int sourceIndex = DecoderIndex.sourceIndex(state);
            int targetIndex = Supported32BitAbis.Companion.targetIndex(state);
            DeviceParameterResult.Success.StringsListValue.mixOutput(state, seedCopy[state.position % 4] * 32718, keyCopy[sourceIndex]);
            keyCopy[targetIndex] = JsonWebKeyPair.mixCarry(seedCopy[targetIndex] * 32718, keyCopy[sourceIndex]);
            char next = state.output;
            seedCopy[targetIndex] = next;
            decoded[state.position] = (char) (next ^ dataChars[state.position] ^ (keyLong ^ 0x750c986c2764263dL) ^ (int) (keyMask ^ 0x750c986c2764263dL) ^ (char) (keyChar ^ 0x750c986c2764263dL));
            state.position++;
        }
        String text = new String(decoded);
        counterB = (counterA + 49) % 128;
        result[0] = text;
    }

    /**
     * Fails for both null and zero-length strings, so a non-null string with length 0 gets the
     * same message as null.
     */
    public static void requireNonEmpty(String string, InputError inputError) {
        int i = guardState + 43;
        int i1 = i % 128;
        currentGuard = i1;
        if (i % 2 == 0) {
            throw null;
        }
        if (string != null) {
            i1 += 85;
            guardState = i1 % 128;
            if (string.length() != 0) {
                int i2 = currentGuard + 111;
                guardState = i2 % 128;
                if (i2 % 2 != 0) {
                    throw null;
                }
                return;
            }
        }
        // The offset and mask given to decodeMessage are computed from platform calls on fixed
        // arguments. PointF.length(0, 0) is 0, so its signum is 0 and the mask is 18566.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int offset = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1;
        float length = PointF.length(0.0F, 0.0F);
        char mask = (char) (18566 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
        Object[] result = new Object[1];
        decodeMessage("", offset, "", "", mask, result);
        String message = ((String) result[0]).intern();
        throw inputError.toInvalidInputException(new InvalidParameterException(message));
    }

    /**
     * Passes when actual >= threshold, so actual 5 with threshold 5 passes and actual 4 fails.
     */
    public static void requireNonLessThan(int actual, int threshold, InputError inputError) {
        int i = currentGuard + 55;
        int i1 = i % 128;
        guardState = i1;
        if (i % 2 != 0) {
            int trap = 55 / 0;
        }
        if (actual >= threshold) {
            guardState = (currentGuard + 41) % 128;
            return;
        }
        currentGuard = (i1 + 63) % 128;
        throw inputError.toInvalidInputException();
    }

    /**
     * Zero passes and any negative value fails.
     */
    public static void requireNonNegative(int number, InputError inputError) {
        int i = currentGuard + 67;
        guardState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        if (!(number >= 0)) {
            throw inputError.toInvalidInputException();
        }
        guardState = (currentGuard + 121) % 128;
    }

    public static void requireNonNull(Object object, InputError inputError) {
        int i = currentGuard;
        guardState = (i + 1) % 128;
        if (object != null) {
            guardState = (i + 75) % 128;
            return;
        }
        int offset = TextUtils.getCapsMode("", 0, 0);
        // View.combineMeasuredStates(0, 0) is 0, so the mask passed to decodeMessage is 15372.
        char mask = (char) (15372 - View.combineMeasuredStates(0, 0));
        Object[] result = new Object[1];
        decodeMessage("", offset, "", "", mask, result);
        String message = ((String) result[0]).intern();
        throw inputError.toInvalidInputException(new InvalidParameterException(message));
    }

    /**
     * Checks for null first, so a null uuid fails with the non-null message rather than with a
     * parse failure.
     */
    public static void requireUuid(String uuid, InputError inputError) {
        int i = guardState + 31;
        currentGuard = i % 128;
        requireNonNull(uuid, inputError);
        UUID parsed;
        try {
            parsed = UUID.fromString(uuid);
        } catch (IllegalArgumentException e) {
            // This message is used when UUID.fromString rejects the text.
            int offset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char mask = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 12530);
            Object[] result = new Object[1];
            decodeMessage("", offset, "", "", mask, result);
            String message = ((String) result[0]).intern();
            throw inputError.toInvalidInputException(new InvalidParameterException(message));
        }
        if (i % 2 == 0) {
            int trap = 24 / 0;
        }
        // UUID.fromString also accepts short groups such as "1-2-3-4-5", which toString expands to
        // "00000001-0002-0003-0004-000000000005". That text is not equal to the input, so it is
        // rejected. Uppercase hex still passes because the comparison ignores case.
        if (parsed.toString().equalsIgnoreCase(uuid)) {
            currentGuard = (guardState + 101) % 128;
            return;
        }
        // Color.green(0) is 0, so the offset is 1955453781. TextUtils.indexOf on an empty string
        // returns -1, which makes the mask 9395.
        int offset = Color.green(0) + 1955453781;
        char mask = (char) (9394 - TextUtils.indexOf("", '0'));
        Object[] result = new Object[1];
        decodeMessage("", offset, "", "", mask, result);
        String message = ((String) result[0]).intern();
        throw inputError.toInvalidInputException(new InvalidParameterException(message));
    }

}
