/*
 * Warns when the device API level is below a threshold, and supplies a fixed id string, a fixed
 * message string and HIGH severity. Each public override passes a key and offset whose sum makes
 * dispatch choose a member, and every member updates two static state fields shared by all
 * instances. Parity tests on sums derived from those fields decide which threshold is used and
 * whether a call throws, so results depend on earlier calls.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.security.checker.OsSupportedSecurityChecker;

/**
 * The OS version check implementation to validate if the current API level of the device is supported.
 */
final class OsVersionSecurityCheck extends SecurityCheck {

    // Opaque-predicate state, updated on every call.
    private static int primaryState;

    private static int secondaryState = 1;

    private final OsSupportedSecurityChecker checker;

    /**
     * Constructor to create a new instance of the check.
     *
     * @param checker Implementation of {@link OsSupportedSecurityChecker}
     */
    public OsVersionSecurityCheck(OsSupportedSecurityChecker checker) {
        this.checker = checker;
    }

    /**
     * Selects the member to run from an opaque expression over the keys.
     */
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        int notKey = ~key;
        int selector = (~(key | ~offset) | ~(offset | salt)) * 302
                + (~(notKey | offset | salt) * -604 + ((~(~salt | notKey | offset) | ~(key | offset | salt)) * -302 + (offset * -301 + key * 303)));
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    OsVersionSecurityCheck check = (OsVersionSecurityCheck) args[0];
                    int primary = primaryState;
                    int common = primary & 0x1d;
                    secondaryState = BitMixer.subtractMod(common, ~-(-(primary ^ 0x1d | common)), 1, 128);
                    result = "QWd3cVB3QFVWc2FDZw";
                } else {
                    result = severityValue(args);
                }
            } else {
                result = messageValue(args);
            }
        } else {
            result = shouldWarnValue(args);
        }
        return result;
    }

    private static Object shouldWarnValue(Object[] args) {
        OsVersionSecurityCheck check = (OsVersionSecurityCheck) args[0];
        Context context = (Context) args[1];
        int secondary = secondaryState;
        int sum = (secondary ^ 8) + ((secondary & 8) << 1);
        // ~sum + 2·sum is sum - 1, so mixed is secondaryState + 7. From 1 it is 8, which is even,
        // so the level is tested against 16, while an odd value tests against 112.
        int mixed = ~sum + (sum << 1);
        primaryState = mixed % 128;
        // Returns TRUE only when the device is below the chosen level; otherwise the method falls
        // through to FALSE.
        if (mixed % 2 != 0 ? !check.checker.isApiLevelGreaterOrEqualTo(112)
                : !check.checker.isApiLevelGreaterOrEqualTo(16)) {
            int secondaryAfter = secondaryState;
            // Equals secondaryState + 119; an odd value divides by zero and throws
            // ArithmeticException before returning.
            int next = (secondaryAfter ^ 0x78) + ((secondaryAfter & 0x78) << 1) - 1;
            primaryState = next % 128;
            if (next % 2 != 0) {
                int trap = 21 / 0;
                return Boolean.TRUE;
            }
            return Boolean.TRUE;
        }
        int secondaryAfter = secondaryState;
        int common = secondaryAfter & 0x27;
        int diff = (secondaryAfter | 0x27) & ~common;
        int carry = common << 1;
        // Stores secondaryState + 39 mod 128 before returning FALSE.
        primaryState = ((diff ^ carry) + ((diff & carry) << 1)) % 128;
        return Boolean.FALSE;
    }

    private static Object severityValue(Object[] args) {
        OsVersionSecurityCheck check = (OsVersionSecurityCheck) args[0];
        int secondary = secondaryState;
        // Stores secondaryState + 19 mod 128, and the sum below is that value + 99. From 1 this
        // gives 20 and then 119, which is odd, so HIGH is returned; an even sum throws
        // NullPointerException.
        primaryState = ((secondary ^ 0x14) + ((secondary & 0x14) << 1) - 1) % 128;
        Warning.Severity severity = Warning.Severity.HIGH;
        int primary = primaryState;
        int common = primary & 0x63;
        int combined = primary ^ 0x63 | common;
        int sum = (common & combined) + (combined | common);
        secondaryState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return severity;
    }

    @Override
    public final String getObfuscatedId() {
        return (String) dispatch(new Object[]{this}, 375994462, -375994462, System.identityHashCode(this));
    }

    @Override
    public final String getObfuscatedMessage() {
        return (String) dispatch(new Object[]{this}, 377336479, -377336477, System.identityHashCode(this));
    }

    @Override
    public final Warning.Severity getSeverity() {
        return (Warning.Severity) dispatch(new Object[]{this}, 1973722755, -1973722752,
                System.identityHashCode(this));
    }

    /**
     * Here key + offset is 1, which selects shouldWarnValue with the Context in args[1].
     */
    @Override
    public final boolean shouldWarn(Context context) {
        return (Boolean) dispatch(new Object[]{this, context}, 1694985862, -1694985861,
                System.identityHashCode(this));
    }

    private static Object messageValue(Object[] args) {
        OsVersionSecurityCheck check = (OsVersionSecurityCheck) args[0];
        int primary = primaryState;
        // sum is primaryState + 41, and mixed below is next + 37, and both must avoid the division
        // by zero. For example, primaryState 0 gives 41 (odd) and then 78 (even), so the message
        // is returned.
        int sum = (primary & 0x2a) + (primary | 0x2a) - 1;
        int next = sum % 128;
        secondaryState = next;
        if (sum % 2 == 0) {
            int trap = 18 / 0;
        }
        int mixed = (next & ~0x25 | ~next & 0x25) - ~((next & 0x25) << 1) - 1;
        primaryState = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 62 / 0;
        }
        return "VGtJaUZnWUVFRFJyWnlWRWFGaGtDaUo5TEVvUkNVUmFJMFI2UjFvRUtRSXdhMjlkUWlacWFRMU5AR2lwSE5rbFhNRnNaUjFFc0RYZ3JXUUlMU1RoaVlDczBBeTBKWnpSclhTSkRIaDh0TFZRZURHbGo";
    }
}
