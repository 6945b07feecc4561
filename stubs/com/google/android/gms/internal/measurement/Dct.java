// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// a callable value of its script interpreter, which app/collections5/FunctionCaller calls.
package com.google.android.gms.internal.measurement;

import java.util.List;

public abstract class Dct extends TerminalsApi {

    public Dct(String name) {
        super(name);
    }

    public abstract TerminalsApi call(DialogDefaults evaluator, List<TerminalsApi> parameters);
}
