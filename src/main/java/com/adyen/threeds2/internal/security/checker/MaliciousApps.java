package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

/**
 * Contains a list of malicious apps.
 */
public final class MaliciousApps {

    // Control-flow counters.
    private static int flowCounter;
    private static int flowState;

    static {
        System.loadLibrary("");
        flowCounter = 0;
        flowState = 1;
    }

    private MaliciousApps() {
        throw new NoConstructorException();
    }

    public static Object decode(Object[] args, int i, int i1, int i2) {
        return decodeInternal(args);
    }

    public static List<String> asList() {
        int counter = MaliciousApps.flowCounter;
        int low = counter & 0x7b;
        // The bit expression equals counter + 123. With the initial flowCounter of 0, next is 123,
        // which is odd, so the three-element branch runs.
        int next = ((counter ^ 0x7b | low) << 1) - ((counter | 0x7b) & ~low);
        flowState = next % 128;
        List<String> list;
        if (next % 2 == 0) {
            String[] entries = {(String) decode(new Object[]{""},
                    -2038905644, 2038905644, (int) System.currentTimeMillis()),
                    (String) decode(new Object[]{""},
                    -2038905644, 2038905644, (int) System.currentTimeMillis())};
            entries[5] = (String) decode(new Object[]{""},
                    -2038905644, 2038905644, (int) System.currentTimeMillis());
            list = Arrays.asList(entries);
        } else {
            list = Arrays.asList(new String[]{(String) decode(new Object[]{""},
                    -2038905644, 2038905644, (int) System.currentTimeMillis()),
                    (String) decode(new Object[]{""},
                    -2038905644, 2038905644, (int) System.currentTimeMillis()),
                    (String) decode(new Object[]{""},
                    -2038905644, 2038905644, (int) System.currentTimeMillis())});
        }
        int counterAfter = MaliciousApps.flowCounter;
        int lowAfter = counterAfter & 0x3f;
        // low + (counter ^ 0x3f | low) equals counter + 63. Each decode call has meanwhile set
        // flowCounter to 102, so this gives 165 and flowState 37. That value is odd and the list
        // is returned.
        int nextAfter = lowAfter + (counterAfter ^ 0x3f | lowAfter);
        flowState = nextAfter % 128;
        if (nextAfter % 2 == 0) {
            throw null;
        }
        return list;
    }

    private static Object decodeInternal(Object[] args) {
        String encoded = (String) args[0];
        int state = flowState;
        int mixed = state & ~0x6b | ~state & 0x6b;
        int carry = (state & 0x6b) << 1;
        // mixed is state ^ 0x6b and carry is the shifted common bits, and summing them gives state
        // + 107. After asList has set flowState to 123, next is 230 and flowCounter becomes 102.
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        flowCounter = next % 128;
        int parity = next % 2;
        String decoded = StringObfuscator.deobfuscate(encoded);
        if (parity != 0) {
            int trap = 81 / 0;
        }
        return decoded;
    }

    private static String decodeString(String encoded) {
        return (String) decode(new Object[]{encoded}, -2038905644, 2038905644, (int) System.currentTimeMillis());
    }

    public static native int p(int p0, int p1);
}
