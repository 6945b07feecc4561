/*
 * Carries the transaction id, error code, error description and error details of an error, and
 * returns each one unchanged from the ErrorMessage getters. toString appends, for every value, a
 * label decoded by decodeSegment followed by the getter's result. decodeSegment maps characters
 * two at a time through a square table built from keyChars, whose side comes from mask, then XORs
 * every character with a constant. The static counters are kept modulo 128 and shared by all
 * instances.
 */
package com.adyen.threeds2.internal.event;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import atd.cipher.CharDecoder;
import atd.cipher.DigraphState;

import com.adyen.threeds2.ErrorMessage;
import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName;
import com.adyen.threeds2.internal.deviceinfo.parameter.wifi.PasspointFqdn;

public final class ErrorMessageImpl
        implements ErrorMessage {

    /**
     * Every write takes a remainder modulo 128, so these counters stay in 0..127; previousState
     * and lastState start at 0.
     */
    private static int previousState;
    private static int currentState = 1;
    private static int lastState;
    private static char mask = '\uda0f';
    private static int nextState = 1;
    private static char[] keyChars = {};

    private final String transactionId;
    private final String errorCode;
    private final String errorDescription;
    private final String errorDetails;

    public ErrorMessageImpl(final String sdkTransactionId, final String errorCode,
                            final String errorDescription, final String errorDetails) {
        this.transactionId = sdkTransactionId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetails = errorDetails;
    }

    // Decodes an obfuscated string of the given length into out[0], two characters at a time.
    private static void decodeSegment(final int length, final byte seed, final String input,
                                      final Object[] out) {
        int check = currentState + 111;
        previousState = check % 128;
        if (check % 2 != 0) {
            throw null;
        }
        final char[] source = input != null ? input.toCharArray() : null;
        DigraphState ctx = new DigraphState();
        // Decodes keyChars with CharDecoder into a new array that serves as the lookup table; a
        // null keyChars leaves the table null.
        char[] key = ErrorMessageImpl.keyChars;
        char[] table;
        if (key != null) {
            previousState = (currentState + 57) % 128;
            int keyLength = key.length;
            table = new char[keyLength];
            for (int k = 0; k < keyLength; k++) {
                table[k] = CharDecoder.decode(key[k]);
            }
        } else {
            table = key;
        }
        // Table entries are addressed as row * width + column, so every row and column the lookup
        // yields must stay within the table.
        char width = CharDecoder.decode(mask);
        final char[] decodedChars = new char[length];
        int pairEnd;
        // An odd length leaves one trailing character outside the pairs, and it is only reduced by
        // seed. For length 5, pairEnd is 4, index 4 is decoded here and the pairs cover 0 to 3.
        if (length % 2 != 0) {
            pairEnd = length - 1;
            decodedChars[pairEnd] = (char) (source[pairEnd] - seed);
        } else {
            pairEnd = length;
        }
        // The pair loop starts at index 1 when previousState + 3 is even and at 0 otherwise; that
        // sum also becomes the new currentState.
        if (pairEnd > 1) {
            int step = previousState + 3;
            currentState = step % 128;
            if (step % 2 == 0) {
                ctx.index = 1;
            } else {
                ctx.index = 0;
            }
            while (true) {
                int position = ctx.index;
                if (position >= pairEnd) {
                    break;
                }
                char first = source[position];
                ctx.firstChar = first;
                char second = source[position + 1];
                ctx.secondChar = second;
                // A doubled pair skips the table. On the branch where currentState + 93 is even,
                // both characters drop by seed, so with seed 5 'kk' becomes 'ff'.
                if (first == second) {
                    int branch = currentState + 93;
                    previousState = branch % 128;
                    if (branch % 2 != 0) {
                        decodedChars[position] = (char) (first * seed);
                        decodedChars[position] = (char) (second + seed);
                    } else {
                        decodedChars[position] = (char) (first - seed);
                        position++;
                        decodedChars[position] = (char) (second - seed);
                    }
                } else {
                    // locatePair works on ctx, and the rows and columns are read back from ctx
                    // afterwards. Comparing its returned value with secondColumn selects one of
                    // three table mappings.
                    int located = GetInstallerPackageName.Companion.locatePair(ctx, ctx, width, ctx, ctx, width, ctx, ctx, width, ctx, ctx, width,
                            ctx);
                    int secondColumn = ctx.secondColumn;
                    if (located == secondColumn) {
                        currentState = (previousState + 33) % 128;
                        int firstIndex = PasspointFqdn.Companion.shiftedIndex(ctx, ctx, width, width, ctx, ctx, width, width, ctx, width, ctx);
                        int secondIndex = ctx.secondRow * width + ctx.secondColumn;
                        int target = ctx.index;
                        decodedChars[target] = table[firstIndex];
                        decodedChars[target + 1] = table[secondIndex];
                        currentState = (previousState + 33) % 128;
                    } else {
                        int firstRow = ctx.firstRow;
                        int secondRow = ctx.secondRow;
                        // Same row: both columns go through ModularArithmetic.shift with width and
                        // 1, are stored back into ctx, and are read from that same row.
                        if (firstRow == secondRow) {
                            int firstColumn = ctx.firstColumn = ModularArithmetic.shift(ctx.firstColumn, width, 1, width);
                            int shiftedSecondColumn = ctx.secondColumn = ModularArithmetic.shift(secondColumn, width, 1, width);
                            int target = ctx.index;
                            decodedChars[target] = table[firstRow * width + firstColumn];
                            decodedChars[target + 1] = table[secondRow * width + shiftedSecondColumn];
                        } else {
                            // Different rows: the columns are exchanged. With width 5, a first
                            // character at row 0 column 1 and a second at row 2 column 3, the
                            // outputs come from indices 3 and 11.
                            int secondIndex = secondRow * width + ctx.firstColumn;
                            int target = ctx.index;
                            decodedChars[target] = table[firstRow * width + secondColumn];
                            decodedChars[target + 1] = table[secondIndex];
                        }
                    }
                }
                ctx.index += 2;
            }
        }
        currentState = (previousState + 81) % 128;
        // Every character, including an odd trailing one, is XORed with the constant 0x359a after
        // the pair step.
        for (int k = 0; k < length; k++) {
            currentState = (previousState + 109) % 128;
            decodedChars[k] ^= 0x359a;
        }
        out[0] = new String(decodedChars);
    }

    @Override
    public final String getTransactionID() {
        // nextState is set twice from the same lastState. From the initial lastState of 0, check
        // is 17 and nextState ends at 41.
        int state = lastState;
        int check = state + 17;
        nextState = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        final String value = transactionId;
        state += 41;
        nextState = state % 128;
        return value;
    }

    @Override
    public final String getErrorCode() {
        // Sets lastState to (nextState + 101) % 128; from nextState 41 that is 14.
        int check = nextState + 101;
        lastState = check % 128;
        String code;
        if (check % 2 != 0) {
            code = errorCode;
            int unused = 89 / 0;
        } else {
            code = errorCode;
        }
        return code;
    }

    @Override
    public final String getErrorDescription() {
        // lastState becomes nextState + 17 and nextState moves a further 85, both modulo 128; from
        // nextState 1 they become 18 and 103.
        int updated = lastState = (nextState + 17) % 128;
        final String desc = errorDescription;
        nextState = (updated + 85) % 128;
        return desc;
    }

    @Override
    public final String getErrorDetails() {
        // nextState becomes lastState + 55 and lastState a further 109, modulo 128; from lastState
        // 18 this gives 73 and 54.
        int updated = nextState = (lastState + 55) % 128;
        final String details = errorDetails;
        lastState = (updated + 109) % 128;
        return details;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // Length and seed for each label come from platform calls; Color.argb(0, 0, 0, 0) is 0, so
        // this length is 16.
        int len = 16 - Color.argb(0, 0, 0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        // The seed is 69 minus the sign (-1, 0 or 1) of the packed position, so it is 70, 69 or
        // 68.
        byte seed = (byte) (69 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
        Object[] objArr = new Object[1];
        decodeSegment(len, seed, "", objArr);
        StringBuilder withId = sb.append(((String) objArr[0]).intern()).append(getTransactionID());
        int codeLen = 12 - KeyEvent.getDeadChar(0, 0);
        byte codeSeed = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 125);
        Object[] codeOut = new Object[1];
        decodeSegment(codeLen, codeSeed, "", codeOut);
        StringBuilder withCode = withId.append(((String) codeOut[0]).intern()).append(getErrorCode());
        int descLen = 19 - View.resolveSizeAndState(0, 0, 0);
        byte descSeed = (byte) (Color.argb(0, 0, 0, 0) + 13);
        Object[] descOut = new Object[1];
        decodeSegment(descLen, descSeed, "",
                descOut);
        StringBuilder withDescription = withCode.append(((String) descOut[0]).intern()).append(getErrorDescription());
        // Color.rgb(0, 0, 0) is opaque black, -16777216 as an int, so detailsLen is 15.
        int detailsLen = Color.rgb(0, 0, 0) + 16777231;
        byte detailsSeed = (byte) (114 - (android.os.Process.myTid() >> 22));
        Object[] detailsOut = new Object[1];
        decodeSegment(detailsLen, detailsSeed, "", detailsOut);
        String result = withDescription.append(((String) detailsOut[0]).intern()).append(getErrorDetails()).toString();
        lastState = (nextState + 73) % 128;
        return result;
    }
}
