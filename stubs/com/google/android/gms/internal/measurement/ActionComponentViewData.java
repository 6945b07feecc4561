// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// the name of a function call in its script interpreter, as app/collections5/FunctionCaller reads it.
package com.google.android.gms.internal.measurement;

public class ActionComponentViewData {

    public final String name;

    public ActionComponentViewData(String name) {
        this.name = name;
    }
}
