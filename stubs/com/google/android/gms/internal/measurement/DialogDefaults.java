// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the scope of its script interpreter, whose executor app/collections5/FunctionCaller evaluates arguments with.
package com.google.android.gms.internal.measurement;

public class DialogDefaults {

    public interface Executor {
        TerminalsApi evaluate(DialogDefaults scope, TerminalsApi expression);
    }

    public final Executor executor;

    public DialogDefaults(Executor executor) {
        this.executor = executor;
    }
}
