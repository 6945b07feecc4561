/*
 * Decides whether to warn about threats to the SDK's integrity, and supplies a fixed id string, a
 * fixed message string and HIGH severity. Each public override calls dispatch with a key and
 * offset whose sum selects the member to run. shouldWarnValue queries the checker in a fixed
 * order: rooted, debugger, emulator, malicious packages, installer source, then app signature. A
 * failed test sends it to the TRUE return, and passing every test reaches a FALSE return. Each
 * step also updates two static state fields shared by all instances and throws on the wrong parity
 * of a derived sum, so the sequence of earlier calls matters.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.security.checker.IntegritySecurityChecker;

import java.util.Collection;

/**
 * The SDK self-integrity check implementation. Queries the device for any known threats and possible
 * presence of malicious third parties that would threaten the integrity of the SDK.
 */
final class IntegritySecurityCheck extends SecurityCheck {

    // Opaque-predicate state, updated on every call.
    private static int primaryState;

    private static int secondaryState = 1;

    /**
     * May be null, in which case shouldWarnValue skips the signature test.
     */
    private final String signature;

    /**
     * Passed to isInstalledFromTrustedAppStore; a false answer makes shouldWarn return TRUE.
     */
    private final Collection<String> trustedInstallers;

    /**
     * Passed to isMaliciousAppsInstalled; a true answer makes shouldWarn return TRUE.
     */
    private final Collection<String> maliciousAppPackages;

    private final IntegritySecurityChecker checker;

    /**
     * Constructor to create a new instance of the check.
     *
     * @param signature                    The SDK signature that should match with the actual value.
     * @param trustedInstallers            List of trusted installer or market sources.
     * @param maliciousAppPackages         List of malicious package names.
     * @param checker                      Implementation of {@link IntegritySecurityChecker}
     */
    public IntegritySecurityCheck(String signature,
                                  Collection<String> trustedInstallers,
                                  Collection<String> maliciousAppPackages,
                                  IntegritySecurityChecker checker) {
        super();
        this.signature = signature;
        this.trustedInstallers = trustedInstallers;
        this.maliciousAppPackages = maliciousAppPackages;
        this.checker = checker;
    }

