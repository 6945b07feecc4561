/*
 * Holds an SDK transaction id and a transaction status and returns them unchanged through the
 * CompletionEvent getters. toString places a decoded label before each value. decryptText builds
 * every label by slicing the static keyChars table and decoding each character, then optionally
 * chains, rotates, reverses and shifts the slice. The getters and toString also advance the static
 * counters counter and lastIndex modulo 128, so all instances share and update them.
 */
package com.adyen.threeds2.internal.event;

import atd.cipher.DecodeState;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.internal.api.Response;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.TextAutoCaps;
import com.adyen.threeds2.internal.parameters.AuthenticationRequestParametersImpl;

public final class CompletionEventImpl implements CompletionEvent {
    private static int previousState;
    private static int currentState = 1;
    private static int counter;
    private static int lastIndex;
    /**
     * The shared character table that decryptText decodes and slices; the static block assigns it
     * after loading the native library.
     */
    private static char[] keyChars;
    private final String transactionId;
    private final String transactionStatus;

    static {
        System.loadLibrary("");
        counter = 0;
        lastIndex = 1;
        keyChars = new char[]{};
    }

    public CompletionEventImpl(final String sdkTransactionId, final String transactionStatus) {
        this.transactionId = sdkTransactionId;
        this.transactionStatus = transactionStatus;
    }

    // Decodes an obfuscated string into out[0].
    private static void decryptText(String input, boolean reverse, int[] params, Object[] out) {
        // Any failure inside, such as an unsupported charset from getBytes or an out-of-range
        // arraycopy, goes to rethrow, which throws the original Throwable unwrapped.
        try {
            byte[] inputBytes = input != null ? input.getBytes("") : null;
            DecodeState state = new DecodeState();
            // params needs at least four entries: slice offset, slice length, per-character shift
            // and rotation count. offset plus length must fit within the table, or arraycopy
            // throws.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = CompletionEventImpl.keyChars;
            // Each table character is decoded with Response.Builder.decodeChar into a new array,
            // so keyChars itself stays untouched for later calls.
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int j = 0; j < tableLength; j++) {
                    decodedTable[j] = Response.Builder.decodeChar(table[j]);
                }
                table = decodedTable;
            }
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            // When input is present, each byte decides how a character is combined with the one
            // produced just before it: 1 selects mix, and any other value selects combine. The
            // first character pairs with '\0', and input needs at least length bytes. state.index
            // is changed here only by the native call B.
            if (inputBytes != null) {
                // Each character is decoded together with the previously decoded one
                char[] linked = new char[length];
                state.index = 0;
                char previous = '\0';
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        break;
                    }
                    if (inputBytes[index] == 1) {
                        linked[index] = ((TextAutoCaps.Companion) null)
                                .mix(chars[index], previous);
                    } else {
                        linked[index] = AuthenticationRequestParametersImpl.combine(chars[index],
                                previous);
                    }
                    previous = linked[state.index];
                    B(state, state);
                }
                chars = linked;
            }
            // Rotates the slice left by rotation places; for length 5 and rotation 2, 'abcde'
            // becomes 'cdeab'. A rotation above length makes remainder negative and arraycopy
            // throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int remainder = length - rotation;
                System.arraycopy(copy, 0, chars, remainder, rotation);
                System.arraycopy(copy, rotation, chars, 0, remainder);
            }
            // currentState is never written in this class, so check is 28. The even branch runs,
            // reversal starts at index 0 and reversed[i] = chars[length - 1 - i], turning 'abc'
            // into 'cba'.
            if (reverse) {
                int check = currentState + 27;
                previousState = check % 128;
                char[] reversed;
                if (check % 2 != 0) {
                    reversed = new char[length];
                    state.index = 1;
                } else {
                    reversed = new char[length];
                    state.index = 0;
                }
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        break;
                    }
                    previousState = (currentState + 43) % 128;
                    reversed[index] = chars[length - index - 1];
                    index++;
                    state.index = index;
                }
                chars = reversed;
            }
            // Lowers every character by params[2]; with a shift of 3, 'd' becomes 'a'.
            if (shift > 0) {
                state.index = 0;
                while (true) {
                    int index = state.index;
                    if (index >= length) {
                        break;
                    }
                    chars[index] -= params[2];
                    index++;
                    state.index = index;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final String getSDKTransactionID() {
        // counter takes (lastIndex + 121) % 128 and lastIndex then advances by 5. From the initial
        // lastIndex of 1, counter becomes 122 and lastIndex 127.
        int updated = counter = (lastIndex + 121) % 128;
        String transactionId = this.transactionId;
        int next = updated + 5;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 30 / 0;
        }
        return transactionId;
    }

    @Override
    public final String getTransactionStatus() {
        // From lastIndex 127, counter becomes 74 and lastIndex (74 + 91) % 128 = 37.
        int updated = counter = (lastIndex + 75) % 128;
        String transactionStatus = this.transactionStatus;
        lastIndex = (updated + 91) % 128;
        return transactionStatus;
    }

    @Override
    public final String toString() {
        // Output order is label, transaction id, label, status. Both getters move counter and
        // lastIndex before lastIndex is finally set from counter plus 107.
        StringBuilder builder = new StringBuilder();
        int[] params = {};
        Object[] out = new Object[1];
        decryptText("", true, params, out);
        StringBuilder withId = builder.append(((String) out[0]).intern()).append(getSDKTransactionID());
        int[] statusParams = {};
        Object[] statusOut = new Object[1];
        decryptText("", false, statusParams, statusOut);
        String result = withId.append(((String) statusOut[0]).intern()).append(getTransactionStatus()).toString();
        lastIndex = (counter + 107) % 128;
        return result;
    }

    public static native void B(Object stateRef, Object outRef);

    /**
     * Casting to the type parameter lets a checked Throwable escape undeclared; the
     * RuntimeException return type allows the throw rethrow(...) form at call sites.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
