/*
 * Runs a fixed set of five security checks once, when an instance is created, and keeps the
 * resulting warnings for getSecurityWarnings. The constructor reads the app signature, trusted
 * stores and malicious apps from ConfigParameters and passes them with the context to dispatch.
 * dispatch builds the check list when its first two ints sum to 1 and collects warnings for any
 * other sum. The collecting path calls dispatch again with a sum of 1 to get the checks. Static
 * counters advance modulo 128 along the way, and some parities raise ArithmeticException.
 */
package com.adyen.threeds2.internal.security;

import android.content.Context;

import com.adyen.threeds2.Warning;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.security.checker.SecurityCheckerImpl;
import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SecurityChecks {
    /**
     * Filled once in the constructor and never recomputed; getSecurityWarnings returns this same
     * list.
     */
    private final List<Warning> warnings;
    private static int counter;
    private static int nextCounter = 1;

    private SecurityChecks(Context context, ConfigParameters configParameters) {
        // -1162959588 + 1162959588 = 0, not 1, so dispatch collects warnings from this
        // four-element array.
        this.warnings = (List<Warning>) SecurityChecks.dispatch(new Object[]{context,
                AdyenConfigParameters.getParamValue(configParameters, AdyenConfigParameters.SECURITY_APP_SIGNATURE),
                AdyenConfigParameters.getParamValues(configParameters, AdyenConfigParameters.SECURITY_TRUSTED_APP_STORES),
                AdyenConfigParameters.getParamValues(configParameters, AdyenConfigParameters.SECURITY_MALICIOUS_APPS)},
                -1162959588, 1162959588, (int) System.currentTimeMillis());
    }

    // Builds the list of checks when the mixed arguments select it, otherwise collects warnings.
    public static Object dispatch(Object[] args, int x, int y, int z) {
        int notX = ~x;
        Object object;
        // Checked bit by bit, this reduces to x + y, with z dropping out, so only a sum of exactly
        // 1 builds the checks.
        if ((~(x | ~y) | ~(y | notX | z)) * 235
                + ((~(notX | z) | y) * -470 + ((~(~z | notX) | y) * -235 + (y * 471 + x * 236))) != 1) {
            object = collectWarnings(args);
        } else {
            // The build branch expects three elements, signature, trusted stores and malicious
            // apps, without the leading context that collectWarnings receives.
            String signature = (String) args[0];
            Collection<String> trustedStores = (Collection<String>) args[1];
            Collection<String> maliciousApps = (Collection<String>) args[2];
            ArrayList<SecurityCheck> checks = new ArrayList<SecurityCheck>();
            // A single SecurityCheckerImpl is shared by all five checks; their order here is the
            // order in which warnings are produced.
            SecurityCheckerImpl securityCheckerImpl = new SecurityCheckerImpl();
            checks.add(new DeviceCheck(securityCheckerImpl));
            checks.add(new AppIntegrityCheck(signature, trustedStores, maliciousApps, securityCheckerImpl));
            checks.add(new EmulatorCheck(securityCheckerImpl));
            checks.add(new RuntimeCheck(securityCheckerImpl));
            checks.add(new SystemCheck(securityCheckerImpl));
            int next = counter + 114;
            // Since ~n + 2n = n - 1, this stores counter + 113 modulo 128.
            nextCounter = (~next + (next << 1)) % 128;
            object = checks;
        }
        return object;
    }

    private static Object collectWarnings(Object[] args) {
        Context context = (Context) args[0];
        String signature = (String) args[1];
        Collection<String> collection = (Collection<String>) args[2];
        Collection<String> collection2 = (Collection<String>) args[3];
        AbstractCollection list = new ArrayList<>();

        // The ints sum to 1, so this call returns the freshly built list of five checks.
        Iterator<SecurityCheck> iterator = ((List<SecurityCheck>) SecurityChecks.dispatch(
                new Object[]{signature, collection, collection2}, -1269251151, 1269251152,
                (int) System.currentTimeMillis())).iterator();
        int current = counter;
        int both = current & 0x19;
        nextCounter = BitMixer.mix(both, ~(current ^ 0x19 | both), 1, 128);

        while (iterator.hasNext()) {
            int currentNext = nextCounter;
            int bothNext = currentNext & 0x17;
            counter = BitMixer.mix((currentNext ^ 0x17 | bothNext) << 1, ~-((currentNext | 0x17) & ~bothNext), 1, 128);
            // Each check gets the context; a null result means no warning and is skipped, so the
            // list keeps only produced warnings in check order and is empty if none apply.
            com.adyen.threeds2.internal.Warning warning = iterator.next().generateWarning(context);
            if (warning != null) {
                int next = counter + 43;
                nextCounter = next % 128;
                if (next % 2 == 0) {
                    list.add(warning);
                    int trap = 33 / 0;
                } else {
                    list.add(warning);
                }
                int updated = counter;
                nextCounter = BitMixer.mix((updated | 0x78) << 1, updated ^ 0x78, 1, 128);
            }
            int updated = counter;
            // Equals counter + 91, the XOR plus twice the AND being the sum.
            nextCounter = ((updated ^ 0x5b) + ((updated & 0x5b) << 1)) % 128;
        }
        int currentNext = nextCounter;
        int bothNext = currentNext & 0x67;
        // Equals nextCounter + 103, modulo 128.
        counter = (((currentNext ^ 0x67 | bothNext) << 1) - ((currentNext | 0x67) & ~bothNext)) % 128;
        return list;
    }

    public static SecurityChecks newInstance(Context context, final ConfigParameters configParameters) {
        Context appContext = context.getApplicationContext();
        // All warnings are generated here, during construction and before the parity test below.
        SecurityChecks checks = new SecurityChecks(appContext, configParameters);
        int current = counter;
        int both = current & 0x39;
        // Equals counter + 57; an even result raises ArithmeticException after the checks have
        // already run.
        int next = both + (current ^ 0x39 | both);
        nextCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 15 / 0;
        }
        return checks;
    }

    private static List<Warning> warningsFor(Context context, String string, Collection<String> collection, Collection<String> collection2) {
        // Uses the same sum of 0 as the constructor, so it collects warnings.
        return (List<Warning>) SecurityChecks.dispatch(new Object[]{context, string, collection, collection2}, -1162959588, 1162959588, (int) System.currentTimeMillis());
    }

    private static List<SecurityCheck> buildChecks(String signature, Collection<String> trustedStores, Collection<String> maliciousApps) {
        // Uses a sum of 1, so it returns a new list of five checks.
        return (List<SecurityCheck>) SecurityChecks.dispatch(new Object[]{signature, trustedStores, maliciousApps}, -1269251151, 1269251152, (int) System.currentTimeMillis());
    }

    public final List<Warning> getSecurityWarnings() {
        int current = counter;
        List<Warning> warnings = this.warnings;
        // No checks run here; the only side effect is the nextCounter update.
        nextCounter = BitMixer.mix((current | 0x1a) << 1, current ^ 0x1a, 1, 128);
        return warnings;
    }
}
