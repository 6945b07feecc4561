package com.adyen.threeds2.internal.security.checker;

import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.util.StringObfuscator;

import java.util.Arrays;
import java.util.List;

/**
 * Contains a list of rooting apps.
 */
public final class RootApps {

    // Control-flow counters.
    private static int flowCounter;
    private static int flowState = 1;

    private RootApps() {
        throw new NoConstructorException();
    }

    private static Object decodeInternal(Object[] args) {
        String encoded = (String) args[0];
        int state = RootApps.flowState;
        // ((state | 0xd) << 1) - (state ^ 0xd) equals state + 13. asList leaves flowState
        // untouched before decoding, so with its initial value of 1 next is 14 and parity is 0.
        int next = ((state | 0xd) << 1) - (state ^ 0xd);
        flowCounter = next % 128;
        int parity = next % 2;
        String decoded = StringObfuscator.deobfuscate(encoded);
        if (parity != 0) {
            int trap = 53 / 0;
        }
        return decoded;
    }

    public static List<String> asList() {
        int state = RootApps.flowState;
        // ~-(-x) reduces to ~x, so the second argument is the complement of (state & 0x2d) shifted
        // left once.
        RootApps.flowCounter = BitMixer.mix(state ^ 0x2d, ~-(-((state & 0x2d) << 1)), 1, 128);
        List<String> list = Arrays.asList(new String[]{(String) decode(new Object[]{""},
                -538993779, 538993779, (int) System.currentTimeMillis()),
                (String) decode(new Object[]{""},
                -538993779, 538993779, (int) System.currentTimeMillis()),
                (String) decode(new Object[]{""},
                -538993779, 538993779, (int) System.currentTimeMillis()),
                (String) decode(new Object[]{""},
                -538993779, 538993779, (int) System.currentTimeMillis()),
                (String) decode(new Object[]{""},
                -538993779, 538993779, (int) System.currentTimeMillis()),
                (String) decode(new Object[]{""},
                -538993779, 538993779, (int) System.currentTimeMillis())});
        int counter = RootApps.flowCounter;
        int low = counter & 0x53;
        // The same ~-(-x) form applies, so the second argument is the complement of low shifted
        // left once, and flowState is only rewritten after all six strings are decoded.
        RootApps.flowState = BitMixer.mix((counter | 0x53) & ~low, ~-(-(low << 1)), 1, 128);
        return list;
    }

    public static Object decode(Object[] args, int i, int i1, int i2) {
        return decodeInternal(args);
    }

    private static String decodeString(String encoded) {
        return (String) decode(new Object[]{encoded}, -538993779, 538993779,
                (int) System.currentTimeMillis());
    }
}
