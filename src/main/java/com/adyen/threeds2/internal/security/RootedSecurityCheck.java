/*
 * Reports whether the device is rooted, along with a fixed id string, a fixed message string and
 * HIGH severity. Each public override calls dispatch with a key and offset whose sum picks a
 * member, and the salt, an identity hash, does not affect the choice. Every branch updates two
 * static state fields shared by all instances. Some branches test a parity that throws
 * NullPointerException, so outcomes depend on earlier calls.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.security.checker.DeviceRootedSecurityChecker;

/**
 * The device rooted check implementation. Queries the device for possible to a root application as possible threat.
 */
final class RootedSecurityCheck extends SecurityCheck {

    // Opaque-predicate state, updated on every call.
    private static int secondaryState = 1;

    /**
     * Starts at 0 while secondaryState starts at 1.
     */
    private static int primaryState;

    private final DeviceRootedSecurityChecker checker;

    /**
     * Constructor to create a new instance of the check.
     *
     * @param checker Implementation of {@link DeviceRootedSecurityChecker}
     */
    public RootedSecurityCheck(DeviceRootedSecurityChecker checker) {
        this.checker = checker;
    }

    private static Object severityValue(Object[] args) {
        RootedSecurityCheck check = (RootedSecurityCheck) args[0];
        int primary = primaryState;
        int common = primary & 0x31;
        int combined = -(-(primary ^ 0x31 | common));
        // combined is primaryState | 49, so this stores primaryState + 49 mod 128.
        secondaryState = ((common & combined) + (combined | common)) % 128;
        Warning.Severity severity = Warning.Severity.HIGH;
        int primaryAfter = primaryState;
        int diff = primaryAfter & ~0xf | ~primaryAfter & 0xf;
        int carry = (primaryAfter & 0xf) << 1;
        // diff plus carry is primaryState + 15. An even sum throws, while primaryState 0 gives 15,
        // so HIGH is returned.
        int sum = (diff & carry) + (carry | diff);
        secondaryState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return severity;
    }

    private static Object messageValue(Object[] args) {
        RootedSecurityCheck check = (RootedSecurityCheck) args[0];
        int primary = primaryState;
        // Since -2 - ~x is x - 1, next is primaryState + 59 mod 128 and sum is next + 5. From 0
        // this gives 59 and then 64, which is even, so the message is returned.
        int next = (-2 - ~(((primary | 0x3c) << 1) - (primary ^ 0x3c))) % 128;
        secondaryState = next;
        int sum = (next ^ 5) + ((next & 5) << 1);
        primaryState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return "TEhwRU5qVUNhM3BoSmpOMkVFNEFSbHdJYmh0VUBlQkloRmxGbkhSTUNReE1mWTI1eUtUTjhDMzk2";
    }

    /**
     * Selects the member to run from an opaque expression over the keys.
     */
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        int notOffset = ~offset;
        int none = ~(notOffset | key | salt);
        // Reduces to key + offset for every bit pattern. A sum of 1 runs messageValue, 2 the
        // inline id branch, 3 the root query, and anything else, such as the 0 from getSeverity,
        // runs severityValue.
        int selector = ~(key | (notOffset | ~salt)) * 476 + (none * 952 + ((~(~key | offset) | none) * -476 + (offset * -475 + key * 477)));
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    result = severityValue(args);
                } else {
                    RootedSecurityCheck check = (RootedSecurityCheck) args[0];
                    Context context = (Context) args[1];
                    int secondary = secondaryState;
                    int common = secondary & 9;
                    int combined = secondary ^ 9 | common;
                    // Reduces to secondaryState + 9 mod 128, for example 10 from the initial 1.
                    primaryState = (((common | combined) << 1) - (combined ^ common)) % 128;
                    // The returned Boolean is the checker's answer unchanged.
                    boolean rooted = check.checker.isRooted(context);
                    int primary = primaryState;
                    int both = primary & 0x2b;
                    int either = -(-(primary | 0x2b));
                    secondaryState = ((both & either) + (either | both)) % 128;
                    result = rooted;
                }
            } else {
                RootedSecurityCheck check = (RootedSecurityCheck) args[0];
                int secondary = secondaryState;
                int next = BitMixer.subtractMod(secondary ^ 0x7b, ~-(-((secondary & 0x7b) << 1)), 1, 128);
                primaryState = next;
                // Stores next + 51 mod 128, using the same -2 - ~x identity as messageValue.
                secondaryState = (-2 - ~(((next | 0x34) << 1) - (next ^ 0x34))) % 128;
                result = "S1FrTlZ3QGVsNDlaZw";
            }
        } else {
            result = messageValue(args);
        }
        return result;
    }

    @Override
    public final String getObfuscatedId() {
        return (String) dispatch(new Object[]{this}, -655463214, 655463216, System.identityHashCode(this));
    }

    @Override
    public final String getObfuscatedMessage() {
        return (String) dispatch(new Object[]{this}, 82141140, -82141139, System.identityHashCode(this));
    }

    @Override
    public final Warning.Severity getSeverity() {
        return (Warning.Severity) dispatch(new Object[]{this}, -381866871, 381866871,
                System.identityHashCode(this));
    }

    /**
     * Here key + offset is 3, which selects the branch that passes the Context in args[1] to
     * isRooted.
     */
    @Override
    public final boolean shouldWarn(Context context) {
        return (Boolean) dispatch(new Object[]{this, context}, 1144134089, -1144134086,
                System.identityHashCode(this));
    }
}
