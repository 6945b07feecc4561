// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the argument-count check of its script interpreter that app/collections5/FunctionCaller calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static void requireCount(int count, String operation, List<TerminalsApi> parameters) {
        if (parameters.size() != count) {
            throw new IllegalArgumentException(
                    operation + " operation requires " + count + " parameters found " + parameters.size());
        }
    }
}
