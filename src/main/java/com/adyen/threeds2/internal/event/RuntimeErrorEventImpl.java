/*
 * Holds an error event's code, message and extra details as immutable per-instance fields and
 * exposes them through the RuntimeErrorEvent getters. toString builds its text by decoding two
 * labels with decodeString and joining them with the code and message from the getters. All
 * instances share static counters, which the getters, toString and the decoder advance modulo 128.
 */
package com.adyen.threeds2.internal.event;

import android.graphics.Color;

import support.decoder.BlockCursor;

import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionRequestedChecker;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.EnabledInputMethods;

public final class RuntimeErrorEventImpl implements RuntimeErrorEvent {
    /**
     * The decode pair is advanced only by decodeString, and the % 128 keeps both values in 0..127.
     */
    private static int decodeCounter;
    private static int decodeState = 1;
    /**
     * The access pair is shared by every instance and is advanced by the getters and toString.
     */
    private static int accessState;
    private static int accessCounter;
    /**
     * These four values are set once in the static block. The two keys are XORed with a 64-bit
     * mask and narrowed to char before each round uses them.
     */
    private static char firstRoundKey;
    private static char firstRoundSalt;
    private static char secondRoundSalt;
    private static char secondRoundKey;

    private final String errorCode;

    private final String errorMessage;

    private final String additionalDetails;

    static {
        System.loadLibrary("");
        accessState = 0;
        accessCounter = 1;
        firstRoundKey = '\u4ab2';
        firstRoundSalt = '\u17ff';
        secondRoundSalt = '\uaee1';
        secondRoundKey = '\u3a89';
    }

    /**
     * Values are stored exactly as passed, with no null checks, so each getter can return null.
     */
    public RuntimeErrorEventImpl(String errorCode, String errorMessage, String additionalDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.additionalDetails = additionalDetails;
    }

    // Deciphers the encoded text two chars at a time in 16 rounds and keeps the first length chars.
    private static void decodeString(String encoded, int length, Object[] out) {
        int step = decodeCounter + 111;
        decodeState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        Object source;
        // For a null input, source stays null, and the read of chars.length below then throws
        // NullPointerException.
        if (encoded != null) {
            source = encoded.toCharArray();
            decodeState = (decodeCounter + 57) % 128;
        } else {
            source = encoded;
        }
        char[] chars = (char[]) source;
        BlockCursor cursor = new BlockCursor();
        // The output array has the same length as the input. The final String keeps only length
        // chars, so a length larger than the input makes new String throw
        // IndexOutOfBoundsException.
        char[] decoded = new char[chars.length];
        cursor.index = 0;
        char[] block = new char[2];
        while (true) {
            int index = cursor.index;
            if (index >= chars.length) {
                break;
            }
            int blockStep = decodeCounter + 125;
            decodeState = blockStep % 128;
            int round;
            // The odd branch reads two neighbouring chars and runs all 16 rounds from round 0. The
            // other branch fills both halves with one char and starts at round 1.
            if (blockStep % 2 == 0) {
                block[0] = chars[index];
                block[1] = chars[index];
                round = 1;
            } else {
                block[0] = chars[index];
                index++;
                block[1] = chars[index];
                round = 0;
            }
            // The sum starts at 58224 and drops by 40503 after each round: 17721 after the first
            // and -22782 after the second, kept as int without wrapping.
            int sum = 58224;
            for (; round < 16; round++) {
                decodeState = (decodeCounter + 61) % 128;
                char right = block[1];
                char left = block[0];
                // The right half is updated from the left half. The second call then uses that new
                // right half, so the two calls must stay in this order.
                char mixed = PermissionRequestedChecker.cipherRound(right,
                        left + sum ^ (left << 4) + (char) (int) (firstRoundKey ^ 0x7ccf099184049c05L), left >>> 5,
                        firstRoundSalt);
                block[1] = mixed;
                block[0] = PermissionRequestedChecker.cipherRound(block[0],
                        mixed + sum ^ (mixed << 4) + (char) (int) (secondRoundKey ^ 0x7ccf099184049c05L),
                        mixed >>> 5, secondRoundSalt);
                sum -= 40503;
            }
            int position = cursor.index;
            decoded[position] = block[0];
            decoded[position + 1] = block[1];
            // The loop stops only when cursor.index reaches the input length, so this call has to
            // move the cursor forward by a block.
            EnabledInputMethods.Companion.advanceBlock(cursor, cursor);
            decodeState = (decodeCounter + 71) % 128;
        }
        // Any chars decoded past length are dropped.
        String result = new String(decoded, 0, length);
        decodeCounter = (decodeState + 101) % 128;
        out[0] = result;
    }

    @Override
    public final String getAdditionalDetails() {
        int step = accessCounter + 77;
        accessState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return additionalDetails;
    }

    @Override
    public final String getErrorCode() {
        int step = accessState = (accessCounter + 99) % 128;
        String errorCode = this.errorCode;
        accessCounter = (step + 51) % 128;
        return errorCode;
    }

    @Override
    public final String getErrorMessage() {
        int counter = RuntimeErrorEventImpl.accessCounter;
        String message = errorMessage;
        int step = counter + 91;
        accessState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return message;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Shifting the thread id right by 22 gives 0 for any id below 2^22, so the label length is
        // 12 in that case.
        int codeLabelLength = (android.os.Process.myTid() >> 22) + 12;
        Object[] codeLabel = new Object[1];
        decodeString("", codeLabelLength, codeLabel);
        StringBuilder append = sb.append(((String) codeLabel[0]).intern()).append(getErrorCode());
        // Color.alpha(0) is 0, so this label is decoded with length 15.
        int messageLabelLength = 15 - Color.alpha(0);
        Object[] messageLabel = new Object[1];
        decodeString("", messageLabelLength, messageLabel);
        String text = append.append(((String) messageLabel[0]).intern()).append(getErrorMessage()).toString();
        accessCounter = (accessState + 61) % 128;
        return text;
    }

    public static native void t(Object p0, Object p1);
}
