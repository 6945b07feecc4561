/*
 * Holds one shared instance per signing algorithm and two fixed lists of them. forName walks a
 * list the caller chooses and returns the first entry whose getName equals the requested string,
 * or raises the SDK crypto-failure runtime error when none does. The loop also rewrites the static
 * counter and parity between steps.
 */
package com.adyen.threeds2.internal.jose.jwa.signing;

import com.adyen.threeds2.ModularArithmetic;
import com.adyen.threeds2.internal.BitMixer;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SigningAlgorithms {
    private static int counter = 1;

    public static final SigningAlgorithm PS256 = new PS256Algorithm();
    public static final SigningAlgorithm ES256 = new ES256Algorithm();
    public static final SigningAlgorithm ES512 = new ES512Algorithm();
    /**
     * ES256 appears in both lists as the same instance.
     */
    public static List<SigningAlgorithm> acsSigningAlgorithms = Arrays.asList(PS256, ES256);
    public static List<SigningAlgorithm> adyenSigningAlgorithms = Arrays.asList(ES256, ES512);

    /**
     * -2 - ~x equals x - 1, so with counter at 1 parity starts at 46.
     */
    private static int parity = (-2 - ~(counter + 46)) % 128;

    /**
     * Throws, so the class is never instantiated.
     */
    private SigningAlgorithms() {
        throw new NoConstructorException();
    }

    public static SigningAlgorithm forName(String str, List<SigningAlgorithm> list) {
        int i = counter;
        // The expression reduces to counter + 119; with counter at 1 it gives 120.
        int i1 = -2 - ~(((i | 0x78) << 1) - (i ^ 0x78));
        parity = i1 % 128;
        if (i1 % 2 != 0) {
            list.iterator();
            throw null;
        }
        Iterator<SigningAlgorithm> iterator = list.iterator();
        int i2 = counter + 8;
        // Reduces to counter + 7.
        int i3 = (~i2 + (i2 << 1)) % 128;
        while (true) {
            parity = i3;
            if (!iterator.hasNext()) {
                // An empty list, or a name with no match, ends here; matching is exact and
                // case-sensitive, and a null name never matches.
                throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
            }
            int currentParity = parity;
            counter = ModularArithmetic.addMod(currentParity ^ 0x6a, (currentParity & 0x6a) << 1, 1, 128);
            SigningAlgorithm signingAlgorithm = iterator.next();
            // The first match wins, so a duplicate name resolves to the earlier list entry.
            if (signingAlgorithm.getName().equals(str)) {
                int matchParity = parity;
                int i4 = matchParity & 0x39;
                int i5 = matchParity ^ 0x39 | i4;
                // i4 + i5 here equals parity + 57.
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                counter = i6 % 128;
                if (i6 % 2 == 0) {
                    throw null;
                }
                return signingAlgorithm;
            }
            int i4 = counter;
            i3 = BitMixer.subtractMod(i4 & ~0x23 | ~i4 & 0x23, ~((i4 & 0x23) << 1), 1, 128);
        }
    }
}
