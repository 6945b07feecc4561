/*
 * Reports whether a debugger is attached to the app, along with a fixed id string, a fixed message
 * string and MEDIUM severity. Each public override packs its arguments into an array and calls
 * dispatch, which picks a branch from key plus offset. Every branch advances the two static state
 * fields, which all instances share, and tests the parity of a sum derived from them. The wrong
 * parity ends in a NullPointerException, so results depend on the order of earlier calls.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.security.checker.DebuggerAttachedSecurityChecker;

/**
 * The debugger attached check implementation, warns when a debugger is attached.
 */
final class DebuggerAttachedSecurityCheck extends SecurityCheck {

    // Opaque-predicate state, updated on every call.
    private static int primaryState;

    /**
     * Starts at 1 while primaryState starts at 0, and these seed the first parity tests.
     */
    private static int secondaryState = 1;

    private final DebuggerAttachedSecurityChecker checker;

    /**
     * Constructor to create a new instance of the check.
     *
     * @param checker Implementation of {@link DebuggerAttachedSecurityChecker}
     */
    public DebuggerAttachedSecurityCheck(DebuggerAttachedSecurityChecker checker) {
        this.checker = checker;
    }

    /**
     * Selects the member to run from an opaque expression over the keys.
     */
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        int notOffset = ~offset;
        int notKey = ~key;
        int notSalt = ~salt;
        int selector = (~(notKey | offset) | ~(notSalt | notKey)) * 983
                + ((~(notOffset | notSalt) | notKey) * -983 + ((key | notOffset) * 983 + (offset * 984 + key * -1965)));
        Object result;
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    result = messageValue(args);
                } else {
                    DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
                    Context context = (Context) args[1];
                    int shifted = secondaryState + 106;
                    // Since ~x + 2x equals x - 1, this stores (secondaryState + 105) % 128, for
                    // example 106 while secondaryState is still 1.
                    primaryState = (~shifted + (shifted << 1)) % 128;
                    // The returned Boolean is the checker's answer unchanged; the state arithmetic
                    // around it never alters it.
                    boolean debuggerAttached = check.checker.isDebuggerAttached(context);
                    int primary = primaryState;
                    int either = primary | 0x67;
                    secondaryState = BitMixer.subtractMod(either << 1, ~-(~(primary & 0x67) & either), 1, 128);
                    result = debuggerAttached;
                }
            } else {
                result = severityValue(args);
            }
        } else {
            result = idValue(args);
        }
        return result;
    }

    private static Object idValue(Object[] args) {
        DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
        int primary = primaryState;
        // Xor plus the doubled and is addition, so sum is primaryState + 49; from 0 it is 49,
        // which is odd, so the id is returned and secondaryState becomes 49.
        int sum = (primary ^ 0x31) + ((primary & 0x31) << 1);
        secondaryState = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return "WkhKZEVBQE55VnRKQQ";
    }

    private static Object messageValue(Object[] args) {
        DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
        int secondary = secondaryState;
        // This equals secondaryState + 51; from 1 it gives 52, which is even, so the message is
        // returned.
        int sum = ((secondary ^ 0x33 | secondary & 0x33) << 1)
                - (~secondary & 0x33 | secondary & ~0x33);
        primaryState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return "T0daMmMybC1jQkJwTkhkUFBFRndEdzg2TGoxekd3TWdNWEFETnd4WkJFNXpEZ0BlVVlTRmdzTEYzY01SbGNtVDJFUmUzdGJUVlVXZnlOVVhsQjNYMmw1UlQ0RElB";
    }

    @Override
    public final String getObfuscatedId() {
        return (String) dispatch(new Object[]{this}, -1873183986, 1873183987, System.identityHashCode(this));
    }

    @Override
    public final String getObfuscatedMessage() {
        return (String) dispatch(new Object[]{this}, -720318327, 720318327, System.identityHashCode(this));
    }

    @Override
    public final Warning.Severity getSeverity() {
        return (Warning.Severity) dispatch(new Object[]{this}, -127373240, 127373242,
                System.identityHashCode(this));
    }

    /**
     * Here key + offset is 3, which selects the branch that reads the Context from args[1].
     */
    @Override
    public final boolean shouldWarn(Context context) {
        return (Boolean) dispatch(new Object[]{this, context}, 505777121, -505777118,
                System.identityHashCode(this));
    }

    private static Object severityValue(Object[] args) {
        DebuggerAttachedSecurityCheck check = (DebuggerAttachedSecurityCheck) args[0];
        int secondary = secondaryState;
        int common = secondary & 0x45;
        int combined = -(-(secondary ^ 0x45 | common));
        // combined is secondaryState | 69 and contains common, so sum is secondaryState + 69; from
        // 1 it is 70, which is even, so MEDIUM is returned.
        int sum = (common & combined) + (combined | common);
        primaryState = sum % 128;
        if (sum % 2 != 0) {
            Warning.Severity severity = Warning.Severity.LOW;
            throw null;
        }
        return Warning.Severity.MEDIUM;
    }
}
