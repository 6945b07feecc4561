/*
 * Base type whose subclasses report their algorithm name; loading it first runs PRNGFixes.apply,
 * so that call happens before any subclass is used.
 */
package com.adyen.threeds2.internal.jose.jwa;

import com.adyen.threeds2.internal.jose.util.PRNGFixes;

public abstract class JsonWebAlgorithm {
    private static int initCounter = 1;
    private static int initState;

    static {
        PRNGFixes.apply();
        int counter = JsonWebAlgorithm.initCounter;
        int common = counter & 0x6f;
        int step = ((counter ^ 0x6f | common) << 1) - ((counter | 0x6f) & ~common);
        initState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public abstract String getName();
}
