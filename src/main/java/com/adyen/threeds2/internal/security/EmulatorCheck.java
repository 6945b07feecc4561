/*
 * Reports whether the app is running in an emulator, with a fixed HIGH severity and an empty id
 * and message. Each public member packs this object, and for shouldWarn the context, into an
 * Object array and calls invoke. invoke picks the helper from the sum of its first two int
 * arguments. The helpers advance the static counters modulo 128 and raise ArithmeticException on
 * some parities.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.security.checker.EmulatorSecurityChecker;

final class EmulatorCheck extends SecurityCheck {
    private static int counter = 1;
    private static int nextCounter = 0;
    private final EmulatorSecurityChecker emulatorChecker;

    public EmulatorCheck(EmulatorSecurityChecker emulatorChecker) {
        // The checker is queried only through checkEmulator, which shouldWarn reaches.
        this.emulatorChecker = emulatorChecker;
    }

    private static Object checkEmulator(Object[] args) {
        EmulatorCheck check = (EmulatorCheck) args[0];
        Context context = (Context) args[1];
        int current = nextCounter;
        // Equals nextCounter + 85, since twice the OR minus the XOR is the sum; from the initial 0
        // this is 85, odd. The emulator query still runs before the parity test.
        int next = ((current | 0x56) << 1) - (current ^ 0x56) - 1;
        counter = next % 128;
        int parity = next % 2;
        boolean runningInEmulator = check.emulatorChecker.isRunningInEmulator();
        if (parity == 0) {
            int trap = 89 / 0;
        }
        return runningInEmulator;
    }

    private static Object emptyString(Object[] args) {
        EmulatorCheck check = (EmulatorCheck) args[0];
        int current = nextCounter;
        // These lines compute nextCounter + 95; from 0 that is 95, odd, and adding 5 gives 100,
        // even, so both tests pass.
        int either = current | 0x5f;
        int doubled = either << 1;
        int negated = -(~(current & 0x5f) & either);
        int sum = (doubled & negated) + (negated | doubled);
        int next = sum % 128;
        counter = next;
        if (sum % 2 == 0) {
            int trap = 8 / 0;
        }
        next += 5;
        nextCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 62 / 0;
        }
        return "";
    }

    private static Object emptyStringWithCounter(Object[] args) {
        EmulatorCheck instance = (EmulatorCheck) args[0];
        int current = counter;
        // Sets nextCounter to counter + 27; from counter 1 this is 28, and 28 + 115 = 143 is odd,
        // so no exception.
        int next = (nextCounter = (-2 - ~((current ^ 0x1c) + ((current & 0x1c) << 1))) % 128) + 115;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 8 / 0;
        }
        return "";
    }

    // Routes to the member implementation selected by the mixed arguments.
    public static Object invoke(Object[] args, int x, int y, int z) {
        int notX = ~x;
        int notY = ~y;
        int neither = ~(x | y);
        int selector = (~(x | notY) | ~(y | notX)) * 722
                + ((~(z | y) | (~(x | z) | neither)) * -1444
                + ((~z | ~(notX | notY) | neither) * 1444 + (y * -721 + x * -721)));
        Object object;
        switch (selector) {
            default: {
                object = EmulatorCheck.emptyStringWithCounter(args);
                break;
            }
            case 3: {
                EmulatorCheck check = (EmulatorCheck) args[0];
                int current = counter;
                // This case has no parity test, so getSeverity never throws.
                nextCounter = (((current | 0x1b) << 1) - (current ^ 0x1b)) % 128;
                object = Warning.Severity.HIGH;
                int updated = counter;
                int both = updated & 0x4f;
                nextCounter = (((updated | 0x4f) & ~both) + (both << 1)) % 128;
                break;
            }
            case 2: {
                object = EmulatorCheck.checkEmulator(args);
                break;
            }
            case 1: {
                object = EmulatorCheck.emptyString(args);
                break;
            }
        }
        return object;
    }

    @Override
    public final String getObfuscatedId() {
        Object[] objectArray = new Object[1];
        objectArray[0] = this;
        return (String) EmulatorCheck.invoke(objectArray, -1799162483, 1799162484, System.identityHashCode(this));
    }

    @Override
    public final String getObfuscatedMessage() {
        Object[] objectArray = new Object[1];
        objectArray[0] = this;
        return (String) EmulatorCheck.invoke(objectArray, -205374569, 205374569, System.identityHashCode(this));
    }

    @Override
    public final Warning.Severity getSeverity() {
        Object[] objectArray = new Object[1];
        objectArray[0] = this;
        return (Warning.Severity) EmulatorCheck.invoke(objectArray, 1143694804, -1143694801,
                System.identityHashCode(this));
    }

    @Override
    public final boolean shouldWarn(Context context) {
        Object[] objectArray = new Object[2];
        objectArray[0] = this;
        objectArray[1] = context;
        // The unboxing cast depends on case 2 returning checkEmulator's autoboxed boolean.
        return (Boolean) EmulatorCheck.invoke(objectArray, 547339099, -547339097, System.identityHashCode(this));
    }
}
