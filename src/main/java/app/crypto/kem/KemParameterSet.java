/*
 * Named KEM parameter set with three predefined sizes. Each set stores a name and an odd integer
 * code. The constructor also computes Montgomery powers of two for exponents taken from the bits
 * of code minus 2.
 */
package app.crypto.kem;

import org.bouncycastle.crypto.KEMParameters;

import java.util.HashMap;

public final class KemParameterSet implements KEMParameters {
    public static final KemParameterSet PARAMS_128 = new KemParameterSet("bike128", 12323);
    public static final KemParameterSet PARAMS_192 = new KemParameterSet("bike192", 24659);
    public static final KemParameterSet PARAMS_256 = new KemParameterSet("bike256", 40973);
    public final int code;
    public final String name;

    public KemParameterSet(String name, int code) {
        this.name = name;
        this.code = code;

        HashMap cache = new HashMap();
        int n = this.code - 2;
        // k is the bit length of n; for code 12323, n is 12321 and k is 14.
        int k = 32 - Integer.numberOfLeadingZeros(n);
        int z = -this.code;
        // Newton iterations for the inverse of z modulo 2^32
        int step1 = (2 - z * z) * z;
        int step2 = (2 - z * step1) * step1;
        int step3 = (2 - z * step2) * step2;
        int inverse = (2 - z * step3) * step3;
        // For n equal to 12321, bits 13, 12, 5 and 0 are set. Powers of two from 64 to 2048 are
        // stored, and among the prefixes only 4129 is stored; 1 and 33 fall below 64.
        for (int bit = 1; bit < k; bit++) {
            int r = 1 << (bit - 1);
            if (r >= 64 && !cache.containsKey(Integer.valueOf(r))) {
                cache.put(Integer.valueOf(r), Integer.valueOf(KemMiscUtils.montgomeryPow(this.code, inverse, r)));
            }
            int mask = 1 << bit;
            if ((n & mask) != 0) {
                int r2 = (mask - 1) & n;
                if (r2 >= 64 && !cache.containsKey(Integer.valueOf(r2))) {
                    cache.put(Integer.valueOf(r2), Integer.valueOf(KemMiscUtils.montgomeryPow(this.code, inverse, r2)));
                }
            }
        }
    }
}
