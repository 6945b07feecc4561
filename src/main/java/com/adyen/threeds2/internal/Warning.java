/*
 * Holds a warning's id, message and severity for the public Warning interface, and clear drops all
 * three. Every accessor and clear also rewrites the static counters lastValue and lastIndex, which
 * all instances share. Each one throws NullPointerException when its computed sum has the parity
 * it tests for.
 */
package com.adyen.threeds2.internal;

public final class Warning implements com.adyen.threeds2.Warning {
    private String id;
    private String message;
    private Severity severity;

    public Warning(String id, String message, Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }

    public final void clear(){
        int value = lastValue;
        id = null;
        message = null;
        severity = null;
        // The fields are nulled before this check. sum is lastValue + 39, so with the initial 0 it
        // is 39, which is odd, and clear returns normally.
        int sum = (value ^ 0x27) + ((value & 0x27) << 1);
        lastIndex = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final String getID() {
        int value = lastValue;
        int common = value & 0x2f;
        int diff = (value | 0x2f) & ~common;
        int carry = common << 1;
        // index equals lastValue + 47. Starting from 0, index is 47 and the next sum is 47 + 89 =
        // 136, which is even, so the id is returned.
        int index = (((diff | carry) << 1) - (diff ^ carry)) % 128;
        lastIndex = index;
        String id = this.id;
        int flipped = index & ~0x59 | ~index & 0x59;
        int shifted = -(-((index & 0x59) << 1));
        int sum = ((flipped | shifted) << 1) - (flipped ^ shifted);
        lastValue = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return id;
    }

    @Override
    public final String getMessage() {
        int value = lastValue;
        int flipped = value & ~0x59 | ~value & 0x59;
        int shifted = -(-((value & 0x59) << 1));
        // sum equals lastValue + 89, and an even result throws.
        int sum = ((flipped | shifted) << 1) - (shifted ^ flipped);
        lastIndex = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return message;
    }

    @Override
    public final Severity getSeverity() {
        int index = lastIndex;
        int mixed = index ^ 0x63;
        // sum equals lastIndex + 99. The initial 1 gives 100, which is even, so the severity is
        // read and lastValue becomes lastIndex + 123 mod 128.
        int sum = ((index & 0x63 | mixed) << 1) - mixed;
        lastValue = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        Severity severity = this.severity;
        int combined = index | 0x7b;
        lastValue = ((combined << 1) - (~(index & 0x7b) & combined)) % 128;
        return severity;
    }

    private static int lastValue = 0;
    private static int lastIndex = 1;

}
