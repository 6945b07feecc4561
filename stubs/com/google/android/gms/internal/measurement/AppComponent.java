// Stands in for a shrunk class of the Play services measurement library (not served by Maven Central):
// an object value of its script interpreter, whose own properties app/collections5/FunctionCaller looks up.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public class AppComponent extends TerminalsApi {

    private final Map<String, TerminalsApi> properties = new HashMap<>();

    public AppComponent() {
        super("[object Object]");
    }

    public boolean has(String name) {
        return properties.containsKey(name);
    }

    public TerminalsApi get(String name) {
        return properties.get(name);
    }

    public void put(String name, TerminalsApi value) {
        properties.put(name, value);
    }
}
