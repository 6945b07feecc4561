package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

/**
 * Contains a list of trusted app stores.
 */
public final class TrustedAppStores {

    // Control-flow counters.
    private static int flowCounter;
    private static int flowState = 1;

    private TrustedAppStores() {
        throw new NoConstructorException();
    }

    private static Object decodeInternal(Object[] args) {
        String encoded = (String) args[0];
        int counter = TrustedAppStores.flowCounter;
        int low = counter & 0x41;
        int high = counter | 0x41;
        // low + high equals counter + 65. On a first call flowCounter is 0, so next is 65, which
        // is odd, and decoding goes on with flowState set to 65.
        int next = (low & high) + (high | low);
        TrustedAppStores.flowState = next % 128;
        if (next % 2 == 0) {
            StringObfuscator.deobfuscate(encoded);
            throw null;
        }
        String decoded = StringObfuscator.deobfuscate(encoded);
        int state = TrustedAppStores.flowState;
        int lowAfter = state & 0x57;
        // This is state + 87. For 65 it gives 152, so flowCounter becomes 24, which is even, and
        // the decoded string is returned.
        int nextAfter = lowAfter + (state ^ 0x57 | lowAfter);
        TrustedAppStores.flowCounter = nextAfter % 128;
        if (nextAfter % 2 != 0) {
            int trap = 42 / 0;
        }
        return decoded;
    }

    public static List<String> asList() {
        TrustedAppStores.flowState = (flowCounter + 15) % 128;
        List<String> list = Arrays.asList(new String[]{(String) decode(new Object[]{""},
                -715515274, 715515274, (int) System.currentTimeMillis())});
        int state = TrustedAppStores.flowState;
        // The expression equals state + 25, so a state of 65 leaves flowCounter at 90 for the next
        // call.
        flowCounter = (((state | 0x19) << 1) - (state ^ 0x19)) % 128;
        return list;
    }

    private static String decodeString(String encoded) {
        return (String) decode(new Object[]{encoded}, -715515274, 715515274,
                (int) System.currentTimeMillis());
    }

    public static Object decode(Object[] args, int i, int i1, int i2) {
        return decodeInternal(args);
    }
}
