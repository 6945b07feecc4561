// Stands in for the performance-monitoring agent's hook that the application calls first thing in
// onCreate (the agent is not served by any registry); monitoring is off here.
package app.tracing;

import android.app.Application;

public final class TraceSection {

    private TraceSection() {
    }

    public static void begin(Application application) {
    }
}