    /**
     * Selects the member to run from an opaque expression over the keys.
     */
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        int notOffset = ~offset;
        int notSalt = ~salt;
        // These terms reduce to key + offset for every bit pattern, with salt cancelling out. A
        // sum of 0 runs idValue, 1 the inline message branch, 2 shouldWarnValue and 3
        // severityValue, matching the sums the four overrides pass.
        int selector = (~(key | offset | salt) | ~(notOffset | notSalt | key)) * 318
                + ((~(notOffset | salt) | ~(notSalt | key | offset)) * 318 + ((~(~key | salt) | notOffset) * -318 + (offset * -317 + key * 319)));
        Object result;
        if (selector != 1) {
            result = selector != 2 ? selector != 3 ? idValue(args) : severityValue(args) : shouldWarnValue(args);
        } else {
            IntegritySecurityCheck check = (IntegritySecurityCheck) args[0];
            int secondary = secondaryState;
            int common = secondary & 0x49;
            int doubled = (secondary ^ 0x49 | common) << 1;
            int negated = -((secondary | 0x49) & ~common);
            // doubled plus negated is 2(s | 73) minus (s ^ 73), which is s + 73, so from
            // secondaryState 1 next is 74.
            int next = ((doubled & negated) + (negated | doubled)) % 128;
            primaryState = next;
            secondaryState = ModularArithmetic.addMod(next ^ 2, (2 & next) << 1, 1, 128);
            result = "WVRsYlFoTldGSGxPSm5nN0Z4TTdRQjVsU0JNTU1CZHFOWFpCTndzT1pSa21FSFJhQm5CeGVXRkJJQUBOVkUtWW5vNFlCd3BWQkZQYmpOVUpqNFJJSFlzWTFNaEZSNGdSQ3RzQUh4SU1BQTdhd0FVQ3dRbERn";
        }
        return result;
    }

    private static Object severityValue(Object[] args) {
        IntegritySecurityCheck check = (IntegritySecurityCheck) args[0];
        int primary = primaryState;
        int either = primary | 0x47;
        int doubled = either << 1;
        int negated = -(~(primary & 0x47) & either);
        // Reduces to primaryState + 71 mod 128. The second sum below is that value + 79 and must
        // be even for HIGH to be returned; for example, primaryState 0 gives 71 and then 150.
        secondaryState = ((doubled & negated) + (negated | doubled)) % 128;
        Warning.Severity severity = Warning.Severity.HIGH;
        int secondary = secondaryState;
        int common = secondary & 0x4f;
        int combined = secondary ^ 0x4f | common;
        int sum = (common ^ combined) + ((combined & common) << 1);
        primaryState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return severity;
    }

    private static Object idValue(Object[] args) {
        IntegritySecurityCheck check = (IntegritySecurityCheck) args[0];
        int primary = primaryState;
        int diff = primary ^ 0x53;
        int carry = -(-((primary & 0x53) << 1));
        // Equals primaryState + 83. An even sum divides by zero and throws ArithmeticException,
        // while from 0 the sum is 83 and the method continues.
        int sum = (diff ^ carry) + ((diff & carry) << 1);
        secondaryState = sum % 128;
        if (sum % 2 == 0) {
            int trap = 22 / 0;
        }
        primary += 39;
        // Replaces the value just stored with primaryState + 39 mod 128.
        secondaryState = primary % 128;
        return "Rmc1OVVnQFJWbE5ZQQ";
    }

    @Override
    public final String getObfuscatedId() {
        return (String) dispatch(new Object[]{this}, 1702202032, -1702202032, System.identityHashCode(this));
    }

    @Override
    public final String getObfuscatedMessage() {
        return (String) dispatch(new Object[]{this}, 749075186, -749075185, System.identityHashCode(this));
    }

    @Override
    public final Warning.Severity getSeverity() {
        return (Warning.Severity) dispatch(new Object[]{this}, 153562884, -153562881, System.identityHashCode(this));
    }

    /**
     * Here key + offset is 2, which selects shouldWarnValue with the Context in args[1].
     */
    @Override
    public final boolean shouldWarn(Context context) {
        return (Boolean) dispatch(new Object[]{this, context}, -1874346963, 1874346965, System.identityHashCode(this));
    }

    private static Object shouldWarnValue(Object[] args) {
        IntegritySecurityCheck check = (IntegritySecurityCheck) args[0];
        Context context = (Context) args[1];
        int primary = primaryState;
        int common = primary & 0x41;
        secondaryState = BitMixer.subtractMod((primary ^ 0x41 | common) << 1,
                ~-((primary | 0x41) & ~common), 1, 128);
        // A failed test, whether by a false condition or by break warn, leads past this block to
        // the TRUE return at the end; only passing every test reaches a FALSE return inside it.
        warn: {
            // A rooted device skips all later checks and warns.
            if (!check.checker.isRooted(context)) {
                int afterRoot = secondaryState;
                int rootDiff = afterRoot & ~0x41 | ~afterRoot & 0x41;
                int rootCarry = (afterRoot & 0x41) << 1;
                primaryState = ((rootDiff & rootCarry) + (rootCarry | rootDiff)) % 128;
                if (!check.checker.isDebuggerAttached(context)) {
                    int afterDebugger = secondaryState;
                    int debugCommon = afterDebugger & 0xb;
                    int debugDiff = (afterDebugger | 0xb) & ~debugCommon;
                    int debugCarry = debugCommon << 1;
                    // Equals secondaryState + 11; an odd value calls isRunningInEmulator and then
                    // throws NullPointerException.
                    int debugSum = (debugDiff ^ debugCarry) + ((debugDiff & debugCarry) << 1);
                    primaryState = debugSum % 128;
                    if (debugSum % 2 != 0) {
                        check.checker.isRunningInEmulator();
                        throw null;
                    }
                    if (!check.checker.isRunningInEmulator()) {
                        int afterEmulator = secondaryState;
                        int emulatorCommon = afterEmulator & 0x39;
                        primaryState = (emulatorCommon + (afterEmulator ^ 0x39 | emulatorCommon)) % 128;
                        if (!check.checker.isMaliciousAppsInstalled(context, check.maliciousAppPackages)) {
                            int afterMalware = secondaryState;
                            primaryState = ((afterMalware ^ 0x45) + ((afterMalware & 0x45) << 1)) % 128;
                            // An untrusted installer, like each earlier failed test, falls past
                            // the end of warn to the TRUE return.
                            if (check.checker.isInstalledFromTrustedAppStore(context,
                                    check.trustedInstallers)) {
                                int afterStore = primaryState;
                                int storeDiff = afterStore & ~0x39 | ~afterStore & 0x39;
                                int storeCarry = -(-((afterStore & 0x39) << 1));
                                int storeSum = (storeDiff ^ storeCarry) + ((storeCarry & storeDiff) << 1);
                                int storeNext = storeSum % 128;
                                secondaryState = storeNext;
                                signatureCheck: {
                                    // storeSum is primaryState + 57. When it is even, the division
                                    // by zero throws before the null test, so only the odd path
                                    // can reach the signature check.
                                    if (storeSum % 2 == 0) {
                                        String storedSignature = check.signature;
                                        int trap = 78 / 0;
                                        if (storedSignature == null) {
                                            break signatureCheck;
                                        }
                                    } else if (check.signature == null) {
                                        // A null signature skips validation and continues to the
                                        // FALSE return below.
                                        break signatureCheck;
                                    }
                                    int sigCommon = storeNext & 0x39;
                                    int sigDiff = (storeNext | 0x39) & ~sigCommon;
                                    int sigCarry = sigCommon << 1;
                                    // sigSum is storeNext + 57. When it is odd, the signature is
                                    // still checked, but the division by zero throws before the
                                    // result is used.
                                    int sigSum = (sigDiff ^ sigCarry) + ((sigDiff & sigCarry) << 1);
                                    primaryState = sigSum % 128;
                                    if (sigSum % 2 != 0) {
                                        boolean appSignatureValid = check.checker.isAppSignatureValid(context,
                                                check.signature);
                                        int trap = 65 / 0;
                                        if (!appSignatureValid) {
                                            // An invalid signature breaks out of warn, so
                                            // shouldWarn returns TRUE.
                                            break warn;
                                        }
                                    } else if (!check.checker.isAppSignatureValid(context,
                                            check.signature)) {
                                        break warn;
                                    }
                                }
                                int afterSignature = primaryState;
                                int sigMix = (afterSignature & 0x62) + (afterSignature | 0x62);
                                // Equals primaryState + 97. Both branches yield FALSE, but the
                                // even one throws ArithmeticException first.
                                int finalSum = ~sigMix + (sigMix << 1);
                                secondaryState = finalSum % 128;
                                if (finalSum % 2 == 0) {
                                    int trap = 14 / 0;
                                    return Boolean.FALSE;
                                }
                                return Boolean.FALSE;
                            }
                        }
                    }
                }
            }
        }
        int secondary = secondaryState;
        int diff = secondary & ~0x75 | ~secondary & 0x75;
        int carry = -(-((secondary & 0x75) << 1));
        // 2(diff | carry) minus (diff ^ carry) equals diff + carry, so sum is secondaryState +
        // 117; an odd sum throws and an even sum returns TRUE.
        int sum = ((diff | carry) << 1) - (carry ^ diff);
        primaryState = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return Boolean.TRUE;
    }
}
