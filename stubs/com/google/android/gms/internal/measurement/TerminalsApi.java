// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// a value of its script interpreter, as app/collections5/FunctionCaller reads it (TRUE, FALSE, asString()).
package com.google.android.gms.internal.measurement;

public class TerminalsApi {

    public static final TerminalsApi TRUE = new TerminalsApi("true");
    public static final TerminalsApi FALSE = new TerminalsApi("false");

    private final String text;

    public TerminalsApi(String text) {
        this.text = text;
    }

    public String asString() {
        return text;
    }
}
